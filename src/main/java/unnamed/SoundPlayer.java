/*
 * Abstract holder for an MMAPI Player and its VolumeControl, with guarded play, stop and release
 * and a cached volume kept within 0..100. play hands the start to a SoundRestarter thread, but
 * only when music is enabled and playing is true. A failure in stop releases the player and turns
 * music off for the whole game. Subclasses supply player, volumeControl and the playing flag.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Wrapper for a Player that starts playback
 * in a separate thread and implements volume
 * control
 */
public abstract class SoundPlayer {

    /** Volume control */
    protected VolumeControl volumeControl;

    /** Player playing status */
    protected boolean playing = false;

    /** Reference to the music player */
    protected Player player;

    /** Current audio volume 0-100 */
    protected int volume;

    /**
     * Starts the music from a separate thread
     */
    public final void play() {
        if (!GameSettings.musicOn) {
            return;
        }
        // Nothing starts unless playing is already true.
        if (playing) {
            // Start in new Thread
            new SoundRestarter(this).start();
        }
    }

    /**
     * Stops the player
     */
    public final void stop() {
        if (playing) {
            try {
                player.stop();
            } catch (Exception mediaError) {
                // Exception means a playback error
                release();
                // The order matters: release first, then the music setting is switched off and
                // GameEngine is told to disable sound.
                GameSettings.musicOn = false;
                GameEngine.disableSound();
            }
        }
    }

    /** Releases the player instance from memory */
    public final void release() {
        try {
            if (player != null) {
                // The player is stopped, deallocated and closed in that order, then nulled so a
                // second release skips this block; playing is cleared even if one of these calls
                // throws.
                player.stop();
                player.deallocate();
                player.close();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        playing = false;
    }

    /**
     * Getter for audio volume
     * @return int The current volume according
     * to the player setting or the stored value
     * for the case of null player
     */
    public final int getVolume() {
        if (volumeControl != null) {
            // When a control exists, its level refreshes the cached value; otherwise the last
            // stored value is returned.
            volume = volumeControl.getLevel();
        }
        return volume;
    }

    /**
     * Setter for audio volume
     * @param v The volume, it will be adjusted to
     * fit in the 0-100 range
     */
    public final void setVolume(int v) {
        volume = v;
        // For example, 150 becomes 100 and -5 becomes 0.
        volume = volume >= 100 ? 100 : volume;
        volume = volume <= 0 ? 0 : volume;
        if (volumeControl != null) {
            // The player is unmuted before the level is applied.
            volumeControl.setMute(false);
            volumeControl.setLevel(volume);
        }
    }
}
