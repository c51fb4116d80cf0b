/*
 * Keeps the thrower 15 pixels right of the buffalo and moves its aiming dial by the same step.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The thrower riding the buffalo; its aiming dial moves along with it.
 */
public final class Arrow extends AnimatedSprite {

    /** Offset from the buffalo's x */
    private static final int OFFSET = 15;

    private AngleDial indicator;

    public Arrow(Image[] images, int px, int py) {
        super(images, px, py);
    }

    public final void setIndicator(AngleDial dial) {
        indicator = dial;
    }

    /**
     * Follows the buffalo, keeping the dial where it stands relative to the thrower
     * @param px The buffalo's x
     */
    public final void setPosition(int px) {
        // Moves by a difference rather than to an absolute place, so the dial keeps its own
        // offset: x 100 and px 90 give shift 5, and both move 5 further right.
        int shift = px + OFFSET - x;
        x += shift;
        if (indicator != null) {
            indicator.setX(indicator.getX() + shift);
        }
    }

    /** @see AnimatedSprite.tick() */
    public final void tick() {
    }
}
