/*
 * One-shot sender whose run blocks on the network; the follow-up action runs only if the message
 * went out.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import com.asao.smsgame.main.Action;

/**
 * Sends one SMS, then clears the "sending" dialog and runs the action, or shows the error.
 */
final class SmsSendTask implements Runnable {
  private String number;
  private String text;
  private Action action;

  SmsSendTask(String number, String text, Action action) {
    this.number = number;
    this.text = text;
    this.action = action;
  }

  public final void run() {
    // The error text tracks progress: a failing open reports a network error, and anything after
    // the open reports a failed send.
    String error = UiStrings.msgNetworkError[0];
    try {
      MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
      error = UiStrings.msgSendFailed[0];
      try {
        TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
        message.setPayloadText(text);
        connection.send(message);
      } finally {
        // Closes the connection whether or not send threw.
        connection.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Dialogs are cleared before the error is shown, so it replaces the sending notice instead
      // of stacking on it.
      GameEngine.clearDialogs();
      GameEngine.showDialog(UiStrings.labelError[0], error, UiStrings.labelOk[0],
          new CloseAction(GameEngine.getScreenManager()), 1);
      return;
    }
    GameEngine.clearDialogs();
    // A null action simply leaves the stack cleared of dialogs.
    if (action != null) {
      action.perform();
    }
  }
}
