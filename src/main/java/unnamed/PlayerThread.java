/*
 * Thread that starts the Player obtained through Music.getPlayer, so starting playback runs off
 * the caller's thread; a MediaException is only printed.
 */
package unnamed;

import javax.microedition.media.MediaException;

/**
 * Player thread, to run sound independent
 * of game logic
 */
final class PlayerThread extends Thread {

    private Music player;

    PlayerThread(Music p) {
        player = p;
    }

    public final void run() {
        try {
            Music.getPlayer(player).start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }
}
