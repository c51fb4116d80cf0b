/*
 * Clears the dialogs first, so the restart acts with the scene back on top.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class PlayAgainAction extends Action {
  private GameScene scene;

  PlayAgainAction(GameScene gameScene) {
    scene = gameScene;
  }

  public final void perform() {
    GameEngine.clearDialogs();
    GameScene.restartGame(scene);
  }
}
