/*
 * Base for every screen the engine stacks: it draws the soft key bar and turns codes 16 to 18, and
 * taps in the bar, into the buttons' actions. The engine keeps frameCount and the press counters,
 * so subclasses only read them. width and height come from the engine's statics when the screen is
 * built.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen on the engine's stack, with up to three soft keys in a 20-pixel bar at the bottom.
 */
public abstract class GameScreen {
  protected int width = GameEngine.screenWidth;
  protected int height = GameEngine.screenHeight;

  protected Button leftButton;
  protected Button rightButton;
  protected Button centerButton;

  /** Ticks left of each soft key's flash */
  protected int leftPress;
  protected int rightPress;
  protected int centerPress;

  /** Ticks since the screen was shown */
  protected int frameCount;

  protected abstract void paint(Graphics g);

  protected void paintItems(Graphics g) {
  }

  /** Draws the soft key labels */
  protected void paintButtons(Graphics g) {
    // Centres the label in the 20-pixel bar: with a 14-pixel font, y is height - 17; a key that
    // was just pressed draws 1 pixel lower.
    int y = height - 20 + (20 - Fonts.normalFont.getHeight()) / 2;
    if (leftButton != null) {
      Fonts.normalFont.drawString(g, leftButton.label, 2, leftPress > 0 ? y + 1 : y, 0);
    }
    if (rightButton != null) {
      Fonts.normalFont.drawString(g, rightButton.label, width - 2, rightPress > 0 ? y + 1 : y, 2);
    }
    if (centerButton != null) {
      Fonts.normalFont.drawString(g, centerButton.label, width / 2, centerPress > 0 ? y + 1 : y, 1);
    }
  }

  public void tick() {
  }

  /** 17, 18 and 16 run the left, right and centre soft key */
  public void keyPressed(int code) {
    if (code == 17 && leftButton != null && leftButton.action != null) {
      // The 3-tick flash is set before perform, because the action may replace this screen.
      leftPress = 3;
      leftButton.action.perform();
    } else if (code == 18 && rightButton != null && rightButton.action != null) {
      rightPress = 3;
      rightButton.action.perform();
    } else if (code == 16 && centerButton != null && centerButton.action != null) {
      centerPress = 3;
      centerButton.action.perform();
    }
  }

  /** A tap in the soft key bar presses the key of the third it falls in */
  public void pointerPressed(int x, int y) {
    // Taps only raise flags, so the action runs in the next tick like a key press: on a 240-wide
    // screen, x below 80 is left and x below 160 is centre.
    if (y >= height - 20) {
      if (x < width / 3) {
        GameEngine.flags[17] = true;
      } else if (x < width * 2 / 3) {
        GameEngine.flags[16] = true;
      } else {
        GameEngine.flags[18] = true;
      }
    }
  }

  protected void scrollBy(int dy) {
  }

  /** Frees what the screen holds; the buttons stay */
  public void dispose() {
  }
}
