/*
 * Performs the game's startup load in a single update call. It reads saved settings and per-level
 * scores from Bomb.cfgInfo into static Assets fields, decodes the images into Assets, and creates
 * the sound effects and the finish music. Only then does it hand control to MainMenuScreen. While
 * this runs, paint keeps showing Assets.splash, which SplashLoadingScreen loaded before switching
 * here. The menu and map screens then draw from these Assets fields directly, so this work has to
 * finish before either is created.
 */
package vn.dranelia.bomb;

import android.content.SharedPreferences;

import vn.dranelia.framework.Game;
import vn.dranelia.framework.Graphics;
import vn.dranelia.framework.Image;
import vn.dranelia.framework.Screen;

/**
 * Does all of its loading in update and ends that call by replacing itself with MainMenuScreen, so
 * its own pause, resume, dispose and back handling have nothing to do.
 */
public class LoadingScreen extends Screen {

	public LoadingScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {		
		Graphics g = game.getGraphics();

		// Load config info
		Assets.dfSound = Bomb.cfgInfo.getFloat("dfSound", 0);
		// Both volumes default to 0 when nothing was saved. MainMenuScreen turns each into a
		// slider position with x = 285 + 200 * value, so a value of 0.5 puts the knob at 385.
		Assets.dfVolume = Bomb.cfgInfo.getFloat("dfVolume", 0);	
		// The unlocked level defaults to 1 and is capped at MAX_LEVEL. It must be capped before
		// currentLevel is read, because it is the bound for that value.
		Assets.level = Bomb.cfgInfo.getInt("level", 1);
		Assets.level = (Assets.level > Assets.MAX_LEVEL) ? Assets.MAX_LEVEL : Assets.level;
		Assets.currentLevel = Bomb.cfgInfo.getInt("curlevel", 1);
		// The selected level is capped at the unlocked one: a stored curlevel of 5 with level 3
		// becomes 3. MapScreen relies on this to mark one of the icons it draws as active.
		Assets.currentLevel = (Assets.currentLevel > Assets.level) ? Assets.level: Assets.currentLevel;		
		// Applies the loaded music volume at once. Assets.theme must already exist when this runs,
		// since it is not created in this method.
		Assets.theme.setVolume(Assets.dfVolume);
		
		//Load point of levels
		String scores = Bomb.cfgInfo.getString("levelPoint", "");		
        // Scores are stored as comma-separated integers. "3,1" gives levelPoint[0] = 3 and
        // levelPoint[1] = 1. The default empty string splits into one empty entry, which the
        // isEmpty check skips.
        String[] scoreArray = scores.split(",");
        if(scoreArray!=null) {
			for(int i = 0; i < scoreArray.length; i++) {
				// An empty entry, as in "3,,2", leaves that slot with whatever value it held
				// before. Every non-empty entry must be integer text, or parseInt throws.
				if(!scoreArray[i].isEmpty()) {
					// Position i in the saved string is the score of level i + 1. MapScreen reads
					// it back as levelPoint[i-1] for level i and draws that many stars.
					Assets.levelPoint[i] = Integer.parseInt(scoreArray[i]);
				}
			}
        }
				
		// Load other images
		Assets.menu = g.newImage("menu.jpg", Graphics.ImageFormat.RGB565);				
		// Backgrounds, tiles and buttons are decoded as RGB565, which has no alpha channel and
		// uses two bytes per pixel. The sprite frames further down use ARGB4444, which keeps
		// transparency at the same size per pixel.
		Assets.map = g.newImage("map.jpg", Graphics.ImageFormat.RGB565);				
		Assets.background = g.newImage("background.png", Graphics.ImageFormat.RGB565);
		
		// Each tile image is loaded under the same digits as its file name, with D before or after
		// the digits for the variants, so the field and the file can be matched by name.
		Assets.ti123 = g.newImage("123.png", Graphics.ImageFormat.RGB565);
		Assets.ti123d = g.newImage("123D.png", Graphics.ImageFormat.RGB565);
		Assets.tid123 = g.newImage("D123.png", Graphics.ImageFormat.RGB565);
		
		Assets.ti789 = g.newImage("789.png", Graphics.ImageFormat.RGB565);
		Assets.ti789d = g.newImage("789D.png", Graphics.ImageFormat.RGB565);
		Assets.tid789 = g.newImage("D789.png", Graphics.ImageFormat.RGB565);
		
		Assets.ti741 = g.newImage("741.png", Graphics.ImageFormat.RGB565);
		
		Assets.ti852 = g.newImage("852.png", Graphics.ImageFormat.RGB565);
		Assets.ti852d = g.newImage("852D.png", Graphics.ImageFormat.RGB565);
		Assets.tid852 = g.newImage("D852.png", Graphics.ImageFormat.RGB565);
		
		Assets.ti963 = g.newImage("963.png", Graphics.ImageFormat.RGB565);
		
		Assets.ti412 = g.newImage("412.png", Graphics.ImageFormat.RGB565);		
		Assets.ti478 = g.newImage("478.png", Graphics.ImageFormat.RGB565);
		Assets.ti632 = g.newImage("632.png", Graphics.ImageFormat.RGB565);
		Assets.ti896 = g.newImage("896.png", Graphics.ImageFormat.RGB565);		
		Assets.ti7412 = g.newImage("7412.png", Graphics.ImageFormat.RGB565);		
		Assets.ti7418 = g.newImage("7418.png", Graphics.ImageFormat.RGB565);		
		Assets.ti9632 = g.newImage("9632.png", Graphics.ImageFormat.RGB565);
		Assets.ti9638 = g.newImage("9638.png", Graphics.ImageFormat.RGB565);
		
		Assets.tim1d = g.newImage("M1D.png", Graphics.ImageFormat.RGB565);	
		Assets.tim1u = g.newImage("M1U.png", Graphics.ImageFormat.RGB565);
		Assets.tim2 = g.newImage("M2.png", Graphics.ImageFormat.RGB565);
		Assets.tim3 = g.newImage("M3.png", Graphics.ImageFormat.RGB565);
		Assets.tim4 = g.newImage("M4.png", Graphics.ImageFormat.RGB565);
		Assets.tim5 = g.newImage("M5.png", Graphics.ImageFormat.RGB565);
		
		// Player frames for each pose and direction are ARGB4444, so the transparent areas around
		// the figure stay transparent when drawn over the map.
		Assets.mcDownLeft = g.newImage("mcDL.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcDownRight = g.newImage("mcDR.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcJumpLeft = g.newImage("mcJL.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcJumpRight = g.newImage("mcJR.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcStandLeft1 = g.newImage("mcLS1.png", Graphics.ImageFormat.ARGB4444); 
		Assets.mcStandLeft2 = g.newImage("mcLS2.png", Graphics.ImageFormat.ARGB4444); 
		Assets.mcStandRight1 = g.newImage("mcRS1.png", Graphics.ImageFormat.ARGB4444); 
		Assets.mcStandRight2 = g.newImage("mcRS2.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcThrowLeft = g.newImage("mcLThr.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcThrowRight = g.newImage("mcRThr.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcLeft1 = g.newImage("mcL1.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcLeft2 = g.newImage("mcL2.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcLeft3 = g.newImage("mcL3.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcLeft4 = g.newImage("mcL4.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcLeft5 = g.newImage("mcL5.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcRight1 = g.newImage("mcR1.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcRight2 = g.newImage("mcR2.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcRight3 = g.newImage("mcR3.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcRight4 = g.newImage("mcR4.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcRight5 = g.newImage("mcR5.png", Graphics.ImageFormat.ARGB4444);
		Assets.mcDieLeft = g.newImage("mc_LDie.png", Graphics.ImageFormat.ARGB4444);		
		Assets.mcDieRight = g.newImage("mc_RDie.png", Graphics.ImageFormat.ARGB4444);
		
		// Bomb and explosion frames are kept in separate numbered fields rather than a list, so
		// each frame is reached by its own name.
		Assets.bomb1 = g.newImage("bomb1.png", Graphics.ImageFormat.ARGB4444);		
		Assets.bomb2 = g.newImage("bomb2.png", Graphics.ImageFormat.ARGB4444);		
		Assets.bum1 = g.newImage("bum1.png", Graphics.ImageFormat.ARGB4444);
		Assets.bum2 = g.newImage("bum2.png", Graphics.ImageFormat.ARGB4444);
		Assets.bum3 = g.newImage("bum3.png", Graphics.ImageFormat.ARGB4444);
		Assets.bum4 = g.newImage("bum4.png", Graphics.ImageFormat.ARGB4444);
		Assets.bum5 = g.newImage("bum5.png", Graphics.ImageFormat.ARGB4444);

		Assets.mst31 = g.newImage("mst31.png", Graphics.ImageFormat.ARGB4444);
		Assets.mst32 = g.newImage("mst32.png", Graphics.ImageFormat.ARGB4444);
		Assets.mst33 = g.newImage("mst33.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.mst3D1 = g.newImage("mst3d1.png", Graphics.ImageFormat.ARGB4444);
		Assets.mst3D2 = g.newImage("mst3d2.png", Graphics.ImageFormat.ARGB4444);
		Assets.mst3D3 = g.newImage("mst3d3.png", Graphics.ImageFormat.ARGB4444);
		Assets.mst3D4 = g.newImage("mst3d4.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.mstL21 = g.newImage("mstL21.png", Graphics.ImageFormat.ARGB4444);
		Assets.mstL22 = g.newImage("mstL22.png", Graphics.ImageFormat.ARGB4444);
		Assets.mstL2_die = g.newImage("mstL2_die.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.mstR21 = g.newImage("mstR21.png", Graphics.ImageFormat.ARGB4444);
		Assets.mstR22 = g.newImage("mstR22.png", Graphics.ImageFormat.ARGB4444);
		Assets.mstR2_die = g.newImage("mstR2_die.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.sr1 = g.newImage("sr1.png", Graphics.ImageFormat.ARGB4444);
		Assets.sr2 = g.newImage("sr2.png", Graphics.ImageFormat.ARGB4444);
		Assets.sr3 = g.newImage("sr3.png", Graphics.ImageFormat.ARGB4444);
		Assets.sr4 = g.newImage("sr4.png", Graphics.ImageFormat.ARGB4444);
		Assets.sr5 = g.newImage("sr5.png", Graphics.ImageFormat.ARGB4444);
		Assets.sr6 = g.newImage("sr6.png", Graphics.ImageFormat.ARGB4444);
		Assets.sr7 = g.newImage("sr7.png", Graphics.ImageFormat.ARGB4444);
		
		// button
		Assets.btnBomb = g.newImage("btnBom.png", Graphics.ImageFormat.RGB565);
		// Control and dialog images are opaque, so they use the cheaper RGB565 format like the
		// backgrounds.
		Assets.btnMoveLeft = g.newImage("ml.png", Graphics.ImageFormat.RGB565);
		Assets.btnMoveRight = g.newImage("mr.png", Graphics.ImageFormat.RGB565);
		Assets.btnJump = g.newImage("ju.png", Graphics.ImageFormat.RGB565);
		Assets.btnConfig = g.newImage("icConfig.png", Graphics.ImageFormat.RGB565);
		Assets.wConfig = g.newImage("Config1.png", Graphics.ImageFormat.RGB565);
		Assets.wFinish = g.newImage("wFinish.png", Graphics.ImageFormat.RGB565);
		Assets.star = g.newImage("starFull.png", Graphics.ImageFormat.RGB565);
		
		Assets.btnMusic = g.newImage("btnMusic.png", Graphics.ImageFormat.RGB565);
		Assets.btnSound = g.newImage("btnSound.png", Graphics.ImageFormat.RGB565);
		
		Assets.finishHome1 = g.newImage("FH1_1.png", Graphics.ImageFormat.RGB565);
		Assets.finishHome2 = g.newImage("FH1_2.png", Graphics.ImageFormat.RGB565);
		
		Assets.btnOK = g.newImage("btnOK.png", Graphics.ImageFormat.RGB565);
		Assets.btnMenu = g.newImage("btnMenu.png", Graphics.ImageFormat.RGB565);
		// These are the icon backgrounds MapScreen draws under each level number, using the active
		// one for Assets.currentLevel and the inactive one for the rest.
		Assets.levelActive = g.newImage("btnBom_Active.png", Graphics.ImageFormat.RGB565);
		Assets.levelInactive = g.newImage("btnBom_inActive.png", Graphics.ImageFormat.RGB565);
		
		// number images
		for(int i = 1; i <= Assets.MAX_LEVEL; i++) {
			// Level number images are appended in order L1 to L{MAX_LEVEL}. When the list starts
			// empty, index i-1 holds level i, which matches MapScreen's numberLevel.get(i-1).
			Image image = g.newImage("L"+Integer.toString(i)+".png", Graphics.ImageFormat.RGB565);
			Assets.numberLevel.add(image);
		}		
		for(int i = 0; i <= 9; i++) {
			// Each pass adds one P image to numberPoint and one T image to numberTotal, so index d
			// of either list is the image for digit d, from 0 to 9.
			Image image = g.newImage("P"+Integer.toString(i)+".png", Graphics.ImageFormat.RGB565);		
			Assets.numberPoint.add(image);
			image = g.newImage("T"+Integer.toString(i)+".png", Graphics.ImageFormat.RGB565);		
			Assets.numberTotal.add(image);		
		}		
		
		// Load sounds
		Assets.b_throw = game.getAudio().createSound("throw.mp3");
		// The short effects come from createSound, while the finish tune below comes from
		// createMusic, so they are held as different framework types.
		Assets.b_ticking = game.getAudio().createSound("ticking.mp3");
		Assets.b_bomb = game.getAudio().createSound("bomb1.mp3");
		Assets.mc_move = game.getAudio().createSound("move.mp3");
		
		// Finish Music
		Assets.finish = game.getAudio().createMusic("finish.mp3");
		
 		// Switching screens is the last step. MainMenuScreen's field initialisers read dfSound and
 		// dfVolume, so it must not be built until those values have been loaded above.
 		game.setScreen(new MainMenuScreen(game));
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		// Draws the splash image set by SplashLoadingScreen before this screen was created, so it
		// stays on screen while update does its loading.
		g.drawImage(Assets.splash, 0, 0);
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
