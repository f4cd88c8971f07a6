package com.RalriNor.Graphics;

/**
 * The time of a predicted collision and the velocity after it.
 * A time of Float.MAX_VALUE means no collision.
 */

public class Trajectory {

    public float velocityX;
    public float velocityY;

    public float time;

    public Trajectory() {
        reset();
    }

    public float advanceX(float x, float velocity) {
        // Stops 0.005 time units short of contact. At time 0.105 and velocity 10 the move is 1.0;
        // at or below 0.005 the position is unchanged.
        return time > 0.005F ? x + (time - 0.005F) *
                velocity : x;
    }

    public void reset() {
        // Only time is reset, so velocityX and velocityY keep stale values.
        time = Float.MAX_VALUE;
    }

    public void copyFrom(Trajectory other) {
        time = other.time;
        velocityX = other.velocityX;
        velocityY = other.velocityY;
    }

    public float advanceY (float y, float velocity) {
        return time > 0.005F ?
                y + (time - 0.005F) * velocity : y;
    }

    public double projectX (float x, float velocityX) {
        // Unlike advanceX, this gives the exact contact position with no 0.005 margin.
        return velocityX * time + x;
    }

    public double projectY (float y, float velocityY) {
        return velocityY * time + y;
    }
}
