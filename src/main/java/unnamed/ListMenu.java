/*
 * Menu screen that draws a centered background with an overlay image that blinks, plus a column of
 * item labels. Keys and taps move selectedIndex around the list with wraparound. Confirming runs
 * the item's action and then dismisses the screen. The left and right buttons hold select and exit
 * actions. The constructor always sets mode 0, so the list style is drawn and the single-item
 * selector branches are not taken.
 */
package unnamed;

import com.asao.smsgame.main.Action;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Simple menu screen selection screen, uses also for dialogs
 */
public final class ListMenu extends GameScreen {

    /** Menu text y position */
    private int listY;

    /** Current list index */
    private int selectedIndex;

    /** Menu style, 0 list and 1 single item selector */
    private int mode;

    /** Button image animation */
    private boolean blinkOn;

    /**
     * Counts paint calls; when it reaches zero it is reset to 8 and blinkOn flips, so the overlay
     * toggles every ninth paint.
     */
    private int blinkTimer;

    /** Menu background and blinking text images */
    private Image topImage, bottomImage;

    /** Menu items and associated action commands */
    private String[] items;

    /** List item actions */
    private Action[] itemActions;

    /**
     * User select list action
     */
    private void runSelectedAction() {
        // A null action is allowed, and the screen is dismissed in every case, always after the
        // action has run.
        if (itemActions[selectedIndex] != null) {
            itemActions[selectedIndex].perform();
        }
        GameEngine.dismissScreen();
    }

