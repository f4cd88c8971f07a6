/*
 * Moves a revealed ball along a five-segment path out of the board and stacks later balls so each
 * stops one step short of the one before. The constructor appends segments 0..4 to the caller's
 * trail list. launch starts segment 0 at the board ball, adds a copy of that ball to balls and
 * sets activeIndex to 0. update then calls advance each frame to move the newest copy by elapsed
 * time. When the ball finishes segment stage it lands and that segment shrinks by step; once it
 * collapses, stage drops to the segment before it. step applies the same landing at once.
 * activeIndex -1 means no reveal is running.
 */
package com.RalriNor.Graphics;

import com.RalriNor.LottoLoot.NumberPick;

import java.util.ArrayList;

/**
 * The path a revealed ball follows out of the board and the rows it stacks into. Waypoint i runs
 * from (x, y) to (targetX, targetY), and the ball covers size pixels per millisecond along it.
 * stage is the last segment the current ball takes, and its target shifts by step each time a ball
 * lands so the next ball stops beside it.
 */
public class BallTrack {
	/**
	 * Copies of every revealed ball in reveal order; the last one is the ball currently moving.
	 */
	ArrayList<Ball> balls =new ArrayList<Ball>();
	/**
	 * Segment the moving ball is on, or -1 when idle; advance must not run at -1 because
	 * trail.get(-1) throws.
	 */
	int activeIndex;
	/**
	 * stage starts at 4 and only decreases, one segment each time the current one fills.
	 */
	int stage=4, leftBound, rightBound, topBound, bottomBound, normalPickCount, megaPickCount;
	float radius, step;
	float floorY, turnX;
	boolean movingUp=true, isMega;
	private final float bounceDamping=0.5f, dropSpeed=0.7f;
	
	
	public BallTrack(ContainerSprite board, float scale, ArrayList<Waypoint> trail, boolean isMega, int normalPickCount, int megaPickCount) {
		activeIndex=-1;
		Waypoint segment0;
		leftBound=board.getLeft(); 
		rightBound=board.getRight(); 
		topBound=board.getTop(); 
		bottomBound=board.getBottom();
		radius=scale;
		// With scale 20, radius is 20, step is 40 and floorY is bottom + 100.
		step=2*scale;
		this.isMega=isMega; 
		this.normalPickCount=normalPickCount;
		this.megaPickCount=megaPickCount;
		int width=rightBound-leftBound;
		floorY=bottomBound+(radius*5); 
		segment0=new Waypoint();
		segment0.setTargetX(leftBound+(width/2));
		segment0.setTargetY(bottomBound);
		// Segment 0 gets its start only at launch, from placeBall. Speed 0.5 means 0.5 pixels per
		// millisecond, so a 100 pixel run takes 200 ms.
		segment0.setSize(0.5f); 
		trail.add(segment0);
		
		// Segment 1 drops from the bottom centre by 2*radius.
		Waypoint segment1=new Waypoint();
		// Each segment starts exactly where the previous one ends, because advance switches to the
		// next segment's fixed start rather than carrying over the ball's position.
		segment1.setX(leftBound+(width/2));
		segment1.setY(bottomBound);
		segment1.setTargetX(leftBound+(width/2));
		segment1.setTargetY(bottomBound+(radius*2));
		segment1.setSize(dropSpeed);
		updateDirection(segment1);
		trail.add(segment1);
		turnX=rightBound-(megaPickCount*step)-step-(radius/2f);
		
		// Segment 2 runs right. Its spinSpeed and spinDirection become the ball's when it enters a
		// segment.
		Waypoint segment2=new Waypoint();
		segment2.setX(leftBound+(width/2));
		segment2.setY(bottomBound+step);
		segment2.setTargetX(rightBound-radius);
		segment2.setTargetY(bottomBound+step);
		segment2.setSpinSpeed(35);
		segment2.setSpinDirection(0);
		segment2.setSize(0.425f);
		updateDirection(segment2);
		trail.add(segment2);		
		
		Waypoint segment3=new Waypoint();
		// Segment 3 drops down the right edge to the floor row; no spin is set on it, so the
		// ball's spin speed becomes 0 there.
		segment3.setX(rightBound-radius);
		segment3.setY(bottomBound+step);
		segment3.setTargetX(rightBound-radius);
		segment3.setTargetY(floorY);
		segment3.setSize(dropSpeed);
		updateDirection(segment3);
		trail.add(segment3);
		
		Waypoint segment4=new Waypoint();
		segment4.setX(rightBound-radius);
		segment4.setY(floorY);
		// Segment 4 runs right to left along the floor; its end is where the first ball stops.
		segment4.setTargetX(leftBound+radius);
		segment4.setTargetY(floorY);
		segment4.setSpinSpeed(25);
		segment4.setSpinDirection(1);
		segment4.setSize(0.35f);
		updateDirection(segment4);
		trail.add(segment4);		
		stage=4;
	}
	
