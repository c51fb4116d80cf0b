/*
 * JUnit base that boots the game headless in MicroEmulator and then drives it by hand. Ticks, key
 * codes and taps go straight into GameEngine, and reflection reads or replaces private fields of
 * screens and sprites. Tests share static state, so startGame resets the settings each time.
 * Helpers such as clearWay, launch and hit steer a throw so that it plays out the same way every
 * run.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.asao.smsgame.main.GameMIDlet;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.cldc.sms.Connection;

/**
 * Starts the game in MicroEmulator as the README's headless start does, then stops the engine's
 * loop so that each test ticks it by hand.
 */
public abstract class GameHarness {
  protected GameEngine engine;

  @Before
  public void startGame() throws Exception {
    // Resets the emulator's SMS connections before the MIDlet opens its listener.
    Connection.reset();
    beforeStart();
    // Statics survive from test to test in one JVM, so the settings are put back before each
    // start.
    GameSettings.soundOn = true;
    GameSettings.musicOn = true;
    GameSettings.volume = 90;
    GameEngine.mode = 0;
    GameMIDlet.midlet = null;
    Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
        "com.asao.smsgame.main.GameMIDlet"});
    // The menu on top shows that startApp has finished.
    waitFor(() -> GameMIDlet.midlet != null && GameEngine.top() instanceof ListMenu);
    engine = GameEngine.getScreenManager();
    // Stopping the loop and then waiting over two 50 ms periods lets its last tick end, so only
    // the test ticks after this.
    engine.stop();
    Thread.sleep(120);
  }

  /** Runs before the MIDlet starts */
  protected void beforeStart() {
  }

  @After
  public void stopGame() {
    engine.stop();
    Music.stop();
  }

  protected static void ticks(int n) {
    for (int i = 0; i < n; i++) {
      GameEngine.tick();
    }
  }

  /** Presses a key by its game code and lets the engine hand it on */
  protected static void press(int code) {
    GameEngine.flags[code] = true;
    GameEngine.tick();
  }

  protected void tap(int x, int y) {
    engine.pointerPressed(x, y);
    GameEngine.tick();
  }

  protected static GameScreen top() {
    return GameEngine.top();
  }

  protected static boolean ended() {
    // True once the emulator's current MIDlet is no longer the game's.
    return MIDletBridge.getCurrentMIDlet() != GameMIDlet.midlet;
  }

  /** The text a dialog shows */
  protected static String text(GameScreen dialog) {
    return (String) get(dialog, "text");
  }

  /** Opens the main menu's item by its index */
  protected static void openItem(int index) {
    // Steps down with code 13 until the menu's selectedIndex matches, then fires with 16; the
    // index must exist.
    while (((Integer) get(top(), "selectedIndex")).intValue() != index) {
      press(13);
    }
    press(16);
  }

  /** Chance held at one value, so that no throw is steered unless a test wants it */
  protected static final class FixedRandom extends Random {
    private final int value;

    FixedRandom(int value) {
      this.value = value;
    }

    public int nextInt(int n) {
      // Clamped into range: value 5 with n 3 returns 2.
      return Math.min(value, n - 1);
    }
  }

  /** Holds the scene's chance at 0 and clears the stone's way of birds and lanterns */
  protected static GameScene clearWay(GameScreen screen) {
    GameScene scene = (GameScene) screen;
    set(scene, "random", new FixedRandom(0));
    set(scene, "birds", new WanderingEnemy[0]);
    for (Lantern lantern : (Lantern[]) get(scene, "lanterns")) {
      // x -200 puts each lantern well off the 240-wide screen.
      lantern.setX(-200);
    }
    return scene;
  }

  /** Throws; returns the launch point and angle once the stone flies */
  protected static int[] launch(GameScene scene) {
    MovingSprite stone = (MovingSprite) get(scene, "projectile");
    press(16);
    while (stone.getState() != 0) {
      GameEngine.tick();
    }
    AngleDial dial = (AngleDial) get(scene, "indicator");
    // The dial's x and y plus 20 are taken as the launch point.
    return new int[] {dial.getX() + 20, dial.getY() + 20, stone.getAngle()};
  }

  /** Puts the sprite's centre on the stone's path, d pixels from the launch point */
  protected static void onPath(Sprite s, int[] shot, int d, boolean centred) {
    // TrigTables values are scaled by 10000: d 60 with a cosine of 5000 gives 30 pixels to the
    // right.
    int x = shot[0] + d * TrigTables.cos(shot[2]) / 10000;
    // Subtracted because screen y grows downward.
    int y = shot[1] - d * TrigTables.sin(shot[2]) / 10000;
    // centred is for sprites drawn around their point; other sprites are shifted back by half
    // their size.
    s.setX(centred ? x : x - s.getWidth() / 2);
    s.setY(centred ? y : y - s.getHeight() / 2);
  }

  /** Throws the stone at a gold bar and lets it fly until it stops */
  protected static void hit(GameScene scene, GoldBar bar) {
    MovingSprite stone = (MovingSprite) get(scene, "projectile");
    onPath(bar, launch(scene), 60, false);
    // Capped at 20 ticks, so a stone that never stops cannot hang the test.
    for (int n = 0; n < 20 && stone.getState() == 0; n++) {
      GameEngine.tick();
    }
  }

  protected static void waitFor(Callable<Boolean> condition) throws Exception {
    // Polls every 10 ms and fails after 10 seconds.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call().booleanValue()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(10);
    }
  }

  protected static Object get(Object o, String name) {
    try {
      return field(o.getClass(), name).get(o);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }

  protected static void set(Object o, String name, Object value) {
    try {
      field(o.getClass(), name).set(o, value);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }

  private static Field field(Class c, String name) {
    // Walks up the superclasses, since a field may be declared in a parent class.
    for (; c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
      } catch (NoSuchFieldException e) {
        // look in the superclass
      }
    }
    throw new AssertionError("no field " + name);
  }
}
