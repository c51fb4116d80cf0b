/*
 * Holds the game's text as arrays indexed by language, adding to those inherited from UiStrings;
 * index 0 is Vietnamese and index 1 English where given. Screens read index 0, as SettingsScreen
 * does for its labels. Any new array needs the same length so a language index stays in range.
 */
package unnamed;

public final class Strings extends UiStrings {
  // Strings indexed by language
  public final static String[] Tips = {
    "Nhắm thật kỹ, chọi thật nhanh, chọi rớt càng nhiều vàng càng tốt.",
    ""
  };

  /**
   * The hint ends with a colon and a space, so callers append the time limit after it.
   */
  public final static String[] TaskHints = {
    "Hãy chọi rớt 3 thỏi vàng trên cây, bạn sẽ là người chiến thắng. Thời gian cho bạn thực hiện nhiệm vụ đó là: ",
    ""
  };

  public final static String[] MobileOnlyMessages = {
    "Chế độ này chỉ chơi được trên mobile...",
    "On mobile only..."
  };

  public final static String[] WaitingMessages = {
    "Vui lòng chờ...",
    "Waiting..."
  };
  public final static String[] LevelLabels = {
    "Chọn cấp",
    "Level"
  };
  public final static String[] VolumeLabels = {
    "Âm lượng",
    "Volume"
  };
  public final static String[] OnLabels = {
    "Mở",
    "On"
  };
  public final static String[] OffLabels = {
    "Tắt",
    "Off"
  };

  public final static String[] GiftLabels = {
    "Gửi tin lấy quà",
    " "
  };
  public final static String[] PlayAgainLabels = {
    "Chơi lại",
    " "
  };
  public final static String[] WinMessages = {
    "Chúc mừng! Bạn đã chiến thắng.",
    " "
  };
  public final static String[] ScoreLabels = {
    "Số thỏi vàng chọi trúng: ",
    " "
  };
  public final static String[] RetryMessages = {
    "Rất tiếc... Hãy thử lại vận may.",
    " "
  };
  public final static String[] PressKeyLabels = {
    "Bấm phím bất kỳ",
    " "
  };
}
