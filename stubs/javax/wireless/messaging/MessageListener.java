/*
 * Stand-in for javax.wireless.messaging.MessageListener of the Wireless Messaging API (JSR 120)
 * (not served by any registry).
 */
package javax.wireless.messaging;

/**
 * Told when a message has arrived on a listening {@link MessageConnection}.
 */
public interface MessageListener {

  /**
   * Called when a message has arrived; the message is then read with
   * {@link MessageConnection#receive()}.
   *
   * @param conn the connection the message arrived on
   */
  void notifyIncomingMessage(MessageConnection conn);
}
