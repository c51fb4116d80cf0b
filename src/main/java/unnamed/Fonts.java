/*
 * Holds the four screen fonts and a shared current font that wrap and drawWrapped measure and draw
 * with. setFont changes that font for every later caller until it is set again, so a screen sets
 * the font it needs before wrapping.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The fonts the screens draw with, and word-wrapped text in the current font.
 */
public final class Fonts {
  public static TextRenderer largeFont = new FontTextRenderer(
      Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
  public static TextRenderer smallFont = new FontTextRenderer(
      Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
  public static TextRenderer normalFont = new FontTextRenderer(
      Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
  public static TextRenderer selectedFont = new FontTextRenderer(
      Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

  /** The font wrap and drawWrapped use */
  private static TextRenderer font = normalFont;

  public static void setFont(TextRenderer renderer) {
    font = renderer;
  }

  /**
   * Breaks the text at '\n' and between words into lines that fit the width; a word wider than
   * the width keeps a line of its own.
   */
  public static String[] wrap(String text, int width) {
    Vector lines = new Vector();
    int start = 0;
    // The <= lets a text that ends in '\n', or an empty text, still give a final empty line: ""
    // gives one empty line.
    while (start <= text.length()) {
      int end = text.indexOf('\n', start);
      if (end < 0) {
        end = text.length();
      }
      String line = "";
      int word = start;
      while (word < end) {
        int space = text.indexOf(' ', word);
        // A space beyond the newline belongs to a later line, so the word stops at the newline.
        if (space < 0 || space > end) {
          space = end;
        }
        String next = text.substring(word, space);
        // The first word of a line goes in whatever its width, so a word wider than the limit is
        // never split or dropped.
        if (line.length() > 0 && font.stringWidth(line + " " + next) > width) {
          lines.addElement(line);
          line = next;
        } else {
          line = line.length() > 0 ? line + " " + next : next;
        }
        // Skips exactly one space, so a double space yields an empty word and the double space
        // survives in the line.
        word = space + 1;
      }
      lines.addElement(line);
      start = end + 1;
    }
    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }

  /**
   * Draws the wrapped lines from y, anchored within x..x+w (0 left, 1 centred, 2 right), and
   * tells whether they are taller than h.
   */
  public static boolean drawWrapped(Graphics g, String text, int x, int y, int w, int h, int anchor) {
    String[] lines = wrap(text, w);
    // x 10 and w 100 give 10 for left, 110 for right and 60 for centre.
    int left = anchor == 0 ? x : anchor == 2 ? x + w : x + w / 2;
    for (int i = 0; i < lines.length; i++) {
      font.drawString(g, lines[i], left, y + i * font.getHeight(), anchor);
    }
    return lines.length * font.getHeight() > h;
  }
}
