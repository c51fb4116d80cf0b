/*
 * Opens the settings screen over the menu, leaving the menu beneath.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class VolumeAction extends Action {
  public final void perform() {
    GameEngine.getScreenManager().show(new SettingsScreen());
  }
}
