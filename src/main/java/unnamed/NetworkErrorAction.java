/*
 * Pops the top screen; the service passed in is not kept.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class NetworkErrorAction extends Action {
  NetworkErrorAction(SmsService smsService) {}

  public final void perform() {
    GameEngine.popScreen();
  }
}
