/*
 * Turns GameSettings.soundOn on and gives the settings screen the right button that
 * SettingsScreen.getOffButton returns for it.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class SetFlagAction extends Action {
    public final void perform() {
        GameSettings.soundOn = true;
        target.rightButton = SettingsScreen.getOffButton(target);
    }

    private SettingsScreen target;

    SetFlagAction(SettingsScreen settingsscreen) {
        target = settingsscreen;
    }
}
