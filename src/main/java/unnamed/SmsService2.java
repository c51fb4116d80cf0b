package unnamed;

/**
 * Takes the text of an SMS from the server.
 */
public interface SmsService2 {
  void onMessageReceived(String text);
}
