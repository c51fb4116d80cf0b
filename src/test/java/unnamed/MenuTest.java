/*
 * Drives the game from its first screen through GameHarness. Key presses, taps and ticks go into
 * the engine, and private fields of the screen on top are read by reflection to check the menu's
 * selection, which screen is shown, the exit question and a long dialog's scroll offset. Each test
 * finds the main menu already on top, with item 0 selected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The start, the main menu, leaving the game and dialog text.
 */
public class MenuTest extends GameHarness {

  /**
   * Reads the top screen's private selectedIndex, so callers keep a ListMenu on top when they call
   * it.
   */
  private static int selected() {
    return ((Integer) get(top(), "selectedIndex")).intValue();
  }

  @Test
  public void startShowsTheMainMenu() {
    ListMenu menu = (ListMenu) top();
    String[] items = (String[]) get(menu, "items");
    assertEquals("Thử thách", items[0]);
    assertEquals("Luyện tập", items[1]);
    assertEquals("Âm lượng", items[2]);
    assertEquals("Chọn", menu.leftButton.label);
    assertEquals("Thoát", menu.rightButton.label);
    assertEquals(240, GameEngine.screenWidth);
    assertEquals(320, GameEngine.screenHeight);
    Image frame = Image.createImage(240, 320);
    // Painting one frame into an off-screen image of the screen's size checks only that drawing
    // completes without an exception.
    engine.paint(frame.getGraphics());
  }

  @Test
  public void keysMoveTheSelection() {
    // From 0, key 13 gives 1, and 15 then 6 bring it back to 0. Key 12 from 0 lands on 2, the last
    // of the three items.
    press(13);
    assertEquals(1, selected());
    press(15);
    press(6);
    assertEquals(0, selected());
    press(12);
    assertEquals(2, selected());
    press(14);
    press(2);
    assertEquals(0, selected());
  }

  @Test
  public void deviceKeysReachTheScreenAsGameCodes() {
    // Raw device codes go through keyPressed as a phone's would, and each is followed by a tick
    // before the screen is checked.
    engine.keyPressed(engine.getKeyCode(Canvas.DOWN));
    GameEngine.tick();
    assertEquals(1, selected());
    engine.keyPressed(Canvas.KEY_NUM2);
    GameEngine.tick();
    assertEquals(0, selected());
    // The raw code -7 brings up the same exit question that key 18 opens in
    // exitAsksAndOkEndsTheMidlet.
    engine.keyPressed(-7);
    GameEngine.tick();
    assertEquals("Bạn có muốn thoát khỏi trò chơi?", text(top()));
  }

  @Test
  public void fireSelectAndASecondTapRunTheItem() {
    openItem(2);
    assertTrue(top() instanceof SettingsScreen);
    press(17);
    press(13);
    press(13);
    press(17);
    assertTrue(top() instanceof SettingsScreen);
    press(17);
    // 185 takes the rows as starting at 120 and 30 high, plus 5 to land inside row 2.
    int y = 120 + 2 * 30 + 5;
    tap(120, y);
    assertTrue(top() instanceof ListMenu);
    assertEquals(2, selected());
    // The first tap only selected row 2. This second tap on the same row runs it, and the new
    // screen shows after a tick.
    tap(120, y);
    GameEngine.tick();
    assertTrue(top() instanceof SettingsScreen);
  }

  @Test
  public void aFullScreenItemDropsTheMenuAndADialogKeepsIt() {
    ListMenu menu = (ListMenu) top();
    openItem(1);
    assertTrue(top() instanceof GameScene);
    // Opening item 1 leaves the old menu with its items nulled. Below, the exit dialog opened by
    // 18 goes back to a menu when 18 is pressed again.
    assertEquals(null, get(menu, "items"));
    press(17);
    press(17);
    assertTrue(top() instanceof ListMenu);
    press(18);
    assertTrue(top() instanceof ChoiceDialog);
    press(18);
    assertTrue(top() instanceof ListMenu);
  }

  @Test
  public void exitAsksAndOkEndsTheMidlet() {
    press(18);
    assertEquals("Bạn có muốn thoát khỏi trò chơi?", text(top()));
    assertFalse(ended());
    // Key 17 answers the exit question and ends the MIDlet.
    press(17);
    assertTrue(ended());
  }

  @Test
  public void longDialogTextScrollsByItselfWithKeysAndDrag() {
    StringBuffer text = new StringBuffer();
    for (int i = 0; i < 200; i++) {
      text.append("chữ dài ");
    }
    GameEngine.showMessage("Chú ý", text.toString());
    TextDialog dialog = (TextDialog) top();
    Image frame = Image.createImage(240, 320);
    // The scrolling flag is read only after one frame has been painted.
    engine.paint(frame.getGraphics());
    assertTrue((Boolean) get(dialog, "scrolling"));
    // For 20 ticks the offset stays at 0. Each tick after that takes 1 off, so 3 more give -3.
    ticks(20);
    assertEquals(0, get(dialog, "scrollOffset"));
    ticks(3);
    assertEquals(-3, get(dialog, "scrollOffset"));
    // Key 13 moves it from -3 to -5, and key 12 moves it back to -3.
    press(13);
    assertEquals(-5, get(dialog, "scrollOffset"));
    press(12);
    assertEquals(-3, get(dialog, "scrollOffset"));
    engine.pointerPressed(100, 100);
    // A 5-pixel drag up takes the offset from -3 to -13. Dragging down to 5 below the press point
    // stops the offset at 0 rather than going above it.
    engine.pointerDragged(100, 95);
    assertEquals(-13, get(dialog, "scrollOffset"));
    engine.pointerDragged(100, 105);
    assertEquals(0, get(dialog, "scrollOffset"));
    press(17);
    // The exact class is compared, so a type derived from ListMenu would fail here.
    assertSame(ListMenu.class, top().getClass());
  }
}
