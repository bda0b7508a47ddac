/*
 * Common contract for moving game objects: a per-frame update, speed and center setters that
 * collision code uses to push an object around, and flags for jumping, facing and death.
 */
package vn.dranelia.gamecomponent;

import android.graphics.Rect;

public interface Character {
	public abstract void update(float deltaTime);

	public abstract void jump();

	public abstract void stopMove();

	public abstract boolean getMain();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getSpeedX();

	public abstract void setSpeedX(int sX);

	public abstract int getSpeedY();

	public abstract void setSpeedY(int sY);

	/**
	 * Top, bottom, left, right and whole-body rectangles; bomb code tests the bottom one to land a
	 * character on top and the side ones to push it away.
	 */
	public abstract Rect getRTop();

	public abstract Rect getRBot();

	public abstract Rect getRLeft();

	public abstract Rect getRRight();

	public abstract Rect getRColl();

	public abstract boolean isFlgJumped();

	public abstract void setJump(boolean flgJumped);

	public abstract void setCenterX(int centerX);

	public abstract void setCenterY(int centerY);

	public abstract void setFlgDie(boolean flgDie);
	public abstract void setFlgDieByBom(boolean flgDieByBom);
	public abstract boolean isCurRightDirection();

	public abstract void setCurRightDirection(boolean cur);

}
