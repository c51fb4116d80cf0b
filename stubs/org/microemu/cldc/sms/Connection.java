/*
 * Stand-in for the SMS network behind javax.microedition.io.Connector's "sms:" scheme
 * (not served by any registry). MicroEmulator's Connector looks up
 * org.microemu.cldc.<scheme>.Connection, so this class is what Connector.open("sms://...") reaches.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * A pretend SMS network, held in static state so tests can drive it.
 *
 * <p>{@code "sms://:<port>"} opens a connection listening on that port; {@code "sms://<number>"}
 * (optionally followed by {@code ":<port>"}) opens one for sending to that number. A sent message
 * goes to the {@linkplain #outbox() outbox} and is printed; nothing ever answers it by itself.
 * Incoming messages arrive only when a test calls {@link #deliver(String, String)}.
 */
public class Connection implements ConnectionImplementation {

  private static final String SCHEME = "sms://";

  /** Guards all the static state below; blocked receivers wait on it. */
  static final Object LOCK = new Object();

  /** Copies of the messages sent, in order. */
  private static final List<TextMessage> OUTBOX = new ArrayList<TextMessage>();

  /** Texts delivered but not yet received, by port. */
  private static final Map<String, LinkedList<String>> INBOX =
      new HashMap<String, LinkedList<String>>();

  /** The connection currently listening on each port. */
  private static final Map<String, SmsConnection> LISTENING = new HashMap<String, SmsConnection>();

  /** Whether opening connections and sending are refused. */
  private static boolean refusing;

  /** Created by MicroEmulator's Connector through reflection. */
  public Connection() {
  }

  /**
   * Opens a listening connection for {@code "sms://:<port>"}, or a sending one for
   * {@code "sms://<number>[:<port>]"}.
   */
  public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
      throws IOException {
    synchronized (LOCK) {
      if (refusing) {
        // A refused open throws a plain IOException here, where Connector.open for a protocol the
        // platform lacks throws ConnectionNotFoundException.
        throw new IOException("SMS network refuses " + name);
      }
    }
    String rest = name.substring(SCHEME.length());
    if (!rest.startsWith(":")) {
      return new SmsConnection(name, null);
    }
    SmsConnection conn = new SmsConnection(name, port(rest.substring(1)));
    synchronized (LOCK) {
      LISTENING.put(conn.port, conn);
    }
    return conn;
  }

  /**
   * Test hook: a text arrives on a port. It is queued for the connection listening on that port
   * (or one opened later), and that connection's listener, if set, is told on the calling thread.
   *
   * @param port the port number, as in {@code "sms://:<port>"}
   * @param text the message text
   * @return whether a listener was told
   */
  public static boolean deliver(String port, String text) {
    String key = port(port);
    SmsConnection conn;
    MessageListener listener;
    synchronized (LOCK) {
      LinkedList<String> queue = INBOX.get(key);
      if (queue == null) {
        queue = new LinkedList<String>();
        INBOX.put(key, queue);
      }
      queue.add(text);
      LOCK.notifyAll();
      conn = LISTENING.get(key);
      listener = conn == null ? null : conn.listener;
    }
    if (listener == null) {
      return false;
    }
    listener.notifyIncomingMessage(conn);
    return true;
  }

  /**
   * Test hook: makes every open and send throw an {@link IOException} (nothing is recorded), as
   * on a phone without SMS, or, with {@code false}, accepted again.
   */
  public static void setRefusing(boolean refuse) {
    synchronized (LOCK) {
      refusing = refuse;
    }
  }

  /**
   * Test hook: the messages sent so far, oldest first, as copies taken when they were sent; each
   * has the destination address (e.g. {@code "sms://8531"}) and the text.
   */
  public static List<TextMessage> outbox() {
    synchronized (LOCK) {
      return new ArrayList<TextMessage>(OUTBOX);
    }
  }

  /**
   * Test hook: empties the outbox and the queued incoming texts, stops sends being refused, and
   * closes every listening connection (so their listeners are dropped and blocked receives throw
   * an {@link IOException}).
   */
  public static void reset() {
    synchronized (LOCK) {
      OUTBOX.clear();
      INBOX.clear();
      for (SmsConnection conn : LISTENING.values()) {
        conn.closed = true;
        conn.listener = null;
      }
      LISTENING.clear();
      refusing = false;
      LOCK.notifyAll();
    }
  }

  /** Records a message sent to {@code address}, or throws if sends are refused. */
  static void send(String address, String text) throws IOException {
    synchronized (LOCK) {
      if (refusing) {
        throw new IOException("SMS to " + address + " refused");
      }
      OUTBOX.add(new SmsTextMessage(address, text));
    }
    System.out.println("[sms] sent to " + address + ": " + text);
  }

  /**
   * Waits for the next text queued for the listening connection's port.
   *
   * @throws IOException if the connection is or gets closed
   * @throws InterruptedException if the waiting thread is interrupted
   */
  static String take(SmsConnection conn) throws IOException, InterruptedException {
    synchronized (LOCK) {
      while (true) {
        if (conn.closed) {
          throw new IOException("connection closed");
        }
        // A sending connection has a null port, so here it waits until closed. WMA's receive on a
        // client connection throws an IOException instead.
        LinkedList<String> queue = INBOX.get(conn.port);
        if (queue != null && !queue.isEmpty()) {
          return queue.removeFirst();
        }
        LOCK.wait();
      }
    }
  }

  /** Closes a connection; a listening one stops being its port's listener. */
  static void close(SmsConnection conn) {
    synchronized (LOCK) {
      conn.closed = true;
      conn.listener = null;
      if (conn.port != null && LISTENING.get(conn.port) == conn) {
        LISTENING.remove(conn.port);
      }
      LOCK.notifyAll();
    }
  }

  /** Returns a port number in canonical form. */
  private static String port(String port) {
    return String.valueOf(Integer.parseInt(port.trim()));
  }

}
