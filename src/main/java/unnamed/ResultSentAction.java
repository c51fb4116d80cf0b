/*
 * Shows a notice over the current screen once the result SMS is sent.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class ResultSentAction extends Action {
  /**
   * The gift SMS went out: the server will answer by SMS.
   */
  public final void perform() {
    GameEngine.showMessage(UiStrings.labelNotice[0], UiStrings.msgResultConfirmed[0]);
  }
}
