/*
 * Stand-in for javax.wireless.messaging.Message of the Wireless Messaging API (JSR 120)
 * (not served by any registry).
 */
package javax.wireless.messaging;

/**
 * A message sent or received over a {@link MessageConnection}.
 */
public interface Message {

  /**
   * Returns the address of this message: the destination ("sms://8531") of a message to be sent,
   * or the sender of a received one; {@code null} when it is unknown.
   */
  String getAddress();
}
