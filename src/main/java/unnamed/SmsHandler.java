/*
 * Callback that SmsReplyTask hands each received text message's payload to.
 */
package unnamed;

/**
 * Takes the text of an SMS from the server.
 */
public interface SmsHandler {
  void onMessageReceived(String text);
}
