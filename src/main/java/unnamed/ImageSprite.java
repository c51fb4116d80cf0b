/*
 * Sprite that draws one fixed image with its top-left corner at its position; update does nothing,
 * and a null image draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSprite extends Sprite {
  private Image image;

  public ImageSprite(Image image, int x, int y) {
    this.x = x;
    this.y = y;
    this.image = image;
  }

  public final void draw(Graphics g) {
    if (image != null) {
      g.drawImage(image, this.x, this.y, 0);
    }
  }

  public final void update() {
  }
}
