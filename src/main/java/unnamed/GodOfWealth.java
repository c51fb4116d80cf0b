/*
 * Still sprite drawn centred on its point rather than from its top-left corner, and hidden while
 * in sequence 1; its tick does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite implementation without movement
 */
public final class GodOfWealth extends AnimatedSprite {

    /**
     * Creates a simple frame sprite
     * @param images The sprite frames
     * @param px Initial x position
     * @param py Initial y position
     */
    public GodOfWealth(Image[] images, int px, int py) {
        super(images, px, py);
    }

    /** @see AnimatedSprite.draw(Graphics) */
    public final void draw(Graphics g) {

        // Hidden in sequence 1
        if (sequence == 1) {
            // Returns before any bounds check, so a hidden sprite draws nothing even when it has
            // no frame table.
            return;
        }

        // Continue the routine
        if (frameTable != null && frameTable[sequence] != null) {
            // Sequence and frame within range
            if (frame < frameTable[sequence].length && frame > -1) {
                // Centring means x and y name the image's middle, so placing the sprite beside
                // others needs half its size.
                g.drawImage(
                        frames[frameTable[sequence][frame]],
                        x, y, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    /** @see AnimatedSprite.tick() */
    public final void tick() {
        // Not needed
    }

}
