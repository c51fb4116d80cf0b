/*
 * Holds the game's user-facing text as two-element arrays, with index 0 in Vietnamese and index 1
 * in English, so a caller picks a language by indexing every array with the same number. The
 * fields are static, so all code shares them without creating an instance, and the array
 * references are final.
 */
package unnamed;

public class UiStrings {

    /**
     * Static and not final, so one value is shared by every user of the class and any code may
     * change it.
     */
    public static int counter = 0;
    /**
     * Every array must keep both entries, because indexing with language 1 into a shorter array
     * would throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] labelSelect = {"Chọn", "Select"};
    public static final String[] labelExit = {"Thoát", "Exit"};
    /**
     * Both entries may be identical when the text needs no translation, and callers still index it
     * like the rest.
     */
    public static final String[] labelOk = {"OK", "OK"};
    public static final String[] labelNo = {"Không", "No"};
    public static final String[] labelNotice = {"Chú ý", "Notice"};
    public static final String[] msgQuitConfirm = {"Bạn có muốn thoát khỏi trò chơi?", "Do you want to quit?"};
    public static final String[] msgNetworkError = {"Mạng di động đang có vấn đề hoặc quá tải, vui lòng thử lại sau", "There'r some problem when transfering SMS, please try again later!"};
    public static final String[] labelError = {"Có lỗi", "Error"};
    public static final String[] msgInvalidSms = {"Tin sai cú pháp", "SMS data is invalid"};
    public static final String[] msgSendingSms = {"Đang gửi tin nhắn SMS", "Sending SMS"};
    public static final String[] msgSmsSentWaiting = {"Đã gửi tin thành công, đang chờ phản hồi từ hệ thống để bắt đầu chơi", "Sent SMS success, now waiting for reply form server"};
    public static final String[] msgResultConfirmed = {"Đã gửi tin cập nhật kết quả thành công, sẽ có tin nhắn từ hệ thống gửi về cho bạn", "Confirm the result success, you will receive some SMS form server"};
    public static final String[] msgSendFailed = {"Không thể gửi tin SMS", "Can not send SMS"};
    public static final String[] msgGameReward = {"Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là:", "A game has started by server with reward:"};
    public static final String[] labelStart = {"Bắt đầu", "Start"};
    public static final String[] labelChallenge = {"Thử thách", "Challenge"};
    public static final String[] labelTraining = {"Luyện tập", "Training"};
    public static final String[] labelMoreGames = {"Chat Ola", "Ola Chat"};
    public static final String[] labelOtherGames = {"Game khác", "More Games"};
    public static final String[] labelOlaMessenger = {"Chat Ola", "Ola Messenger"};
    public static final String[] msgChatDescription = {"Chat trên điện thoại di động với chi phí cực thấp, kết nối Yahoo, chia sẻ hình ảnh trực tiếp, từ điển trực tuyến...", "Chat on mobile and PC with instant messages, instant pictures, instant dictionary..."};
    public static final String[] labelDownload = {"Tải về", "Download"};
    public static final String[] labelCancel = {"Trở lại", "Cancel"};

    static {
        // built but never published
        String[] msgVictory = {"Bạn chơi thật tuyệt, vui lòng gửi tin nhắn cập nhật kết quả đến hệ thống để lấy", "Verry good, please send a confirm result SMS to get"};
        // These arrays are local variables of the static initializer, which runs once when the
        // class is initialized, so they are dropped when it ends and no other code can reach them.
        String[] labelCongratulation = {"Chúc mừng", "Congratulation"};
        String[] labelAbout = {"Thông tin", "About"};
        String[] msgSupplied = {"Game được cung cấp bởi Lantern Studio.", "This game was supplied by Lantern Studio."};
    }
}
