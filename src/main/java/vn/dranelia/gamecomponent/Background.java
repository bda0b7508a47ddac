package vn.dranelia.gamecomponent;

import vn.dranelia.bomb.GameScreen;

/**
 * One 1200-wide half of the scenery. It scrolls against the hero while the hero moves the
 * background; a half that has left the screen on the left goes on behind the other half.
 */
public class Background {
	private int bgX;
	private int bgY;
	private int speedX;

	private Hero mc = GameScreen.getHero();

	public Background(int bgX, int bgY, int speedX) {
		this.bgX = bgX;
		this.bgY = bgY;
		this.speedX = speedX;
	}

	public void update() {
		speedX = mc.isFlgMoveBg() ? -mc.getSpeedX() : 0;
		bgX += speedX;
		if (bgX <= -1200)
			bgX += 2400;
	}

	public int getBgX() {
		return bgX;
	}

	public int getBgY() {
		return bgY;
	}
}
