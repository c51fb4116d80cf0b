/*
 * When performed, removes the top screen from GameEngine's screen stack.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class CancelAction extends Action {
  CancelAction(ShowDialogAction showDialogAction) {}

  public final void perform() {
    GameEngine.popScreen();
  }
}
