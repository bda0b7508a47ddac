package vn.dranelia.gamecomponent;

import android.graphics.Rect;

import java.util.ArrayList;

import vn.dranelia.bomb.Assets;
import vn.dranelia.bomb.GameScreen;
import vn.dranelia.framework.Sound;

/**
 * A thrown bomb that ticks for a while, then explodes for a while, then disappears. Before it
 * explodes it is a solid block other characters can stand on or bump into; while it explodes it
 * kills what it touches.
 */
public class Bombi implements Character {
	public static final int DURAFRAME = 10;

	final int MOVESPEED = 2;
	final int JUMPSPEED = -5;
	final float LIVETIME = 1000;
	final float BUMTIME = 500;
	final float COUNTLIVE = 5;
	final float COUNTBUM = 10;

	private int width = 23, height = 23;
	private int speedX = 0, speedY = 0;// tốc độ di chuyển
	private int centerX = 500, centerY;
	private float liveTime;
	private float bumTime = BUMTIME;
	private boolean flgJumped = false;// bomb đang nhảy
	private boolean flgBum = false;
	private boolean flgExist = false;// bomb đang hiện hình

	private Rect rTop = new Rect(), rBottom = new Rect(), rLeft = new Rect(),
			rRight = new Rect(), rCollision = new Rect(), rDestroy = new Rect();

	/**
	 * The hero and the character list are read once, when the bomb is created, so both must
	 * already exist in GameScreen by then.
	 */
	private Hero mc = GameScreen.getHero();
	private ArrayList<Character> arChars = GameScreen.getArCharacter();
	private Sound b_ticking = Assets.b_ticking;
	private Sound b_bomb = Assets.b_bomb;

	@Override
	public void update(float delta) {
		// tính toán vị trí nhân vật
		speedY++;// tốc độ y
		// Gravity adds 1 to speedY every frame, so a throw starting at -5 rises for 5 frames and
		// then falls faster each frame until something sets speedY back to 0.
		centerX = centerX + speedX;// vị trí mới theo x
		centerY = centerY + speedY;

		// xác định tính trạng trạng thái
		if (speedY > 3) { // khi ném lên, speed >3 xem như nhân vật rơi xuống
			flgJumped = true;

		}

		// Clamps at x = 10 so the bomb cannot leave the left edge of the screen.
		if (centerX + speedX <= 10) {
			centerX = 10;// không cho bomb ra khỏi mép trái màn hình
		}
		// bomb chưa rơi thì trôi theo nền khi hero làm nền di chuyển
		if (!flgJumped && mc.isFlgMoveBg()) {
			speedX = -mc.getSpeedX();
		}
		
		if (flgExist) { // nếu bomb đang tồn tại
			if (liveTime > 0) {//nếu bomb chưa nổ
				
				//bật sound và đếm thời gian nổ của bomb
				if (liveTime %60 ==0 )
				{
					b_ticking.play(Assets.dfSound);
				}
				
				liveTime -= COUNTLIVE;
				flgBum = false;
				//check collision with other characters
				CheckCollisionCharacters();
			}

			else { // khi bomb bắt đầu nổ
				// bumTime starts at 500 and drops by 10, so this is true only on the first
				// explosion frame and the sound plays once.
				if (bumTime > BUMTIME-5) {
					b_bomb.play(Assets.dfSound);
				}
				flgBum = true;
				bumTime -= COUNTBUM;
				// The blast area is a 100x100 square around the centre, much larger than the 24x24
				// collision rect.
				rDestroy.set(centerX - 50, centerY - 50, centerX + 50, centerY
						+ 50);
				//destroy other characters
				DestroyCharacters();

			}
			// The explosion lasts 50 frames (500 / 10) and then the bomb is hidden and its blast
			// rect is emptied.
			if (bumTime <= 0) { // khi bum = 0 xóa bomb
				bumTime = 0;
				flgExist = false;// bomb không còn tồn tại
				rDestroy.set(0, 0, 0, 0);// rect không còn tồn tại
			}
		}

		// Cập nhật rect theo vị trí của Bomb
		RefreshRect();

	}

	// đánh chết nhân vật
	private void DestroyCharacters() {

		// Bombs are skipped, so one explosion never sets off another bomb.
		for (Character c : arChars) {
			if (!(c instanceof Bombi)) {
				if ((Rect.intersects(c.getRRight(), rDestroy))
						|| (Rect.intersects(c.getRLeft(), rDestroy))
						|| (Rect.intersects(c.getRTop(), rDestroy))
						|| (Rect.intersects(c.getRBot(), rDestroy))) {

					// Other characters are killed by the blast. On the hero, jump() gives the
					// bounce only if it is on the ground, and setFlgDieByBom sets its death flag.
					c.jump();
					c.setFlgDieByBom(true);// vật di động khác bom ngoại trừ
											// bom khác
				}
			}
		}
	}

