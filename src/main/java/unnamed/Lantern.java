/*
 * Lantern sprite drawn centred on its x and y and hidden in sequence 2. Its size is that of the
 * current frame's image, so callers can measure it around that centre.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Lantern extends AnimatedSprite {
  public Lantern(Image[] frames, int x, int y) {
    super(frames, x, y);
  }

  // sequence 2 hides the sprite
  public final void tick() {
    if (sequence == 2) return;
  }

  public final void draw(Graphics g) {
    if (sequence == 2) return;
    // Drawn centered on x, y, unlike the base class's top-left anchor; sequence 2 and frame -1
    // draw nothing.
    if (frameTable != null && frameTable[sequence] != null
        && frame < frameTable[sequence].length && frame > -1) {
      g.drawImage(frames[frameTable[sequence][frame]], x, y,
          Graphics.VCENTER | Graphics.HCENTER);
    }
  }

  /**
   * Reads the image through the frame table, so frameTable must be set once frame is past -1.
   */
  public final int getWidth() {
    // The size of the current frame's image, or 0 before the first update has picked a frame.
    if (frame > -1 && frames[frameTable[sequence][frame]] != null) {
      return frames[frameTable[sequence][frame]].getWidth();
    }
    return 0;
  }

  /**
   * Follows the same rule as getWidth: 0 while frame is -1.
   */
  public final int getHeight() {
    if (frame > -1 && frames[frameTable[sequence][frame]] != null) {
      return frames[frameTable[sequence][frame]].getHeight();
    }
    return 0;
  }
}