	/**
	 * Restarts segment 0 from the board ball's position with the clock at now, so the distance
	 * advance computes counts from launch.
	 */
	private void placeBall(float X, float Y, int number, ArrayList<Waypoint> trail){
		trail.get(0).setX(X);
		trail.get(0).setY(Y);
		trail.get(0).setStartTime(System.currentTimeMillis());
		updateDirection(trail.get(0));
	}	
	
	/**
	 * Stores the vector from start to target, its length and unit direction; dx 30 and dy 40 give
	 * length 50 and unit (0.6, 0.8). A length under 0.001 gives a zero unit vector, so the ball
	 * stays at the start and advance treats the segment as finished once any time has passed.
	 */
	private void updateDirection(Waypoint w){
    	float unitX=0, unitY=0;
    	float dx=w.getTargetX()-w.getX();
    	float dy=w.getTargetY()-w.getY();
    	w.setDx(dx);
    	w.setDy(dy);
    	float length=(float)Math.sqrt((dx*dx)+(dy*dy));
    	w.setLength(length);
    	if(length<0.001){
    		unitX=0;
    		unitY=0;
    	} else{
    		unitX=dx/length;
    		unitY=dy/length;
    	}
    	w.setUnitX(unitX);
    	w.setUnitY(unitY);
	}
	
	/**
	 * Distance along the active segment is elapsed milliseconds times its speed; 400 ms at 0.425
	 * gives 170 pixels. Until that exceeds the segment length, the ball sits at start plus unit
	 * vector times distance. After that the segment's end is used and either the next segment
	 * starts or, on segment stage, the ball lands. Rotation advances by the ball's spin speed on
	 * every call.
	 */
	public Position advance(long currentTime, Ball b, ArrayList<Waypoint> trail, ArrayList<NumberPick> normalPicks, ArrayList<NumberPick> megaPicks, LotteryMode mode){
        boolean reverse=false, landed;
        float x, y, traveled=(currentTime-trail.get(activeIndex).getStartTime())*trail.get(activeIndex).getSize();
        if(traveled>trail.get(activeIndex).getLength()){
        	traveled=trail.get(activeIndex).getLength();
        	x=trail.get(activeIndex).getX()+(trail.get(activeIndex).getUnitX()*traveled);
            y=trail.get(activeIndex).getY()+(trail.get(activeIndex).getUnitY()*traveled);
            if(activeIndex==stage){
            	// On landing the target is pinned to where the ball stopped and then moved back by
            	// step, so the next ball stops beside this one.
            	trail.get(activeIndex).setTargetX(x);
            	trail.get(activeIndex).setTargetY(y);
            	if(activeIndex>=4){//move to stage-1
            		// Segment 4 runs leftward, so shortening moves its target right. With scale
            		// 20, left 0 and right 400 it runs 380 to 20, and landings move the target to
            		// 60, 100 and so on. Once the target reaches 380 the floor row is full and
            		// stage 3's end is lifted to floorY-step, one slot above the floor.
            		trail.get(activeIndex).setTargetX(trail.get(activeIndex).getTargetX()+step);
                	updateDirection(trail.get(activeIndex));
                	if(trail.get(activeIndex).getTargetX()>=trail.get(activeIndex).getX()){
                		stage--;
                		trail.get(stage).setTargetY(getFloorY()-step);
                		updateDirection(trail.get(stage));
                	}
                	reverse=true;
            	} else if(activeIndex==3){//floor up to stage-1
            		// Segment 3 runs down, so shortening raises its target; when it reaches the
            		// segment's start, stage 2's end is pulled in to right-step-radius, one slot
            		// left of the right column.
            		trail.get(activeIndex).setTargetY(trail.get(activeIndex).getTargetY()-step);
                	updateDirection(trail.get(activeIndex));
                	if(trail.get(activeIndex).getTargetY()<=trail.get(activeIndex).getY()){
                		stage--;
                		trail.get(stage).setTargetX(getRight()-step-radius);
                		updateDirection(trail.get(stage));
                	}
                	reverse=true;
            	} else if(activeIndex==2){//left back to stage-1
            		trail.get(activeIndex).setTargetX(trail.get(activeIndex).getTargetX()-step);
                	updateDirection(trail.get(activeIndex));
                	if(trail.get(activeIndex).getTargetX()<=trail.get(activeIndex).getX()){
                		stage--;
                		trail.get(stage).setTargetY(getBottom());
                		updateDirection(trail.get(stage));
                	}
                	reverse=true;
            	} else if(activeIndex==1){//turning back to stage-1
            		// When this collapses, segment 0 becomes the stage with its end a step above
            		// the bottom; its direction is recomputed by placeBall at the next launch,
            		// which also resets its start.
            		trail.get(activeIndex).setTargetY(trail.get(activeIndex).getTargetY()-step);
                	updateDirection(trail.get(activeIndex));
                	if(trail.get(activeIndex).getTargetY()<=trail.get(activeIndex).getY()){
                		stage--;
                		trail.get(stage).setTargetY(getBottom()-step);
                	}
                	reverse=true;
            	} else{//alternate between the top and bottom bounds
            		// With stage 0 the balls fill the board in a snake from the bottom centre.
            		// Each landing moves the target a step up or down. When the next slot would
            		// come within radius of the top or bottom, the target moves a step right
            		// instead and the direction flips.
            		if(movingUp){
                		if((trail.get(activeIndex).getTargetY()-step-radius)<=getTop()){
                			trail.get(activeIndex).setTargetX(trail.get(activeIndex).getTargetX()+step);
                			movingUp=!movingUp;
                		} else{
                			trail.get(activeIndex).setTargetY(trail.get(activeIndex).getTargetY()-step);
                		}
                		updateDirection(trail.get(activeIndex));	
            		} else{
                		if((trail.get(activeIndex).getTargetY()+step+radius)>=getBottom()){
                			trail.get(activeIndex).setTargetX(trail.get(activeIndex).getTargetX()+step);
                			movingUp=!movingUp;
                		} else{
                			trail.get(activeIndex).setTargetY(trail.get(activeIndex).getTargetY()+step);
                		}
                		updateDirection(trail.get(activeIndex));	
            		}
                	reverse=true;            		
            	}
            } else{
	            // Not the stage segment yet: go on to the next segment; going past segment 4 ends
	            // the path.
	            activeIndex++;
	            if(activeIndex>4){activeIndex=-1;}
            }
            // Any landing ends the reveal, so activeIndex becomes -1 and update stops moving this
            // ball.
            if(reverse){activeIndex=-1;}
            if(activeIndex!=-1 && activeIndex<=4){
                // Each new segment restarts the clock and hands its spin speed and direction to
                // the ball.
                trail.get(activeIndex).setStartTime(System.currentTimeMillis());
                b.setSpeed(trail.get(activeIndex).getSpinSpeed()); 
                b.setDirection(trail.get(activeIndex).getSpinDirection());
                landed=false;
            } else{
           		activeIndex=-1;
        		landed=true;
            } 
        } else{
            x=trail.get(activeIndex).getX()+(trail.get(activeIndex).getUnitX()*traveled);
            y=trail.get(activeIndex).getY()+(trail.get(activeIndex).getUnitY()*traveled);
            landed=false;
        }
        b.setRotation((b.getRotation()+b.getSpeed())%360);
        return new Position(x, y, landed);
    }   	
	
