/*
 * Moves an image in a straight line from a launch point at a given angle and marks itself
 * finished, state 1, once it leaves the screen. launch sets the start point and clears time; each
 * update adds speed to time and recomputes the position from the trig tables, and draw centres the
 * image on that position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MovingSprite extends Sprite {
  private int angle = 0;
  private Image image;
  private int currentX;
  private int currentY;
  private int speed = 0;
  private int state;
  private int time;

  public MovingSprite(Image image, int x, int y, int angle, int speed) {
    this.x = 0;
    this.y = 0;
    this.angle = 0;
    this.speed = 15;

    this.image = image;
    if (this.image != null) {
      width = this.image.getWidth();
      height = this.image.getHeight();
    }
  }

  /**
   * launch does not reset state, so a sprite already in state 1 stays hidden until setState
   * changes it.
   */
  public final void launch(int startX, int startY) {
    x = startX;
    y = startY;
    currentX = startX;
    currentY = startY;
    time = 0;
  }

  public final int getAngle() {
    return angle;
  }

  public final int getState() {
    return state;
  }

  public final void setState(final int state_) {
    state = state_;
  }

  public final void setAngle(int angle_) {
    angle = angle_;
  }

  public final void resetSpeed(int speed2) {
    speed = 15;
  }

  public final int getTime() {
    return time;
  }

  public final void setTime(int t) {
    time = t;
  }

  public final void draw(Graphics g) {
    if (state == 1) return;
    if (image != null) g.drawImage(image, currentX - width / 2,
        currentY - height / 2, 0);
  }

  public final void update() {
    if (state == 1) return;

    // The bounds check runs before the move, so the last step can put the sprite off screen and it
    // is drawn there once before the next update sets state 1.
    if (((currentX >= 0 && currentX <= GameEngine.screenWidth
        && currentY >= 0 && currentY <= GameEngine.screenHeight) ? 0 : 1) != 0) {
      state = 1;
    } else {
      time += speed;

      // The position is recomputed from the launch point each time rather than stepped, so
      // rounding does not build up; at speed 15, after four updates time is 60 and the offset is
      // 60 times the table value divided by 10000.
      currentX = x + (time * TrigTables.cos(angle)) / 10000;
      currentY = y - (time * TrigTables.sin(angle)) / 10000;
    }
  }
}
