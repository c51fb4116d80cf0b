/*
 * When performed, tells the platform through notifyDestroyed that the MIDlet has finished, which
 * ends the application.
 */
package unnamed;

import com.asao.smsgame.main.Action;
import com.asao.smsgame.main.GameMIDlet;

final class ExitAction extends Action {
  ExitAction(ShowDialogAction showDialogAction) {}

  public final void perform() {
    GameMIDlet.midlet.notifyDestroyed();
  }
}
