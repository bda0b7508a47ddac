/*
 * Player character driven by input calls and a per-frame update. moveLeft/moveRight and the stop
 * methods track which direction buttons are held; update applies gravity, a delta-time speed
 * correction and screen clamping, then rebuilds the hit rectangles. Once the hero reaches x=400 it
 * is pinned there and raises flgMoveBg, which bombs and the finish marker read to shift themselves
 * by the hero's speed instead. ThrowBomb only consumes flgBomb and sets flgThrow, while
 * Bombi.ThrowBomb reads the hero's position and facing to launch the bomb.
 */
package vn.dranelia.gamecomponent;

import android.graphics.Rect;

import vn.dranelia.bomb.Assets;
import vn.dranelia.framework.Sound;

public class Hero implements Character{
	public static final int DURAFRAME = 10;

	/**
	 * Horizontal pixels per frame and the starting vertical speed of a jump; since gravity adds 1
	 * per frame, a jump rises for 15 frames before falling.
	 */
	public int MOVESPEED = 5;
	public int JUMPSPEED = -15;

	private int width = 40, height = 80;
	private int speedX = 0, speedY = 0;// tốc độ di chuyển
	private int centerX = 25, centerY = 380;

	/**
	 * Counts frames while moving; the step sound plays whenever it is a multiple of 7, and stop()
	 * resets it so the next move sounds on its first frame.
	 */
	private int cntMove = 0;
	
	private boolean curRightDirection = true;// trang thai hien tai
	private boolean flgJumped = false;// nhay len hoac roi
	//flg Throw=true khi vua nem loc ay
	private boolean flgThrow=false;
	private boolean flgMovingLeft = false;
	private boolean flgMovingRight = false;
	private boolean flgSitdown = false;
	private boolean flgBomb=true;
	
	//flgMove tinh trang dang di chuyen va ky luc de kiem tra chuyen tu 
	//dung sang di va nguoc lai
	private boolean flgMove=false;
	private boolean flgMoveBg=false;
	private boolean flgDie=false;

	//rect dung kiem tra va cham 
	private Rect rTop = new Rect(centerX - 5, centerY - 35, centerX + 5,
			centerY - 20);
	private Rect rBottom = new Rect(centerX - 5, centerY + 30, centerX + 5,
			centerY + 40);
	private Rect rLeft = new Rect(centerX - 15, centerY - 5, centerX,
			centerY + 20);
	private Rect rRight = new Rect(centerX, centerY - 5, centerX + 15,
			centerY + 20);
	private Rect rCollision = new Rect(centerX - 30, centerY - 40, centerX + 30,
			centerY + 40);
	
	/**
	 * A large area around the hero, from 400 pixels left to 800 right and 400 above and below,
	 * rebuilt along with the hit rectangles.
	 */
	private Rect rScreen=new Rect(centerX-400, centerY-400, centerX+800, centerY+400);

	// sound
	private Sound mc_move = Assets.mc_move;
	private Sound b_throw = Assets.b_throw;

	@Override
	public void update(float deltaTime) {
		// A dead hero stops horizontally but still falls under gravity.
		if (flgDie)
			speedX=0;
		
		speedY = speedY + 1;// tốc độ y

		// phần bù tốc độ theo deltaTime
		int offsetX;
		if (speedX > 0) {
			// Scales the move speed by how far deltaTime is from 1.6: at 1.6 the offset is 0, at
			// 2.4 it is 0.8*5/1.6 = 2.5, truncated to 2, so the step becomes 7.
			offsetX=(int)((deltaTime-1.6f)*MOVESPEED/1.6f);
			if (cntMove %7==0)
			{
				mc_move.play(Assets.dfSound);
			}
			cntMove++;						
		} 
		else if (speedX < 0) {
			// Mirror of the rightward case, so deltaTime 2.4 gives -2.5, truncated toward zero to
			// -2.
			offsetX=(int)((deltaTime-1.6f)*(-MOVESPEED)/1.6f);
			if (cntMove %7==0)
			{
				mc_move.play(Assets.dfSound);
			}
			cntMove++;

		}
		else offsetX=0;

		centerX = centerX + speedX + offsetX;// vị trí mới theo x
		centerY = centerY + speedY;
		// xác định tính trạng trạng thái
		if (speedY > 3) { // khi ném lên, speed >3 xem như nhân vật rơi xuống
			flgJumped = true;
			
		}
		
		// Tests the already-moved centerX plus speedX, so when walking left the clamp to 25
		// happens one step early.
		if (centerX + speedX <= 25) {
			centerX = 25;// không cho nhân vật ra khỏi mép trái màn hình
		}
		
		// Past x=400 the hero is held in place and flgMoveBg is raised, so other objects move by
		// -speedX and the level scrolls instead.
		if (centerX >=400)
		{
			flgMoveBg=true;
			centerX=400;
		}
		else flgMoveBg=false;	
		

		RefreshRect();
	}

