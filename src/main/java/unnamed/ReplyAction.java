/*
 * Carries one server reply; its string becomes the static code that GiftAction later sends back.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class ReplyAction extends Action {
  /** The server's code for the round, sent back with the gift SMS */
  static String code;

  private int action;
  private String randomString;

  /**
   * The service and categoryID are not kept.
   */
  ReplyAction(SmsService smsService, int action, String categoryID, String randomString) {
    this.action = action;
    this.randomString = randomString;
  }

  /**
   * Starts the reward round the server sent, in place of the menu and dialogs.
   */
  public final void perform() {
    GameEngine.mode = action;
    GameSettings.trainingMode = false;
    code = randomString;
    GameEngine.getScreenManager().show(new GameScene());
    // Dismissed after show, so the new scene is the screen kept.
    GameEngine.dismissScreen();
  }
}
