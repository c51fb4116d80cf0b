/*
 * Screen that draws a white, double-bordered panel with an optional title and word-wrapped text
 * that can scroll. layout sets top and bottom, either spanning the screen above the 20-pixel
 * button bar or centered around the wrapped text. paint stores drawWrapped's result in scrolling,
 * and that flag gates all downward scrolling. tick auto-scrolls one pixel per tick once
 * scrollDelay has run out, while keys, taps and drags reset the delay to 20 and shift scrollOffset
 * themselves.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Scrollable dialog contains text
 */
public class TextDialog extends GameScreen {

    /** Dialog boundaries */
    private int top, bottom;

    /** Text padding */
    private int padding = 6;

    /** Text message, contains line feeds */
    private String text;

    /** Title */
    private String title;

    /** Text scrolling */
    private int scrollOffset = 0, scrollStep = 2;

    /** Scroll mode */
    private boolean scrolling = false;

    /** Scroll delay */
    private int scrollDelay = 20;

    /** Screen type, 0 full screen and 1 centered */
    private int kind = 0;

    /**
     * Renders text on screen
     */
    protected final void paint(Graphics g) {
        // Dialog background and border
        g.setColor(0xffffff);
        // The panel always spans the full screen width from top to bottom.
        g.fillRect(0, top, GameEngine.screenWidth, bottom - top);
        g.setColor(0xfdcd77);
        g.drawRect(0, top, GameEngine.screenWidth - 1, bottom - top - 1);
        g.drawRect(2, top + 2, GameEngine.screenWidth - 5, bottom - top - 5);

        // Padding is reset to 6 on every paint.
        padding = 6;

        if (title != null && title.length() > 0) {
            Fonts.selectedFont.drawString(g, title, width / 2, (top + Fonts.selectedFont.getHeight()) - 5, 1);
            Fonts.setFont(Fonts.normalFont);
            // With a title, the first line under top is left for the title and the text clip
            // starts one line further down.
            g.setClip(padding, (top + (Fonts.normalFont.getHeight() << 1)) - 5, width - (padding << 1), ((bottom - top) - (2 * Fonts.normalFont.getHeight())));
            // The height passed grows by the same amount the offset moves the text up, so the
            // bottom edge of the text area stays fixed.
            scrolling = Fonts.drawWrapped(g, text, padding, ((top + (Fonts.normalFont.getHeight() << 1)) - 5) + scrollOffset, width - (padding << 1), ((bottom - top - (2 * Fonts.normalFont.getHeight())) + 5) - scrollOffset, 1);
        } else {
            g.setClip(padding, (top + Fonts.normalFont.getHeight()) - 5, width - (padding << 1), bottom - top - Fonts.normalFont.getHeight());
            scrolling = Fonts.drawWrapped(g, text, padding, ((top + Fonts.normalFont.getHeight()) - 5) + scrollOffset, width - (padding << 1), ((bottom - top) - Fonts.normalFont.getHeight() + 5) - scrollOffset, 1);
        }

        // The full-screen clip is restored so later drawing, such as the buttons, is not cut off.
        g.setClip(0, 0, width, height);
    }

    /** @see GameScreen.dispose() */
    public final void dispose() {
        super.dispose();
    }

    /** @see GameScreen.tick() */
    public final void tick() {
        // Auto-scroll moves 1 pixel per tick (scrollStep / 2), starting 20 ticks after the last
        // input.
        if (scrollDelay == 0) {
            // Auto scroll
            if (scrolling) {
                scrollOffset -= scrollStep / 2;
            }
        }
        if (scrollDelay > 0) {
            --scrollDelay;
        }
    }

    /** @see GameScreen.keyPressed(int) */
    public final void keyPressed(int keyCode) {
        // Key 12 scrolls up 2 pixels, but only while the offset is negative; key 13 scrolls down
        // only while scrolling is true.
        if (keyCode == 12) {
            scrollDelay = 20;
            if (scrollOffset < 0) {
                scrollOffset += scrollStep;
            }
        } else if (keyCode == 13) {
            scrollDelay = 20;
            if (scrolling) {
                scrollOffset -= scrollStep;
            }
        }
        super.keyPressed(keyCode);
    }

