/*
 * Sprite whose tick acts only in sequence 2, where it counts blinkCount down by one per tick and
 * sets the frame to -1 on each of those ticks.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Sprite that blinks while in sequence 2
 */
public final class BlinkingSprite extends AnimatedSprite {

    /** Remaining blink ticks */
    private int blinkCount;

    /**
     * Creates a new BlinkingSprite instance
     * @param images The sprite animation frames
     * @param px Initial x position
     * @param py Initial y position
     */
    public BlinkingSprite(Image[] images, int px, int py) {
        super(images, px, py);
    }

    /** Tick blinking animation */
    public final void tick() {
        switch (sequence) {
            case 2:
                if (blinkCount > 0) {
                    --blinkCount;
                    // The frame is forced to -1 only while the counter is still above zero; once
                    // it reaches zero the frame is left alone.
                    frame = -1;
                    return;
                }
                break;

            default:
                break;
        }
    }
}
