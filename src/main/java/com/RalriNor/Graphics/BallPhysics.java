/*
 * Predicts when a moving ball will hit another moving ball or the inside of a circular wall, and
 * what velocities follow. collide and collideStatic reset the caller's Trajectory objects and get
 * the first positive contact time from timeToCollideMoving or timeToCollide. Only when that time
 * falls in (0, maxTime] do they hand off to applyCollision or applyStaticCollision, which write
 * the time and the new velocity. Those two work in a frame turned onto the line of centres by
 * rotateVector, whose results all share one static array.
 */
package com.RalriNor.Graphics;

/**
 * Collision prediction and response for the lotto balls.
 *
 * Times to collide come from the quadratic formula,
 * t = (-b +/- sqrt(b^2-4ac))/2a, taking the smallest positive root.
 */

public class BallPhysics {

    private static Trajectory scratchState = new Trajectory();
    private static float[] scratchFloats = new float[2];
    /**
     * Every rotateVector call overwrites and returns this one array.
     */
    private static double[] scratchDoubles = new double[2];

    /**
     * Time until a moving ball inside a circular wall touches that wall,
     * solving |p + v t|^2 = (targetRadius - mySpritesRadius)^2.
     *
     * @return The smallest positive real or Float.MAX_VALUE
     */
    private static float timeToCollide
            (float mySpritesX, float mySpritesY, float temp_Vx, float temp_Vy,
             float mySpritesRadius, float targetX, float targetY, float targetRadius)
    {
        // Works relative to the wall centre, with temp_r the farthest the ball's centre can go
        // from it. Example: ball at the wall centre, velocity (1, 0), radius 1, wall radius 5
        // gives temp_r = 4, a = 1, b = 0 and c = -16.
        double temp_x  = mySpritesX - targetX;
        double temp_y = mySpritesY - targetY;
        double temp_r = targetRadius - mySpritesRadius;

        double a = (double) (temp_Vx * temp_Vx) + temp_Vy * temp_Vy;
        double b = temp_x * temp_Vx + temp_y * temp_Vy;
        double c = temp_x * temp_x + temp_y * temp_y - temp_r * temp_r;

        double delta  = b * b * 4 - a * c * 4;
        if (delta < 0)
        {
            return Float.MAX_VALUE;
        }

        // b is p·v, half the usual linear coefficient, so the roots reduce to (-b ± sqrt(b² - ac))
        // / a. In the example delta = 64 and root = 8, so value1 = 4 and value2 = -4, and 4 is
        // returned. A stationary ball gives a = 0 and both roots NaN, which fail every > 0 test
        // and fall through to Float.MAX_VALUE.
        double root = Math.sqrt(delta);
        double value1  = (-b * 2 + root) / (2 * a);
        double value2  = (-b * 2 - root) / (2 * a);

        // Inside the wall c is negative, so the roots have opposite signs and the positive one is
        // the hit.
        if (value1 > 0 && value2 > 0)
        {
            return (float)Math.min(value1, value2);
        }
        else if (value1 > 0)
        {
            return (float)value1;
        }
        else if (value2 > 0)
        {
            return (float)value2;
        }
        return Float.MAX_VALUE;
    }

    /**
     * Time until two moving balls touch.
     *
     * @return The smallest positive real or Float.MAX_VALUE
     */
    private static float timeToCollideMoving
            (float mySpritesX, float mySpritesY, float temp_Vx, float temp_Vy,
             float mySpritesRadius, float targetX, float targetY, float target_Vx, float target_Vy,
             float targetRadius)
    {
        // Relative position (temp_x, temp_y) and relative velocity (i, j) let the target be
        // treated as still; contact is when the centres are r apart.
        double temp_x = mySpritesX - targetX;
        double temp_y = mySpritesY - targetY;
        double i = temp_Vx - target_Vx;
        double j = temp_Vy - target_Vy;
        double r = mySpritesRadius + targetRadius;
        double a = i * i + j * j;
        // b is the cross product of relative position and velocity, so delta equals (d·w)² -
        // a(|d|² - r²) and goes negative exactly when the centres' closest approach exceeds r.
        double b = temp_x * j - temp_y * i;

        double delta = r * r * (a) - b * b;
        if (delta < 0)
        {
            return Float.MAX_VALUE;
        }

        // c is -(d·w), giving roots (c ± root)/a. Example: ball at (0,0) moving (1,0), target at
        // rest at (10,0), both radius 1: a = 1, b = 0, delta = 4, c = 10, root = 2, so 12 and 8,
        // and 8 is returned.
        double c = (temp_x * -i - temp_y * j);
        double root = Math.sqrt(delta);

        double value1 = (c + root)/a;
        double value2 = (c - root)/a;

        // If the balls already overlap, the positive root is when they separate; applyCollision
        // then finds them moving apart and resets both.
        if (value1 > 0 && value2 > 0)
        {
            return (float) Math.min(value1, value2);
        }
        else if (value1 > 0)
        {
            return (float) value1;
        }
        else if (value2 > 0)
        {
            return (float) value2;
        }
        return Float.MAX_VALUE;
    }

