/*
 * Stand-in for javax.wireless.messaging.TextMessage of the Wireless Messaging API (JSR 120)
 * (not served by any registry).
 */
package javax.wireless.messaging;

/**
 * A message whose payload is text.
 */
public interface TextMessage extends Message {

  /** Returns the text of the message, or {@code null} if none was set. */
  String getPayloadText();

  /** Sets the text of the message. */
  void setPayloadText(String data);
}
