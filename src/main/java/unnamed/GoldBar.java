/*
 * Bar sprite that stays put until it is switched to sequence 1; after that, each tick moves its y
 * toward fallY at the set speed.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A gold bar on the tree; once hit (sequence 1) it falls to fallY.
 */
public final class GoldBar extends AnimatedSprite {

    /** Where a hit bar comes to rest */
    private int fallY;

    /** Falling speed */
    private int speed;

    public GoldBar(Image[] images, int px, int py) {
        super(images, px, py);
    }

    public final void setFallY(int y) {
        fallY = y;
    }

    public final void setSpeed(int s) {
        speed = s;
    }

    /** @see AnimatedSprite.tick() */
    public final void tick() {
        if (sequence == 1) {
            // fallY and speed both start at 0, so they must be set before the hit.
            moveYTo(fallY, speed);
        }
    }
}
