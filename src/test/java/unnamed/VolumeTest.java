/*
 * Checks the Volume screen (menu item 2) by keys, by taps on and beside its bar, and by its on/off
 * key. It then follows the stored volume into a round: GameSettings holds it once the screen is
 * left with 17, and each Sound named in SOUNDS carries it. The last test lets a round play through
 * MicroEmulator's MMAPI Players, reaches their javax.sound Clips by reflection and waits for
 * END_OF_MEDIA from them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.sound.sampled.Clip;

import org.junit.Test;

/**
 * The Volume screen, and the sound a round makes through MicroEmulator's MMAPI.
 */
public class VolumeTest extends GameHarness {
  /**
   * Names of the GameScene fields that hold its Sound objects, read by reflection.
   */
  private static final String[] SOUNDS = {"hitSound", "throwSound", "ambientSound"};

  private static int volume() {
    return ((Integer) get(top(), "volume")).intValue();
  }

  /** A tap on the bar's row; a tap beside the bar raises a key flag that the next tick hands on */
  private void tapBar(int x) {
    // y 184 lies inside the band that answers taps, which starts at 176 and ends before 193.
    tap(x, 184);
    GameEngine.tick();
  }

  /** The colour painted inside the bar */
  private int barColour() {
    Image frame = Image.createImage(240, 320);
    engine.paint(frame.getGraphics());
    int[] rgb = new int[1];
    // (75, 185) lies inside the bar. The mask drops the alpha byte so the colour can be compared
    // as plain RGB.
    frame.getRGB(rgb, 0, 1, 75, 185, 1, 1);
    return rgb[0] & 0xffffff;
  }

  private static Music current() throws Exception {
    // The field is private and static, so it is read with a null target. The tests read null as no
    // music started.
    Field f = Music.class.getDeclaredField("current");
    f.setAccessible(true);
    return (Music) f.get(null);
  }

  @Test
  public void backStoresTheVolumeForTheSoundsMadeAfter() {
    openItem(2);
    assertEquals(90, volume());
    // From 90, key 13 takes 5 off, the tap at x 110 sets 40, and key 15 adds 5, giving 45.
    press(13);
    tapBar(110);
    press(15);
    assertEquals(45, volume());
    press(17);
    assertTrue(top() instanceof ListMenu);
    assertEquals(45, GameSettings.volume);
    openItem(1);
    for (String name : SOUNDS) {
      assertEquals(name, 45, get(get(top(), name), "volume"));
    }
  }

  @Test
  public void keysAndTapsStepByFiveWithinTheBoundsAndTheBand() {
    openItem(2);
    int[] down = {14, 4, 13, 8};
    for (int key : down) {
      press(key);
    }
    // Each of these four keys takes 5 off (90 - 20 = 70), and each of the next four adds 5 back to
    // 90.
    assertEquals(70, volume());
    int[] up = {15, 6, 12, 2};
    for (int key : up) {
      press(key);
    }
    assertEquals(90, volume());
    for (int i = 0; i < 30; i++) {
      press(i % 2 == 0 ? 12 : 15);
    }
    // Thirty raises stop at 100, and thirty lowers stop at 0.
    assertEquals(100, volume());
    for (int i = 0; i < 30; i++) {
      press(13);
    }
    assertEquals(0, volume());
    // A tap right of the bar at x 178 steps up by 5 from 0, and one left of it at x 65 steps back
    // down.
    tapBar(178);
    assertEquals(5, volume());
    tapBar(65);
    assertEquals(0, volume());
    // y 175 and y 193 fall outside the bar's row and change nothing. y 176 is inside, and x 110
    // there sets 40.
    tap(110, 175);
    tap(110, 193);
    assertEquals(0, volume());
    tap(110, 176);
    assertEquals(40, volume());
  }

  @Test
  public void offGreysTheBarAndStopsChangesOnUndoesItAndOffStartsNoMusic() throws Exception {
    openItem(2);
    assertEquals(0xffff00, barColour());
    // Key 18 turns sound off. The button then reads Mở, the bar loses its yellow, and keys and
    // taps leave the volume at 90 until 18 turns sound back on.
    press(18);
    assertFalse(GameSettings.soundOn);
    assertEquals("Mở", top().rightButton.label);
    assertTrue(barColour() != 0xffff00);
    press(13);
    press(12);
    tapBar(65);
    tapBar(178);
    assertEquals(90, volume());
    press(18);
    assertTrue(GameSettings.soundOn);
    assertEquals("Tắt", top().rightButton.label);
    assertEquals(0xffff00, barColour());
    press(13);
    assertEquals(85, volume());
    // Sound is turned off again before leaving, so the round that opens starts no Music.
    press(18);
    press(17);
    openItem(1);
    assertTrue(top() instanceof GameScene);
    assertNull(current());
  }

  @Test
  public void aRoundPlaysItsMusicAndEffectsThroughThePlayers() throws Exception {
    openItem(1);
    GameScene scene = (GameScene) top();
    Music music = current();
    assertNotNull(music);
    Clip track = (Clip) get(Music.getPlayer(music), "clip");
    waitFor(() -> track.isRunning());
    // MicroEmulator's Player tells its listeners END_OF_MEDIA only when the Clip it started ends
    Set<String> ended = ConcurrentHashMap.newKeySet();
    for (String name : SOUNDS) {
      Sound sound = (Sound) get(scene, name);
      assertTrue(name, (Boolean) get(sound, "playing"));
      Player player = (Player) get(sound, "player");
      assertNotNull(name, get(player, "clip"));
      // Each Player gets a listener that records its sound's name on END_OF_MEDIA. The set is
      // concurrent because the events may arrive on another thread.
      player.addPlayerListener((p, event, data) -> {
        if (PlayerListener.END_OF_MEDIA.equals(event)) {
          ended.add(name);
        }
      });
    }
    // After 25 ticks the ambient sound has played out, but the throw sound has not, since no stone
    // was thrown. Keys 5 then 16 throw one, and its sound then ends too while the music Clip keeps
    // running.
    ticks(25);
    waitFor(() -> ended.contains("ambientSound"));
    assertFalse(ended.contains("throwSound"));
    press(5);
    press(16);
    ticks(10);
    waitFor(() -> ended.contains("throwSound"));
    assertTrue(GameSettings.musicOn);
    assertTrue(track.isRunning());
  }
}
