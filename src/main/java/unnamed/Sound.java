/*
 * Prefetches an effect's player at the shared volume; any failure while loading goes to release.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

/**
 * A sound effect from a WAV resource; one that fails to load stays silent.
 */
public final class Sound extends SoundPlayer {

    public Sound(String path) {
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/x-wav");
            player.realize();
            player.prefetch();
            volumeControl = (VolumeControl) player.getControl("VolumeControl");
            setVolume(GameSettings.volume);
            // Set only when every step succeeded, so a failed load never reads as playing.
            playing = true;
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    /**
     * @return The player's state, 0 without a player
     */
    public final int getStatus() {
        // 0 is also Player.CLOSED, so a missing player reads as closed.
        return player == null ? 0 : player.getState();
    }
}
