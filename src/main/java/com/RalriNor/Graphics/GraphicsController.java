/*
 * Custom view that animates the lottery draw: balls bounce inside a board sprite and picked balls
 * travel along a BallTrack. The caller must call createBoard, then resizeBoard to size the board
 * and set scale, then setUp, which builds a physics sprite for every slot and creates the track.
 * revealPick sends the latest pick onto the track. Each onDraw steps the physics of the set chosen
 * by mode, draws the bouncing balls, the track balls and the board, then sleeps and invalidates
 * itself so frames keep coming.
 */
package com.RalriNor.Graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.RalriNor.LottoLoot.Ball;
import com.RalriNor.LottoLoot.NumberPick;

import java.util.ArrayList;
import java.util.Random;

public class GraphicsController extends View {

    private final int boardColor = 2011028957;
	
    /**
     * Chooses which slot set is simulated and drawn; a mega reveal sets MegaBall directly, and
     * onDraw switches to it once the last normal pick is drawn and no reveal runs.
     */
    LotteryMode mode = LotteryMode.Normal;
    private ArrayList<Ball> normalSlots;
    private ArrayList<Ball> megaSlots;
    ArrayList<NumberPick> normalPicks;
    ArrayList<NumberPick> megaPicks;
    int normalStart, megaStart, normalColor, megaColor, fontFace, textSize;
    float scale;
    float minSpeed=25f, maxSpeed=65f;    
    
    private final int largeText=28, smallText=22, tinyText=20;
    
    private ContainerSprite board;
    private BallTrack ballTrack;
	ArrayList<BallTrack.Waypoint> trailBalls=new ArrayList<BallTrack.Waypoint>();
	ArrayList<BallTrack.Waypoint> spentBalls=new ArrayList<BallTrack.Waypoint>();
	int selectedNumber=-1;
	Random random=new Random();
	Context context;
    
    public GraphicsController(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.context=context;
    }    
    
    private void scatterBalls(ArrayList<Ball> slots, boolean mega, int firstNumber, int skin) {
    	int i;
    	Random rnd=new Random();
    	int left=board.getLeft(), right=board.getRight(), top=board.getTop(), bottom=board.getBottom();
    	float centerX=((right-left)/2)+left, centerY=((bottom-top)/2)+top;
    	// Rejection sampling: a ball centre must lie within delta of the board centre, which is
    	// half the smaller side less the ball radius and one pixel. Points come only from the
    	// bottom 15% of the board; a 400 square board at top 0 with scale 20 samples y from 340 up
    	// and, there, accepts only |dx| under about 111.
    	int delta=(int)(Math.min(right-left, bottom-top)/2-scale)-1;
    	int deltaSq=delta*delta;
    	float ballX=0, ballY=0, launchSpeed;
    	boolean insideCircle=false;
    	Resources res=getResources();
    	for(i=0;i<slots.size();i++){
            // Speed is 25..64, because nextInt never returns maxSpeed-minSpeed itself.
            launchSpeed=minSpeed+rnd.nextInt((int)(maxSpeed-minSpeed));
    		insideCircle=false;
    		int yStart=(int)(top+((bottom-top)*0.85));
    		while(!insideCircle){
    			ballX=left+rnd.nextInt(right-left);
    			ballY=yStart+rnd.nextInt(bottom-yStart);
    			float dx=ballX-centerX;
    			float dy=ballY-centerY;
    			insideCircle=(dx*dx+dy*dy)<deltaSq;
    		}
    		// scale is passed as the sprite radius and launchSpeed as its velocity. Angles 0..179 give a
    		// vy that is never positive, so no ball starts moving down.
    		slots.get(i).setSprite(new com.RalriNor.Graphics.Ball(ballX, ballY, scale, launchSpeed, rnd.nextInt(180), i+firstNumber, mega, res, true, rnd.nextInt(360), 0, rnd.nextInt(2), textSize, 20, skin, fontFace));
    	}
    }
    
