/*
 * On its first update, loads only the splash image into Assets.splash and then switches to
 * LoadingScreen, which shows that image while loading everything else. Its own paint draws
 * nothing.
 */
package vn.dranelia.bomb;

import vn.dranelia.framework.Game;
import vn.dranelia.framework.Graphics;
import vn.dranelia.framework.Screen;

public class SplashLoadingScreen extends Screen {
	public SplashLoadingScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		Graphics g = game.getGraphics();
		Assets.splash = g.newImage("loading_tmp.jpg", Graphics.ImageFormat.RGB565);
 		game.setScreen(new LoadingScreen(game));
	}

	@Override
	public void paint(float deltaTime) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
	}
}
