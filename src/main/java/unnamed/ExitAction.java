package unnamed;

import com.asao.smsgame.main.Action;
import com.asao.smsgame.main.GameMIDlet;

import javax.microedition.midlet.MIDlet;

final class ExitAction extends Action {
  ExitAction(ShowDialogAction showDialogAction) {}

  /**
   * Ends the application by telling the platform the MIDlet is destroyed.
   */
  public final void perform() {
    ((MIDlet)GameMIDlet.midlet).notifyDestroyed();
  }
}
