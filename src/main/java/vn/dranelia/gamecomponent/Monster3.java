/*
 * Drives a monster that falls under gravity, creeps sideways one pixel at a time and is shifted
 * along with the background whenever the hero scrolls it. update advances the speeds and position
 * each frame, then RefreshRect rebuilds five hit boxes. Only while the body overlaps the hero's
 * screen rect does it run the hero check and the monster-to-monster check. Those checks read and
 * write the hero and the character list taken from GameScreen in the constructor, and both center
 * setters rerun RefreshRect.
 */
package vn.dranelia.gamecomponent;

import android.graphics.Rect;

import java.util.ArrayList;

import vn.dranelia.bomb.Assets;
import vn.dranelia.bomb.GameScreen;
import vn.dranelia.framework.Image;

public class Monster3 implements Character, IMonster{

	public final int SPEED_COUNT = 3;
	public static final int DURAFRAME = 150; 
	private int width = 40;
	private int height = 40;
	/**
	 * speedX is a step counter, not a pixel speed: it gains one in the facing direction each
	 * update, and once its size passes a threshold it resets and centerX moves one pixel.
	 */
	private int speedX = 0;
	private int speedY = 0;			
	private int centerX = -100;
	private int centerY = 100;
	private Hero mc;
	private ArrayList<Character> arChars;
	/**
	 * While dying, update takes 5 off per frame, so it reaches 0 after 160 updates.
	 */
	private int cntDie = 800;
	private boolean curRightDirection = false;
	private boolean flgDie = false;
	private boolean flgMove = false;
	private Image curImage;
	private Rect rTop;
	private Rect rBottom;
	private Rect rLeft;
	private Rect rRight;
	private Rect rCollision;
	
	public Monster3(int x, int y) {
		mc = GameScreen.getHero();
		arChars = GameScreen.getArCharacter();
		// Grid cell to pixels: column step is 61, so column 3 gives centerX 183; the y offset of 20
		// puts a 40-high body inside a 60-high cell.
		centerX = x * 61;
		centerY = y * 60 + 60/3;
		// A monster placed beyond x 800 never walks or falls; it only scrolls with the background.
		flgMove = centerX <= 800;
		curImage = Assets.mst31;
		// Edge boxes for width 40 and height 40: top and bottom span the middle 20 pixels and are
		// 5 high, left and right span the middle 30 pixels and are 5 wide; the full body box
		// covers all 40 by 40.
		rTop = new Rect(centerX - width/4, centerY - height/2, centerX + width/4, centerY - 15);
		rBottom = new Rect(centerX - width/4, centerY + 15, centerX + width/4, centerY + height/2);
		rLeft = new Rect(centerX - width/2, centerY - 15, centerX - 15, centerY + 15);
		rRight = new Rect(centerX + 15, centerY - 15, centerX + width/2, centerY + 15);
		rCollision = new Rect(centerX - width/2, centerY - height/2, centerX + width/2, centerY + height/2);
	}

	@Override
	public void update(float deltaTime) {
		if (flgMove) {
			// Gravity adds one to the fall speed each frame; a landing resets it to 0.
			speedY++;
			// A dying monster has both speeds zeroed after the gravity step, so it holds still
			// while cntDie runs down.
			if (flgDie) {
				speedX = 0;
				speedY = 0;
				cntDie -= 5;
			}			
			centerY += speedY;
			speedX +=curRightDirection? 1: -1;

			// Frame-time compensation: at deltaTime 1.6 speedCount is 3, and it drops by one for every
			// extra 48 of deltaTime, so slow frames step more often.
			int speedCount = SPEED_COUNT - (int)((deltaTime - 1.6f)/ 1.6f / 30);
			// With the background scrolling, the threshold is speedCount, so at deltaTime 1.6 the
			// counter goes -1, -2, -3, -4 and the fourth update moves one pixel, plus the opposite
			// of the hero's scroll step each update.
			if (mc.isFlgMoveBg()) {
				if (Math.abs(speedX) > speedCount) {
					speedX = 0;
					centerX += (curRightDirection ? 1: -1) - mc.getSpeedX();
				} 
				else {
					centerX += -mc.getSpeedX();
				}			
			}
			else if (Math.abs(speedX) > SPEED_COUNT - 1) {
				speedX = 0;
				centerX += curRightDirection? 1: -1;
			}
		} 
		else {
			if (mc.isFlgMoveBg()) {
				centerX += -mc.getSpeedX();
			}
		}	
		RefreshRect();
	}

