/*
 * Calls GameEngine.popScreen when performed; the constructor argument is not kept.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class BackAction extends Action {
    BackAction(ConfirmStartAction actioncommand) {
    }

    public final void perform() {
        GameEngine.popScreen();
    }
}
