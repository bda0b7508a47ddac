package vn.dranelia.gamecomponent;

import vn.dranelia.bomb.GameScreen;

/**
 * The back half of the finish house, drawn behind the hero where FinishHome2 stands and scrolled
 * the same way; FinishHome2 checks the finish.
 */
public class FinishHome1 {
	private int tileX;
	private int tileY;

	private Hero mc = GameScreen.getHero();

	public FinishHome1(int tileX, int tileY) {
		this.tileX = tileX * 61 + 276;
		this.tileY = (tileY + 1) * 60 - 170;
	}

	public void update() {
		if (mc.isFlgMoveBg())
			tileX -= mc.getSpeedX();
	}

	public int getTileX() {
		return tileX;
	}

	public int getTileY() {
		return tileY;
	}
}
