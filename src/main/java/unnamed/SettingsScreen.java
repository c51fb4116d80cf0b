/*
 * Volume settings screen with a 0 to 100 bar that keys and touches adjust. Keys 14, 4, 13 and 8
 * lower it by 5 and keys 15, 6, 12 and 2 raise it by 5, both only while sound is on; with sound
 * off the screen is drawn under an overlay. The static getters let other classes in the package
 * read the private volume and buttons.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SettingsScreen extends GameScreen {
  private int volume = 90;
  private Button offButton;
  private Button onButton;

  public SettingsScreen() {
    leftButton = new Button(UiStrings.labelCancel[0],
        new BackListener(this));
    offButton = new Button(Strings.OffLabels[0],
        new OffListener(this));
    onButton = new Button(Strings.OnLabels[0],
        new SetFlagAction(this));
    rightButton = offButton;
  }

  public final void paint(Graphics g) {
    g.setColor(0x000000);
    g.fillRect(0, 0, width, height);

    Fonts.largeFont.drawString(g, Strings.VolumeLabels[0],
        width >> 1, height >> 1, Graphics.HCENTER);

    // The bar starts at (width - 100) / 2 so a 100-pixel fill is centred; the outline is 101 wide
    // so full volume fits inside it.
    int graph_top = height / 2 + 20;
    int top = (width - 100) / 2;

    Fonts.smallFont.drawString(g, "-", top - 2, graph_top, 2);
    Fonts.smallFont.drawString(g, "+", top + 103, graph_top, 0);

    g.setColor(0x0000ff);
    g.drawRect(top - 1, graph_top, 101, 10);
    g.setColor(0xffff00);
    g.fillRect(top, graph_top + 1, volume, 9);

    if (!GameSettings.soundOn) {
      GameEngine.drawOverlay(g, 0x0, 0, 0, width, height);
    }
  }

  public final void keyPressed(int key) {
    super.keyPressed(key);
    if (key == 14 || key == 4
        || key == 13 || key == 8) {
      // Starting from 90 in steps of 5, the lower guard stops at 0 and the upper guard stops at
      // 100.
      if (GameSettings.soundOn && volume > 4) {
        volume -= 5;
      }
    } else if (key == 15 || key == 6
        || key == 12 || key == 2) {
      if (GameSettings.soundOn && volume < 96) {
        volume += 5;
      }
    }
  }

  public final void pointerPressed(int x, int y) {
    super.pointerPressed(x, y);
    // The touch band runs from 5 pixels above the bar's top to 13 pixels below it, exclusive at
    // both ends.
    int hitTop = height / 2 + 20 - 5;

    int hitBottom = hitTop + 18;
    int minusLeft = (width - 100) / 2 - 10;
    int barLeft = minusLeft + 10;

    if (y > hitTop && y < hitBottom) {
      if (x > minusLeft && x < barLeft) {
        // Touching the minus or plus zone only sets GameEngine.flags 14 or 15, the same numbers as
        // the first volume key codes; the volume is not changed here.
        GameEngine.flags[14] = true;
      } else if (x > minusLeft + 113 && x < barLeft + 113) {
        GameEngine.flags[15] = true;
        System.out.println("kekek");
      } else if (x >= barLeft && x <= minusLeft + 113) {
        // The volume is the offset from the bar's left edge: with width 240 the bar starts at 70,
        // so a tap at x 120 gives 50 and a tap at 173 gives 103, clamped to 100.
        volume = x - barLeft;
        if (volume > 100) {
          volume = 100;
        }
        if (volume < 0) {
          volume = 0;
        }
      }
    }
  }

  static int getVolume(SettingsScreen vv) {
    return vv.volume;
  }

  static Button getOnButton(SettingsScreen vv) {
    return vv.onButton;
  }

  static Button getOffButton(SettingsScreen vv) {
    return vv.offButton;
  }
}
