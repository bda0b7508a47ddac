package vn.dranelia.gamecomponent;

/**
 * A point on the screen, such as the corner of a level cell on the map.
 */
public class Position {
	private int x;
	private int y;

	public Position(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