    /**
     * Predicts an elastic collision of two moving balls within maxTime.
     * Masses are taken as the cube of the radius. On a collision both
     * trajectories receive the collision time and the velocities after it;
     * otherwise both are reset.
     */
    public static void collide(
            float mySpritesX, float mySpritesY, float mySpritesVx, float mySpritesVy,
            float mySpritesRadius, float targetX, float targetY, float targetVx, float targetVy,
            float targetRadius, float maxTime, Trajectory beforeCollide1,
            Trajectory beforeCollide2)
    {
        assert (mySpritesRadius >= 0 && targetRadius >= 0) : "Negative radius!";
        assert (maxTime > 0) : "Non-positive time!";
        // Resetting first means every path that finds no collision in range leaves both times at
        // Float.MAX_VALUE.
        beforeCollide1.reset();
        beforeCollide2.reset();
        float time = timeToCollideMoving(mySpritesX,mySpritesY,
                                        mySpritesVx,mySpritesVy,
                                        mySpritesRadius,
                                        targetX,targetY,targetVx,targetVy,targetRadius);
        if (time > 0 && time <= maxTime)
        {
            applyCollision(mySpritesX,mySpritesY,
                            mySpritesVx,mySpritesVy,mySpritesRadius,
                            targetX,targetY,targetVx,targetVy,targetRadius,
                            beforeCollide1,beforeCollide2,time);
        }
    }

    private static void applyCollision(float mySpritesX, float mySpritesY, float mySpritesVx, float mySpritesVy,
                                       float mySpritesRadius, float targetX, float targetY, float targetVx, float targetVy,
                                       float targetRadius, Trajectory beforeCollide1,
                                       Trajectory beforeCollide2, float time) {
        // time is stored first because projectX and projectY read it to place each centre at
        // contact.
        beforeCollide1.time = time;
        beforeCollide2.time = time;
        double x1 = beforeCollide1.projectX(mySpritesX, mySpritesVx);
        double y1 = beforeCollide1.projectY(mySpritesY, mySpritesVy);
        double x2 = beforeCollide2.projectX(targetX, targetVx);
        double y2 = beforeCollide2.projectY(targetY, targetVy);
        // theta points from the first centre to the second, so each rotated velocity has its
        // line-of-centres part in index 0 and its tangential part in index 1.
        double theta = Math.atan2(y2-y1, x2-x1);
        double[] sc1 = rotateVector(mySpritesVx, mySpritesVy, theta);
        // u1x and u1y are copied out before the next rotation, since sc2 is the same array and
        // would overwrite them.
        double u1x = sc1[0];
        double u1y = sc1[1];
        double[] sc2 = rotateVector(targetVx, targetVy, theta);
        double u2x = sc2[0];
        double u2y = sc2[1];

        // the balls are moving apart along the line of centres
        if (u1x - u2x <= 0) {
            beforeCollide1.reset();
            beforeCollide2.reset();
            return;
        }

        double massA = mySpritesRadius * mySpritesRadius * mySpritesRadius;
        double massB = targetRadius * targetRadius * targetRadius;

        double difAB = massA - massB;
        double sumAB = massA + massB;

        // Elastic exchange along the line of centres; tangential parts are kept. Equal radii give
        // difAB = 0, so v1x = u2x and v2x = u1x: the balls swap normal speeds.
        double v1x = (difAB * u1x + 2 * massB * u2x) / (sumAB);
        double v2x = (2 * massA * u1x - difAB * u2x) / (sumAB);
        double v1y = u1y;
        double v2y = u2y;

        sc1 = rotateVector(v1x, v1y, -theta);
        beforeCollide1.velocityX = (float) sc1[0];
        beforeCollide1.velocityY = (float) sc1[1];
        sc2 = rotateVector(v2x, v2y, -theta);
        beforeCollide2.velocityX = (float) sc2[0];
        beforeCollide2.velocityY = (float) sc2[1];
    }

    /**
     * Predicts a bounce of a moving ball off a circular wall within maxTime.
     */
    public static void collideStatic
            (float mySpritesX, float mySpritesY, float mySpritesVx, float mySpritesVy,
         float mySpritesRadius, float targetX, float targetY,
         float targetRadius, float maxTime, Trajectory beforeCollide1)
    {
        assert (mySpritesRadius >= 0 && targetRadius >= 0) : "Negative radius!";
        assert (maxTime > 0) : "Non-positive time";
        beforeCollide1.reset();
        float time = timeToCollide(mySpritesX, mySpritesY, mySpritesVx, mySpritesVy, mySpritesRadius,
                                                        targetX, targetY, targetRadius);
        if (time > 0 && time <= maxTime)
        {
            applyStaticCollision(mySpritesX, mySpritesY, mySpritesVx, mySpritesVy, targetX, targetY,
                                                            mySpritesX + mySpritesVx * time, mySpritesY + mySpritesVy * time, beforeCollide1,time);
        }
    }

    private static void applyStaticCollision(float mySpritesX, float mySpritesY, float mySpritesVx, float mySpritesVy,
                                             float targetX, float targetY, float collisionX, float collisionY,
                                             Trajectory beforeCollide1, float time) {
        beforeCollide1.time = time;
        double theta = Math.atan2(collisionY - targetY, collisionX - targetX);
        double[] scr = rotateVector(mySpritesVx,mySpritesVy,theta);
        double u1x = scr[0];
        double u1y = scr[1];
        // Negating only the normal part reflects the ball without loss of speed. Example: contact
        // at the wall's rightmost point (theta = 0) with velocity (2, 1) leaves with (-2, 1).
        double vx = -u1x;
        double vy = u1y;
        scr = rotateVector(vx,vy,-theta);
        vx = scr[0];
        vy = scr[1];
        beforeCollide1.velocityX = (float)vx;
        beforeCollide1.velocityY = (float)vy;
    }

    // Returns a shared array; read the result before the next call.
    private static double[] rotateVector(double x, double y, double alpha) {
        double sinAngle = Math.sin(alpha);
        double cosAngle = Math.cos(alpha);
        scratchDoubles [0] = x * cosAngle + y * sinAngle;
        scratchDoubles [1] = -x * sinAngle + y * cosAngle;
        return scratchDoubles;
    }
}
