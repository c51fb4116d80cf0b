/*
 * Base for drawable game objects: it holds position and size, and subclasses supply update and
 * draw. setX, setY and the size getters may be overridden, while setWidth, setHeight, getX and
 * getY are final.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite {
  protected int x;                // x-coordinate
  protected int y;                // y-coordinate
  protected int width;            // width of the sprite
  protected int height;           // height of the sprite

  public abstract void update();

  public abstract void draw(Graphics g);

  public final void setHeight(int i) {
    height = i;
  }

  public final void setWidth(int i) {
    width = i;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void setX(int x) {
    this.x = x;
  }

  public final int getX() {
    return x;
  }

  public final int getY() {
    return y;
  }

  public void setY(int y) {
    this.y = y;
  }
}
