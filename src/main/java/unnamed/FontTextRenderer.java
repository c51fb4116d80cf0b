/*
 * Implements TextRenderer on top of an LCDUI Font, passing measurements straight to the font and
 * mapping the renderer's anchor codes onto Graphics anchors with top alignment.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontTextRenderer extends TextRenderer {
  private Font font = Font.getDefaultFont();

  public FontTextRenderer(Font font) {
    this.font = font;
  }

  public final int getHeight() {
    return font.getHeight();
  }

  public final int stringWidth(String text) {
    return font.stringWidth(text);
  }

  // anchor: 0 = left, 2 = right, 1 = centered
  public final void drawString(Graphics g, String text, int x, int y, int anchor) {
    // Graphics treats an anchor of 0 as top-left; any anchor other than 0, 2 or Graphics.HCENTER
    // draws nothing.
    if (anchor == 0) {
      g.drawString(text, x, y, 0);
    } else if (anchor == 2) {
      g.drawString(text, x, y, Graphics.RIGHT | Graphics.TOP);
    } else if (anchor == Graphics.HCENTER) {
      g.drawString(text, x, y, Graphics.HCENTER | Graphics.TOP);
    }
  }

  public final int charWidth(char ch) {
    return font.charWidth(ch);
  }
}
