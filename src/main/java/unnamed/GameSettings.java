/*
 * Static settings that screens, Music and Sound read and write, kept for the whole run; volume
 * goes straight to VolumeControl.setLevel.
 */
package unnamed;

/**
 * Settings shared by the screens.
 */
public final class GameSettings {
  public static boolean soundOn = true;
  public static boolean musicOn = true;
  public static boolean soundPlaying;
  public static boolean sendEnabled;

  /** True for the training round, false for the reward round the server starts */
  public static boolean trainingMode;

  /** Volume 0-100 */
  public static int volume = 90;
}