    /** @see GameScreen.keyPressed(int) */
    public final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        // Codes 12, 14 and 2 step back with wraparound: with 3 items, index 0 becomes (0 - 1 + 3)
        // % 3 = 2.
        if (keyCode == 12 || keyCode == 14 || keyCode == 2) {
            // Previous item
            selectedIndex = (selectedIndex - 1 + items.length) % items.length;
        } else if (keyCode == 13 || keyCode == 15 || keyCode == 6) {
            // Next item
            selectedIndex = (selectedIndex + 1) % items.length;
        } else if (keyCode == 16 || keyCode == 5) {
            // Codes 16 and 5 confirm the current item.
            runSelectedAction();
        }
    }

    /** @see GameScreen.pointerPressed(int, int) */
    public final void pointerPressed(int px, int py) {
        super.pointerPressed(px, py);
        // Rows are 30 pixels tall and start at listY; with listY 120, a tap at y 175 gives (175 -
        // 120) / 30 = 1, the second row.
        if (mode == 0 && py > listY && py < listY + items.length * 30) {
            int idx = (py - listY) / 30;
            // The first tap on a row only selects it; a second tap on the same row sets
            // GameEngine.flags[16] instead of running the action here.
            if (idx != selectedIndex) {
                selectedIndex = idx;
            } else {
                // Select item
                GameEngine.flags[16] = true;
                return;
            }
        } else if (mode == 1 && py > listY && py < listY + 30) {
            // Taps to the left of the centered item text act like key 14, taps to the right like
            // key 15, and taps on the text run the action.
            if (px < (width - Fonts.selectedFont.stringWidth(items[selectedIndex])) / 2) {
                keyPressed(14);
            } else if (px > (width + Fonts.selectedFont.stringWidth(items[selectedIndex])) / 2) {
                keyPressed(15);
            } else {
                runSelectedAction();
            }
        }
    }

    /** @see GameScreen.paint(Graphics) */
    protected final void paint(Graphics g) {
        if (topImage != null) {
            // The background is centered on the screen.
            g.drawImage(topImage, width >> 1, height >> 1, Graphics.HCENTER | Graphics.VCENTER);

            // Timed blinking
            if (blinkTimer > 0) {
                --blinkTimer;
            } else {
                blinkTimer = 8;
                blinkOn = !blinkOn;
            }

            if (blinkOn && bottomImage != null) {
                // The overlay is anchored at its top edge, 105 pixels above the screen center.
                g.drawImage(bottomImage, width / 2, height / 2 - 105, Graphics.HCENTER | Graphics.TOP);
            }


        } else // Just to be safe
        {
            // Without a background image the whole screen is filled white.
            g.setColor(0xffffff);
            g.fillRect(0, 0, width, height);
        }
    }

    /** @see GameScreen.paintButtons(Graphics) */
    protected final void paintButtons(Graphics g) {
        // Buttons without an action are not drawn. Each label is centered vertically in the bottom
        // 20 pixels using the selected font's height. A pressed button uses the selected font, one
        // pixel lower.
        if (leftButton != null && leftButton.action != null) {
            if (leftPress > 0) {
                Fonts.selectedFont.drawString(g, leftButton.label, 2, height - 20 + (20 - Fonts.selectedFont.getHeight()) / 2 + 1, 0);
            } else {
                Fonts.normalFont.drawString(g, leftButton.label, 2, height - 20 + (20 - Fonts.selectedFont.getHeight()) / 2, 0);
            }
        }
        if (rightButton != null && rightButton.action != null) {
            if (rightPress > 0) {
                Fonts.selectedFont.drawString(g, rightButton.label, width - 2, height - 20 + (20 - Fonts.selectedFont.getHeight()) / 2 + 1, 2);
            } else {
                Fonts.normalFont.drawString(g, rightButton.label, width - 2, height - 20 + (20 - Fonts.selectedFont.getHeight()) / 2, 2);
            }
        }
        if (centerButton != null && centerButton.action != null) {
            if (centerPress > 0) {
                Fonts.selectedFont.drawString(g, centerButton.label, width / 2, height - 20 + (20 - Fonts.selectedFont.getHeight()) / 2 + 1, 1);
            } else {
                Fonts.normalFont.drawString(g, centerButton.label, width / 2, height - 20 + (20 - Fonts.selectedFont.getHeight()) / 2, 1);
            }
        }
    }

    /** Paints the menu items */
    protected final void paintItems(Graphics g) {
        // The list style draws items 30 pixels apart and centered; the selected item uses the
        // selected font, shifted 2 pixels right.
        if (mode == 0) {
            for (int i = 0; i < items.length; i++) {
                if (i != selectedIndex) {
                    Fonts.normalFont.drawString(g, items[i], width / 2, listY + i * 30, 1);
                } else {
                    Fonts.selectedFont.drawString(g, items[i], width / 2 + 2, listY + i * 30, 1);
                }
            }
        } else {
            // The brackets widen and narrow every 4 frames: frameCount 0 to 3 gives the narrow
            // form, 4 to 7 the wide one.
            if (((frameCount / 4) % 2) == 0) {
                Fonts.normalFont.drawString(g, "< " + items[selectedIndex] + " >", width / 2, listY, 1);
            } else {
                Fonts.normalFont.drawString(g, "<  " + items[selectedIndex] + "  >", width / 2, listY, 1);
            }
        }
    }

    /**
     * Creates a ListMenu instance
     * @param menuItems Menu item names
     * @param menuHandlers Action commands tied to each menu item
     * @param menuType Ignored, the list style is always used
     */
    public ListMenu(String[] menuItems, Action[] menuHandlers, int menuType) {
        // The overlay starts visible.
        blinkOn = true;
        mode = 0;
        listY = 0;
        items = menuItems;
        itemActions = menuHandlers;
        // Get the background images
        GameImages.getInstance().loadMenu();
        topImage = GameImages.getInstance().menuBackground;
        bottomImage = GameImages.getInstance().menuText;

        // Select top list element position
        if (mode == 0) {
            // The layout is based on a 320-pixel-high screen: height 320 gives listY 120, and
            // height 400 gives 160.
            listY = (height - 320) / 2 + 120;
        } else if (mode == 1) {
            listY = (height - 20) / 2;
        }

        // Get menu buttons
        leftButton = new Button(UiStrings.labelSelect[0], new SelectAction(this));
        // Left is a select button bound to this menu, right an exit button that opens a dialog
        // action.
        rightButton = new Button(UiStrings.labelExit[0], new ShowDialogAction(this));
    }

    /** @see GameScreen.dispose() */
    public final void dispose() {
        // Drops the background image and the item arrays before GameScreen's own disposal.
        topImage = null;
        items = null;
        itemActions = null;
        super.dispose();
    }

    /**
     * Lets code outside this class run the private confirm routine on a given menu.
     */
    static void runSelectedAction(ListMenu menu) {
        menu.runSelectedAction();
    }

}