	class Position {
        float x, y;
        boolean landed;

        public Position(float x, float y, boolean landed) {
        	this.x = x;
            this.y = y;
            this.landed=landed;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }	
	
	/**
	 * One path segment: size is its speed in pixels per millisecond and startTime is when the ball
	 * entered it. length, unitX and unitY are valid only after updateDirection.
	 */
	class Waypoint {
        long startTime;
        //the segment runs from x, y to targetX, targetY
        float size, x, y, targetX, targetY, dx, dy;
        float length, unitX, unitY;
        int spinSpeed, spinDirection;

        public float getX() {
            return x;
        }
        public void setDx(float dx) {
			this.dx = dx;
		}
        public void setSpinDirection(int spinDirection) {
			this.spinDirection = spinDirection;
		}    
        public void setStartTime(long startTime) {
			this.startTime = startTime;
		}
        public float getY() {
            return y;
        }
        public void setDy(float dy) {
			this.dy = dy;
		}    
        public void setSpinSpeed(int spinSpeed) {
			this.spinSpeed = spinSpeed;
		}  
        public float getTargetX() {
            return targetX;
        }
        public void setX(float x) {
			this.x = x;
		}    
        public float getTargetY() {
            return targetY;
        }
        public void setY(float y) {
			this.y = y;
		} 		
        public float getLength() {
            return length;
        }
        public void setTargetX(float targetX) {
			this.targetX = targetX;
		}    
        public float getUnitX() {
            return unitX;
        }
        public void setTargetY(float targetY) {
			this.targetY = targetY;
		}
        public float getUnitY() {
            return unitY;
        }
        public void setLength(float length) {
			this.length = length;
		}  
        public float getSize() {
            return size;
        }
        public void setUnitX(float unitX) {
			this.unitX = unitX;
		}    
        public long getStartTime() {
            return startTime;
        }
        public void setUnitY(float unitY) {
			this.unitY = unitY;
		}    
        public int getSpinDirection() {
            return spinDirection;
        }
        public void setSize(float size) {
			this.size = size;
		}     
        public int getSpinSpeed() {
            return spinSpeed;
        }  
    }
    
