/*
 * Draws and animates an aiming dial: a blue arc with a red needle that sweeps back and forth
 * across it. State 0 uses the range 100 to 170 degrees, state 1 uses 10 to 80, and state 2 hides
 * the dial and freezes it. Each update moves the needle 8 degrees, and setPaused stops the needle
 * without hiding it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AngleDial extends Sprite {
  private int state;
  private boolean ascending = false;
  private int angle;
  private boolean paused;

  public AngleDial(int x, int y, int width, int height) {
    super.setX(x);
    setY(y);
    setWidth(width);
    setHeight(height);
  }

  public final void setState(int state) {
    // Leaving state 0 subtracts 90 and leaving state 1 adds 90, which puts the needle at the
    // matching place in the other range; for example 130 in state 0 becomes 40 on switching to
    // state 1.
    if (this.state != state) {
      if (this.state == 0) {
        angle -= 90;
      } else if (this.state == 1) {
        angle += 90;
      }
    }
    this.state = state;
  }

  public final void setX(int x) {
    super.setX(x);
  }

  public final void setPaused(boolean paused) {
    this.paused = paused;
  }

  public final int getAngle() {
    return angle;
  }

  public final void resetAngle(int angle) {
    this.angle = angle;
  }

  public final void draw(Graphics g) {
    if (state == 2) return;

    int d = 40;
    int len = 70;
    int r = 30;

    g.setColor(0x0000ff);
    if (state == 0) {
      g.drawArc(x, y, d, d, 100, Math.abs(len));
      // The second arc, one pixel larger on each side, thickens the outline.
      g.drawArc(x - 1, y - 1, d + 2, d + 2, 100, Math.abs(len));
    } else if (state == 1) {
      g.drawArc(x, y, d, d, 10, Math.abs(len));
      g.drawArc(x - 1, y - 1, d + 2, d + 2, 10, Math.abs(len));
    }
    int center_x = x + 20;
    int center_y = y + 20;

    int endX = center_x + (r * TrigTables.cos(angle)) / 10000;
    // The y term is subtracted because screen y grows downward, so the needle's angle counts
    // counterclockwise like the arcs; the needle is 30 pixels long from the centre of the 40-pixel
    // circle.
    int endY = center_y - (r * TrigTables.sin(angle)) / 10000;

    g.setColor(0xff0000);
    g.drawLine(center_x, center_y, endX, endY);
  }

  public final void update() {
    if (state == 2) return;
    if (paused) return;
    if (state == 0) {
      // 100 -> 170
      if (this.ascending) {
        angle -= 8;
        if (angle < 100) {
          angle = 100;
          ascending = !ascending;
        }
      } else {
        angle += 8;
        if (angle > 170) {
          angle = 170;
          ascending = !ascending;
        }
      }
    } else if (state == 1) {
      // 10 -> 80
      if (this.ascending) {
        angle -= 8;
        if (angle < 10) {
          angle = 10;
          ascending = !ascending;
        }
      } else {
        angle += 8;
        if (angle > 80) {
          angle = 80;
          ascending = !ascending;
        }
      }
    }
  }
}
