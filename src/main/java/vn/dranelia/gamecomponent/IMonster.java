/*
 * Contract for enemies, parallel to Character: position, speed and facing accessors, the same five
 * hit rectangles, an image slot, a death counter, death and point-counting flags, an int kind from
 * KindOfMonster, and two action hooks, DestroyMainCharater and CheckCollistionWithOtherMonsters,
 * that implementers supply. Unlike Character it exposes getters for the center and has no
 * per-frame update or jump method.
 */
package vn.dranelia.gamecomponent;

import android.graphics.Rect;

import vn.dranelia.framework.Image;

public interface IMonster {
	public abstract void DestroyMainCharater();

	public abstract void CheckCollistionWithOtherMonsters();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getSpeedX();

	public abstract Rect getRTop();

	public abstract Rect getRBot();

	public abstract Rect getRLeft();

	public abstract Rect getRRight();

	public abstract Rect getRColl();

	public abstract int getCntDie();

	public abstract Image getCurImage();

	public abstract void setCurImage(Image curImage);

	public abstract void setCenterX(int centerX);

	public abstract void setCenterY(int centerY);

	public abstract int getCenterX();

	public abstract int getCenterY();

	public abstract void setCurRightDirection(boolean curRightDirection);

	public abstract void setSpeedX(int speedX);

	public abstract void setSpeedY(int speedY);

	public abstract boolean isCurRightDirection();

	public abstract boolean isFlgDie();

	public abstract boolean isCountPoint();

	public abstract int KindOfMonster();

	public abstract boolean isFlgMove();

	public abstract void setFlgMove(boolean flgMove);
}
