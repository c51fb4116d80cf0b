/*
 * Sprite that glides horizontally to a clamped destination and drags an Arrow with it. scrollTo
 * fixes the destination. While the sprite is in sequence 2 or 3, tick moves it there 2 pixels at a
 * time and drops back to sequence 0 or 1 when moveXTo returns true. On every tick the arrow is
 * then placed at x, or 50 pixels to its right.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ScrollableSprite extends AnimatedSprite {

    /** Target arrow following this sprite */
    private Arrow target;

    /** Scroll movement target */
    private int scrollX;

    /**
     * Creates a ScrollableSprite instance
     * @param images The sprite frames
     * @param px Initial x position
     * @param py Initial y position
     */
    public ScrollableSprite(Image[] images, int px, int py) {
        super(images, px, py);
    }

    /**
     * Sets a target Arrow to follow the movement
     * of this sprite
     * @param a The arrow
     */
    public final void setTarget(Arrow a) {
        target = a;
    }

    /**
     * Scrolls the sprite so in the next tick, it should appear
     * shifted the amount of pixels specified
     * @param shift Pixels to shift, positive or negative
     */
    public final void scrollTo(int shift) {
        // The destination is clamped to 0..screenWidth-104: with width 240, x 120 and shift 50,
        // 170 is clamped to 136.
        scrollX = x + shift;
        scrollX = scrollX < 0 ? 0 : scrollX;
        scrollX = scrollX > GameEngine.screenWidth - 104 ? GameEngine.screenWidth - 104 : scrollX;
    }

    /** @see AnimatedSprite.tick() */
    public final void tick() {
        // Check scrolling sequences
        if (sequence == 2 || sequence == 3) {
            // Do scroll, fast
            if (moveXTo(scrollX, 2)) {
                // Sequence 2 returns to 0 and sequence 3 returns to 1.
                setSequence(sequence - 2);
            }
        }

        // Update arrow position
        if (target != null) {
            // Only when the arrow is in sequence 8 and this sprite is in sequence 0 or 2 does the
            // arrow get the extra 50 pixels.
            if (target.getSequence() == 8) {
                // Find out which right margin sequence to take in account
                if (sequence == 0 || sequence == 2) {
                    target.setPosition(x + 50);
                } else {
                    target.setPosition(x);
                }
            } else {
                target.setPosition(x);
            }
        }
    }

}
