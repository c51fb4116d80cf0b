/*
 * Plays one WAV track at a time from /audio. play stops any current track, builds and prefetches a
 * player at the settings' volume, and passes it to a new PlayerThread; stop closes it. The single
 * static current track is what stop, MenuAction and disableSound silence.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The background track, one at a time.
 */
public final class Music {

    /** The track playing now */
    private static Music current;

    private Player player;

    /**
     * Plays /audio/name.wav in place of the current track, unless sound or music is off
     * @param name The track
     * @param loops Loop count, -1 for ever
     */
    public static void play(String name, int loops) throws IOException, MediaException {
        // Stopping first means that calling play while sound is off still silences the old track.
        stop();
        if (!GameSettings.soundOn || !GameSettings.musicOn) {
            return;
        }
        Music music = new Music();
        // A missing resource or a failed load throws out of play and leaves no track current.
        music.player = Manager.createPlayer(Music.class.getResourceAsStream("/audio/" + name + ".wav"), "audio/x-wav");
        music.player.setLoopCount(loops);
        music.player.prefetch();
        VolumeControl control = (VolumeControl) music.player.getControl("VolumeControl");
        if (control != null) {
            control.setLevel(GameSettings.volume);
        }
        current = music;
        new PlayerThread(music).start();
    }

    /** Stops and closes the current track */
    public static void stop() {
        Music music = current;
        // Cleared before stopping, so a second call finds nothing and a failed stop still reaches
        // close.
        current = null;
        if (music != null) {
            try {
                music.player.stop();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            music.player.close();
        }
    }

    static Player getPlayer(Music music) {
        return music.player;
    }
}
