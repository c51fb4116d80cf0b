/*
 * Outside trial mode this shows a notice whose OK button pops it; in trial mode it turns sending
 * off in GameSettings and sends the registration SMS.
 */
package unnamed;

import com.asao.smsgame.main.Action;
import com.asao.smsgame.main.GameMIDlet;

/**
 * Game menu action command
 */
final class ConfirmStartAction extends Action {
    public final void perform() {
        if (!GameMIDlet.trial) {
            GameEngine.showDialog(UiStrings.labelNotice[0], Strings.MobileOnlyMessages[0], UiStrings.labelOk[0], new BackAction(this), 1);
        } else {
            GameSettings.sendEnabled = false;
            SmsService.sendRegistration();
        }
    }
}
