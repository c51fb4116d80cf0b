/*
 * Bridges the SMS connection to an SmsHandler, one message per run.
 */
package unnamed;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Receives the waiting SMS and hands its text to the service.
 */
final class SmsReplyTask implements Runnable {
  private SmsHandler service;
  private MessageConnection connection;

  SmsReplyTask(SmsHandler service, MessageConnection connection) {
    this.service = service;
    this.connection = connection;
  }

  public final void run() {
    try {
      // receive blocks until a message arrives, and each run takes exactly one.
      Message message = connection.receive();
      // Binary and other non-text messages are dropped without notice.
      if (message instanceof TextMessage) {
        service.onMessageReceived(((TextMessage) message).getPayloadText());
      }
    } catch (Exception e) {
      // A failed receive is only printed, and the handler hears nothing.
      e.printStackTrace();
    }
  }
}
