/*
 * Starts the game with the SMS stub refusing every open. It then checks that choosing the
 * challenge shows only the first mobile-only notice and that 17 returns to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.asao.smsgame.main.GameMIDlet;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/**
 * A phone without SMS: the listener can't open, so the challenge only shows a notice.
 */
public class NoSmsTest extends GameHarness {

  @Override
  protected void beforeStart() {
    Connection.setRefusing(true);
  }

  @Test
  public void challengeShowsTheMobileOnlyNotice() {
    Connection.setRefusing(false); // a stray send would now reach the outbox
    assertFalse(GameMIDlet.trial);
    openItem(0);
    assertEquals(Strings.MobileOnlyMessages[0], text(top()));
    press(17);
    assertTrue(top() instanceof ListMenu);
    // Refusal was lifted above, so an empty outbox shows that no send was even attempted.
    assertTrue(Connection.outbox().isEmpty());
  }
}
