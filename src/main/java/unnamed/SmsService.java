/*
 * Builds space-separated SMS commands starting with APP_NAME and sends them through SmsReceiver
 * with an Action that handles the reply. It also parses incoming messages: it splits them into
 * tokens, keeping double-quoted parts together, and ignores any message whose first token is not
 * APP_NAME. From the rest it reads the a, c and l fields and shows a reward dialog whose start
 * button carries them in a ReplyAction. The service is reached through a lazily created singleton.
 */
package unnamed;

import com.asao.smsgame.main.Action;
import com.asao.smsgame.main.GameMIDlet;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * Message communication service
 */
public final class SmsService implements SmsHandler {

    /**
     * Creates a new instance of SmsService
     */
    protected SmsService() {
    }

    /**
     * The message body is APP_NAME, v2, a4, dOLA, p followed by phoneNumber, and e; a null
     * phoneNumber is appended as the text "null".
     */
    public static void sendRegistration() {
        // Show a "working" dialog
        GameEngine.showMessage(UiStrings.labelNotice[0], UiStrings.msgSendingSms[0]);
        StringBuffer contentBody = new StringBuffer(APP_NAME);

        contentBody.append(" v").append(String.valueOf(2));
        contentBody.append(" a4");
        contentBody.append(" d").append("OLA");
        contentBody.append(" p").append(phoneNumber);
        contentBody.append(" e");
        String body = contentBody.toString();
        // Registration goes to CODE_TAG, with a RegistrationAction handling the outcome.
        SmsReceiver.sendSms(body, CODE_TAG, new RegistrationAction());
    }

    /** Sends a payment request for a product code */
    public static void sendRequest(String productCode, Action paymentMessageHandler) {
        try {
            // A null or empty product code makes the MIDlet call notifyDestroyed; any Throwable
            // thrown here is swallowed.
            if (productCode == null || productCode.length() == 0) {
                ((MIDlet) GameMIDlet.midlet).notifyDestroyed();
            }
        } catch (Throwable t) {
        }
        // Show a "working" dialog
        GameEngine.showMessage(UiStrings.labelNotice[0], UiStrings.msgSendingSms[0]);
        StringBuffer contentBody = new StringBuffer(APP_NAME);

        contentBody.append(" v").append(String.valueOf(2));
        contentBody.append(" a5"); // Payment request
        // The product code follows the c letter, in the same token.
        contentBody.append(" c").append(productCode);
        contentBody.append(" p").append(phoneNumber);
        contentBody.append(" e");
        String body = contentBody.toString();

        // Payment requests go to a different number than registration, and the caller supplies the
        // handler.
        SmsReceiver.sendSms(body, "8031", paymentMessageHandler);
    }
    /** Cellphone number */
    public static String phoneNumber = null;
    /** SMS service code */
    private static final String CODE_TAG;

    /**
     * Used both as the first token of outgoing messages and as the case-insensitive tag that
     * incoming messages must start with.
     */
    private final static String APP_NAME;
    static {
        APP_NAME = "HAILOCOLA";
        CODE_TAG = "8531";
    }
    /** Singleton object */
    private static SmsService instance;

    /**
     * Singleton getter
     * @return SmsService the singleton instance
     */
    public static SmsService getInstance() {
        // Created on the first call and returned on every later call.
        if (instance == null) {
            instance = new SmsService();
        }
        return instance;
    }

    public final void onMessageReceived(String text) {
        System.out.println("Nhan duoc tin nhan voi noi dung: " + text);
        int a = 0;
        String c = null;
        String l = null;
        // Split the message on spaces, keeping quoted parts together
        String SMDelimiters = " ";
        String SMEnclosers = "\"";
        String SMIgnores = "\"";

        int startIndex = 0;
        boolean ignore = false;

        Vector elements = new Vector();
        // Spaces split tokens only outside quotes, and a quote emits whatever came before it. For
        // APP_NAME a1 "x y", the tokens are APP_NAME, a1, an empty string, and x y. Adjacent
        // spaces also produce empty tokens.
        for (int i = 0; i < text.length(); ) {
            if (SMDelimiters.equals(text.substring(i, i + SMDelimiters.length()))
                    && !ignore) {
                elements.addElement(text.substring(startIndex, i));
                i += SMDelimiters.length();
                startIndex = i;
                continue;
            }
            if (SMEnclosers == null || SMIgnores == null) {
                i++;
                continue;
            }
            if (SMEnclosers.equals(text.substring(i, i + SMEnclosers.length()))
                    && !ignore) {
                elements.addElement(text.substring(startIndex, i));
                i += SMEnclosers.length();
                startIndex = i;
                ignore = true;
                continue;
            }
            if (SMIgnores.equals(text.substring(i, i + SMIgnores.length()))
                    && ignore) {
                elements.addElement(text.substring(startIndex, i));
                i += SMIgnores.length();
                startIndex = i;
                ignore = false;
                continue;
            }
            i++;
        }
        // Text after the last delimiter becomes the final token.
        if (startIndex < text.length()) {
            elements.addElement(text.substring(startIndex));
        }
        String breakString[] = null;
        if (elements.size() > 0) {
            breakString = new String[elements.size()];
            for (int i = 0; i < elements.size(); i++) {
                breakString[i] = (String) elements.elementAt(i);
            }
        }
        String s[] = breakString;
        // Empty text leaves no tokens and returns here, as does a mismatched first token.
        if (s == null || !s[0].toUpperCase().equals(APP_NAME.toUpperCase())) {
            return;
        }

        // Process commands
        try {
            for (int i = 1; i < s.length; i++) {
                String token = s[i];
                if (token.length() == 0) {
                    continue;
                }
                // Check command type
                char cmdType = token.charAt(0);
                String cmdValue = null;
                if (token.length() > 1) {
                    cmdValue = token.substring(1);
                }
                switch (cmdType) {
                    case 'a':
                        // A null or non-numeric value throws NumberFormatException, which the
                        // catch below reports as an invalid SMS.
                        a = Integer.parseInt(cmdValue);
                        break;

                    case 'c':
                        c = cmdValue;
                        break;

                    case 'l':
                        l = cmdValue;
                        break;

                    default:
                        break;
                }
            }
            // Analyse the action commands
            if (a == 2) {
                return;
            }
            final int action = a;
            final String categoryID = l;
            final String randomString = c;
            // While GameEngine.busy is set, the message is dropped with no dialog. Otherwise the
            // state is reset to 0 and the l value is appended to the reward text.
            if (!GameEngine.busy) {
                GameEngine.currentState = 0;
                GameEngine.showDialog(UiStrings.labelNotice[0],
                        UiStrings.msgGameReward[0] + " " + l,
                        UiStrings.labelStart[0],
                        new ReplyAction(this, action, categoryID, randomString),
                        1);
            }
        } catch (Exception invalidCoded) {
            invalidCoded.printStackTrace();
            // Open dialogs are cleared first, so only the error dialog remains.
            GameEngine.clearDialogs();
            GameEngine.showDialog(UiStrings.labelError[0], UiStrings.msgInvalidSms[0], UiStrings.labelOk[0], new NetworkErrorAction(this), 1);
        }

    }


}
