/*
 * Calls GameEngine.popScreen when performed; the GameEngine constructor argument is not kept.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class CloseAction extends Action {
    CloseAction(GameEngine gameengine) {
    }

    public final void perform() {
        GameEngine.popScreen();
    }
}
