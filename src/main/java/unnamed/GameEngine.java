/*
 * Runs the game on a full-screen canvas: a thread ticks and repaints every 50 ms, and every screen
 * on a stack is painted from the bottom up. Key events only set flags, and the next tick hands
 * them in code order to whichever screen is then on top, so key actions never run on the event
 * thread. Stack changes, ticks, painting and taps all lock GameEngine.class, so the stack does not
 * shift during a paint. Screens read the canvas size when they are built, so the engine must be
 * built first.
 */
package unnamed;

import com.asao.smsgame.main.Action;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas holding the stack of screens, with its own loop at 20 ticks a second. Keys
 * and taps raise flags that the loop hands to the top screen.
 */
public final class GameEngine extends Canvas implements Runnable {
  public static int screenWidth;
  public static int screenHeight;

  /** Pending keys by game code: digits 0-9, '*' 10, '#' 11, up 12, down 13, left 14, right 15, fire 16, soft keys 17 and 18 */
  public static boolean[] flags = new boolean[19];

  public static int mode;
  public static boolean busy;
  public static int currentState;
  public static int platform;
  public static String platformName;

  /** Ticks before another soft key tap is taken on Nokia N phones */
  public static int nokiaStep;

  /** The running engine */
  private static GameEngine engine;

  /** Screens from the bottom up */
  private static final Vector screens = new Vector();

  private boolean running;

  /** Where the pointer was last seen, for drags */
  private int dragY;

  public GameEngine() {
    // Set before the size is read, because full-screen mode changes the canvas area.
    setFullScreenMode(true);
    screenWidth = getWidth();
    screenHeight = getHeight();
    String name = System.getProperty("microedition.platform");
    platformName = name == null ? "" : name;
    // Other code reaches the engine only through this static, so show, showMenu and the dialog
    // helpers need this constructor to have run.
    engine = this;
  }

  public final void start() {
    running = true;
    new Thread(this).start();
  }

  public final void stop() {
    running = false;
  }

  public final void run() {
    while (running) {
      long started = System.currentTimeMillis();
      tick();
      repaint();
      // Sleeps for the rest of the 50 ms period, but at least 1 ms: a tick taking 20 ms waits 30,
      // and one taking 60 waits 1.
      long wait = 50 - (System.currentTimeMillis() - started);
      try {
        Thread.sleep(wait > 1 ? wait : 1);
      } catch (InterruptedException e) {
        // An interrupt ends the loop just as stop would.
        return;
      }
    }
  }

  /** One step of the game: the pending keys, the counters and the top screen's tick */
  static synchronized void tick() {
    if (nokiaStep > 0) {
      --nokiaStep;
    }
    for (int i = 0; i < flags.length; i++) {
      if (flags[i]) {
        flags[i] = false;
        // Looked up for each key because an action may change the top, so a later key in the same
        // tick goes to the new screen.
        if (top() != null) {
          top().keyPressed(i);
        }
      }
    }
    GameScreen screen = top();
    if (screen == null) {
      return;
    }
    // The engine, not the screen, advances the frame count and fades the soft key flashes, and
    // does so before the screen's own tick.
    ++screen.frameCount;
    if (screen.leftPress > 0) {
      --screen.leftPress;
    }
    if (screen.rightPress > 0) {
      --screen.rightPress;
    }
    if (screen.centerPress > 0) {
      --screen.centerPress;
    }
    screen.tick();
  }

  protected final void paint(Graphics g) {
    synchronized (GameEngine.class) {
      // Bottom first, so dialogs draw over the screens beneath them; each screen draws its body,
      // then its items, then its button bar.
      for (int i = 0; i < screens.size(); i++) {
        GameScreen screen = (GameScreen) screens.elementAt(i);
        screen.paint(g);
        screen.paintItems(g);
        screen.paintButtons(g);
      }
    }
  }

