/*
 * Ticks and paints a group of sprites as one; with no removal, a sprite stays for the layer's
 * whole life.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Sprites updated and drawn in the order they were added, back to front.
 */
public final class SpriteLayer {
  private ObjectList sprites = new ObjectList();

  public final void add(Sprite sprite) {
    sprites.add(sprite);
  }

  public final void update() {
    for (int i = 0; i < sprites.size(); i++) {
      ((Sprite) sprites.get(i)).update();
    }
  }

  public final void draw(Graphics g) {
    for (int i = 0; i < sprites.size(); i++) {
      ((Sprite) sprites.get(i)).draw(g);
    }
  }
}
