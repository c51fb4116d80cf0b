/*
 * Sends the code saved by the last ReplyAction; the scene passed in is not kept.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class GiftAction extends Action {
  GiftAction(GameScene gameScene) {}

  /**
   * Sends the won round's code to the server for the gift.
   */
  public final void perform() {
    SmsService.sendRequest(ReplyAction.code, new ResultSentAction());
  }
}
