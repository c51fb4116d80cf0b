/*
 * Starts a training round on top of the menu, which stays beneath it.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class TrainingAction extends Action {
  public final void perform() {
    GameSettings.trainingMode = true;
    GameEngine.getScreenManager().show(new GameScene());
  }
}
