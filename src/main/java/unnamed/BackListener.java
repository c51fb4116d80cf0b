/*
 * Back key of the settings screen: stores its volume in GameSettings, where Music and Sound later
 * read it, then returns to the menu.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class BackListener extends Action {
    private SettingsScreen target;

    BackListener(SettingsScreen settingsscreen) {
        target = settingsscreen;
    }

    /** Keeps the chosen volume and returns to the menu */
    public final void perform() {
        GameSettings.volume = SettingsScreen.getVolume(target);
        GameEngine.showMenu();
    }
}
