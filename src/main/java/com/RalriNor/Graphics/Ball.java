/*
 * Models one lottery ball sprite: position, velocity, spin and its number label. A frame works in
 * two phases: collideWith calls record the earliest hit into trajectory, then advance either jumps
 * to that hit and takes the new velocity, or flies straight for dt, and clears trajectory for the
 * next pass. draw paints the skin drawable in the ball's bounding square and the label rotated
 * about the centre.
 */
package com.RalriNor.Graphics;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.RalriNor.LottoLoot.BallColors;
import com.RalriNor.LottoLoot.BallTypeMapper;

import java.util.Random;

public class Ball {
	Random random=new Random(); 
	Trajectory trajectory = new Trajectory();
    private Trajectory hitCheck = new Trajectory();
    private Trajectory hitPoint = new Trajectory();
    private Trajectory hitResult = new Trajectory();
    float x, y, vx, vy, radius, angle;  //vx-velocity in x, vy-velocity in y
    int number, rotation, speed, direction, textSize, spinRange, skinId, fontStyle;
    boolean underlined, active;
    String label;
    Resources resources;
    private Paint paint;
    Drawable drawable;
    float textCenterX, textBaseline;
    
    public Ball(float x, float y, float radius, float velocity, float angle, int number, boolean underlined, Resources resources, boolean active, int rotation, int speed, int direction, int textSize, int spinRange, int skinId, int fontStyle) {
        this.x=x;
        this.y=y;
        // Angle is in degrees and vy is negated because canvas y grows downward, so angles between
        // 0 and 180 start the ball moving up; velocity 10 at 90 degrees gives vx about 0 and vy
        // -10.
        vx=(float)(velocity*Math.cos(Math.toRadians(angle)));
        vy=-velocity*(float)Math.sin(Math.toRadians(angle));
        this.radius=radius;
        this.angle=angle;
        this.number=number;
        this.underlined=underlined;
        this.resources=resources;
        this.active=active;
        this.rotation=rotation;
        this.speed=speed;
        this.direction=direction;
        this.textSize=textSize;
        this.spinRange=spinRange;
        this.skinId=skinId;
        this.fontStyle=fontStyle;
        label=Integer.toString(number);
    	paint=new Paint();
        
    	// Skin 0 picks a random colour set and any other skinId selects a fixed one; the drawable
    	// and the text colour always come from the same set.
    	if(skinId==0){
        	BallColors.BallColor c=BallColors.randomColor();
        	drawable=resources.getDrawable(c.getDrawableRes());
        	paint.setColor(c.getTextColor());
    	} else{
        	BallColors.BallColor c=BallColors.getColor(skinId);
        	drawable=resources.getDrawable(c.getDrawableRes());
        	paint.setColor(c.getTextColor());    		
    	}
    	Rect textBounds=new Rect();
    	paint.setTypeface(Typeface.create(Typeface.DEFAULT, BallTypeMapper.toTypefaceStyle(fontStyle)));
    	paint.setTextSize(textSize);
    	paint.setUnderlineText(underlined);
    	
    	// Measured once here, so drawing never re-measures the label.
    	paint.getTextBounds(label, 0, label.length(), textBounds);
    	textCenterX=textBounds.centerX();
    	// Offsets that centre the text on the origin: bounds with top -20 and bottom 0 give a
    	// baseline of 20/2-0 = 10, so the glyphs span -10..10 about the ball centre.
    	textBaseline=((textBounds.height()/2F)-textBounds.bottom);
    }
    
    public int getSpinRange(){
	    return spinRange;
    }
    
    public void draw(Canvas canvas, Resources resources) {
        drawable.setBounds((int)(x-radius), (int)(y-radius), (int)(x+radius), (int)(y+radius));
        drawable.draw(canvas);
        
        canvas.save();
        canvas.translate(x, y);
        // direction 0 turns clockwise on screen and any other value turns the other way; save and
        // restore keep this rotation out of later drawing.
        canvas.rotate(direction==0?(float)getRotation():-(float)getRotation());
        canvas.drawText(getLabel(), -(textCenterX), textBaseline, paint);
        canvas.restore();
    }
    
    public void collideWith(Ball ball, float maxTime) {
        BallPhysics.collide(x, y, vx, vy, radius,
                ball.x, ball.y, ball.vx, ball.vy, ball.radius,
                maxTime, hitPoint, hitResult);
        // A hit replaces a recorded one only if it is earlier, so after all pairs are checked each
        // ball holds its first collision within maxTime; hitResult goes to the other ball and
        // hitPoint to this one.
        if (hitResult.time < ball.trajectory.time) {
            ball.trajectory.copyFrom(hitResult);
        }
        if (hitPoint.time < trajectory.time) {
            trajectory.copyFrom(hitPoint);
        }
    }

    public void collideWith(ContainerSprite container, float maxTime) {
        BallPhysics.collideStatic(x, y, vx, vy, radius,
                container.centerX, container.centerY, container.halfSize,
                maxTime, hitCheck);
        if (hitCheck.time < trajectory.time) {
            trajectory.copyFrom(hitCheck);
        }
    }	
    
    public void setActive(boolean active) {
		this.active = active;
	}

	public float getRadius() {
        return radius;
    }

	public void setX(float X){
		x=X;
	}

	public void setY(float Y){
		y=Y;
	}
	
	public void setRotation(int r){
		rotation=r;
	}
	
	public int getNumber(){
		return number;
	}	

	public void advance(float dt) {
        // A hit at or before dt is reached this step: the ball moves to the contact point, takes
        // the post-collision velocity and gets a new spin speed in 0..spinRange-1 and a random
        // direction. spinRange must be positive or nextInt throws. Rotation does not step on this
        // branch.
        if (trajectory.time <= dt) {
            x = trajectory.advanceX(x, vx);
            y = trajectory.advanceY(y, vy);
            vx = trajectory.velocityX;
            vy = trajectory.velocityY;
            speed=random.nextInt(spinRange);
	        direction=random.nextInt(2);
        } else {
            // Just fly through time
            x += vx * dt;
            y += vy * dt;         
            rotation=(rotation+speed)%360;
        }
        // Clears the recorded hit so the next round of collision checks starts with none pending.
        trajectory.reset();
    }	

	public void setSpeed(int speed) {
        this.speed=speed;
    }	
	
	public int getTextSize() {
        return textSize;
    }		
	
	public int getDirection() {
		return direction;
	}

	public int getRotation() {
		return rotation;
	}

	public int getSpeed() {
		return speed;
	}
	
	public boolean isActive(){
		return active;
	}
	
	public float getX(){
		return x;
	}

	public float getY(){
		return y;
	}
	
	public String getLabel(){
		return label;
	}

	public float getAngle(){
		return angle;
	}

	public boolean isUnderlined(){
		return underlined;
	}
	
	public Resources getResources(){
		return resources;
	}
	
	public int getSkinId(){
		return skinId;
	}
	
	public int getFontStyle(){
		return fontStyle;
	}
	
    public float getVelocity() {
    	// Speed magnitude, e.g. vx 3 and vy -4 give 5; BallTrack.launch pairs it with the stored
    	// angle to rebuild a copy.
    	return (float)Math.sqrt((vx*vx)+(vy*vy));
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}	
}