	private void RefreshRect() {
		// A dead monster only has its body box cleared; the edge boxes keep their last place and
		// no hero or monster checks run.
		if (flgDie) {
			rCollision.set(0,0,0,0);
		} else {
			rTop.set(centerX - width/4, centerY - height/2, centerX + width/4, centerY - 15);
			rBottom.set(centerX - width/4, centerY + 15, centerX + width/4, centerY + height/2);
			rLeft.set(centerX - width/2, centerY - 15, centerX - 15, centerY + 15);
			rRight.set(centerX + 15, centerY - 15, centerX + width/2, centerY + 15);
			rCollision.set(centerX - width/2, centerY - height/2, centerX + width/2, centerY + height/2);	

			if (Rect.intersects(mc.getRScreen(), rCollision)) {
				DestroyMainCharater();
				CheckCollistionWithOtherMonsters();
			}
		}	
	}

	@Override
	public void DestroyMainCharater() {
		// The hero dies only if the body boxes overlap and at least one of the hero's four edge
		// boxes also touches this body.
		if (Rect.intersects(mc.getRColl(), rCollision) && (Rect.intersects(mc.getRRight(), rCollision) 
				|| Rect.intersects(mc.getRLeft(), rCollision) 
				|| Rect.intersects(mc.getRTop(),rCollision) 
				|| Rect.intersects(mc.getRBot(),rCollision))){
			mc.jump();
			mc.setFlgDie(true);
		}			
	}

	@Override
	public void CheckCollistionWithOtherMonsters() {
		for (Object obj : arChars) {
			if (obj instanceof IMonster) {
				IMonster other = (IMonster) obj;
				if (other != this && Rect.intersects(rCollision, other.getRColl())) {
					// Our top touching their bottom puts the other monster standing on us, its
					// center set half its height above our top box.
					if (Rect.intersects(rTop, other.getRBot())) {
						other.setSpeedY(0);
						other.setCenterY(rTop.top- Math.round(other.getHeight()/2));
					}
					else if (Rect.intersects(rBottom, other.getRTop())) {
						speedY = 0;
						centerY = other.getRTop().top - Math.round(height/2);
					}						
					else {
						// Any other overlap counts as side contact: the other is pushed clear of
						// our edge box, and both monsters reverse direction and counter.
						if (Rect.intersects(rLeft, other.getRRight())) {
							other.setCenterX(rLeft.left - Math.round(other.getWidth()/2));
						} else if (Rect.intersects(rRight, other.getRLeft())) {
							other.setCenterX(rRight.right + Math.round(other.getWidth()/2));
						}
						speedX = -speedX;
						curRightDirection = ! curRightDirection;
						other.setSpeedX(-other.getSpeedX());
						other.setCurRightDirection(!other.isCurRightDirection());
					}
				}
			}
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
	public void setSpeedX(int speed) {
		this.speedX = speed;
	}

	@Override
	public void setFlgMove(boolean flgMove) {
		this.flgMove = flgMove;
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
		// Rerunning RefreshRect here means moving this monster from another monster's collision
		// check also reruns its own hero and monster checks.
		RefreshRect();
	}

	@Override
	public void setCenterX(int x) {
		this.centerX = x;
		RefreshRect();
	}

	@Override
	public void setFlgDie(boolean flgDie) {
		this.flgDie = flgDie;
	}

	@Override
	public void setFlgDieByBom(boolean flgDie) {
		// A point is added only when the flag actually changes, so repeated calls with the same
		// value score once.
		if (this.flgDie != flgDie) {
			this.flgDie = flgDie;
			GameScreen.point++;
		}
	}

	@Override
	public void stopMove() {
		speedX = 0;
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

	@Override
	public boolean isCurRightDirection() {
		return curRightDirection;
	}

	@Override
	public void setCurRightDirection(boolean curRightDirection) {
		this.curRightDirection = curRightDirection;
	}

	@Override
	public int KindOfMonster() {		
		return 3;
	}

	@Override
	public Image getCurImage() {
		return curImage;
	}

	@Override
	public int getCenterX() {
		return centerX;
	}
	@Override
	public int getCenterY() {
		return centerY;
	}

	@Override
	public boolean getMain() {
		return false;
	}

	@Override
	public void jump() {

	}

	@Override
	public boolean isCountPoint() {	
		return true;
	}

	@Override
	public void setCurImage(Image curImage) {
		this.curImage = curImage;
	}

	@Override
	public boolean isFlgJumped() {
		return false;
	}

	@Override
	public void setJump(boolean jumping) {
	}

	@Override
	public boolean isFlgDie() {	
		return flgDie;
	}

	@Override
	public boolean isFlgMove() {	
		return flgMove;
	}

	@Override
	public int getCntDie() {	
		return cntDie;
	}	
}