    /** @see GameScreen.keyReleased(int) */
    public final void keyReleased(int keyCode) {
        // Releases are handled exactly like presses, including the call to GameScreen.keyPressed.
        keyPressed(keyCode);
    }

    /** @see GameScreen.pointerPressed(int, int) */
    public final void pointerPressed(int x, int y) {
        scrollDelay = 20;
        super.pointerPressed(x, y);
    }

    /**
     * Slides the scroll area during a drag gesture
     */
    protected final void scrollBy(int shift) {
        // A positive shift moves the text down, stopping at offset 0: from -10, a shift of 3 gives
        // -4, and a shift of 6 gives +2, which is then set to 0. A negative shift moves the text
        // up only while scrolling is true.
        scrollDelay = 20;

        // Slides screen adjusting to screen boundary
        if (shift > 0) {
            if (scrollOffset < 0) {
                scrollOffset += shift * scrollStep;
                if (scrollOffset > 0) {
                    scrollOffset = 0;
                }
            }
        } else if (scrolling) {
            scrollOffset -= -shift * scrollStep;
        }
    }

    /** Set the text */
    public final void setText(String s) {
        text = s;
    }

    /**
     * Leaves kind at 0, so the dialog spans the full height; the text stays null.
     */
    public TextDialog() {
        layout();
    }

    /**
     * Centers the dialog vertically
     */
    private void layout() {
        // Full-screen kind: from the top of the screen down to the 20-pixel button bar.
        if (kind == 0) {
            top = 0;
            bottom = GameEngine.screenHeight - 20;
            return;
        }
        // Centered kind: the height is the wrapped line count plus 2, times the font height, and
        // bottom gets one extra line. With height 320, 3 lines and a 16-pixel font: h is 80, top
        // is 110 and bottom is 206.
        String[] linetext = Fonts.wrap(text, width - (padding << 1));
        int h = (linetext.length + 2) * Fonts.normalFont.getHeight();
        top = ((height - 20) - h) / 2;
        bottom = ((height - 20) + h) / 2 + Fonts.normalFont.getHeight();

        if (top < 0) {
            top = 0;
        }
        if (bottom > GameEngine.screenHeight - 20) {
            bottom = GameEngine.screenHeight - 20;
        }
    }

    /** Paints the menu buttons */
    protected final void paintButtons(Graphics g) {
        g.setColor(0xffffff);
        // The bar below the panel is wiped white before labels are drawn; a pressed label is drawn
        // one pixel lower.
        g.fillRect(0, (height - 20) + 2, width, 18);
        if (leftButton != null && leftButton.action != null) {
            if (leftPress > 0) {
                Fonts.selectedFont.drawString(g, leftButton.label, 2, (height - 20) + (20 - Fonts.selectedFont.getHeight()) / 2 + 2, 0);
            } else {
                Fonts.selectedFont.drawString(g, leftButton.label, 2, (height - 20) + (20 - Fonts.selectedFont.getHeight()) / 2 + 1, 0);
            }
        }
        if (rightButton != null && rightButton.action != null) {
            if (rightPress > 0) {
                Fonts.selectedFont.drawString(g, rightButton.label, width - 2, (height - 20) + (20 - Fonts.selectedFont.getHeight()) / 2 + 2, 2);
            } else {
                Fonts.selectedFont.drawString(g, rightButton.label, width - 2, (height - 20) + (20 - Fonts.selectedFont.getHeight()) / 2 + 1, 2);
            }
        }
        if (centerButton != null && centerButton.action != null) {
            if (centerPress > 0) {
                Fonts.selectedFont.drawString(g, centerButton.label, width / 2, (height - 20) + (20 - Fonts.selectedFont.getHeight()) / 2 + 2, 1);
            } else {
                Fonts.selectedFont.drawString(g, centerButton.label, width / 2, (height - 20) + (20 - Fonts.selectedFont.getHeight()) / 2 + 1, 1);
            }
        }
    }

    public TextDialog(String dataOfTitle, String dataOfContent) {
        title = dataOfTitle;
        text = dataOfContent;
        kind = 0;
        layout();
    }

    /**
     * The style value is not read: any three-argument call gets the centered layout.
     */
    public TextDialog(String dataOfTitle, String dataOfContent, int style) {
        title = dataOfTitle;
        text = dataOfContent;
        kind = 1;
        layout();
    }

}
