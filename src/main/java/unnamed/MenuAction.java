/*
 * Stops the track before returning to the menu, which discards the round's screens.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class MenuAction extends Action {
  /**
   * Leaves the round for the main menu.
   */
  public final void perform() {
    Music.stop();
    GameEngine.showMenu();
  }
}