    private boolean lastPickDrawn(ArrayList<NumberPick> picks){
    	int lastIndex=picks.size()-1;
    	if(lastIndex<0){return true;}
    	// -1 marks a pick not yet drawn; an empty list counts as finished.
    	return picks.get(lastIndex).getNumber()!=-1;
    }
    
    public void createBoard(){
    	board=new ContainerSprite(boardColor, getResources());
    }
    
    public void resizeBoard(int width, int height){
    	if(board!=null){
    		board.fitToBounds(width, height, scale);
    	}    	
    	// scale is a twentieth of the board's full size, e.g. half-size 200 gives 20; fitToBounds
    	// receives the scale from before this update.
    	scale=board.getHalfSize()*2*(1/20f); 
    }
    
    public void setUp(Context context, ArrayList<Ball> normalSlots, ArrayList<Ball> megaSlots, ArrayList<NumberPick> normalPicks, ArrayList<NumberPick> megaPicks, int normalStart, int normalBallCount, int megaStart, int megaBallCount, int normalColor, int megaColor, int numBalls, int megaNumBalls, int fontFace){
    	this.normalSlots=normalSlots;
    	this.megaSlots=megaSlots;
    	this.normalPicks=normalPicks;
    	this.megaPicks=megaPicks;
    	this.normalStart=normalStart;
    	this.megaStart=megaStart;
    	this.normalColor=normalColor;
    	this.megaColor=megaColor;
    	this.fontFace=fontFace;
    	mode=com.RalriNor.Graphics.LotteryMode.Normal;
    	// Text is 28 when start plus count has at most two digits for both sets, else 22; with
    	// more normal balls than mega balls it is 6 smaller, so 28 becomes 22.
    	if(Integer.toString(normalStart+normalBallCount).length()<=2 && Integer.toString(megaStart+megaBallCount).length()<=2){
    		textSize=largeText;
    	} else{textSize=smallText;} 
    	if(numBalls>megaNumBalls){textSize=textSize-6;}
    	scatterBalls(normalSlots, false, normalStart, normalColor);
    	scatterBalls(megaSlots, true, megaStart, megaColor);
    	ballTrack=new BallTrack(board, scale, trailBalls, false, normalPicks.size(), megaPicks.size());
    }
    
    public void revealPick(boolean mega, boolean animated, ArrayList<Ball> normalBalls, ArrayList<Ball> megaBalls, ArrayList<NumberPick> pickedNormal, ArrayList<NumberPick> pickedMega){
    	// Lands a running reveal instantly before the new ball is launched.
    	if(ballTrack.getActiveIndex()!=-1){ //a reveal track is still running
    		ballTrack.step(trailBalls);
    		ballTrack.setActiveIndex(-1);
        }
    	
    	//mega: reveal the last mega ball pick instead of a normal pick
    	if(mega){
    		mode=com.RalriNor.Graphics.LotteryMode.MegaBall;
	    	for(int j=pickedMega.size()-1;j>=0;j--){
	    		if (pickedMega.get(j).getNumber()!=-1 ){
	    			selectedNumber=pickedMega.get(j).getNumber();
	    			int i=selectedNumber-megaStart;
	    			ballTrack.launch(animated, megaSlots.get(i).getSprite(), selectedNumber, trailBalls);
	    			if(!animated){
	    				megaBalls.get(i).getSprite().setActive(false);
	    			}
	    			break;
	    		}
	    	}
		} else{
			int pickIndex=-1;
			// pickIndex ends on the last entry of the leading run of drawn picks: [7, 12, -1]
			// gives 1 and reveals 12. With no drawn pick nothing is launched.
			for(int f=0;f<pickedNormal.size() && pickedNormal.get(f).getNumber()!=-1;f++){
				pickIndex++;
			}
			if(pickIndex!=-1){
    			selectedNumber=pickedNormal.get(pickIndex).getNumber();
    			int i=selectedNumber-normalStart;
    			ballTrack.launch(animated, normalSlots.get(i).getSprite(), selectedNumber, trailBalls);
    			if(!animated){
    				normalBalls.get(i).getSprite().setActive(false);
    			}
			}
		}
    }

