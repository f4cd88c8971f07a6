/*
 * Robolectric tests that drive BallTrack and Ball with resources from the test application. One
 * test launches balls onto a track inside a 400 by 400 container and checks where each one lands;
 * the other times wall and ball collisions and checks the speeds afterwards. The helpers build the
 * container, build balls, and roll a launched ball to the end of its trail.
 */
package com.RalriNor.Graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The rules the drawing board rests on: a revealed ball rolls along the track to its place in the
 * rows, and the balls in the container bounce off its wall and off each other.
 */
@RunWith(RobolectricTestRunner.class)
public class BallTrackTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    // The container as GraphicsController sizes it for a 400 x 400 view
    private ContainerSprite container() {
        ContainerSprite board = new ContainerSprite(0, res);
        // Sized before any position is read; the tests take left, right, bottom and half size from
        // it only after this call.
        board.fitToBounds(400, 400, 0);
        return board;
    }

    private Ball sprite(float x, float y, float radius, float velocity, float angle) {
        // Only position, radius, velocity and angle vary between tests; every other argument is
        // the same for every ball.
        return new Ball(x, y, radius, velocity, angle, 7, false, res, true, 0, 0, 0, 20, 20, 1, 0);
    }

    // Launches a ball from the middle of the board and lets it roll (far in the future) until it lands
    private static BallTrack.Position roll(BallTrack track, ArrayList<BallTrack.Waypoint> trail,
            Ball ball) {
        track.launch(true, ball, ball.getNumber(), trail);
        // A time a minute ahead is passed to every advance, so the outcome does not depend on real
        // time passing during the test.
        long later = System.currentTimeMillis() + 60000;
        BallTrack.Position at = null;
        // At most ten segments; if the ball has not landed by then, the assert below fails instead
        // of the loop running forever.
        for (int segment = 0; segment < 10 && track.getActiveIndex() != -1; segment++) {
            at = track.advance(later, ball, trail, null, null, LotteryMode.Normal);
        }
        assertEquals(-1, track.getActiveIndex());
        return at;
    }

    @Test
    public void revealedBallsLandSideBySideInTheRows() {
        ContainerSprite board = container();
        // One scale unit is a twentieth of the board's width and serves as the ball radius, so
        // neighbouring balls sit 2 * scale apart; for example, a half size of 150 gives a scale of
        // 15.
        float scale = board.getHalfSize() * 2 / 20f;
        // The expected floor of the rows lies five scale units past getBottom.
        float floorY = board.getBottom() + scale * 5;
        float firstX = board.getLeft() + scale;
        ArrayList<BallTrack.Waypoint> trail = new ArrayList<BallTrack.Waypoint>();
        BallTrack track = new BallTrack(board, scale, trail, false, 5, 1);
        Ball ball = sprite(200, 150, scale, 30, 45);

        BallTrack.Position at = roll(track, trail, ball);
        assertEquals(firstX, at.getX(), 0.01);
        assertEquals(floorY, at.getY(), 0.01);
        // The next one stops a ball's width beside it
        at = roll(track, trail, ball);
        assertEquals(firstX + 2 * scale, at.getX(), 0.01);
        assertEquals(floorY, at.getY(), 0.01);

        // A reveal finished at once (a new draw while it rolls) lands where rolling would
        track.launch(false, ball, 7, trail);
        track.step(trail);
        track.setActiveIndex(-1);
        Ball placed = track.getBalls().get(track.getBalls().size() - 1);
        assertEquals(firstX + 4 * scale, placed.getX(), 0.01);
        assertEquals(floorY, placed.getY(), 0.01);

        // Once the row is full the next ball stacks up the right side
        float x = firstX + 6 * scale;
        while (x + 2 * scale < board.getRight() - scale) {
            assertEquals(x, roll(track, trail, ball).getX(), 0.01);
            x += 2 * scale;
        }
        // This is the last slot in the row; the ball after it goes to the right edge, one row up
        // (2 * scale above the floor).
        assertEquals(x, roll(track, trail, ball).getX(), 0.01);
        at = roll(track, trail, ball);
        assertEquals(board.getRight() - scale, at.getX(), 0.01);
        assertEquals(floorY - 2 * scale, at.getY(), 0.01);
    }

    @Test
    public void ballsBounceOffTheWallAndOffEachOther() {
        ContainerSprite board = container();
        float radius = 10;
        float inside = board.getHalfSize() - radius;

        // From the centre, moving right at 20 a frame, the ball reaches the wall and turns back
        Ball ball = sprite(board.centerX, board.centerY, radius, 20, 0);
        // The second argument is the window searched for a hit; 1000 is long enough to reach the
        // wall.
        ball.collideWith(board, 1000);
        assertEquals(inside / 20, ball.trajectory.time, 0.001);
        ball.advance(ball.trajectory.time);
        assertEquals(board.centerX + inside, ball.getX(), 0.2);
        assertEquals(-20, ball.vx, 0.001);
        // Not within the frame: it flies on
        Ball slow = sprite(board.centerX, board.centerY, radius, 20, 0);
        // A window of 1 is shorter than the time to the wall, so no hit is found and advance(1)
        // simply moves the ball 20.
        slow.collideWith(board, 1);
        slow.advance(1);
        assertEquals(board.centerX + 20, slow.getX(), 0.001);

        // Two equal balls meeting head on swap their speeds; balls moving apart never meet
        Ball left = sprite(100, 100, radius, 5, 0);
        Ball right = sprite(140, 100, radius, 5, 180);
        left.collideWith(right, 10);
        assertEquals(2, left.trajectory.time, 0.001);
        assertEquals(2, right.trajectory.time, 0.001);
        left.advance(2);
        right.advance(2);
        assertEquals(-5, left.vx, 0.001);
        assertEquals(5, right.vx, 0.001);
        // Allows 0.1 below the touching distance for rounding.
        assertTrue(right.getX() - left.getX() >= 2 * radius - 0.1);
        left.collideWith(right, 10);
        // After the swap the balls move apart, so no hit time is found and Float.MAX_VALUE stands
        // for never.
        assertEquals(Float.MAX_VALUE, left.trajectory.time, 0);
    }
}
