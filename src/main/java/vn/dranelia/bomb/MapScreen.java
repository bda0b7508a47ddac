/*
 * Shows the level map. Each unlocked level gets an icon with its number and its earned stars, and
 * tapping an icon selects that level and saves it under curlevel. Two fixed buttons start
 * GameScreen or return to MainMenuScreen. The screen reads Assets.level, currentLevel, levelPoint
 * and numberLevel, which LoadingScreen fills.
 */
package vn.dranelia.bomb;

import java.util.ArrayList;
import java.util.List;

import vn.dranelia.framework.Game;
import vn.dranelia.framework.Graphics;
import vn.dranelia.framework.Image;
import vn.dranelia.framework.Input.TouchEvent;
import vn.dranelia.framework.Screen;
import vn.dranelia.gamecomponent.Position;

public class MapScreen extends Screen {
	
	/**
	 * Holds the icon positions by level: index j-1 is level j. Assets.level must not exceed the
	 * number of entries added in the constructor.
	 */
	private ArrayList<Position> levelPosList = new ArrayList<>();
	
	public MapScreen(Game game) {
		super(game);
		
		levelPosList.add(new Position(50,380));
		levelPosList.add(new Position(80,280));
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			
			// touch up
			if (event.type == TouchEvent.TOUCH_UP) {
				if (inBounds(event, 600, 430, 150, 50)){
					game.setScreen(new GameScreen(game));
				} else if (inBounds(event, 450, 430, 150, 50)){
					game.setScreen(new MainMenuScreen(game));
				} else {
					// Levels beyond Assets.level cannot be tapped. A selection is committed at
					// once, and LoadingScreen reads it back from curlevel.
					for(int  j = 1; j <= Assets.level; j++) {
						Position pos = levelPosList.get(j - 1);
						if (inBounds(event, pos.getX(), pos.getY(), 50, 50)){
							Assets.currentLevel = j;
							Bomb.editor.putInt("curlevel", Assets.currentLevel);
							Bomb.editor.commit();
						}
					}
				}
			}
		}
	}
	
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.map, 0, 0);
		g.drawImage(Assets.btnOK, 600, 430);
		g.drawImage(Assets.btnMenu, 450, 430);
		for(int  i = 1; i <= Assets.level; i++) {
			Position pos = levelPosList.get(i-1);
			Image image = Assets.numberLevel.get(i-1);
			int point = Assets.levelPoint[i-1];
			if(i==Assets.currentLevel) {
				g.drawImage(Assets.levelActive, pos.getX(), pos.getY());
			} else {
				g.drawImage(Assets.levelInactive, pos.getX(), pos.getY());
			}			
			g.drawImage(image, pos.getX()+10, pos.getY()+10);
			// Stars are placed 25 pixels apart, starting 20 pixels left of the icon and 50 pixels
			// below it. A level at (50,380) with 3 points draws them at x 30, 55 and 80, at y 430.
			for(int j = 0; j < point; j++) {
				g.drawImage(Assets.star, pos.getX()-20 + j*25, pos.getY()+50);
			}
		}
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