    public void stopBoard(){
    	board.recycleBitmap();
    }
    
    public boolean isRevealing(){
    	return !(ballTrack.getActiveIndex()==-1);                              
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	// Pair collisions are checked only on every collideStep-th active pair, with collideStep 5
    	// to 9 per frame; count carries across passes, so the checked pairs rotate.
    	int collideStep=random.nextInt(5)+5;
    	ArrayList<Ball> slots;
    	if(mode==com.RalriNor.Graphics.LotteryMode.Normal){
    		slots=normalSlots;
    	} else{
    		slots=megaSlots;
    	}
    	BallTrack track=ballTrack;
    	ArrayList<BallTrack.Waypoint> trail=trailBalls;
    	int i, j, count;
        
    	float dt, sliver=1f;
    	count=0;
    	// A frame covers one time unit. Each pass shrinks dt to hit times recorded on the balls as
    	// they are checked, then advances every active ball by dt so hit balls bounce at contact.
    	// dt is subtracted from what remains, and passes repeat until 0.01 or less is left.
    	do {
    		dt=sliver;
    		for(i=0;i<slots.size();i++) {
    		  for(j=i+1;j<slots.size();j++) {
    			if (slots.get(i).getSprite().isActive() && slots.get(j).getSprite().isActive()) {
    				if((count%collideStep)==0){
	    			  slots.get(i).getSprite().collideWith(slots.get(j).getSprite(), dt);
	    			  if(slots.get(i).getSprite().trajectory.time<dt) {
	    				dt=slots.get(i).getSprite().trajectory.time;
	    			  }
    				}
    				count++;
    			}
    		  }
    		}    	
    		
    		for(i=0;i<slots.size();i++) {
    		  if(slots.get(i).getSprite().isActive()){
  	  			slots.get(i).getSprite().collideWith(board, dt);
  	  			if(slots.get(i).getSprite().trajectory.time<dt) {
  	  				dt=slots.get(i).getSprite().trajectory.time;
  	  			}
    		  }
    		}    
    		
    		for(i=0;i<slots.size();i++) {    			
   	  			if(slots.get(i).getSprite().isActive()){
	   	  			slots.get(i).getSprite().advance(dt);
   	  			}
    		} 
    		sliver-=dt;
    	} while(sliver>0.01f);
    	
    	for(i=0;i<slots.size();i++) {
   	  		if(slots.get(i).getSprite().isActive()){
	    		slots.get(i).getSprite().draw(canvas, getResources());
	    	}
    	}
    	
    	track.update(trail, normalPicks, megaPicks, mode);
    	
    	ArrayList<com.RalriNor.Graphics.Ball> trailSprites=track.getBalls();
    	for(i=0;i<trailSprites.size();i++){
    		int rotation=trailSprites.get(i).getRotation();
    		// Track ball i gets an extra speed/7 degrees while its rotation is strictly between
    		// i+70 and 290-i, e.g. 71..289 for the first ball.
    		if(rotation>(i+70) && rotation<(290-i)){
        		trailSprites.get(i).setRotation(rotation+(trailSprites.get(i).getSpeed()/7));
    		}
    		trailSprites.get(i).draw(canvas, getResources());
    	}
    	//avoid change next mode until revealing ends
    	if(mode==com.RalriNor.Graphics.LotteryMode.Normal){
    		if(lastPickDrawn(normalPicks)){
    			if(track.getActiveIndex()==-1){
    				mode=com.RalriNor.Graphics.LotteryMode.MegaBall;
    			}
    		}
    	}
        // Drawn last, over all the balls.
        board.draw(canvas);
    	
        try {
            // Blocks the UI thread for 30 ms per frame; invalidate then schedules the next onDraw.
            Thread.sleep(30);
        } catch (InterruptedException e) {
        }
        invalidate();  
    }
    
}
