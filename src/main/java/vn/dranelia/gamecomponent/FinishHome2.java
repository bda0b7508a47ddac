/*
 * Places a finish marker from tile coordinates and scrolls it left with the background while the
 * hero is pushing the screen. When the hero's right rectangle touches its thin trigger strip, it
 * sets the finished flag and plays the finish sound.
 */
package vn.dranelia.gamecomponent;

import android.graphics.Rect;

import vn.dranelia.bomb.Assets;
import vn.dranelia.bomb.GameScreen;

public class FinishHome2 {
	private int tileX;
	private int tileY;
	private int speedX;
	private boolean flgFinist = false;

	private Rect rFinish;

	private Hero mc = GameScreen.getHero();

	public FinishHome2(int tileX, int tileY) {
		// Tile to pixel mapping, for example column 2 gives 2*61+276 = 398 and row 3 gives
		// (3+1)*60-170 = 70.
		this.tileX = tileX * 61 + 276;
		this.tileY = (tileY + 1) * 60 - 170;
		this.rFinish = new Rect();
	}

	public void update() {

		if (mc.isFlgMoveBg())
			speedX = -mc.getSpeedX();
		else
			speedX = 0;
		tileX = tileX + speedX;

		// A strip 5 pixels wide and 170 tall, 40 pixels right of tileX; flgFinist stays true once
		// set, as nothing here clears it.
		rFinish.set(tileX + 40, tileY, tileX + 45, tileY + 170);
		if (Rect.intersects(mc.getRRight(), rFinish)) {
			flgFinist = true;
			Assets.finish.setVolume(Assets.dfVolume);
			Assets.finish.play();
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

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	public Rect getrFinish() {
		return rFinish;
	}

	public boolean isFlgFinist() {
		return flgFinist;
	}

}
