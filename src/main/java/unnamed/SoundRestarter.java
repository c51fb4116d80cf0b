/*
 * Thread that re-applies the mute setting and restarts the sound player by stopping and starting
 * it; on any failure it releases the player and turns sound off for the game.
 */
package unnamed;

final class SoundRestarter extends Thread {
  private SoundPlayer player;

  SoundRestarter(SoundPlayer player) {
    this.player = player;
  }

  public final void run() {
    try {
      if (player.volumeControl != null) {
        player.volumeControl.setMute(!GameSettings.soundOn);
      }
      player.player.stop();
      player.player.start();
    } catch (Exception ex) {
      ex.printStackTrace();
      player.release();
      GameSettings.soundPlaying = false;
      GameEngine.disableSound();
    }
  }
}
