package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite representing the frames that form the animation. Extends Sprite.
 *
 */
public abstract class AnimatedSprite extends Sprite {
  /**
   * Entire set of frames, internal use only
   */
  protected Image[] frames;

  /**
   * Sequence of frames, internal use only
   */
  protected int[][] frameTable;

  /**
   * Sequence being shown, internal use only
   */
  protected int sequence;

  /**
   * Current frame of the animation, internal use only
   * Could be changed by subclass
   */
  protected int frame;

  /**
   * Counter of update cycles before advancing
   * the animation
   */
  private int frameTimer;

  /**
   * Indicates whether repeat the animation
   */
  private boolean looping;

  /**
   * Make sprite with frames
   * @param frames the collection of frames, internal use only
   * @param x intial horizontal position, internal use only
   * @param y initial vertical position, internal use only
   */
  public AnimatedSprite(Image[] frames, int x, int y) {
    this.frames = frames;

    setX(x);
    setY(y);

    // -1 means no frame yet, so draw skips the sprite until update picks one.
    frame = -1;

    if (this.frames != null) {
      // The size comes from the first image, so a non-null frames array must hold at least one
      // image.
      width = this.frames[0].getWidth();
      height = this.frames[0].getHeight();
    }
  }

  /**
   * Moves the x-coordinate toward the point, internal use only
   * @param x the coordinate to move to
   * @param speed movement rate
   * @return whether the x-coordinate has reached the point
   */
  public final boolean moveXTo(int x, int speed) {
    // If a step crosses the target, the comparison flips and the position snaps onto it. For
    // example, x 10 toward 4 at speed 5 gives 5, then 0, which snaps to 4 and returns true.
    boolean incrementing = this.x > x;

    if (incrementing) {
      this.x -= speed;
    } else {
      this.x += speed;
    }

    if (incrementing != this.x > x) {
      this.x = x;
    }

    return (this.x == x);
  }

  /**
   * Moves the y-coordinate toward the point, internal use only
   * @param y the coordinate to move to
   * @param speed movement rate
   * @return whether the y-coordinate has reached the point
   */
  public final boolean moveYTo(int y, int speed) {
    boolean incrementing = this.y > y;

    if (incrementing) {
      this.y -= speed;
    } else {
      this.y += speed;
    }

    if (incrementing != this.y > y) {
      this.y = y;
    }

    return (this.y == y);
  }

  public final void setFrameTable(int[][] frametable) {
    this.frameTable = frametable;
  }

  public final void setLooping(boolean loop) {
    looping = loop;
  }

  /**
   * Switches to a different sequence of frames of the animation
   * @param seq sequence constant
   */
  public final void setSequence(int seq) {
    // Only a real change restarts at frame 0, so setting the current sequence again keeps it
    // playing.
    if (sequence != seq) {
      frame = 0;
    }
    sequence = seq;
  }

  /**
   * Gets the sequence number currently active, internal use only
   * @return current sequence in effect
   */
  public final int getSequence() {
    return sequence;
  }

  /**
   * Updates the frame of animation, internal use only
   */
  public final void update() {
    // tick runs first so subclasses can act before the frame advances.
    tick();

    frameTimer += 1;
    // The timer only counts up from 0, so the frame advances on every update.
    if (frameTimer >= 0) {
      if (frameTable != null && frameTable[sequence] != null) {
        if (looping) {
          // A looping sequence wraps to frame 0; otherwise the last frame is held.
          frame = (frame + 1) % frameTable[sequence].length;
        } else {
          frame++;
          if (frame >= frameTable[sequence].length) {
            frame = frameTable[sequence].length - 1;
          }
        }
      } else {
        // Without a table for the sequence the sprite shows nothing.
        frame = -1;
      }

      frameTimer = 0;
    }
  }

  /* 
   * Intermediate method called before set the frame of
   * animation, internal use only
   */
  public abstract void tick();

  /* 
   * Draws the frame of animation, internal use only
   */
  public void draw(Graphics g) {
    if (frameTable != null && frameTable[sequence] != null && frame < frameTable[sequence].length
        && frame > -1) {
      g.drawImage(frames[frameTable[sequence][frame]], x, y, 0);
    }
  }
}
