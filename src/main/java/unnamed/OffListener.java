/*
 * Turns sound off and swaps the settings screen's right key for its on button, so the key toggles.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class OffListener extends Action {
    public final void perform() {
        GameSettings.soundOn = false;
        target.rightButton = SettingsScreen.getOnButton(target);
    }

    private SettingsScreen target;

    OffListener(SettingsScreen settingsscreen) {
        target = settingsscreen;
    }
}
