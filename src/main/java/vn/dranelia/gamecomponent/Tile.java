/*
 * Places one map cell on a 61 by 60 pixel grid, picks its picture from a type character and keeps
 * characters from passing through it. Each update shifts the tile by the speed set from outside,
 * rebuilds its hit box and, when the tile is on screen, runs the vertical and then the side check
 * for each character it overlaps.
 */
package vn.dranelia.gamecomponent;

import android.graphics.Rect;

import java.util.ArrayList;

import vn.dranelia.bomb.Assets;
import vn.dranelia.bomb.GameScreen;
import vn.dranelia.framework.Image;

public class Tile {
	public char type;
	private int tileX;
	private int tileY;
	private int speedX;
	public Image tileImage;
	private Rect r;
	private Hero mc;
	private ArrayList<Character> arCharacter;

	public Tile(int x, int y, char type) {
		arCharacter = GameScreen.getArCharacter();
		mc = GameScreen.getHero();
		tileX = x * 61;
		tileY = y * 60;
		this.type = type;
		r = new Rect();
		if (this.type == '1') {
			tileImage = Assets.ti123;
		} else if (this.type == 'A') {
			tileImage = Assets.ti123d;
		} else if (this.type == '2') {
			tileImage = Assets.ti789;
		} else if (this.type == 'Y') {
			tileImage = Assets.tid789;
		}
		else if (this.type == 'B') {
			tileImage = Assets.ti789d;
		}

		else if (this.type == 'G') {
			tileImage = Assets.tim1u;
		} else if (this.type == 'V') {
			tileImage = Assets.tim1d;
		} else if (this.type == 'H') {
			tileImage = Assets.tim2;
		} else if (this.type == 'J') {
			tileImage = Assets.tim3;
		} else if (this.type == 'K') {
			tileImage = Assets.tim4;
		} else if (this.type == 'L') {
			tileImage = Assets.tim5;
		} else {
			// Characters with no matching branch become type '0', which has no picture and never
			// collides.
			this.type = '0';		
		}
	}

	public Rect getR() {
		return r;
	}

	public void update() {	
		tileX += speedX;
		// The hit box is inset 5 pixels on each side, giving 51 by 60.
		r.set(tileX + 5, tileY, tileX + 56, tileY + 60);

		// Type 'K' tiles and tiles off the hero's screen rect skip collision entirely.
		if (type != 'K' && Rect.intersects(r, mc.getRScreen())) {
			for (Character ch : arCharacter) {
				if (Rect.intersects(r, ch.getRColl()) && type != '0') {
					checkVerticalCollision(ch);
					checkSideCollision(ch);
				}
			}
		}
	}

	public int getTileX() {
		return tileX;
	}

	public void setTileX(int tileX) {
		this.tileX = tileX;
	}

	public int getTileY() {
		return tileY;
	}

	public void setTileY(int tileY) {
		this.tileY = tileY;
	}

	public Image getTileImage() {
		return tileImage;
	}

	public void checkVerticalCollision(Character ch) {
		// A head bump stops rising; if the character was jumping, the jump ends and its sideways
		// step counter is zeroed too.
		if (Rect.intersects(ch.getRTop(), r)) {			
			ch.setSpeedY(0);
			if (ch.isFlgJumped()) {
				ch.setJump(false);
				ch.stopMove();
			}			
		}
		if (Rect.intersects(ch.getRBot(), r)) {
			if (type !='^'){

				ch.setSpeedY(0);
				// Landing sets the character's bottom to the tile's top.
				ch.setCenterY(r.top- Math.round(ch.getHeight()/2));
				if (ch.isFlgJumped()) {
					ch.setJump(false);
				}
			}		
		}
	}

	public void checkSideCollision(Character ch) {
		if (Rect.intersects(ch.getRLeft(), r)) {
			// For width 40: 40/2 is 20, so round(20.5) gives 21 and the left edge ends 1 pixel
			// right of r.right.
			ch.setCenterX(r.right + (int)Math.round(ch.getWidth()/2 + 0.5d));			

			if (ch instanceof Hero) {
				ch.setSpeedX(0);
			}
			else {
				ch.setSpeedX(- ch.getSpeedX());
				ch.setCurRightDirection(! ch.isCurRightDirection());
			}			
		} else if (Rect.intersects(ch.getRRight(), r)) {
			// For width 40: round(19.5) gives 20, so the right edge lands exactly on r.left, which
			// Rect.intersects no longer counts as overlap.
			ch.setCenterX(r.left - (int)Math.round(ch.getWidth()/2 - 0.5d));			

			if (ch instanceof Hero) {				
				ch.setSpeedX(0);
			}
			else {
				ch.setSpeedX(- ch.getSpeedX());
				ch.setCurRightDirection(! ch.isCurRightDirection());
			}			
		}
	}

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}
}
