/*
 * Runs one round of a stone-throwing game. A player sprite moves along the bottom and throws a
 * stone along a dial's angle at three bars, while birds and lanterns in the path stop the throw.
 * initLevel builds every sprite into one SpriteLayer, and resetRound returns them to a start
 * state. Each tick updates the layer, tests the flying stone for hits, runs the lantern and bar
 * timers, then the throw phases, the tree animation and the countdown. keyPressed starts throws
 * that tick carries out through throwDelay, throwPhase and returnPhase. The training round counts
 * hits with bars that come back; otherwise the third bar hit decides the round.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public final class GameScene extends GameScreen {

    /**
     * Holds every sprite of the scene; tick updates and paint draws the whole scene only through
     * this layer.
     */
    private SpriteLayer layer;
    /**
     * Seeded from the clock, so bar heights, bird entries, lantern jitter and steering differ on
     * every run.
     */
    private Random random = new Random(System.currentTimeMillis());
    private boolean won = false;
    private boolean lost = false;
    private Button leftButton;
    private Button rightButton;
    private Button centerButton;
    /**
     * Ticks left in the round: 900 normally, 1800 in training. paint shows it as timeLeft/20
     * followed by timeLeft%20/2.
     */
    private int timeLeft;
    /**
     * End-of-round countdown. resetRound sets it to 4, a win sets 5, a training timeout sets 40
     * and any other timeout sets 0; only the training branch of tick counts it down.
     */
    private int stateTimer;
    private boolean started;
    /**
     * Before the first key, blinkTimer and blinkOn make the start prompt show for 4 ticks and hide
     * for 3.
     */
    private int blinkTimer;
    private boolean blinkOn;
    private Sound throwSound;
    private Sound hitSound;
    private Sound ambientSound;
    private ImageSprite background;
    private BlinkingSprite tree;
    private GoldBar[] bars;
    private WanderingEnemy[] birds;
    private ScrollableSprite player;
    private Arrow arrow;
    private AngleDial indicator;
    private MovingSprite projectile;
    /**
     * Counts down from 6 after the fire key until the release animation starts.
     */
    private int throwDelay;
    /**
     * Runs 3, 2, 1 after the release: the stone launches at 2 and the arrow returns to aiming at
     * 1.
     */
    private int throwPhase;
    /**
     * Set to 2 at launch and held until the stone's state returns to 1; while it is held the dial
     * stays paused and steered birds stay fixed.
     */
    private int returnPhase;
    /**
     * Written by traceBarIndex: the number of 5-unit steps walked before the aimed line met a bar.
     */
    private int trajectorySteps;
    /**
     * Vertical and horizontal shifts that centre a 240x320 layout. For example, on a 176x208
     * screen offsetX is -32 and offsetY is -56.
     */
    private int offsetY;
    private int offsetX;
    /**
     * cloudTimer counts the tree's active animation and cloudDelay counts the rest before it; only
     * one of them runs at a time.
     */
    private int cloudTimer;
    private int cloudDelay;
    /**
     * Per-bar respawn countdowns, used only in the training round.
     */
    private int[] barHitTimers = new int[3];
    /**
     * Bar hits this round. Outside training, three hits decide the round; in training the count is
     * the score.
     */
    private int hits;
    /**
     * The "+1" popup stays for popupTimer ticks and rises one pixel per tick from popupX, popupY.
     */
    private int popupTimer;
    private int popupX;
    private int popupY;
    /**
     * Steering of birds at launch needs strikes to be exactly 0; timeouts raise it and bar hits
     * lower it.
     */
    private int strikes = 0;
    /**
     * The last entry, -3, can never equal timeLeft, which stays at 0 or above after each
     * decrement. thresholdIndex therefore stops at 2 and never runs past the array.
     */
    private int[] timeThresholds = { 700, 500, -3 };
    private int thresholdIndex = 0;
    /**
     * Score dialog for the training round, built on first use and then reused with fresh text.
     */
    private ChoiceDialog resultLabel;
    private GodOfWealth godOfWealth;
    private Lantern[] lanterns;
    /**
     * Per-lantern countdowns that drive updateLanterns.
     */
    private int[] lanternTimers = new int[3];
    /**
     * Rest positions for the lanterns. A lantern returns here after a hit, with 0 to 7 pixels of
     * random x offset.
     */
    private int[] lanternBaseX;
    private int[] lanternBaseY;
    /**
     * Before the first key, counts down to the next ambient sound and is then reloaded with 30 to
     * 44.
     */
    private int birdSpawnTimer;

    public GameScene() {
        // All setup happens in initLevel, which ends by calling resetRound.
        initLevel();
    }

    /**
     * Creates every sprite, places it and adds it to the layer, then resets the round. resetRound
     * reads indicator, bars, lanterns, projectile and player, so it must run last.
     */
    private void initLevel() {
        layer = new SpriteLayer();
        cloudDelay = 10;

        offsetY = (height - 320) / 2;
        offsetX = (width - 240) / 2;

        // The image arrays used below are read from GameImages only after loadPlaying has run.
        GameImages.getInstance().loadPlaying();
        background = new ImageSprite(GameImages.getInstance().playingBackground, offsetX, offsetY);

        tree = new BlinkingSprite(GameImages.getInstance().bambooFrames, offsetX + 50, offsetY - 20);
        // Sequence 0 is still; sequences 1 and 2 are the animations used by the tree timer in
        // tick.
        tree.setFrameTable(new int[][] { { 0 }, { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }, { 0, 2, 2, 2, 2, 2, 2, 2, 3, 3 } });
        tree.setLooping(true);

        godOfWealth = new GodOfWealth(GameImages.getInstance().thanTaiFrames, width / 2, height / 2);
        godOfWealth.setFrameTable(new int[][] { { 0, 0, 0, 1, 1, 1, 2, 2, 2 }, { 0 } });
        godOfWealth.setLooping(true);

        bars = new GoldBar[3];
        for (int i = 0; i < bars.length; i++) {
            // Bars sit 50 pixels apart, starting 30 right of the tree, with 0 to 14 pixels of
            // random drop below tree y + 80.
            bars[i] = new GoldBar(GameImages.getInstance().sparkleFrames, tree.getX() + 30 + i * 50, tree.getY() + 80 + random.nextInt(15));
            // All three sequences show frame 2, so a bar looks the same whether standing, falling
            // or down.
            bars[i].setFrameTable(new int[][] { { 2 }, { 2 }, { 2 } });
            bars[i].setSequence(0);
        }

        lanterns = new Lantern[3];
        lanternTimers = new int[3];

        // Sequences 0 and 2 hold frame 6, and sequence 1 plays frames 0 to 5 once a lantern is
        // hit.
        int[][] lanternFrameTable = { { 6 }, { 0, 1, 2, 3, 4, 5 }, { 6 } };

        lanternBaseX = new int[] { tree.getX() + 30, tree.getX() + 70, tree.getX() + 120 };
        lanternBaseY = new int[] { tree.getY() + 150, tree.getY() + 150, tree.getY() + 150 };
        for (int i = 0; i < lanterns.length; i++) {
            lanterns[i] = new Lantern(GameImages.getInstance().longDenFrames, lanternBaseX[i], lanternBaseY[i]);
            lanterns[i].setFrameTable(lanternFrameTable);
        }

        // Seven boxes in 240x320 layout coordinates, shifted by the centring offsets and handed to
        // every bird.
        Rect[] obstacles = new Rect[7];
        obstacles[0] = new Rect(140 + offsetX, 265 + offsetY, 80, 40);
        obstacles[1] = new Rect(5 + offsetX, 175 + offsetY, 130, 50);
        obstacles[2] = new Rect(0 + offsetX, 53 + offsetY, 56, 20);
        obstacles[3] = new Rect(80 + offsetX, 100 + offsetY, 57, 31);
        obstacles[4] = new Rect(100 + offsetX, 150 + offsetY, 41, 26);
        obstacles[5] = new Rect(171 + offsetX, 51 + offsetY, 44, 23);
        obstacles[6] = new Rect(77 + offsetX, 29 + offsetY, 47, 26);

        int[][] birdFrameTable = { { 0, 1 }, { 2, 3 }, { 4 }, { 5 }, { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 }, { 7 } };

        birds = new WanderingEnemy[4];
        for (int i = 0; i < birds.length; i++) {
            // Every bird starts at 40, 100. Sequence 5 below makes tick place each one at a screen
            // edge on its first pass.
            birds[i] = new WanderingEnemy(GameImages.getInstance().birdFrames, 40, 100);
            birds[i].setLooping(true);
            birds[i].setFrameTable(birdFrameTable);
            // Sequence 5 is the parked state. The first update moves each bird in from a random
            // screen edge.
            birds[i].setSequence(5);
            birds[i].setObstacles(obstacles);
        }

        // offsetY cancels out here, so the player always stands 50 pixels above the screen bottom.
        player = new ScrollableSprite(GameImages.getInstance().buffaloFrames, offsetX + 40, offsetY + height - 50 - offsetY);
        player.setLooping(true);
        // Sequences 0 and 2 face left (2 while moving) and 1 and 3 face right (3 while moving), as
        // keyPressed and the win code read them.
        player.setFrameTable(new int[][] { { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }, { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 }, { 4, 4, 4, 4, 5, 5, 5, 5, 5 }, { 6, 6, 6, 6, 7, 7, 7, 7 } });

        arrow = new Arrow(GameImages.getInstance().characterFrames, player.getX() + 15, player.getY() + 10);
        arrow.setLooping(true);
        // This class uses arrow sequences 0 and 1 for aiming, 2 and 3 for wind-up, 4 and 5 for
        // release, 6 and 7 for cheering and 8 for a loss, each pair ordered left then right.
        arrow.setFrameTable(new int[][] { { 0, 0, 1, 1 }, { 2, 2, 3, 3 }, { 4, 5, 6 }, { 7, 8, 9 }, { 10, 10 }, { 11, 11 }, { 12, 12, 12, 12, 12, 13, 13, 13, 13 }, { 14, 14, 14, 14, 14, 15, 15, 15, 15, 15 }, { 16, 16, 17, 17 } });

        player.setTarget(arrow);
        // The dial sits 40 above the arrow. Its position plus 20 on each axis is the launch point
        // for every throw and hit test.
        indicator = new AngleDial(arrow.getX(), arrow.getY() - 40, arrow.getWidth(), arrow.getHeight());
        arrow.setIndicator(indicator);

        projectile = new MovingSprite(GameImages.getInstance().stoneImage, 0, 0, 0, 15);

        layer.add(background);
        layer.add(tree);

        for (int i = 0; i < bars.length; i++) {
            layer.add(bars[i]);
        }
        for (int i = 0; i < lanterns.length; i++) {
            layer.add(lanterns[i]);
        }
        layer.add(godOfWealth);
        for (int i = 0; i < birds.length; i++) {
            layer.add(birds[i]);
        }

        layer.add(player);
        layer.add(indicator);
        layer.add(arrow);
        layer.add(projectile);

        // These buttons stay in local fields and are copied into the inherited slots only when
        // they should show.
        rightButton = new Button(Strings.PlayAgainLabels[0], new PlayAgainAction(this));

        leftButton = new Button(UiStrings.labelCancel[0], new MenuAction());
        centerButton = new Button(Strings.GiftLabels[0], new GiftAction(this));

        // Each failed load leaves its sound null. playSounds plays nothing unless all three
        // loaded.
        try {
            hitSound = new Sound("/audio/hit.wav");
            throwSound = new Sound("/audio/throw.wav");
            ambientSound = new Sound("/audio/bird.wav");
        } catch (OutOfMemoryError e) {
            // The game runs on without the sounds that could not be loaded
        }
        resetRound();
        // The first ambient sound comes 14 to 23 ticks after start-up, because tick acts when the
        // counter reaches 1.
        birdSpawnTimer = random.nextInt(10) + 15;
    }

    /**
     * Puts the round back to its start state. It runs from initLevel and through restartGame, and
     * it must not allocate sprites, only reposition and re-sequence them.
     */
    private void resetRound() {
        started = false;
        won = false;
        lost = false;
        if (GameSettings.trainingMode)
            timeLeft = 1800;
        else
            timeLeft = 60 * 15;

        thresholdIndex = 0;
        strikes = 0;
        hits = 0;
        stateTimer = 4;

        indicator.setPaused(false);
        // No soft buttons show until the first key press starts the round.
        clearMenuButtons();

        for (int i = 0; i < bars.length; i++) {
            // Bars in sequence 2 keep their place across a reset.
            if (bars[i].getSequence() != 2) {
                bars[i].setX(tree.getX() + 30 + i * 50);
                bars[i].setY(tree.getY() + 80 + random.nextInt(15));
                bars[i].setSequence(0);
            }
        }
        // Fresh timer arrays keep pending lantern or bar timers from firing in the new round.
        lanternTimers = new int[3];
        for (int i = 0; i < lanterns.length; i++) {
            // Lanterns return to their base row with 0 to 7 pixels of random x offset.
            lanterns[i].setX(lanternBaseX[i] + random.nextInt(8));
            lanterns[i].setY(lanternBaseY[i]);
            lanterns[i].setSequence(0);
            lanterns[i].setLooping(false);
        }

        // State 1 marks the stone as idle, which keyPressed requires before a throw. State 0 marks
        // it in flight, which tryThrow tests.
        projectile.setState(1);
        // Dial state 1 and arrow sequence 1 both mean facing right, matching player sequence 1
        // below.
        indicator.setState(1);
        indicator.resetAngle(100);
        arrow.setSequence(1);
        godOfWealth.setSequence(1);

        player.setX(offsetX + 40);
        // Same position as in initLevel, so the player always starts 50 pixels above the bottom.
        player.setY(offsetY + height - 50 - offsetY);

        tree.setSequence(0);
        player.setSequence(1);
        barHitTimers = new int[3];

        // Music loops with -1. A failure to start is printed, and the round goes on silently.
        Music.stop();
        try {
            Music.play("main", -1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        GameEngine.resetState();
    }

    private void clearMenuButtons() {
        // With all three slots null, paintButtons draws nothing. The local button fields are kept
        // for later reuse.
        super.centerButton = null;
        super.leftButton = null;
        super.rightButton = null;
    }

    /**
     * Any key first starts the round. After that, input is ignored once the round has ended or
     * while the arrow is outside its aiming sequences 0 and 1, that is, during a throw.
     */
    public final void keyPressed(int key) {
        super.keyPressed(key);
        if (!started) {
            started = true;
            // Passing null only stops the sounds that are not playing; it starts none.
            playSounds(null);
            super.leftButton = leftButton;
            super.rightButton = rightButton;
            return;
        }

        if (lost || won) {
            return;
        }

        if (arrow.getSequence() != 0 && arrow.getSequence() != 1) {
            return;
        }

        // Codes 14 and 4 mean left. A press while facing right only turns. A press while facing
        // left moves 10 pixels: from sequence 1 the first press gives 0, and the next scrolls and
        // gives 2.
        if (key == 14 || key == 4) {
            switch (player.getSequence()) {
            case 0:
                player.scrollTo(-10);
                player.setSequence(2);
                break;
            case 1:
                player.setSequence(0);
                break;
            case 2:
                player.scrollTo(-10);
                break;
            case 3:
                player.setSequence(0);
                break;
            }
            // The arrow and dial always follow the new facing, even when the player did not move.
            arrow.setSequence(0);
            indicator.setState(0);
            return;
        }

        if (key == 15 || key == 6) {
            switch (player.getSequence()) {
            case 0:
                player.setSequence(1);
                break;
            case 1:
                player.scrollTo(10);
                player.setSequence(3);
                break;
            case 2:
                player.setSequence(1);
                break;
            case 3:
                player.scrollTo(10);
                break;
            }
            arrow.setSequence(1);
            indicator.setState(1);
            return;
        }

        // Codes 16 and 5 fire, but only while the stone is idle. The wind-up sequence follows the
        // facing, and the dial is paused so the angle holds until returnPhase ends.
        if (key == 16 || key == 5) {
            if (projectile.getState() == 1) {
                if (arrow.getSequence() == 0) {
                    arrow.setSequence(2);
                } else if (arrow.getSequence() == 1) {
                    arrow.setSequence(3);
                }
                throwDelay = 6;
                indicator.setPaused(true);
            }            
        }
    }

    /**
     * Walks the straight aiming line in steps of 5 units from the launch point and returns the
     * first bar in sequence 0 whose box it overlaps, or -1 once the stone box leaves the screen.
     * trajectorySteps keeps the number of steps walked, which sets the intercept point.
     */
    private int traceBarIndex() {
        // The stone's launch point; it must match the launch and tryThrow origins.
        int startX = indicator.getX() + 20;
        int startY = indicator.getY() + 20;

        int spacing = 5;
        int startIndex = 0;
        int shotX;
        int shotY;
        int shotWidth;
        int shotHeight;
        int shotAngle = projectile.getAngle();

        trajectorySteps = 0;

        do {
            // Dividing by 10000 treats TrigTables values as scaled by 10000. y is subtracted
            // because screen y grows downward. For example, step 20 at a cosine of 5000 moves x by
            // 10.
            shotX = startX + (startIndex * TrigTables.cos(shotAngle)) / 10000 - projectile.getWidth() / 2;
            shotY = startY - (startIndex * TrigTables.sin(shotAngle)) / 10000 - projectile.getHeight() / 2;

            // Despite their names, shotWidth and shotHeight hold the right and bottom edges of the
            // stone box.
            shotWidth = shotX + projectile.getWidth();
            shotHeight = shotY + projectile.getHeight();

            for (int i = 0; i < bars.length; i++) {
                if (bars[i].getSequence() == 0) {
                    if (shotWidth > bars[i].getX() && shotX < (bars[i].getX() + bars[i].getWidth()) && shotY < (bars[i].getY() + bars[i].getHeight())
                            && shotHeight > bars[i].getY()) {
                        return i;
                    }
                }
            }
            trajectorySteps++;
            startIndex += spacing;
        } while (shotX < width && shotWidth > 0 && shotY < height && shotHeight > 0);

        return -1;
    }

    /**
     * Stops each sound in the order ambient, hit, throw. The first one that is null or still
     * playing ends the call, so the requested sound plays only when none of the three is null or
     * busy.
     */
    private void playSounds(Sound sound) {
        // 400 is the status of a sound that is still playing
        if (ambientSound == null || ambientSound.getStatus() == 400) {
            return;
        }
        ambientSound.stop();

        if (hitSound == null || hitSound.getStatus() == 400) {
            return;
        }
        hitSound.stop();

        if (throwSound == null || throwSound.getStatus() == 400) {
            return;
        }
        throwSound.stop();

        if (sound != null) {
            sound.play();
        }
    }
    /**
     * Runs every tick while the projectile is in flight (state 0). It probes three points on the
     * path, starting 10 units behind the flight time and moving 5 further each probe. For example,
     * time 30 probes 20, 25 and 30, and time below 20 probes nothing. Birds are tested before
     * lanterns and lanterns before bars, and the first hit ends the throw.
     */
    private void tryThrow() {
        int maxSteps = 3;
        if (projectile.getState() != 0) {
            return;
        }

        int startX = indicator.getX() + 20;
        int startY = indicator.getY() + 20;

        int shotWidth;
        int shotHeight;

        int predictDistance = 10; // Khoảng cách dự đoán tối thiểu
        int shotX;
        int shotY;
        // The flight time is used as distance along the aimed line, in the same units as the step
        // index in traceBarIndex.
        int predictHitDistance = projectile.getTime() - predictDistance;
        if (predictHitDistance < predictDistance) {
            return;
        }

        int shotAngle = projectile.getAngle();

        while (maxSteps > 0) {
            maxSteps--;
            shotX = startX + (predictHitDistance * TrigTables.cos(shotAngle)) / 10000 - projectile.getWidth() / 2;
            shotY = startY - (predictHitDistance * TrigTables.sin(shotAngle)) / 10000 - projectile.getHeight() / 2;

            shotWidth = shotX + projectile.getWidth();
            shotHeight = shotY + projectile.getHeight();

            for (int i = 0; i < birds.length; i++) {
                // A bird can be hit while it moves (sequence 0 or 1). In sequence 4 it can be hit
                // only in the top band (x above 0, y above offsetY+72) or the right-hand area (x
                // past offsetX+100, y above offsetY+165).
                if (birds[i].getSequence() == 0 || birds[i].getSequence() == 1 || ((birds[i].getSequence() == 4) && ((birds[i].getX() > 0) && (birds[i].getY() < (offsetY + 72)) || ((birds[i].getX() > (offsetX + 100)) && (birds[i].getY() < (offsetY + 165)))))) {
                    
                    // The bird box is narrowed by 1 on the left, 2 on the right, 3 at the top and
                    // 6 at the bottom, so grazing shots pass.
                    if (shotWidth > (birds[i].getX() + 1) && shotX < (birds[i].getX() + birds[i].getWidth() - 2) && shotY < (birds[i].getY() + birds[i].getHeight() - 6)
                            && shotHeight > (birds[i].getY() + 3)) {
                        // Rewinds the stone to the probe point and sets state 1, which ends the
                        // flight and lets returnPhase finish.
                        projectile.setTime(predictHitDistance);
                        projectile.setState(1);

                        // A bird hit while in sequence 0 takes sequence 2, and any other hittable
                        // bird takes 3. It then drops 10 pixels and is sent down toward 20 above
                        // the bottom.
                        if(birds[i].getSequence() == 0){
                        	birds[i].setSequence(2);
                        }
                        else{
                            birds[i].setSequence(3);
                        }
                        birds[i].setY(birds[i].getY() + 10);
                        birds[i].setTargetY(height - 20);
                        birds[i].resetIdleCounter(2);
                        return;
                    }
                }
            }

            for (int i = 0; i < lanterns.length; i++) {
                if (lanterns[i].getSequence() == 0) {
                    // Lantern boxes are measured from the sprite centre, while bar and bird boxes
                    // start at their top-left corner.
                    int lanternLeft = (lanterns[i].getX() + 1) - lanterns[i].getWidth() / 2;
                    int lanternRight = lanternLeft + lanterns[i].getWidth();
                    int lanternTop = (lanterns[i].getY() + 1) - lanterns[i].getHeight() / 2;
                    int lanternBottom = lanternTop + lanterns[i].getHeight();

                    if (shotWidth > (lanternLeft + 1) && shotX < (lanternRight - 2) && shotY < (lanternBottom - 6)
                            && shotHeight > (lanternTop + 3)) {
                        // A hit lantern starts animating, and updateLanterns takes over from its
                        // timer of 6.
                        projectile.setTime(predictHitDistance);
                        projectile.setState(1);
                        lanterns[i].setSequence(1);
                        lanternTimers[i] = 6;
                        return;
                    }
                }
            }
            for (int i = 0; i < bars.length; i++) {
                if (bars[i].getSequence() == 0) {
                    if (shotWidth > bars[i].getX() && shotX < (bars[i].getX() + bars[i].getWidth()) && shotY < (bars[i].getY() + bars[i].getHeight())
                            && shotHeight > bars[i].getY()) {
                        projectile.setTime(predictHitDistance);
                        projectile.setState(1);
                        // The hit bar falls at speed 2 toward 20 above the bottom. Its 40-tick
                        // timer matters only in training, where updateBarHits brings it back.
                        bars[i].setSequence(1);
                        bars[i].setY(bars[i].getY());
                        bars[i].setFallY(height - 20);
                        bars[i].setSpeed(2);
                        barHitTimers[i] = 40;
                        ++hits;
                        // In the reward round with mode other than 1, the third hit ends the MIDlet
                        // before the win block runs, so that block is reached only when mode is 1.
                        if (!GameSettings.trainingMode) {
                            if(GameEngine.mode == 1 || hits < 3){
                                // Each bar hit lowers strikes, which can reopen bird steering at
                                // launch.
                                --strikes;
                            }
                            else{
                                ((MIDlet) GameMIDlet.midlet).notifyDestroyed();
                                return;
                            }
                            if (hits >= 3) {
                                won = true;
                                // The win stops play: the dial goes to state 2, the arrow cheers
                                // by facing, held birds are released and only the centre button
                                // shows.
                                godOfWealth.setSequence(0);
                                indicator.setState(2);
                                if (player.getSequence() == 0 || player.getSequence() == 2)
                                {
                                    arrow.setSequence(6);
                                }
                                else
                                {
                                    arrow.setSequence(7);
                                }
                                for (int k = 0; k < birds.length; k++) {
                                    birds[k].setFixedPosition(false);
                                }
                                stateTimer = 5;
                                clearMenuButtons();
                                super.centerButton = centerButton;

                                Music.stop();
                                    try {
                                        Music.play("vic", -1);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (MediaException e) {
                                        e.printStackTrace();
                                    }
                            }
                        }
                        if (GameSettings.trainingMode) {
                            // The "+1" appears just above the hit bar for 7 ticks.
                            popupTimer = 7;
                            popupX = bars[i].getX() + 3;
                            popupY = bars[i].getY() - 12;
                        }
                        playSounds(hitSound);
                        return;
                    }
                }
            }
            // The next probe looks 5 units further along the path.
            predictHitDistance+=5;
        }
    }

    public final void pointerPressed(int x, int y) {
        if (!started) {
            // A touch before the round starts only sets flag 16 and does not start the round here.
            GameEngine.flags[16] = true;
            return;
        } 
        
        System.out.println(y);
        // The bottom 20 pixels form the soft-button strip. A touch over the left or right label
        // sets flag 17 or 18. On NokiaN devices this happens only when nokiaStep is 0, and
        // nokiaStep is then set to 5.
        if (y >= height - 20) {
            if (x < Fonts.smallFont.stringWidth(UiStrings.labelCancel[0]) + 4) {
                if(GameEngine.platform == 0 && GameEngine.platformName.indexOf("NokiaN") >= 0) {
                    if(GameEngine.nokiaStep == 0) {
                        GameEngine.flags[17] = true;
                        GameEngine.nokiaStep = 5;
                    }
                    else
                        System.out.println("Bichan");
                }
                else{
                    GameEngine.flags[17] = true;
                }
            } else {
                if (x > width - Fonts.smallFont.stringWidth(Strings.LevelLabels[0]) - 4) {
                    if(GameEngine.platform == 0 && GameEngine.platformName.indexOf("NokiaN") >= 0) {
                        if(GameEngine.nokiaStep == 0) {
                            GameEngine.flags[18] = true;
                            GameEngine.nokiaStep = 5;
                        }
                        else
                            System.out.println("Bichan");
                    }
                    else{
                        GameEngine.flags[18] = true;
                    }
                }
            }
        } else if (y >= height - 60) {
            if (x > player.getX())
                GameEngine.flags[6] = true;
            else
                GameEngine.flags[4] = true;
        } else {
            GameEngine.flags[5] = true;
        }
    }

    /**
     * A parked bird re-enters at random from the right (sequence 0) or the left (sequence 1), with
     * y from 20 to height-61. This needs height above 80.
     */
    public final void tick() {
        for (int i = 0; i < birds.length; i++) {
            if (birds[i].getSequence() == 5) {
                if (random.nextInt(2) == 1) {
                    birds[i].setSequence(0);
                    birds[i].setX(width + 10);
                    birds[i].setY(random.nextInt(height - 80) + 20);
                } else {
                    birds[i].setSequence(1);
                    birds[i].setX(-30);
                    birds[i].setY(random.nextInt(height - 80) + 20);
                }
                birds[i].setFixedPosition(false);
            }
        }
        // The layer updates every tick, even before start and after the round ends, so sprites
        // keep animating.
        layer.update();

        // Until the first key, only the ambient sound and the blinking prompt run.
        if (!started) {
            if (birdSpawnTimer > 0) {
                birdSpawnTimer--;
                if (birdSpawnTimer == 1) {
                    playSounds(ambientSound);
                    birdSpawnTimer = random.nextInt(15) + 30;
                }
            }
            // Going on reloads 3 and going off reloads 2, and the toggle needs the counter at 0.
            // The prompt therefore shows for 4 ticks and hides for 3.
            if (blinkTimer == 0) {
                blinkOn = !blinkOn;
                if (blinkOn) {
                    blinkTimer = 3;
                } else {
                    blinkTimer = 2;
                }
            } else
                blinkTimer--;
            return;
        }

        if (popupTimer > 0) {
            --popupTimer;
            --popupY;
        }

        if (lost || won) {
            // Only the training round counts stateTimer down after the end. From 40, the score
            // dialog appears after 39 ticks.
            if (stateTimer > 0 && GameSettings.trainingMode) {
                --stateTimer;
                if (lost && stateTimer == 1) {
                    stateTimer = 0;
                    // The dialog is built once and takes the scene's left and right buttons.
                    // setText refreshes the score on each showing.
                    if (resultLabel == null) {
                        resultLabel = new ChoiceDialog(null, Strings.ScoreLabels[0] + hits, null, null, 1);
                        resultLabel.leftButton = leftButton;
                        resultLabel.rightButton = rightButton;
                    }
                    clearMenuButtons();
                    resultLabel.setText(Strings.ScoreLabels[0] + hits);
                    GameEngine.getScreenManager().show(resultLabel);
                }
            }
            return;
        }

        // Hit tests run after layer.update, so they see the stone's time for this tick.
        tryThrow();
        updateBarHits();
        updateLanterns();
        // Throw sequence. Six ticks after the key, the release animation starts and throwPhase
        // becomes 3. On the next tick the stone launches (phase 2). On the tick after that the
        // arrow returns to its aiming sequence (phase 1). returnPhase then waits for the stone to
        // land before the dial resumes and held birds are freed.
        if (throwDelay > 0) {
            throwDelay--;
            if (throwDelay == 1) {
                throwPhase = 3;
                if (arrow.getSequence() == 2) {
                    arrow.setSequence(4);
                } else if (arrow.getSequence() == 3) {
                    arrow.setSequence(5);
                }
                throwDelay = 0;
            }
        } else if (throwPhase > 0) {
            throwPhase--;
            if (throwPhase == 2) {
                // The launch and the release of the held birds are linked through returnPhase.
                returnPhase = 2;
                // The launch point is indicator+20 on both axes, the same origin tryThrow and
                // traceBarIndex use. All three must stay in step.
                projectile.setAngle(indicator.getAngle());
                projectile.launch(indicator.getX() + 20, indicator.getY() + 20);
                projectile.resetSpeed(15);
                projectile.setState(0);
                int barIndex;
                // Steering runs in the reward round only while strikes is 0 and mode is not 1, or in
                // the training round on about one throw in ten. When the aimed line would reach a
                // standing bar, the bird nearest to a point on that line is sent to block it.
                if (!GameSettings.trainingMode && GameEngine.mode != 1 && strikes == 0 || (GameSettings.trainingMode)
                        && (random.nextInt(10) == 1)) {
                    barIndex = traceBarIndex();
                    if (barIndex > -1) {
                        int startX = indicator.getX() + 20;
                        int startY = indicator.getY() + 20;
                        int throwIndex;
                        // Long paths pick a random step from 18 up to the hit step. For example,
                        // 25 steps gives 18 + nextInt(8), so 18 to 25. The 5 here must match the
                        // spacing in traceBarIndex.
                        if (trajectorySteps > 18) {
                            throwIndex = 18 + random.nextInt(trajectorySteps - 17);
                        } else {
                            throwIndex = trajectorySteps;
                        }

                        // The point on the aimed line where the chosen bird should wait,
                        // throwIndex steps of 5 from the launch point.
                        int targetX = startX + (throwIndex * 5 * TrigTables.cos(projectile.getAngle())) / 10000;
                        int targetY = startY - (throwIndex * 5 * TrigTables.sin(projectile.getAngle())) / 10000;

                        WanderingEnemy birdToMove = null;
                        // Picks the non-parked bird with the smallest x plus y distance to that
                        // point; on a tie the earlier bird is kept.
                        for (int i = 0; i < birds.length; i++) {
                            if (birds[i].getSequence() != 5) {
                                if (birdToMove == null) {
                                    birdToMove = birds[i];
                                } else {
                                    if (Math.abs(targetX - birds[i].getX()) + Math.abs(targetY - birds[i].getY()) < (Math.abs(targetX - birdToMove.getX()) + Math.abs(targetY - birdToMove.getY()))) {
                                        birdToMove = birds[i];
                                    }
                                }
                            }
                        }

                        if (birdToMove != null) {
                            // Fixed birds are released when the stone returns to state 1, at a win
                            // or at a timeout.
                            birdToMove.setFixedPosition(true);
                            int birdX = targetX - birdToMove.getWidth() / 2;
                            int birdY = targetY - birdToMove.getHeight() / 2;

                            int distanceX = Math.abs(birdToMove.getX() - birdX);
                            int distanceY = Math.abs(birdToMove.getY() - birdY);

                            // Move and wait times scale each axis distance by a third of the step
                            // count. For example, throwIndex 18 and distanceX 60 give 60 / 6 + 1 =
                            // 11.
                            birdToMove.setMoveTime((distanceX / (throwIndex / 3) + 1));
                            birdToMove.setWaitTime((distanceY / (throwIndex / 3) + 1));
                            birdToMove.setTargetY(birdY);
                            birdToMove.setTargetX(birdX);
                            // Sequence 0 is used when the target lies to the left, as for birds
                            // entering from the right in tick.
                            if (birdX < birdToMove.getX()) {
                                birdToMove.setSequence(0);
                            } else {
                                birdToMove.setSequence(1);
                            }
                        }
                    }
                }
                playSounds(throwSound);
            }
            // On the tick after launch, the arrow drops from release back to the aiming sequence
            // for its facing.
            if (throwPhase == 1) {
                if (arrow.getSequence() == 4)
                    arrow.setSequence(0);
                else if (arrow.getSequence() == 5) {
                    arrow.setSequence(1);
                }
                throwPhase = 0;
            }
        } else if (returnPhase > 0) {
            // The dial stays paused until the stone is idle again, so aim cannot change
            // mid-flight.
            if (projectile.getState() == 1) {
                indicator.setPaused(false);
                returnPhase = 0;
                for (int i = 0; i < birds.length; i++) {
                    birds[i].setFixedPosition(false);
                }
            }
        }

        // The tree plays sequence 1 for 20 to 29 or 30 to 59 ticks, then rests in sequence 0 for a
        // new delay of 5 to 14 ticks.
        if (cloudTimer > 0) {
            cloudTimer--;
            if (cloudTimer == 1) {
                tree.setSequence(0);
                cloudTimer = 0;
                cloudDelay = random.nextInt(10) + 5;
            }
        } else if (cloudDelay > 0) {
            cloudDelay--;
            if (cloudDelay == 1) {
                if (random.nextInt(3) == 1) {
                    tree.setSequence(1);
                    cloudTimer = random.nextInt(10) + 20;
                } else {
                    tree.setSequence(1);
                    cloudTimer = random.nextInt(30) + 30;
                }
            }
        }

        // The countdown runs only while the round is live, because ended rounds return earlier in
        // tick.
        if (timeLeft > 0) {
            timeLeft--;
            // In a 900-tick round, strikes rises after 200 and after 400 ticks. Each bar hit
            // lowers it again, and steering at launch needs it to be exactly 0.
            if (!GameSettings.trainingMode && GameEngine.mode != 1) {
                if (timeLeft == timeThresholds[thresholdIndex]) {
                    thresholdIndex++;
                    strikes++;
                }
            }
            if (timeLeft == 0) {
                lost = true;
                // At timeout the dial goes to state 2 as at a win, and birds held for a shot are
                // released.
                indicator.setState(2);
                for (int i = 0; i < birds.length; i++) {
                    birds[i].setFixedPosition(false);
                }
                if (GameSettings.trainingMode) {
                    lost = true;
                    // In the training round, more than 5 hits gives the cheering arrow sequence (6 or
                    // 7, by facing), and fewer gives sequence 8.
                    if (hits > 5) {
                        if (player.getSequence() == 0 || player.getSequence() == 2)
                        {
                            arrow.setSequence(6);
                        }
                        else
                        {
                            arrow.setSequence(7);
                        }
                    } else {
                        arrow.setSequence(8);
                    }
                    // Buttons stay hidden while stateTimer runs down to the score dialog.
                    stateTimer = 40;
                    clearMenuButtons();
                } else {
                    // Outside training, a timeout shows the retry message and both soft buttons at
                    // once and loops the lose music.
                    stateTimer = 0;
                    arrow.setSequence(8);
                    clearMenuButtons();
                    super.leftButton = leftButton;
                    super.rightButton = rightButton;

                    Music.stop();
                    try {
                        Music.play("lose", -1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (MediaException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * A hit lantern plays sequence 1 for 5 ticks and sequence 2 for 49 ticks. It then returns to its
     * base row, 0 to 7 pixels right of its base x.
     */
    private void updateLanterns() {
        // A countdown only acts when it reaches 1, and the lantern's sequence then decides the
        // next stage.
        for (int i = 0; i < lanterns.length; i++) {
            if (lanternTimers[i] > 0) {
                lanternTimers[i]--;
                if (lanternTimers[i] == 1) {
                    if (lanterns[i].getSequence() == 1) {
                        lanternTimers[i] = 50;
                        lanterns[i].setSequence(2);
                    } else if (lanterns[i].getSequence() == 2) {
                        lanterns[i].setX(lanternBaseX[i] + random.nextInt(8));
                        lanterns[i].setY(lanternBaseY[i]);
                        lanterns[i].setSequence(0);
                        lanternTimers[i] = 0;
                    }
                }
            }
        }
    }

    /**
     * Bars come back only in the training round, 39 ticks after a hit. In the reward round a hit bar
     * stays down for the round.
     */
    private void updateBarHits() {
        if (!GameSettings.trainingMode) {
            return;
        }

        for (int i = 0; i < bars.length; i++) {
            if (barHitTimers[i] > 0) {
                barHitTimers[i]--;
                if (barHitTimers[i] == 1) {
                    // Bars come back to the same layout as in initLevel and resetRound, so the
                    // three places must stay in step.
                    bars[i].setX(tree.getX() + 30 + i * 50);
                    bars[i].setY(tree.getY() + 80 + random.nextInt(15));
                    bars[i].setSequence(0);
                    barHitTimers[i] = 0;
                }
            }
        }
    }

    /**
     * Draws the layer, then the popup, the timer, the training score and the end or start messages
     * over it.
     */
    protected final void paint(Graphics g) {
        layer.draw(g);

        if (popupTimer > 0) {
            Fonts.smallFont.drawString(g, "+1", popupX, popupY, 0);
        }

        // Below 400 ticks the timer switches to the small font. For example, 437 draws "21:" and
        // "8", since 437 % 20 = 17 and 17 / 2 = 8.
        if (timeLeft < 400) {
            Fonts.smallFont.drawString(g, timeLeft / 20 + ":", width >> 1, 1, 2);
            Fonts.smallFont.drawString(g, timeLeft % 20 / 2 + "", width >> 1, 1, 0);
        } else {
            Fonts.largeFont.drawString(g, timeLeft / 20 + ":", width >> 1, 1, 2);
            Fonts.largeFont.drawString(g, timeLeft % 20 / 2 + "", width >> 1, 1, 0);
        }

        if (GameSettings.trainingMode) {
            // In training, the score is drawn at x 24, beside the bar frame icon in the top-left
            // corner.
            Fonts.smallFont.drawString(g, hits + "", 24, 1, 0);
            g.drawImage(GameImages.getInstance().sparkleFrames[2], 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        if (won) {
            Fonts.setFont(Fonts.largeFont);
            // The win message sits 5 pixels below the centred figure's lower half.
            Fonts.drawWrapped(g, Strings.WinMessages[0], 0, height / 2 + godOfWealth.getHeight() / 2 + 5, width, 40, Graphics.HCENTER);
        }

        // Only the reward round shows the retry message; the training round shows the score dialog
        // instead.
        if (lost && !GameSettings.trainingMode) {
            Fonts.setFont(Fonts.largeFont);
            Fonts.drawWrapped(g, Strings.RetryMessages[0], 0, height / 2, width, 40, Graphics.HCENTER);
        }

        if (!started) {
            if (blinkOn) {
                Fonts.smallFont.drawString(g, Strings.PressKeyLabels[0], width >> 1, height >> 1, Graphics.HCENTER);
            }
        }
    }

    /**
     * Draws each inherited button's label in the bottom 20-pixel strip, one pixel lower while it
     * is pressed. A button is drawn only when its image is non-null, but only the label is
     * painted.
     */
    protected final void paintButtons(Graphics g) {
        if ((super.rightButton == null) && (super.leftButton == null) && (super.centerButton == null))
            return;

        if (super.leftButton != null && super.leftButton.image != null) {
            if (leftPress > 0)
                Fonts.smallFont.drawString(g, super.leftButton.label, 2, height - 20 + (20 - Fonts.smallFont.getHeight()) / 2 + 4, 0);
            else
                Fonts.smallFont.drawString(g, super.leftButton.label, 2, height - 20 + (20 - Fonts.smallFont.getHeight()) / 2 + 3, 0);
        }
        if (super.rightButton != null && super.rightButton.image != null) {
            if (rightPress > 0)
                Fonts.smallFont.drawString(g, super.rightButton.label, width - 2, height - 20 + (20 - Fonts.smallFont.getHeight()) / 2 + 4, 2);
            else
                Fonts.smallFont.drawString(g, super.rightButton.label, width - 2, height - 20 + (20 - Fonts.smallFont.getHeight()) / 2 + 3, 2);
        }
        if (super.centerButton != null && super.centerButton.image != null) {

            if (centerPress > 0) {
                Fonts.smallFont.drawString(g, super.centerButton.label, width / 2, height - 20 + (20 - Fonts.smallFont.getHeight()) / 2 + 4, Graphics.HCENTER);
            } else {
                Fonts.smallFont.drawString(g, super.centerButton.label, width / 2, height - 20 + (20 - Fonts.smallFont.getHeight()) / 2 + 3, Graphics.HCENTER);
            }
        }
    }

    /**
     * Gives other code that holds a GameScene a way to run the private resetRound.
     */
    static void restartGame(GameScene gameScene) {
    	gameScene.resetRound();
    }
}
