/*
 * Plays GameScene rounds through the harness. clearWay(top()) gives the scene that the helpers
 * below act on, press(1) starts a round, and hit and launch aim stones at gold bars, lanterns and
 * birds. Private fields such as timeLeft, hits, strikes, won and lost are read by reflection. A
 * Training round is opened from menu item 1, and a reward round is started directly by performing
 * a ReplyAction. timeLeft counts ticks, which the tests compare in units of 20.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The Training and reward rounds, and the rules they rest on.
 */
public class RoundTest extends GameHarness {
  /**
   * Set by clearWay. Every helper below reads from it, so each test calls clearWay before using
   * them.
   */
  private GameScene scene;

  private GoldBar bar(int i) {
    return ((GoldBar[]) get(scene, "bars"))[i];
  }

  private MovingSprite stone() {
    return (MovingSprite) get(scene, "projectile");
  }

  private int field(String name) {
    return ((Integer) get(scene, name)).intValue();
  }

  private void clearWay() {
    scene = clearWay(top());
  }

  private int[] launch() {
    return launch(scene);
  }

  private void hit(int i) {
    hit(scene, bar(i));
  }

  @Test
  public void trainingRound() {
    openItem(1);
    clearWay();
    assertTrue(GameSettings.trainingMode);
    // 90 units of 20 ticks make 1800 ticks for a Training round, against 900 (45 units) for a
    // reward round.
    assertEquals(90, field("timeLeft") / 20);
    press(1);
    assertTrue((Boolean) get(scene, "started"));

    ScrollableSprite buffalo = (ScrollableSprite) get(scene, "player");
    Arrow thrower = (Arrow) get(scene, "arrow");
    // The first 14 leaves the arrow at sequence 0. After a second 14 and 5 ticks the buffalo is at
    // 30 with the arrow 15 ahead at 45. Two presses of 15 then move the buffalo to 40 and turn the
    // arrow to sequence 1.
    press(14);
    assertEquals(0, thrower.getSequence());
    press(14);
    ticks(5);
    assertEquals(30, buffalo.getX());
    assertEquals(45, thrower.getX());
    press(15);
    press(15);
    ticks(5);
    assertEquals(40, buffalo.getX());
    assertEquals(1, thrower.getSequence());

    hit(0);
    assertEquals(1, bar(0).getSequence());
    assertEquals(1, field("hits"));
    assertEquals(7, field("popupTimer"));
    // The clock kept running during the hit, so fewer than 90 units remain.
    assertTrue(field("timeLeft") / 20 < 90);

    // 1840 ticks run past the round's 1800, and the score dialog reports the one hit.
    ticks(1840);
    ChoiceDialog score = (ChoiceDialog) top();
    assertEquals("Số thỏi vàng chọi trúng: 1", text(score));
    Image frame = Image.createImage(240, 320);
    engine.paint(frame.getGraphics());
    // Key 18 replays: the same scene comes back unstarted with hits reset, and a second full round
    // ends on the very same dialog object.
    press(18);
    assertSame(scene, top());
    assertFalse((Boolean) get(scene, "started"));
    assertEquals(0, field("hits"));
    press(1);
    ticks(1840);
    assertSame(score, top());
    press(17);
    assertTrue(top() instanceof ListMenu);
    // Key 16 on the menu leaves no GameScene on top.
    press(16);
    assertFalse(top() instanceof GameScene);
  }

  @Test
  public void birdsAndLanternsStopStones() {
    openItem(1);
    clearWay();
    press(1);
    Lantern lantern = ((Lantern[]) get(scene, "lanterns"))[0];
    WanderingEnemy bird = new WanderingEnemy(GameImages.getInstance().birdFrames, 0, 0);
    // All six sequences show frame 0.
    bird.setFrameTable(new int[][] {{0}, {0}, {0}, {0}, {0}, {0}});
    set(scene, "birds", new WanderingEnemy[] {bird});
    int[] shot = launch();
    // The lantern sits 40 along the stone's path and the first bar 60, so the lantern is met
    // first. The lantern changes sequence while the bar stays at 0.
    onPath(lantern, shot, 40, true);
    onPath(bar(0), shot, 60, false);
    ticks(20);
    assertTrue(lantern.getSequence() > 0);
    assertEquals(0, bar(0).getSequence());
    // A bird in sequence 1 on the path takes the stone and goes to sequence 3, and no hit is
    // counted.
    bird.setSequence(1);
    shot = launch();
    onPath(bird, shot, 40, false);
    ticks(20);
    assertEquals(3, bird.getSequence());
    assertEquals(0, bar(0).getSequence());
    assertEquals(0, field("hits"));
  }

