/*
 * Enemy that always starts at 40,100. In sequences 0 and 1 it walks toward targetX and targetY,
 * using moveTime as its x step and waitTime as its y step, and picks a random new target on
 * arrival unless fixedPosition is set. Arrival may instead pause it in sequence 4 when it sits
 * fully inside an obstacle. Sequences 2 and 3 fall toward targetY with a growing step, then switch
 * to 5, which is not drawn. One Random is shared by all instances.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Enemy that wanders to random destinations on the screen
 */
public final class WanderingEnemy extends AnimatedSprite {

    /** Global random generator */
    private static final Random random;

    /** Horizontal and vertical move steps */
    private int moveTime, waitTime;

    /** Destination of the enemy */
    private int targetX, targetY;

    /**
     * Sets the y step passed to moveYTo.
     */
    public final void setWaitTime(int value) {
        waitTime = value;
    }

    /** Only moves to the set destination, never picks a new one */
    private boolean fixedPosition;

    /** Obstacles */
    private Rect[] obstacles;

    /** Pause after being hit */
    private int pauseTime;

    /** Falling speed, grows every tick */
    private int idleCounter;

    /**
     * Creates a WanderingEnemy instance, always starting at 40,100
     * @param images The sprite frames
     * @param px Ignored x position
     * @param py Ignored y position
     */
    public WanderingEnemy(Image[] images, int px, int py) {
        // px and py are ignored: both the position and the target are fixed at 40,100.
        super(images, 40, 100);
        moveTime = 4;
        waitTime = 3;
        targetX = 40;
        targetY = 100;
    }

    public final void setMoveTime(int moveTime2) {
        moveTime = moveTime2;
    }

    /** @see AnimatedSprite.draw(Graphics) */
    public final void draw(Graphics g) {
        // Sequence 5 is not drawn.
        if (sequence == 5) {
            return;
        }
        super.draw(g);
    }

    /** @see AnimatedSprite.tick() */
    public final void tick() {
        // Outside fixed mode, the && means y only moves once moveXTo returns true.
        if (sequence == 1 || sequence == 0) {
            // Simple sequence, when it reaches destination, start a new one
            if (fixedPosition) {
                moveXTo(targetX, moveTime);
                moveYTo(targetY, waitTime);
            } else if (moveXTo(targetX, moveTime) && moveYTo(targetY, waitTime)) {
                // Reached destination, randomly set a new one
                if (random.nextInt(2) == 1 && pauseTime <= 0) {
                    // Check for an obstacle and stop for a while
                    int obstacle = -1;
                    if (obstacles != null) {
                        for (int i = 0; i < obstacles.length; i++) {
                            Rect rect = obstacles[i];
                            // Containment is strict: touching an obstacle edge does not count.
                            int width = getWidth();
                            int height = getHeight();
                            int right = rect.x + rect.width;
                            int bottom = rect.y + rect.height;
                            // Enemy fully inside the obstacle
                            if (x > rect.x && x + width < right && y > rect.y && y + height < bottom) {
                                obstacle = i;
                                System.out.println("dau canh me+++++++");
                                break;
                            }
                        }
                    }
                    if (obstacle > -1) {
                        // The pause lasts 2 to 11, set by nextInt(10) + 2.
                        setSequence(4); // Pause
                        pauseTime = random.nextInt(10) + 2; // Pause time
                        return;
                    }
                }
                // The new x step is 1..15 and the y step is 1..10.
                moveTime = random.nextInt(15) + 1;
                waitTime = random.nextInt(10) + 1;
                // nextInt() can be negative, so the offset ranges over ±(half the screen - 1);
                // width 240 gives -119..119.
                int moveX = random.nextInt() % (GameEngine.screenWidth / 2);
                int moveY = random.nextInt() % (GameEngine.screenHeight / 2);
                // pauseTime is still 1 just after a pause ends, which forces a straight 40-pixel
                // move up and clears it. This also blocks another pause on this arrival.
                if (pauseTime > 0) {
                    moveX = 0;
                    moveY = -40;
                    pauseTime = 0;
                }
                // Adjust to stay inside the screen
                if (x <= 0) {
                    moveX = Math.abs(moveX);
                }
                if (x >= GameEngine.screenWidth) {
                    moveX = -Math.abs(moveX);
                }
                if (y <= 0) {
                    moveY = Math.abs(moveY);
                }
                if (y >= GameEngine.screenHeight - 70) {
                    moveY = -Math.abs(moveY);
                }
                targetX = x + moveX;
                targetY = y + moveY;
                // Check enemy is inside allowed ground area
                if (targetY >= (GameEngine.screenHeight - 70)) {
                    targetY = (GameEngine.screenHeight - 70);
                }
                if (targetY < 10) {
                    targetY = 10;
                }
                if (targetX < -30) {
                    targetX = -30;
                }
                if (targetX > GameEngine.screenWidth + 10) {
                    targetX = GameEngine.screenWidth + 10;
                }
                // Select sequence depending in move direction
                if (targetX < x) {
                    setSequence(0);
                } else if (targetX > x) {
                    setSequence(1);
                } else if (random.nextInt(2) == 0) {
                    setSequence(0);
                } else {
                    setSequence(1);
                }
            }
        } else if (sequence == 4) { // Pause
            // pauseTime drops by one per tick, and walking resumes when it reaches 1; a pause of 2
            // therefore lasts one tick.
            if (pauseTime > 0 && --pauseTime == 1) {
                setSequence(0);
            }
        } else if (sequence == 2 || sequence == 3) {
            // Fall faster every tick until the target is reached
            idleCounter += 4;
            if (moveYTo(targetY, idleCounter)) {
                setSequence(5);
            }
        }
    }

    /** Resets the falling speed */
    public final void resetIdleCounter(int i) {
        // The argument is ignored; the counter is always reset to 2.
        idleCounter = 2;
    }

    /**
     * Sets the obstacles
     * @param obstacles The obstacles
     */
    public final void setObstacles(Rect[] obstacles) {
        this.obstacles = obstacles;
    }

    public final void setTargetY(int targetY) {
        this.targetY = targetY;
    }

    public final void setFixedPosition(boolean fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    public final void setTargetX(int targetX) {
        this.targetX = targetX;
    }

    static {
        // A single generator serves every instance.
        random = new Random();
    }

}
