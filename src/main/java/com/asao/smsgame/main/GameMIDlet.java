/*
 * Boots the game: builds the full-screen engine and opens an SMS listener on port 5000. It then
 * puts the main menu on the stack and starts the engine's loop. Only a successful listener open
 * sets trial; if the open throws, the game still starts.
 */
package com.asao.smsgame.main;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

import unnamed.GameEngine;
import unnamed.Music;
import unnamed.SmsReceiver;

/**
 * The start: makes the engine current, listens for the server's SMS and shows the main menu.
 */
public final class GameMIDlet extends MIDlet {
  /** The running MIDlet */
  public static GameMIDlet midlet;

  /** True only when the SMS listener could be opened, so the challenge can be played */
  public static boolean trial;

  /** Port the server's replies arrive on */
  private static final int SMS_PORT = 5000;

  private GameEngine engine;

  /**
   * startApp runs again after a pause, and the non-null engine makes that call a no-op, so the
   * stack and loop are not built twice.
   */
  protected void startApp() {
    if (engine != null) {
      return;
    }
    midlet = this;
    engine = new GameEngine();
    Display.getDisplay(this).setCurrent(engine);
    try {
      SmsReceiver.startListening((MessageConnection) Connector.open("sms://:" + SMS_PORT));
      trial = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    GameEngine.showMenu();
    engine.start();
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
    engine.stop();
    Music.stop();
  }
}