	public ArrayList<Ball> getBalls() {
		return balls;
	}
	
    public void setActiveIndex(int activeIndex){
    	this.activeIndex=activeIndex;
    }
    
	/**
	 * Resets activeIndex to 0 and appends a copy that becomes the moving ball, so any running
	 * reveal must be finished first. The copy is rebuilt from the board ball's getters; with
	 * skinId 0 the constructor picks a fresh random colour, so the copy's colour can differ.
	 */
	public void launch(Boolean animated, Ball b, int number, ArrayList<Waypoint> trail){
		placeBall(b.getX(), b.getY(), number, trail);
		activeIndex=0;
		balls.add(new Ball(b.getX(), b.getY(), b.getRadius(), b.getVelocity(), b.getAngle(), b.getNumber(), b.isUnderlined(), b.getResources(), b.isActive(), b.getRotation(), b.getSpeed(), b.getDirection(), b.getTextSize(), b.getSpinRange(), b.getSkinId(), b.getFontStyle()));
	}
	
	/* Finishes the running reveal at once: places the last ball at the
	 * current stage's target and shortens the track for the next ball.
	 */
	public void step(ArrayList<Waypoint> trail){
		// These landing rules mirror advance's landing branch and must stay in line with it, or
		// instant and animated reveals would stack balls in different places.
		int index=balls.size()-1;
		balls.get(index).setX(trail.get(stage).getTargetX());
		balls.get(index).setY(trail.get(stage).getTargetY());
		if(stage>=4){//move to stage-1
			trail.get(stage).setTargetX(trail.get(stage).getTargetX()+step);
        	updateDirection(trail.get(stage));
        	if(trail.get(stage).getTargetX()>=trail.get(stage).getX()){
        		stage--;
        		trail.get(stage).setTargetY(getFloorY()-step);
        		updateDirection(trail.get(stage));
        	}
    	} else if(stage==3){//floor up to stage-1
    		trail.get(stage).setTargetY(trail.get(stage).getTargetY()-step);
        	updateDirection(trail.get(stage));
        	if(trail.get(stage).getTargetY()<=trail.get(stage).getY()){
        		stage--;
        		trail.get(stage).setTargetX(getRight()-step-radius);
        		updateDirection(trail.get(stage));
        	}
    	} else if(stage==2){//left back to stage-1
    		trail.get(stage).setTargetX(trail.get(stage).getTargetX()-step);
        	updateDirection(trail.get(stage));
        	if(trail.get(stage).getTargetX()<=trail.get(stage).getX()){
        		stage--;
        		trail.get(stage).setTargetY(getBottom());
        		updateDirection(trail.get(stage));
        	}
    	} else if(stage==1){//turning back to stage-1
    		trail.get(stage).setTargetY(trail.get(stage).getTargetY()-step);
        	updateDirection(trail.get(stage));
        	if(trail.get(stage).getTargetY()<=trail.get(stage).getY()){
        		stage--;
        		trail.get(stage).setTargetY(getBottom()-step);
        	}
    	} else{//alternate between the top and bottom bounds
    		if(movingUp){
        		if((trail.get(stage).getTargetY()-step-radius)<=getTop()){
        			trail.get(stage).setTargetX(trail.get(stage).getTargetX()+step);
        			movingUp=!movingUp;
        		} else{
        			trail.get(stage).setTargetY(trail.get(stage).getTargetY()-step);
        		}
        		
    		} else{
        		if((trail.get(stage).getTargetY()+step+radius)>=getBottom()){
        			trail.get(stage).setTargetX(trail.get(stage).getTargetX()+step);
        			movingUp=!movingUp;
        		} else{
        			trail.get(stage).setTargetY(trail.get(stage).getTargetY()+step);
        		}
        		
    		}
    		updateDirection(trail.get(stage));	    
    	}    	
	}
	
	public void update(ArrayList<Waypoint> trail, ArrayList<NumberPick> normalPicks, ArrayList<NumberPick> megaPicks, LotteryMode mode){        
    	// Moves only the newest copy and only while a reveal runs, which also keeps advance from
    	// reading trail.get(-1).
    	if(balls.size()>0 && getActiveIndex()!=-1){
	        Position p=advance(System.currentTimeMillis(), balls.get(balls.size()-1), trail, normalPicks, megaPicks, mode);
	        balls.get(balls.size()-1).setX(p.getX());
	        balls.get(balls.size()-1).setY(p.getY());       
    	}
	}	
    
	public int getActiveIndex(){
        return activeIndex;
	}
	
	public int getRight() {
		return rightBound;
	}

	public float getFloorY() {
		return floorY;
	}

	public int getBottom() {
		return bottomBound;
	}
	
	public int getTop() {
		return topBound;
	}
}
