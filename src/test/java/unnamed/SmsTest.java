/*
 * Exercises the SMS challenge against the stub network. Sends land in Connection.outbox(), and the
 * server's replies come in through Connection.deliver on port 5000. Screen changes that follow a
 * send or a delivered reply come later, so tests poll with waitFor. replyParsingRules instead
 * calls SmsService.onMessageReceived directly, and the new dialog is on top as soon as it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.wireless.messaging.TextMessage;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/**
 * The challenge over SMS: registration, the server's reply, the reward round, the gift SMS.
 */
public class SmsTest extends GameHarness {

  /** Address and text of the i-th SMS sent */
  private static String sent(int i) {
    // The stub copies each message when it is sent, so this reads what was sent then.
    TextMessage m = Connection.outbox().get(i);
    return m.getAddress() + " " + m.getPayloadText();
  }

  private static boolean showing(String s) {
    return top() instanceof TextDialog && s.equals(text(top()));
  }

  /** Delivers the server's reply and waits for the screen it brings */
  private static GameScreen reply(String text) throws Exception {
    // The screen on top before delivery is kept, so the wait ends on whichever screen replaces it.
    GameScreen before = top();
    Connection.deliver("5000", text);
    waitFor(() -> top() != before);
    return top();
  }

  @Test
  public void challengeSendsTheRegistration() throws Exception {
    synchronized (GameEngine.class) { // holds the sender's dialog change back
      openItem(0);
      assertEquals(UiStrings.msgSendingSms[0], text(top()));
    }
    waitFor(() -> showing(UiStrings.msgSmsSentWaiting[0]));
    assertEquals(1, Connection.outbox().size());
    assertEquals("sms://8531 HAILOCOLA v2 a4 dOLA pnull e", sent(0));
  }

  @Test
  public void theReplyStartsTheRoundAndTheWinSendsTheGiftSms() throws Exception {
    ListMenu menu = (ListMenu) top();
    openItem(0);
    waitFor(() -> showing(UiStrings.msgSmsSentWaiting[0]));
    // The l value, 100000, is appended to the reward text, and the dialog's left button starts the
    // round.
    GameScreen dialog = reply("HAILOCOLA a1 cXYZ l100000");
    assertEquals(UiStrings.msgGameReward[0] + " 100000", text(dialog));
    assertEquals(UiStrings.labelStart[0], dialog.leftButton.label);
    press(17);
    GameScene scene = (GameScene) top();
    // The round runs in mode 1, not Training, with the full 900 ticks. Only this scene remains in
    // the engine's screen stack.
    assertEquals(1, GameEngine.mode);
    assertFalse(GameSettings.trainingMode);
    assertEquals(900, get(scene, "timeLeft"));
    assertEquals(1, ((Vector) get(engine, "screens")).size());
    assertNull(get(menu, "items"));

    clearWay(scene);
    press(1); // the first key only starts the round
    for (GoldBar bar : (GoldBar[]) get(scene, "bars")) {
      hit(scene, bar);
    }
    assertEquals(true, get(scene, "won"));
    assertEquals(Strings.GiftLabels[0], ((GameScreen) scene).centerButton.label);
    press(16);
    // Key 16 on the won round sends the gift SMS, and the confirmation dialog appears once the
    // send is done.
    waitFor(() -> showing(UiStrings.msgResultConfirmed[0]));
    assertEquals(2, Connection.outbox().size());
    // The second SMS goes to 8031 and carries the code from the reply's c token.
    assertEquals("sms://8031 HAILOCOLA v2 a5 cXYZ pnull e", sent(1));
  }

  @Test
  public void otherRepliesChangeNothingAndABadNumberIsReported() throws Exception {
    GameScreen menu = top();
    // Both texts reach a listener, since deliver returns true. Yet neither an a2 reply nor another
    // keyword changes the screen, as checked after a 300 ms pause.
    assertTrue(Connection.deliver("5000", "HAILOCOLA a2 cXYZ l1"));
    assertTrue(Connection.deliver("5000", "OTHER a1 cXYZ l1"));
    Thread.sleep(300);
    assertSame(menu, top());
    // A non-numeric a value gives the invalid-SMS dialog, and 17 returns to the same menu.
    assertEquals(UiStrings.msgInvalidSms[0], text(reply("HAILOCOLA aX cXYZ")));
    press(17);
    assertSame(menu, top());
  }

  @Test
  public void aRefusedSendShowsTheNetworkError() throws Exception {
    // Refusing after start lets the listener stay open but makes the registration send fail.
    Connection.setRefusing(true);
    openItem(0);
    waitFor(() -> showing(UiStrings.msgNetworkError[0]));
    assertEquals(UiStrings.labelError[0], get(top(), "title"));
    press(17);
    assertTrue(top() instanceof ListMenu);
  }

  @Test
  public void replyParsingRules() {
    SmsService sms = SmsService.getInstance();
    // A quote splits the token, so the tag goes inside it (c"X Y" would give c and X Y apart)
    sms.onMessageReceived("HAILOCOLA a1 \"cX Y\" \"l1 000\"");
    assertEquals(UiStrings.msgGameReward[0] + " 1 000", text(top()));
    press(17);
    assertEquals("X Y", ReplyAction.code);
    // Extra spaces between tokens and a lower-case keyword are both accepted. Each reply shows its
    // own l value.
    sms.onMessageReceived("HAILOCOLA  a1  cQ  l7");
    assertEquals(UiStrings.msgGameReward[0] + " 7", text(top()));
    sms.onMessageReceived("hailocola a1 cQ l8");
    assertEquals(UiStrings.msgGameReward[0] + " 8", text(top()));
  }
}