	private void RefreshRect() {
		// A dead hero's collision rectangle is collapsed to an empty one at the origin, and the
		// other rectangles keep their last positions.
		if (flgDie)
		{
			rCollision.set(0, 0, 0, 0 );
		}
		else
		{
		rTop.set(centerX - 5, centerY - 35, centerX + 5, centerY - 20);
		rBottom.set(centerX - 5, centerY + 30, centerX + 5, centerY + 40);
		rLeft.set(centerX - 15, centerY - 5, centerX, centerY + 20);
		rRight.set(centerX, centerY - 5, centerX + 15, centerY + 20);
		rCollision.set(centerX - 30, centerY - 40, centerX + 30, centerY + 40);
		rScreen.set(centerX-400, centerY-400, centerX+800, centerY+400);
		}
	}
	//di chuyen phai
	public void moveRight() {
		// While already moving, a press of either direction is ignored entirely, including its
		// held flag.
		if (!flgMove)
		{
			speedX = MOVESPEED;
			flgMove=true;
			flgMovingRight = true;
			curRightDirection = true;
		}
		
	}
	//di chuyen trai
	public void moveLeft() {
		if (!flgMove)
		{
			speedX = -MOVESPEED;
			flgMove=true;
			flgMovingLeft = true;
			curRightDirection = false;
		}
	}
	
	//dung sang phai
	public void stopRight() {
		setFlgMovingRight(false);
		stop();
	}
	
	//dung sang trai
	public void stopLeft() {
		setFlgMovingLeft(false);
		stop();
	}
	
	public void stopMove() {//iss right or left = false
		setFlgMovingLeft(false);
		setFlgMovingRight(false);
		stop();
	}
	
	//kiem tra
	private void stop()
	{
		// With neither direction held, speed drops to 0 and flgMove is cleared so the next press
		// is accepted again.
		if (!isFlgMovingRight() && !isFlgMovingLeft()) 
			{
				speedX = 0;	
				flgMove=false;
			}
			if (!isFlgMovingRight()  && isFlgMovingLeft()) 
			{	
				moveLeft();
			}
			if (isFlgMovingRight()  && !isFlgMovingLeft()) 
			{	
				moveRight();
			}
		// Resetting the counter makes the step sound play on the next moving frame.
		cntMove=0;
	}

	public void jump() {
		// Only starts a jump when not airborne; update sets flgJumped once falling speed exceeds
		// 3, and Bombi clears it through setJump when the hero lands on a bomb.
		if (!flgJumped) {
			speedY = JUMPSPEED;
			flgJumped = true;
		}
	}
	
	public void StopThrow()
	{
		flgThrow=false;
	}
	//ném bom
	public void ThrowBomb() {
		// flgBomb works as a one-bomb allowance: a throw consumes it and later throws do nothing
		// until setFlgBomb(true); flgThrow stays set until StopThrow.
		if (flgBomb)
		{
			flgBomb=false;
			flgThrow=true;
			b_throw.play(Assets.dfSound);  
		}
		
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getSpeedX() {
		return speedX;
	}

	@Override
	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	@Override
	public int getSpeedY() {
		return speedY;
	}

	@Override
	public void setSpeedY(int speedY) {
		this.speedY = speedY;
	}

	@Override
	public void setCenterY(int centerY) {
		this.centerY = centerY;
		RefreshRect();
	}

	@Override
	public void setCenterX(int centerX) {
		this.centerX = centerX;
		RefreshRect();
	}

	@Override
	public void setJump(boolean flgJumped) {
		this.flgJumped = flgJumped;
	}


	@Override
	public boolean getMain() {
		return true;
	}

	@Override
	public Rect getRTop() {
		return rTop;
	}

	@Override
	public Rect getRBot() {
		return rBottom;
	}

	@Override
	public Rect getRLeft() {
		return rLeft;
	}

	@Override
	public Rect getRRight() {
		return rRight;
	}

	@Override
	public Rect getRColl() {
		return rCollision;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}


	@Override
	public boolean isFlgJumped() {
		return flgJumped;
	}

	public void setFlgJumped(boolean flgJumped) {
		this.flgJumped = flgJumped;
	}

	public boolean isFlgMovingLeft() {
		return flgMovingLeft;
	}
	public void setFlgMovingLeft(boolean f) {
		this.flgMovingLeft = f;
	}

	public boolean isFlgMovingRight() {
		return flgMovingRight;
	}
	public void setFlgMovingRight(boolean f) {
		this.flgMovingRight = f;
	}

	public boolean isFlgSitdown() {
		return flgSitdown;
	}

	public void setFlgSitdown(boolean flgSitdown) {
		this.flgSitdown = flgSitdown;
	}

	public boolean isFlgBomb() {
		return flgBomb;
	}

	public void setFlgBomb(boolean f) {
		this.flgBomb = f;
	}

	public boolean isFlgMove() {
		return flgMove;
	}

	public void setFlgMove(boolean flgMove) {
		this.flgMove = flgMove;
	}

	@Override
	public boolean isCurRightDirection() {
		return curRightDirection;
	}

	@Override
	public void setCurRightDirection(boolean cur) {
		this.curRightDirection = cur;
		
	}

	public boolean isFlgMoveBg() {
		return flgMoveBg;
	}

	public boolean isFlgThrow() {
		return flgThrow;
	}

	@Override
	public void setFlgDie(boolean flgDie) {
		this.flgDie=flgDie;
		
	}

	@Override
	public void setFlgDieByBom(boolean flgDieByBom) {
		// A bomb blast calls jump() and then this, so the hero is killed exactly as by setFlgDie.
		this.flgDie=flgDieByBom;
		
	}

	public boolean isFlgDie() {
		return flgDie;
	}

	public Rect getRScreen() {
		return rScreen;
	}

	

}
