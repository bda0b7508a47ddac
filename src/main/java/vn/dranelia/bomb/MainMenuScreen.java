/*
 * Runs the main menu, plus a settings panel drawn over it with two horizontal sliders for sound
 * and music volume. flgSetting decides whether a touch release goes to the four menu buttons or to
 * the panel's sliders and its OK and close buttons. Knob x positions and the Assets volumes are
 * linked by x = 285 + 200 * value. On release, the dragged distance is converted back into a
 * change in volume.
 */
package vn.dranelia.bomb;

import java.util.List;

import android.os.Process;

import vn.dranelia.framework.Game;
import vn.dranelia.framework.Graphics;
import vn.dranelia.framework.Input.TouchEvent;
import vn.dranelia.framework.Screen;

public class MainMenuScreen extends Screen {
	
	private boolean flgSetting = false;
	private boolean flgDragSound = false;
	private boolean flgDragMusic = false;
	/**
	 * A volume of 0.5 puts the knob at 385. The range 285 to 485 stands for volumes 0 to 1.
	 */
	private int xMusic = 285 + (int)(200 * Assets.dfVolume);
	private int xSound = 285 + (int)(200 * Assets.dfSound);	
	/**
	 * Holds the knob position at the end of the last drag. A release adds (x - start) / 200 to the
	 * volume.
	 */
	private int xStartSound = xSound;
	private int xStartMusic = xMusic;

	public MainMenuScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// touch down
			if (event.type == TouchEvent.TOUCH_DOWN) {	
				if(flgSetting) {					
					if (inBounds(event, xSound, Assets.YSOUND, 60, 60)){
						flgDragSound = true;
					}
					if (inBounds(event, xMusic, Assets.YMUSIC, 60, 60)){
						flgDragMusic = true;
					}
				}
			}
			
			// touch dragged
			if (event.type == TouchEvent.TOUCH_DRAGGED) {	
				if(flgSetting) {
					if (flgDragSound){
						// Subtracting 30 centres the 60-pixel knob under the finger. An event.x of
						// 455 puts the knob at 425, which is then clamped to 285 to 485.
						xSound = event.x - 30;
						if(xSound > 485) xSound = 485;
						if(xSound < 285) xSound = 285;
					}
					if (flgDragMusic){
						xMusic = event.x - 30;
						if(xMusic > 485) xMusic = 485;
						if(xMusic < 285) xMusic = 285;			
					}
				}
			}
			// touch up
			if (event.type == TouchEvent.TOUCH_UP) {	
				if(flgSetting) {
					if (flgDragSound){
						flgDragSound = false;
						// A drag from 385 to 425 adds 40 / 200 = 0.2, so a volume of 0.5 becomes
						// 0.7.
						Assets.dfSound += (xSound - xStartSound)/200f;	
						xStartSound = xSound;
					}
					if (flgDragMusic){
						flgDragMusic = false;
						Assets.dfVolume += (xMusic - xStartMusic)/ 200f;			          
						Assets.theme.setVolume(Assets.dfVolume);	
						xStartMusic = xMusic;
					}
					
					// OK writes both volumes and commits them before closing the panel through
					// resume.
					if (inBounds(event, 250, 340, 150, 60)){
						Bomb.editor.putFloat("dfSound", Assets.dfSound);
						Bomb.editor.putFloat("dfVolume", Assets.dfVolume);
						Bomb.editor.commit();
						resume();
					}
					if (inBounds(event, 410, 340, 150, 60)){
						resume();
					}
				} else if (inBounds(event, 310, 150, 200, 50)) {
					// The menu buttons are 200x50 areas at x 310, stacked 60 pixels apart: play,
					// settings, map and quit.
					game.setScreen(new GameScreen(game));
				} else if (inBounds(event, 310, 210, 200, 50)) {
					flgSetting = true;
				} else if (inBounds(event, 310, 270, 200, 50)) {
					game.setScreen(new MapScreen(game));
				} else if (inBounds(event, 310, 330, 200, 50)) {
					backButton();
				}
			}
		}
	}

	/**
	 * The strict comparisons shrink the hit area: for x 310 and width 200, only event.x values
	 * from 311 to 508 count.
	 */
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
		
		if(flgSetting) {
			paintSetting(g);
		} else {
			g.drawImage(Assets.menu, 0, 0);
		}
	}

	private void paintSetting(Graphics g) {
		g.drawImage(Assets.splash, 0, 0);
		// Darkens the splash with black at alpha 155 before the window and the knobs are drawn on
		// top.
		g.drawARGB(155, 0, 0, 0);
		g.drawImage(Assets.wConfig, 250, 50);
		
		g.drawImage(Assets.btnMusic, xMusic, Assets.YMUSIC);
		g.drawImage(Assets.btnSound, xSound, Assets.YSOUND);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// Also used to close the settings panel.
		flgSetting = false;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
		Process.killProcess(Process.myPid());
	}
}