  @Test
  public void rewardRoundIsWonByTheThirdHit() {
    // 45 units here are the reward round's 900 ticks.
    new ReplyAction(null, 1, null, "XYZ").perform();
    clearWay();
    assertEquals(45, field("timeLeft") / 20);
    press(1);
    hit(0);
    hit(1);
    assertFalse((Boolean) get(scene, "won"));
    // Only the third hit sets won. The MIDlet keeps running and the gift button is offered.
    hit(2);
    assertTrue((Boolean) get(scene, "won"));
    assertFalse(ended());
    assertEquals(0, ((GodOfWealth) get(scene, "godOfWealth")).getSequence());
    assertEquals("Gửi tin lấy quà", ((GameScreen) scene).centerButton.label);
    // 200 more ticks still leave the first bar shown as hit.
    ticks(200);
    assertEquals(1, bar(0).getSequence());
  }

  @Test
  public void rewardRoundIsLostWhenTimeRunsOut() {
    new ReplyAction(null, 1, null, "XYZ").perform();
    clearWay();
    press(1);
    // 900 ticks use up the whole reward round.
    ticks(900);
    assertTrue((Boolean) get(scene, "lost"));
    assertEquals("Trở lại", ((GameScreen) scene).leftButton.label);
    assertEquals("Chơi lại", ((GameScreen) scene).rightButton.label);
    Image frame = Image.createImage(240, 320);
    engine.paint(frame.getGraphics());
    press(18);
    // Replay refills the timer, read here as 899, and clears lost.
    assertEquals(899, field("timeLeft"));
    assertFalse((Boolean) get(scene, "lost"));
  }

  @Test
  public void aRoundTheServerDidNotStartEndsTheMidletAtTheThirdHit() {
    // With 3 in place of 1, each hit lowers strikes by one (-2 after two hits), and the third hit
    // ends the MIDlet.
    new ReplyAction(null, 3, null, "XYZ").perform();
    clearWay();
    press(1);
    hit(0);
    hit(1);
    assertEquals(-2, field("strikes"));
    assertFalse(ended());
    hit(2);
    assertTrue(ended());
  }

  @Test
  public void strikesRiseWithTimeOnlyInARoundTheServerDidNotStart() {
    new ReplyAction(null, 3, null, "XYZ").perform();
    clearWay();
    press(1);
    // 400 ticks raise strikes to 2 in the round started with 3, but leave them at 0 in one started
    // with 1.
    ticks(400);
    assertEquals(2, field("strikes"));
    new ReplyAction(null, 1, null, "XYZ").perform();
    clearWay();
    press(1);
    ticks(400);
    assertEquals(0, field("strikes"));
  }

  @Test
  public void steeringSendsTheNearestBirdIntoTheAimedPath() {
    openItem(1);
    clearWay();
    WanderingEnemy bird = new WanderingEnemy(GameImages.getInstance().birdFrames, 0, 0);
    set(scene, "birds", new WanderingEnemy[] {bird});
    set(scene, "random", new FixedRandom(1));
    press(1);
    AngleDial dial = (AngleDial) get(scene, "indicator");
    int[] aim = {dial.getX() + 20, dial.getY() + 20, 0};
    press(16);
    // Until the stone is back in state 0, the first bar is kept 150 along the path at the dial's
    // current angle on every tick.
    while (stone().getState() != 0) {
      aim[2] = dial.getAngle();
      onPath(bar(0), aim, 150, false);
      GameEngine.tick();
    }
    // TrigTables values are scaled by 10000. At an angle whose cos is 10000 and sin 0, the target
    // is 95 (19 * 5) pixels right of the aim point, less half the bird's size to centre it. Sin is
    // subtracted because y grows downward on screen.
    int targetX = aim[0] + 19 * 5 * TrigTables.cos(aim[2]) / 10000 - bird.getWidth() / 2;
    int targetY = aim[1] - 19 * 5 * TrigTables.sin(aim[2]) / 10000 - bird.getHeight() / 2;
    assertEquals(targetX, get(bird, "targetX"));
    assertEquals(targetY, get(bird, "targetY"));
    assertTrue((Boolean) get(bird, "fixedPosition"));
  }

  @Test
  public void theBuffaloScrollsWithinTheScreen() {
    openItem(1);
    clearWay();
    press(1);
    ScrollableSprite buffalo = (ScrollableSprite) get(scene, "player");
    for (int i = 0; i < 30; i++) {
      press(14);
      ticks(5);
    }
    assertEquals(0, buffalo.getX());
    for (int i = 0; i < 30; i++) {
      press(15);
      ticks(5);
    }
    // 30 steps each way reach both ends: 0 on the left and 136 on the right, which is 104 short of
    // the 240 screen width.
    assertEquals(240 - 104, buffalo.getX());
  }

  @Test
  public void wanderingBirdsKeepToTheirGround() {
    WanderingEnemy bird = new WanderingEnemy(GameImages.getInstance().birdFrames, 0, 0);
    // The bird is updated 5000 times outside any scene, and its target must stay within x -30 to
    // 250 and y 10 to 250.
    for (int i = 0; i < 5000; i++) {
      bird.update();
      int x = ((Integer) get(bird, "targetX")).intValue();
      int y = ((Integer) get(bird, "targetY")).intValue();
      assertTrue("x " + x, x >= -30 && x <= 250);
      assertTrue("y " + y, y >= 10 && y <= 250);
    }
  }
}