	// kiểm tra va chạm của bomb với nhân vật
	private void CheckCollisionCharacters() {
		// This only runs during the fuse. While the bomb is unexploded, it acts as an obstacle.
		for (Character c : arChars) {
			if (!(c instanceof Bombi)) {
				if (Rect.intersects(c.getRColl(), rCollision)) {

					checkVerticalCollision(c);
					checkSideCollision(c);
					
				}
			}
		}
	}

	private void checkVerticalCollision(Character c) {
		if (Rect.intersects(c.getRBot(), rCollision)) {// va chạm hướng xuống
			c.setSpeedY(0);
			// Puts the character's bottom on the bomb's top. The +6 lets it sink slightly into the
			// bomb. getHeight() / 2 is an integer division, so the rounding does nothing.
			c.setCenterY(rCollision.top - Math.round(c.getHeight() / 2) + 6);
			if (c.isFlgJumped()) {
				c.setJump(false);
			}

		}
	}

private void checkSideCollision(Character c) {
		// đụng hướng bên trái
		if (Rect.intersects(c.getRLeft(), rCollision)) {
			// Left side hit: the character is pushed out to the bomb's right edge. Monsters turn
			// around, the hero just stops.
			c.setCenterX(rCollision.right + (int) Math.round(c.getWidth() / 2 + 0.5));
			if (!(c instanceof Hero)) {
				c.setSpeedX(-c.getSpeedX());
				c.setCurRightDirection(!c.isCurRightDirection());
			} else {
				c.setSpeedX(0);

			}
		} else{
			// đụng hướng bên phải
			if (Rect.intersects(c.getRRight(), rCollision)) {
				// Right side hit: the character is pushed out to the bomb's left edge.
				c.setCenterX(rCollision.left - (int) Math.round(c.getWidth() / 2 + 0.5));

				if (!(c instanceof Hero)) {
					c.setSpeedX(-c.getSpeedX());
					c.setCurRightDirection(!c.isCurRightDirection());
				} else {
					c.setSpeedX(0);
				}
			} 
		}

	}
	// Ném Bomb
	public void ThrowBomb(Hero h) {
		// The bomb starts 25 px in front of the hero and 20 px above its centre, moving at speed 2
		// to the side and 5 upward.
		if (h.isCurRightDirection()) {
			centerX = h.getCenterX() + 25;
			speedX = MOVESPEED;
		} else {
			centerX = h.getCenterX() - 25;
			speedX = -MOVESPEED;
		}
		centerY = h.getCenterY() - 20;
		speedY = JUMPSPEED;
		// Resets both timers so the same Bombi object can be thrown again after it has exploded.
		liveTime = LIVETIME;
		bumTime = BUMTIME;
		if (!flgJumped) {
			flgJumped = true;
		}
		if (!flgExist) {
			flgExist = true;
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
	public boolean isFlgJumped() {
		return flgJumped;
	}

	@Override
	public void setSpeedX(int sx) {
		this.speedX = sx;
	}

	@Override
	public int getSpeedY() {
		return speedY;
	}

	@Override
	public void setSpeedY(int sy) {
		speedY = sy;
	}

	// cập nhật lại vị trí rect
	private void RefreshRect() {
		// These rects are much smaller than the 23x23 sprite. rCollision (24x24) is the only one
		// used for solid contact.
		rTop.set(centerX - 5, centerY - 5, centerX + 5, centerY);
		rBottom.set(centerX - 5, centerY + 8, centerX + 5, centerY + 12);
		rLeft.set(centerX - 10, centerY, centerX - 7, centerY + 2);
		rRight.set(centerX + 5, centerY, centerX + 8, centerY + 2);
		rCollision.set(centerX - 12, centerY - 12, centerX + 12, centerY + 12);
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
	public void jump() {

	}

	@Override
	public boolean getMain() {
		return false;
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

	public boolean isFlgBum() {
		return flgBum;
	}

	public float getLiveTime() {
		return liveTime;
	}

	@Override
	public void setFlgDie(boolean flgDie) {

	}

	@Override
	public void stopMove() {
		speedX = 0;
	}

	public boolean isFlgExist() {
		return flgExist;
	}

	@Override
	public void setJump(boolean flgJump) {
		this.flgJumped = flgJump;
		// Landing clears horizontal speed, so a bomb stops sliding once it sits on something.
		this.speedX = 0;
	}

	public void setFlgExist(boolean flgExist) {
		this.flgExist = flgExist;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	@Override
	public boolean isCurRightDirection() {
		return false;
	}

	@Override
	public void setCurRightDirection(boolean cur) {
		
	}

	@Override
	public void setFlgDieByBom(boolean flgDieByBom) {
		
	}


}
