/*
 * Abstract text measuring and drawing interface, implemented by FontTextRenderer over an LCDUI
 * Font.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextRenderer {
  public abstract int getHeight();

  public abstract int stringWidth(String text);

  public abstract void drawString(Graphics g, String text, int x, int y, int anchor);

  public abstract int charWidth(char ch);
}
