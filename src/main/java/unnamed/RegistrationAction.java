/*
 * Shows a notice over the current screen; the reply later arrives through the SMS listener.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class RegistrationAction extends Action {
  /**
   * The registration SMS went out: waits for the server's reply.
   */
  public final void perform() {
    GameEngine.showMessage(UiStrings.labelNotice[0], UiStrings.msgSmsSentWaiting[0]);
  }
}
