/*
 * Stand-in for a WMA MessageConnection of the SMS network (not served by any registry); opened
 * through org.microemu.cldc.sms.Connection.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

/**
 * A sending ({@code port == null}) or listening connection. Its fields are guarded by
 * {@link Connection#LOCK}.
 */
final class SmsConnection implements MessageConnection {

  /** The name it was opened with, e.g. "sms://8531" or "sms://:5000". */
  final String address;

  /** The port listened on, or {@code null} for a sending connection. */
  final String port;

  MessageListener listener;

  boolean closed;

  SmsConnection(String address, String port) {
    this.address = address;
    this.port = port;
  }

  /** Returns a text message addressed to this connection's address. */
  public Message newMessage(String type) {
    // The type is ignored, so any type gives a text message. WMA returns a BinaryMessage for
    // "binary" and throws IllegalArgumentException for an unknown type.
    return new SmsTextMessage(address, null);
  }

  /** Records the text message in the network's outbox. */
  public void send(Message msg) throws IOException, InterruptedIOException {
    Connection.send(msg.getAddress(), ((TextMessage) msg).getPayloadText());
  }

  /** Waits for the next text delivered to this connection's port. */
  public Message receive() throws IOException, InterruptedIOException {
    try {
      return new SmsTextMessage(null, Connection.take(this));
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new InterruptedIOException("receive interrupted");
    }
  }

  public void setMessageListener(MessageListener l) throws IOException {
    synchronized (Connection.LOCK) {
      listener = l;
    }
  }

  public void close() throws IOException {
    Connection.close(this);
  }
}
