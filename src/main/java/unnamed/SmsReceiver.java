/*
 * Receives incoming SMS and sends outgoing ones, each on a new thread. One lazily created instance
 * is registered as listener on the connection given to startListening; each incoming-message
 * notice starts an SmsReplyTask with the SmsService handler, and sendSms starts an SmsSendTask.
 * The static task fields keep only the most recent task of each kind.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

import com.asao.smsgame.main.Action;

public final class SmsReceiver implements MessageListener {
  private static SmsReceiver instance;
  private static SmsSendTask sendTask;
  private static SmsReplyTask replyTask;
  private SmsHandler service;
  private static MessageConnection connection;

  protected SmsReceiver() {
    service = SmsService.getInstance();
  }

  private static SmsReceiver getInstance() {
    if (instance == null) {
      instance = new SmsReceiver();
    }
    return instance;
  }

  public static void startListening(MessageConnection connection) {
    SmsReceiver listener = getInstance();
    SmsReceiver.connection = connection;
    try {
      SmsReceiver.connection.setMessageListener(listener);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The work runs on a new thread so this callback returns at once, as the wireless messaging API
   * expects of listener notifications.
   */
  public final void notifyIncomingMessage(MessageConnection messageConnection) {
    System.out
        .println("There r a message comming.....................................!");
    Runnable task = replyTask = new SmsReplyTask(service, messageConnection);
    Thread t = new Thread(task);
    t.start();
  }

  public static void sendSms(String message, String phonenumber, Action action) {
    getInstance();
    Runnable task = sendTask = new SmsSendTask(phonenumber, message, action);
    Thread t = new Thread(task);
    t.start();
  }
}