  /**
   * Maps the key to a game code and only raises its flag. Digits, '*', '#' and the raw codes -6
   * and -7 are checked before game actions, so a digit that is also a game key counts as the
   * digit. Keys with no code are ignored.
   */
  protected final void keyPressed(int keyCode) {
    int code = -1;
    if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
      code = keyCode - KEY_NUM0;
    } else if (keyCode == KEY_STAR) {
      code = 10;
    } else if (keyCode == KEY_POUND) {
      code = 11;
    } else if (keyCode == -6) {
      code = 17;
    } else if (keyCode == -7) {
      code = 18;
    } else {
      switch (getGameAction(keyCode)) {
        case UP:
          code = 12;
          break;
        case DOWN:
          code = 13;
          break;
        case LEFT:
          code = 14;
          break;
        case RIGHT:
          code = 15;
          break;
        case FIRE:
          code = 16;
          break;
        default:
          break;
      }
    }
    if (code >= 0) {
      flags[code] = true;
    }
  }

  protected final void pointerPressed(int x, int y) {
    dragY = y;
    synchronized (GameEngine.class) {
      if (top() != null) {
        top().pointerPressed(x, y);
      }
    }
  }

  protected final void pointerDragged(int x, int y) {
    synchronized (GameEngine.class) {
      if (top() != null) {
        // Passes the change since the last event: pressed at y 100 and dragged to 90 scrolls by
        // -10.
        top().scrollBy(y - dragY);
      }
    }
    dragY = y;
  }

  static GameScreen top() {
    return screens.isEmpty() ? null : (GameScreen) screens.lastElement();
  }

  public static GameEngine getScreenManager() {
    return engine;
  }

  /** Puts a screen on top */
  public final void show(GameScreen screen) {
    synchronized (GameEngine.class) {
      screens.addElement(screen);
    }
  }

  /** Removes and disposes the top screen */
  public static synchronized void popScreen() {
    GameScreen screen = top();
    if (screen != null) {
      screens.removeElement(screen);
      screen.dispose();
    }
  }

  /** Removes the dialogs from the top */
  public static synchronized void clearDialogs() {
    // Stops at the first screen that is not a TextDialog, so the screen under the dialogs stays.
    while (top() instanceof TextDialog) {
      popScreen();
    }
  }

  /** When the top is a full screen, removes and disposes every screen under it */
  public static synchronized void dismissScreen() {
    GameScreen screen = top();
    if (screen == null || screen instanceof TextDialog) {
      return;
    }
    // Takes index 0 each time until only the top remains: [menu, scene, new] loses menu and then
    // scene, disposing each.
    while (screens.size() > 1) {
      GameScreen under = (GameScreen) screens.elementAt(0);
      screens.removeElementAt(0);
      under.dispose();
    }
  }

  public static void showDialog(String title, String text, String okLabel, Action okAction, int n) {
    engine.show(new ChoiceDialog(title, text, new String[] { okLabel }, new Action[] { okAction }, n));
  }

  public static void showDialog(String title, String text, String okLabel, Action okAction,
      String noLabel, Action noAction, int n) {
    engine.show(new ChoiceDialog(title, text, new String[] { okLabel, noLabel },
        new Action[] { okAction, noAction }, n));
  }

  public static void showMessage(String title, String text) {
    TextDialog dialog = new TextDialog(title, text, 1);
    dialog.leftButton = new Button(UiStrings.labelOk[0], new CloseAction(engine));
    engine.show(dialog);
  }

  /** The main menu, in place of every other screen */
  public static synchronized void showMenu() {
    // Pushed first so that dismissScreen, which works on what lies under the top, drops the old
    // screens and keeps the new menu.
    engine.show(new ListMenu(new String[] { UiStrings.labelChallenge[0], UiStrings.labelTraining[0],
        Strings.VolumeLabels[0] }, new Action[] { new ConfirmStartAction(), new TrainingAction(),
        new VolumeAction() }, 0));
    dismissScreen();
  }

  /** Drops the keys not yet handed on */
  public static void resetState() {
    for (int i = 0; i < flags.length; i++) {
      flags[i] = false;
    }
  }

  /** Turns sound off for the rest of the game */
  public static void disableSound() {
    GameSettings.musicOn = false;
    Music.stop();
  }

  /** Fills the rectangle half-transparently with the colour */
  public static void drawOverlay(Graphics g, int colour, int x, int y, int w, int h) {
    // One row of ARGB pixels with alpha 0x80, drawn h times with alpha processing on: colour
    // 0x336699 becomes 0x80336699.
    int[] row = new int[w];
    for (int i = 0; i < w; i++) {
      row[i] = 0x80000000 | (colour & 0xffffff);
    }
    for (int i = 0; i < h; i++) {
      g.drawRGB(row, 0, w, x, y + i, w, 1, true);
    }
  }
}
