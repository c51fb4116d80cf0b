/*
 * Centered text dialog whose buttons come from parallel arrays: label 0 becomes the left button, 1
 * the right and 2 the center, each paired with the action at the same index.
 */
package unnamed;

import com.asao.smsgame.main.Action;

public final class ChoiceDialog extends TextDialog {

    public ChoiceDialog(String title, String message, String[] buttonText, Action[] actionCommands, int howManyChoices) {
        // Style 1 picks TextDialog's centered layout; actionCommands must be at least as long as
        // buttonText.
        super(title, message, 1);
        if (buttonText != null && buttonText.length > 0) {
            leftButton = new Button(buttonText[0], actionCommands[0]);
        }
        if (buttonText != null && buttonText.length > 1) {
            rightButton = new Button(buttonText[1], actionCommands[1]);
        }
        if (buttonText != null && buttonText.length > 2) {
            centerButton = new Button(buttonText[2], actionCommands[2]);
        }
    }
}
