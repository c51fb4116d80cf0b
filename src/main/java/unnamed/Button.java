/*
 * Pairs a soft key's label with the action GameScreen runs for it; a null action leaves the key
 * drawn but inert.
 */
package unnamed;

import com.asao.smsgame.main.Action;

import javax.microedition.lcdui.Image;

/**
 * A soft key: its label and what it does.
 */
public final class Button {
  public String label;
  public Action action;
  public Image image;

  public Button(String label, Action action) {
    this.label = label;
    this.action = action;
  }
}
