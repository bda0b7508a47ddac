/*
 * Holds the game's shared media and progress as static fields that any class can read or assign
 * without an instance. load starts the looping background theme and resets each level's score
 * slot. The images, sounds, digit lists and level counters live here too. Only load assigns them
 * here. Everything else fills them in or reads them directly.
 */
package vn.dranelia.bomb;

import java.util.ArrayList;

import vn.dranelia.framework.Image;
import vn.dranelia.framework.Music;
import vn.dranelia.framework.Sound;

public class Assets {

    public static Image background, map;
    public static Image mcRight1, mcRight2, mcRight3, mcRight4, mcRight5;
    public static Image mcLeft1, mcLeft2, mcLeft3, mcLeft4, mcLeft5;
    public static Image mcJumpLeft, mcStandLeft1, mcStandLeft2, mcDownLeft, mcThrowLeft;
    public static Image mcJumpRight, mcStandRight1, mcStandRight2, mcDownRight, mcThrowRight;
    public static Image mcDieLeft, mcDieRight;

    public static Sound mc_move, b_throw, b_ticking, b_bomb;


    public static Image mst3D1, mst3D2, mst3D3, mst3D4;
    public static Image mstR21, mstR22, mstR2_die;
    public static Image mstL21, mstL22, mstL2_die;
    public static Image mst31, mst32, mst33;

    public static Image bomb1, bomb2, tim1u, tim1d, tim2, tim3, tim4, tim5;
    public static Image bum1, bum2, bum3, bum4, bum5;
    public static Image star;


    public static Image btnConfig;
    public static Image btnMenu;
    public static Image splash, menu;
    public static Image btnMusic, btnSound, btnOK, btnMoveLeft, btnMoveRight, btnJump, btnBomb;

    public static Image sr1, sr2, sr3, sr4, sr5, sr6, sr7;

    public static Music theme, finish;


    public static ArrayList<Image> numberLevel = new ArrayList<Image>();
    public static ArrayList<Image> numberPoint = new ArrayList<Image>();
    public static ArrayList<Image> numberTotal = new ArrayList<Image>();

    public static Image levelActive, levelInactive;
    public static Image ti123, ti412, ti478, ti896;
    public static Image ti789, ti789d;
    public static Image ti632, ti741, ti852, ti852d, ti963;
    public static Image ti123d;
    public static Image tid123, tid789, tid852;

    public static Image ti9632, ti9638, ti7412, ti7418;
    public static Image wConfig, wFinish;
    public static Image finishHome1, finishHome2;


    /**
     * Sets the length of levelPoint and the bound of the reset loop in load, so level scores are
     * indexed 0 to MAX_LEVEL - 1, which here is 0 and 1.
     */
    public static final int MAX_LEVEL = 2;
    public static int level = 1;
    public static int currentLevel = 1;

    /**
     * One score per level, indexed from zero, and set back to 0 on every call to load.
     */
    public static int[] levelPoint = new int[MAX_LEVEL];

    public static final int YMUSIC = 140;
    public static final int YSOUND = 215;

    /**
     * Passed to theme.setVolume in load, so with its starting value of 0 the theme begins silent
     * unless this is changed before load runs.
     */
    public static float dfVolume = 0;
    public static float dfSound = 0;

    // Load asset
    public static void load(Bomb bomb) {
        // Looping and volume are set before play, so the theme repeats from the start and never
        // plays at a volume other than dfVolume.
        theme = bomb.getAudio().createMusic("background.mp3");
        theme.setLooping(true);
        theme.setVolume(dfVolume);
        theme.play();
        // Static arrays outlive a Bomb instance, so scores left from an earlier run stay in place.
        // This loop clears them whenever load runs again.
        for (int i = 0; i < MAX_LEVEL; i++)
            levelPoint[i] = 0;
    }


}
