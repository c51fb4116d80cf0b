/*
 * Stand-in for javax.wireless.messaging.MessageConnection of the Wireless Messaging API (JSR 120)
 * (not served by any registry).
 */
package javax.wireless.messaging;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;

/**
 * A connection for sending and receiving messages, opened with
 * {@code Connector.open("sms://<number>")} (sending) or {@code Connector.open("sms://:<port>")}
 * (listening on a port).
 */
public interface MessageConnection extends Connection {

  /** The message type for {@link TextMessage}. */
  String TEXT_MESSAGE = "text";

  /**
   * Creates a new message of the given type, addressed to this connection's address.
   *
   * @param type {@link #TEXT_MESSAGE}
   */
  Message newMessage(String type);

  /** Sends the message. */
  void send(Message msg) throws IOException, InterruptedIOException;

  /** Waits for and returns the next message that arrived on this (listening) connection. */
  Message receive() throws IOException, InterruptedIOException;

  /**
   * Sets the listener told about messages arriving on this connection; {@code null} removes it.
   */
  void setMessageListener(MessageListener l) throws IOException;
}
