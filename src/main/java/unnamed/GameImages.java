package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/******************************************************************************
 *
 * Data model for image resources, and resources loader
 * 			- Menu images
 * 			- Playing images
 *
 *****************************************************************************/
public final class GameImages {
	private static GameImages sInstance = null;

	/**
	 * Contructor for data model
	 * Use Singleton pattern
	 */
	protected GameImages() {
	}

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public final static GameImages getInstance() {
		if (sInstance == null) {
			sInstance = new GameImages();
		}

		return sInstance;
	}

	// used in game menu
	public Image menuBackground;

	public Image menuText;

	// used in game playing
	public Image playingBackground;

	public Image [] sparkleFrames;

	public Image [] bambooFrames;

	public Image [] buffaloFrames;

	public Image [] birdFrames;

	public Image [] characterFrames;

	public Image stoneImage;

	public Image [] thanTaiFrames;

	public Image [] longDenFrames;

	/**
	 * This frees the playing images and loads the menu ones, the reverse of loadPlaying. A load
	 * error is printed, not thrown, so menu fields may stay null.
	 */
	public final void loadMenu() {
		// UNLOAD playing
		this.longDenFrames = null;
		this.thanTaiFrames = null;
		this.stoneImage = null;
		this.characterFrames = null;
		this.sparkleFrames = null;
		this.birdFrames = null;
		this.bambooFrames = null;
		this.buffaloFrames = null;

		this.playingBackground = null;
		// References are dropped and collection is requested before new images are created, so the
		// old and new sets need not fit in memory together.
		System.gc();

		// LOAD menu
		try {
			loadMenuImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void loadPlaying() {
		this.menuBackground = null;
		this.menuText = null;
		System.gc();

		// Array lengths set how many numbered frames are read. For example, 18 reads
		// playing/charac/1.png to 18.png. loadPlayingImages indexes these arrays, so they must
		// exist before it runs.
		this.bambooFrames = new Image[4];
		this.buffaloFrames = new Image[8];
		this.birdFrames = new Image[8];
		this.characterFrames = new Image[18];
		this.thanTaiFrames = new Image[3];
		this.longDenFrames = new Image[7];
		try {
			loadPlayingImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Util function to load one PNG image from /graphics/
	 *
	 * @param path image path name without extension
	 * @return the loaded image
	 */
	private static Image loadImage(String path) throws IOException {
		// "menu/bk" becomes "/graphics/menu/bk.png", read from the application's resources.
		return Image.createImage("/graphics/" + path + ".png");
	}

	/**
	 * Load menu images
	 */
	private final void loadMenuImages() throws IOException {
		menuBackground = loadImage("menu/bk");
		menuText = loadImage("menu/text");
	}

	/**
	 * Load playing images
	 */
	private final void loadPlayingImages() throws IOException {
		playingBackground = loadImage("playing/bk");
		stoneImage = loadImage("playing/stone");

		// Sparkle frames load only when null. loadMenu clears them, but two loadPlaying calls in
		// a row keep the first set.
		if (this.sparkleFrames == null) {
			this.sparkleFrames = new Image[3];

			for (int i = 0; i < this.sparkleFrames.length; i++) {
				this.sparkleFrames[i] = loadImage("playing/sparkle/" + (i + 1));
			}
		}

		// Frame files are numbered from 1, so slot i reads file i + 1. The first failure stops
		// loading and leaves later slots null.
		for (int i = 0; i < this.bambooFrames.length; i++) {
			this.bambooFrames[i] = loadImage("playing/bamboo/" + (i + 1));
		}

		for (int i = 0; i < this.buffaloFrames.length; i++) {
			this.buffaloFrames[i] = loadImage("playing/buffalo/" + (i + 1));
		}

		for (int i = 0; i < this.birdFrames.length; i++) {
			this.birdFrames[i] = loadImage("playing/bird/" + (i + 1));
		}

		for (int i = 0; i < this.characterFrames.length; i++) {
			this.characterFrames[i] = loadImage("playing/charac/" + (i + 1));
		}

		for (int i = 0; i < this.thanTaiFrames.length; i++) {
			this.thanTaiFrames[i] = loadImage("playing/thantai/" + (i + 1));
		}

		for (int i = 0; i < this.longDenFrames.length; i++) {
			this.longDenFrames[i] = loadImage("playing/longden/" + (i + 1));
		}
	}

}
