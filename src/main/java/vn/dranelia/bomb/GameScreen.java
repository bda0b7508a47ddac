/*
 * Runs one level of a side-scrolling platform game. The constructor builds the hero, the bomb, all
 * sprite animations, text paints and volume slider positions, then loadMap turns a raw text map
 * into monsters, finish markers and tiles. Each frame, update and paint branch on GameState: Ready
 * waits for a touch, Running handles the on-screen buttons and moves every character, tile and
 * background, Paused drags and saves the volume sliders, and GameOver scores the level, saves
 * progress and offers the next screen. The hero and the character list are static and shared
 * through the getters at the end, and nullify releases everything just before control passes to
 * another screen.
 */
package vn.dranelia.bomb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import vn.dranelia.framework.Animation;
import vn.dranelia.framework.Game;
import vn.dranelia.framework.Graphics;
import vn.dranelia.framework.Image;
import vn.dranelia.framework.Input;
import vn.dranelia.framework.Screen;
import vn.dranelia.framework.implementation.ScreenshotUtils;
import vn.dranelia.gamecomponent.Background;
import vn.dranelia.gamecomponent.Bombi;
import vn.dranelia.gamecomponent.FinishHome1;
import vn.dranelia.gamecomponent.FinishHome2;
import vn.dranelia.gamecomponent.Hero;
import vn.dranelia.gamecomponent.IMonster;
import vn.dranelia.gamecomponent.Monster3;
import vn.dranelia.gamecomponent.Tile;

public class GameScreen extends Screen {

    public static final float DEFAULT_VALUE = 1.6f;
    /**
     * Starts as Ready; update and paint both branch on this value every frame.
     */
    GameState state = GameState.Ready;

    private FinishHome1 fh1;
    private FinishHome2 fh2;
    /**
     * Counts the '*' cells found by loadMap and is the denominator of the star score; nullify sets
     * it back to zero.
     */
    private int totalMonster = 0;
    private int level = 1;
    /**
     * Score compared against totalMonster at game over. It is static, so it keeps its value across
     * GameScreen instances until nullify sets it back to zero.
     */
    public static int point;
    private boolean flgDragSound = false;
    private boolean flgDragMusic = false;
    /**
     * Set once progress has been written, because updateGameOver runs every frame and would
     * otherwise save again each time.
     */
    private boolean flgSave = false;
    /**
     * A 5-pixel-wide strip from x 800 to 805 over the full height 0 to 480 (left, top, right,
     * bottom); any monster whose collision rect touches it is told to start moving.
     */
    private Rect rMonsterMove = new Rect(800, 0, 805, 480);
    private static Hero hero;
    private static ArrayList<vn.dranelia.gamecomponent.Character> arCharacter;
    private ArrayList<Tile> tilearray = new ArrayList<>();
    private Background bg1;
    private Background bg2;
    private Bombi bomb;
    /**
     * Points at either aBomb or aBum, and so picks which bomb sprite is advanced and drawn.
     */
    private Animation aBombi;
    // Animation object contain time for each image of character
    private Animation aHeroLeft, aHeroStandLeft, aHeroRight, aHeroStandRight, aHero, aBomb, aBum, aMst3Left, aMst3Right, aMst3Die;
    /**
     * Image drawn for the hero each frame, chosen in updateRunning.
     */
    private Image curHero;
    private Paint paint, paint2, paint3;
    /**
     * Slider knob x positions run from 285 to 485, so a volume of 0 to 1 maps onto 200 pixels. The
     * start values hold the position at the last release, so each release adds only the distance
     * dragged.
     */
    private int xMusic, xSound, xStartSound, xStartMusic;

    /**
     * Order matters: the list is created before the hero and bomb are added, and loadMap appends
     * monsters after them, so the list holds hero, bomb, then monsters in map order.
     */
    public GameScreen(Game game) {
        super(game);
        // Initialize game objects here

        //Asset arChar add background character to change level game
        arCharacter = new ArrayList<>();

        hero = new Hero(); //Initialize hero
        bg1 = new Background(0, 0, 0); //Initialize two background.
        bg2 = new Background(1200, 0, 0);
        bomb = new Bombi();//Initialize Bomb
        arCharacter.add(hero);// Add object hero to list mang Character
        arCharacter.add(bomb);

        aHeroLeft = new Animation();
        aHeroLeft.addFrame(Assets.mcLeft1, Hero.DURAFRAME);
        aHeroLeft.addFrame(Assets.mcLeft2, Hero.DURAFRAME);
        aHeroLeft.addFrame(Assets.mcLeft3, Hero.DURAFRAME);
        aHeroLeft.addFrame(Assets.mcLeft4, Hero.DURAFRAME);
        aHeroLeft.addFrame(Assets.mcLeft5, Hero.DURAFRAME);

        aHeroStandLeft = new Animation();
        aHeroStandLeft.addFrame(Assets.mcStandLeft1, 150);
        aHeroStandLeft.addFrame(Assets.mcStandLeft2, 150);
        aHeroRight = new Animation();

        aHeroRight.addFrame(Assets.mcRight1, Hero.DURAFRAME);
        aHeroRight.addFrame(Assets.mcRight2, Hero.DURAFRAME);
        aHeroRight.addFrame(Assets.mcRight3, Hero.DURAFRAME);
        aHeroRight.addFrame(Assets.mcRight4, Hero.DURAFRAME);
        aHeroRight.addFrame(Assets.mcRight5, Hero.DURAFRAME);

        aHeroStandRight = new Animation();
        aHeroStandRight.addFrame(Assets.mcStandRight1, 150);
        aHeroStandRight.addFrame(Assets.mcStandRight2, 150);

        aHero = aHeroRight;

        aBomb = new Animation();
        aBomb.addFrame(Assets.bomb1, Bombi.DURAFRAME);
        aBomb.addFrame(Assets.bomb2, Bombi.DURAFRAME);

        aBum = new Animation();
        aBum.addFrame(Assets.bum1, Bombi.DURAFRAME);
        aBum.addFrame(Assets.bum2, Bombi.DURAFRAME);
        aBum.addFrame(Assets.bum3, Bombi.DURAFRAME);
        aBum.addFrame(Assets.bum4, Bombi.DURAFRAME);
        aBum.addFrame(Assets.bum5, Bombi.DURAFRAME);

        aMst3Left = new Animation();
        aMst3Left.addFrame(Assets.mst31, Monster3.DURAFRAME);
        aMst3Left.addFrame(Assets.mst32, Monster3.DURAFRAME);
        aMst3Left.addFrame(Assets.mst33, Monster3.DURAFRAME);

        // Same frames as the left animation but in the order 1, 3, 2.
        aMst3Right = new Animation();
        aMst3Right.addFrame(Assets.mst31, Monster3.DURAFRAME);
        aMst3Right.addFrame(Assets.mst33, Monster3.DURAFRAME);
        aMst3Right.addFrame(Assets.mst32, Monster3.DURAFRAME);

        aMst3Die = new Animation();
        aMst3Die.addFrame(Assets.mst3D1, Monster3.DURAFRAME);
        aMst3Die.addFrame(Assets.mst3D2, Monster3.DURAFRAME);
        aMst3Die.addFrame(Assets.mst3D3, Monster3.DURAFRAME);
        aMst3Die.addFrame(Assets.mst3D4, Monster3.DURAFRAME);

        curHero = aHeroStandRight.getImage();

        //Declare paint variables
        paint = new Paint();
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        paint2 = new Paint();
        paint2.setTextSize(50);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.WHITE);

        paint3 = new Paint();
        paint3.setTextSize(25);
        paint3.setTextAlign(Paint.Align.RIGHT);
        paint3.setAntiAlias(true);
        paint3.setFakeBoldText(true);
        paint3.setColor(Color.parseColor("#c88502"));

        // For example, a volume of 0.5 gives 0.5 * 200 + 285 = 385.
        xMusic = (int) (Assets.dfVolume * 200) + 285;
        xSound = (int) (Assets.dfSound * 200) + 285;
        xStartSound = xSound;
        xStartMusic = xMusic;

        // Must be set before loadMap, which builds the map resource name from level.
        level = Assets.currentLevel;
        loadMap();

    }

    /**
     * Looks up a raw resource by name in the game's package and reads all of it into one string.
     * If no raw resource has that name, getIdentifier yields 0 and openRawResource throws.
     */
    public String readMap(String fileName)
    {
        // Read the raw map resource as text
        int mapId = Bomb.gameResource.getIdentifier(fileName, "raw", Bomb.packageName);
        return Bomb.convertStreamToString(Bomb.gameResource.openRawResource(mapId));
    }

    /**
     * Works in two passes: the first keeps the non-'!' lines and finds the widest, the second
     * walks every cell as column i and row j. If '(' appears more than once, the last one sets
     * both finish markers.
     */
    private void loadMap()
    {
        ArrayList<String> lines = new ArrayList<>();
        int width = 0;
        int height = 0;

        // Each level reads the raw resource named "map" followed by its number, for example map2
        // for level 2.
        Scanner scanner = new Scanner(readMap("map" + Integer.toString(level)));
        char ch;
        while (scanner.hasNextLine())
        {
            String line = scanner.nextLine();

            // Lines starting with '!' are skipped
            if (!line.startsWith("!") )
            {

                lines.add(line);
                width = Math.max(width, line.length());
            }

        }
        height = lines.size();

        for (int j = 0; j < height; j++)
        {
            String line = lines.get(j);
            // Columns run to the widest line, and the length check skips cells that a shorter line
            // lacks.
            for (int i = 0; i < width; i++)
            {
                if (i < line.length())
                {
                    ch = line.charAt(i);
                    if (ch == '*') // Monster3 = '*'
                    {
                        Monster3 mon = new Monster3(i,j);
                        arCharacter.add(mon);
                        totalMonster += 1;
                    }
                    else if (ch == '(') // Finish line and picture celebrate = '('
                    {
                        fh1 = new FinishHome1(i, j);
                        fh2 = new FinishHome2(i, j);
                    }
                    else
                    {
                        // Every other character, '0' included, becomes a tile whose type is that
                        // character; paintTiles later skips type '0'.
                        Tile tile = new Tile(i, j, ch);
                        tilearray.add(tile);
                    }
                }
            }
        }

    }

    @Override
    public void update(float deltaTime) {
        // The same event list is handed to whichever state handlers run this frame.
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();//array of touch up, down o re
        // These are separate ifs, not else-ifs, so a state change lets the next handler run in the
        // same frame: a touch in Ready moves to Running and updateRunning sees that same touch,
        // and pressing the settings button in Running leads straight into updatePaused.
        if (state == GameState.Ready)
            updateReady(touchEvents);
        if (state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
        if (state == GameState.Paused)
            updatePaused(touchEvents);
        if (state == GameState.GameOver)
            updateGameOver(touchEvents);
    }

    /**
     * Any event type counts, drags included.
     */
    private void updateReady(List<Input.TouchEvent> touchEvents) {
        // When the user touches the screen, the game begins.
        if (touchEvents.size() > 0) {
            state = GameState.Running;
        }
    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
        // All touch input is handled here:
        int len = touchEvents.size();
        IMonster mon;
        // Check khi monster bat dau vao stage 1 thi theo Hero di chuyen.
        for (Object item : arCharacter)
        {
            if (item instanceof IMonster) {
                mon = (IMonster) item;
                if (Rect.intersects(rMonsterMove, mon.getRColl()))
                {
                    mon.setFlgMove(true);
                }

            }
        }
        // Hit regions enclose the drawn buttons: move left is drawn at (20,180) and hit in x 0 to
        // 80, y 180 to 240. Pressing a move button first stops the opposite direction, so the hero
        // never moves both ways at once.
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                if (inBounds(event, 0, 260, 80, 60)) {//If  Move Right
                    hero.stopLeft();
                    hero.moveRight();
                    aHero = aHeroRight;
                } else if (inBounds(event, 0, 180, 80, 60)) {// If Move left
                    hero.stopRight();
                    hero.moveLeft();
                    aHero = aHeroLeft;
                }
                // The jump region (x 740 to 820) cannot overlap the left column, so only the bomb
                // check shares an else. A throw needs a bomb available and a hero that is neither
                // moving nor jumping.
                if (inBounds(event, 740, 260, 80, 60)) {// If Jump
                    hero.jump();
                } else if (inBounds(event, 0, 100, 80, 60)) {//If hit bomb
                    if (hero.isFlgBomb() && !hero.isFlgMove() && !hero.isFlgJumped()) {
                        hero.ThrowBomb();
                        bomb.ThrowBomb(hero);
                        aBombi = aBomb;
                    }
                }
            }
            // Releasing a move button stops only that direction. The settings region at x 560 to
            // 640, y 420 to 480 surrounds the config image drawn at (580,420).
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                if (inBounds(event, 560, 420, 80, 60)) {// Touch caidat
                    pause();
                }
                if (inBounds(event, 0, 260, 80, 60)) {//If Move Right
                    hero.stopRight();
                }
                else if (inBounds(event, 0, 180, 80, 60)) {//If Move Left
                    hero.stopLeft();
                }
                if (hero.isFlgThrow())//You released the button Hit Bomb so when Hero released Bomb I return state hero isFlgThrow = false.
                    hero.StopThrow();
            }

        }
        // Bomb has exploded: allow a new throw and show the explosion animation
        if (bomb.getLiveTime()<=0)
        {
            hero.setFlgBomb(true);
            aBombi = aBum;
        }
        // Whenever the hero is idle, the stand animation for the current facing replaces the walk
        // animation.
        if (!hero.isFlgMove())
            aHero = hero.isCurRightDirection() ? aHeroStandRight : aHeroStandLeft;

        //Hero status
        if (hero.isFlgJumped())
            curHero = hero.isCurRightDirection() ? Assets.mcJumpRight : Assets.mcJumpLeft;
        else if (hero.isFlgThrow())
            curHero = hero.isCurRightDirection() ? Assets.mcThrowRight : Assets.mcThrowLeft;
        else if (!hero.isFlgSitdown())
            curHero = aHero.getImage();
        if (hero.isFlgDie())
            curHero = hero.isCurRightDirection() ? Assets.mcDieRight : Assets.mcDieLeft;

        // Characters move first, then monster sprites are picked, then the backgrounds, tiles and
        // finish markers scroll, and finally the animation clocks advance.
        UpdateCharacter(deltaTime);

        SetCurrentImageOfMonsters();

        bg1.update();
        bg2.update();
        updateTiles();
        fh1.update();
        fh2.update();
        animate(); // call update method of current sprite

        //Check game over
        if (hero.getCenterY()>500 || fh2.isFlgFinist())
        {

            state = GameState.GameOver;
        }
    }

    /**
     * Only monsters of kind 3 get an image here; others keep theirs. All kind-3 monsters share the
     * same three Animation objects, so they show the same frame at the same time.
     */
    private void SetCurrentImageOfMonsters() {
        IMonster mon;
        for (Object item : arCharacter)
        {
            if (item instanceof IMonster) {
                mon = (IMonster) item;
                if (mon.isFlgDie())
                {
                    if (mon.KindOfMonster()==3)
                        mon.setCurImage(aMst3Die.getImage());
                }
                else if (mon.isCurRightDirection()) // Monster Right , left
                {
                    if (mon.KindOfMonster() == 3)
                        mon.setCurImage(aMst3Right.getImage());
                } else
                if (mon.KindOfMonster()==3)
                    mon.setCurImage(aMst3Left.getImage());


            }
        }

    }

    /**
     * Updates run in list order: hero, then bomb, then monsters.
     */
    private void UpdateCharacter(float deltaTime)
    {
        // Every entry of arCharacter is a Character: the hero, the bomb and the map monsters.
        for (vn.dranelia.gamecomponent.Character item : arCharacter)
        {
            item.update(deltaTime);
        }
    }

    /**
     * Both edges are exclusive and the far edge is pulled in by one more pixel, so x 0 with width
     * 80 accepts x from 1 to 78.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
                             int height) {
        if (event.x > x && event.x < x + width - 1 && event.y > y
                && event.y < y + height - 1)
            return true;
        else
            return false;

    }

    /**
     * A drag only moves a knob that was grabbed by a touch-down on it; the new value is applied
     * only on release.
     */
    private void updatePaused(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                if (inBounds(event, xSound, Assets.YSOUND, 60, 60)) {
                    flgDragSound = true;

                }
                if (inBounds(event, xMusic, Assets.YMUSIC, 60, 60)) {
                    flgDragMusic = true;
                }
            }
            if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
                if (flgDragSound) {
                    // Subtracting 30, half the 60-pixel knob, centres the knob under the finger
                    // before clamping to 285 to 485.
                    xSound = event.x - 30;
                    if (xSound > 485)
                        xSound = 485;
                    if (xSound < 285)
                        xSound = 285;
                }
                if (flgDragMusic) {
                    xMusic = event.x - 30;
                    if (xMusic > 485)
                        xMusic = 485;
                    if (xMusic < 285)
                        xMusic = 285;
                }
            }

            if (event.type == Input.TouchEvent.TOUCH_UP) {

                if (flgDragSound) {
                    flgDragSound = false;
                    // Adds the dragged distance scaled by 1/200: a 100-pixel drag to the right
                    // adds 0.5. Only the music value is applied to a player here.
                    Assets.dfSound += (xSound - xStartSound) / 200.0f;
                    xStartSound = xSound;
                }
                if (flgDragMusic) {
                    flgDragMusic = false;
                    Assets.dfVolume += (xMusic - xStartMusic) / 200.0f;
                    Assets.theme.setVolume(Assets.dfVolume);
                    xStartMusic = xMusic;
                }
                // Both volumes are written to preferences and committed before play resumes.
                if (inBounds(event, 250, 340, 150, 60)) // Touch Resume
                {
                    Bomb.editor.putFloat("dfSound", Assets.dfSound);
                    Bomb.editor.putFloat("dfVolume", Assets.dfVolume);
                    Bomb.editor.commit();
                    resume();

                }
// Touch Menu main
                if (inBounds(event, 410, 340, 150, 60)) {

                    // Tears down the screen and leaves; the return stops the loop from handling
                    // any remaining events afterwards.
                    nullify();
                    goToMenu();
                    return;
                }


            }
        }
    }

    private void updateGameOver(List<Input.TouchEvent> touchEvents) {
        // For example, 7 points out of 10 monsters give 0.7, which scores 2 stars. drawGameOverUI
        // uses the same limits, 0.5 and 0.85.
        float ptPercent = (float)GameScreen.point / totalMonster;

        int len = touchEvents.size();
        // Saves only after a win, and only once per game over.
        if (!flgSave && fh2.isFlgFinist()) {
            if (ptPercent <= 0.5)
                Assets.levelPoint[level-1] = 1;
            else if (ptPercent > 0.50 && ptPercent <= 0.85)
                Assets.levelPoint[level-1] = 2;
            else
                Assets.levelPoint[level-1] = 3;
            // Joins every level score with commas, for example {3,2,1} gives "3,2,1" once the
            // trailing comma is cut off.
            String arLevelPoint = "";
            for (int i=0; i<Assets.levelPoint.length; i++){
                arLevelPoint+=Integer.toString(Assets.levelPoint[i]) + ",";
            }
            arLevelPoint = arLevelPoint.substring(0, arLevelPoint.length() - 1);
            Bomb.editor.putString("levelPoint", arLevelPoint);
            // The next level is capped at MAX_LEVEL, so finishing the last level sets the same map
            // again. The highest unlocked level only ever rises. currentLevel is always set, so
            // the next GameScreen loads the new map.
            level += 1; //Increase level
            if (level > Assets.MAX_LEVEL) level = Assets.MAX_LEVEL; //Update for level 2
            if (level > Assets.level)
            {
                Assets.level = level;
                Bomb.editor.putInt("level",level);//Write new value to file
            }
            Assets.currentLevel = level;
            Bomb.editor.putInt("curlevel",level);//Write new value to file
            Bomb.editor.commit();
            flgSave = true;
        }
        // After a win, the buttons lead to the map screen, the main menu or a shared screenshot;
        // after a loss, one region returns to the main menu.
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                if (fh2.isFlgFinist()) {
                    if (inBounds(event, 250, 350, 150, 50)) {
                        nullify();
                        game.setScreen(new MapScreen(game));
                        return;
                    } else if (inBounds(event, 410, 350, 150, 50)) {
                        nullify();
                        game.setScreen(new MainMenuScreen(game));
                        return;
                    } else if (inBounds(event, 260, 310, 200, 32))
                    {
                        takeScreenshot();
                    }
                } else {
                    if (inBounds(event, 260, 265, 200, 32)) {
                        nullify();
                        game.setScreen(new MainMenuScreen(game));
                        return;
                    }
                }
            }

        }
    }

    /**
     * Saves the current frame buffer as BombPoints.jpg and opens a share chooser for it; nothing
     * happens if no frame is available.
     */
    private void takeScreenshot() {
        // create bitmap screen capture
        Bitmap bitmap = game.getGraphics().getFrameBuffer();

        if (bitmap != null) {
            File saved = ScreenshotUtils.store(bitmap, "BombPoints.jpg", ScreenshotUtils.getMainDirectoryName((Context) game));
            shareScreenshot(saved);
        }
    }

    private void shareScreenshot(File file) {
        Activity game = (Activity)this.game;
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "Who can make more points than me?");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        game.startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Tiles scroll against the hero only while the background is moving: a hero speed of 5 moves
     * every tile by -5. Otherwise their speed is reset to 0.
     */
    private void updateTiles() {
        int bgSpeed = 0;

        if (hero.isFlgMoveBg()) {
            bgSpeed = hero.getSpeedX() * -1;

        }
        for (int i = 0; i < tilearray.size(); i++) {
            Tile t = tilearray.get(i);
            t.setSpeedX(bgSpeed);
            t.update();
        }

    }

    /**
     * The world is drawn first, then the overlay for the current state on top of it.
     */
    @Override
    public void paint(float deltaTime) {
        // First draw the game elements.
        drawGame();
        if (state == GameState.Ready)
            drawReadyUI();
        if (state == GameState.Running)
            drawRunningUI();
        if (state == GameState.Paused)
            drawPausedUI();
        if (state == GameState.GameOver)
            drawGameOverUI();

    }

    private void paintTiles(Graphics g)
    {
        for (int i = 0; i < tilearray.size(); i++)
        {
            Tile t = tilearray.get(i);
            if (t.type!='0')
                g.drawImage(t.getTileImage(), t.getTileX(), t.getTileY());
        }
    }

    /**
     * A monster is drawn only while its die counter is above zero, with the image's top-left 20
     * pixels up and left of its centre.
     */
    private void paintMonsters(Graphics g)
    {
        for (Object item : arCharacter)
        {
            if (item instanceof IMonster) {
                IMonster mon = (IMonster) item;
                if (mon.getCntDie()>0)
                    g.drawImage(mon.getCurImage(), mon.getCenterX()-20, mon.getCenterY()-20);

            }
        }

    }
    /**
     * Animation clocks advance by fixed steps each frame, not by deltaTime; the idle hero advances
     * by 10 and the walking hero by 5.
     */
    public void animate()
    {
        if (hero.isFlgMove())
        {
            // running: advance the walk animation in small steps
            aHero.update(5);
        }
        else
        {
            aHero.update(10);
        }
        if (bomb.isFlgExist())
        {
            if (bomb.isFlgBum())
                aBombi.update(5);
            else
                aBombi.update(5);
        }
        // Monster animations advance every frame, whether or not any monster is on screen.
        aMst3Die.update(5);
        aMst3Right.update(10);
        aMst3Left.update(10);
    }
    /**
     * Static state is reset here too: point becomes 0, and hero and arCharacter become null, so
     * getHero and getArCharacter return null until a new GameScreen is built.
     */
    private void nullify() {

        // Set all variables to null. You will be able to start again, needing
        // new.

        // Call garbage collector to clean up memory.

        hero = null;
        bomb = null;
        curHero = null;
        aBombi = null;
        aBomb = null;
        aHero = null;
        aBum = null;
        fh1 = null;
        fh2 = null;
        aHeroStandLeft = null;
        aHeroStandRight = null;
        aHeroRight = null;
        aHeroLeft = null;
        arCharacter.clear();
        arCharacter = null;
        tilearray.clear();
        tilearray = null;
        bg1 = null;
        bg2 = null;
        aMst3Left = null;
        aMst3Right = null;
        aMst3Die = null;
        rMonsterMove = null;

        paint = null;
        paint2 = null;
        paint3 = null;
        point = 0;
        totalMonster = 0;
        flgSave = false;
        System.gc();

    }

    /**
     * Dims the world with a translucent black layer until the first touch.
     */
    private void drawReadyUI() {
        Graphics g = game.getGraphics();
        g.drawARGB(155, 0, 0, 0); // Color black

    }

    private void drawRunningUI()
    {

    }

    /**
     * Draw order sets overlap: background, tiles, monsters, the first finish image, hero, bomb,
     * then the second finish image above the hero, and finally the buttons.
     */
    private void drawGame() {
        Graphics g = game.getGraphics();
        //Draw background
        g.drawImage(Assets.background,bg1.getBgX(),bg1.getBgY());
        g.drawImage(Assets.background,bg2.getBgX(),bg2.getBgY());
        paintTiles(g);
        paintMonsters(g);

        g.drawImage(Assets.finishHome1, fh1.getTileX(), fh1.getTileY());

        g.drawImage(curHero, hero.getCenterX() - 25,  hero.getCenterY() - 40);
        // Draw Bomb
        if (bomb.isFlgExist())
            if (bomb.isFlgBum())
                g.drawImage(aBombi.getImage(), bomb.getCenterX()-60, bomb.getCenterY() - 60);
            else
                g.drawImage(aBombi.getImage(), bomb.getCenterX()-12, bomb.getCenterY() - 12);

        g.drawImage(Assets.finishHome2, fh2.getTileX(), fh2.getTileY());
        //Draw Button
        g.drawImage(Assets.btnMoveLeft, 20, 180);
        g.drawImage(Assets.btnMoveRight, 20, 260);
        // The bomb button appears only when a throw is possible, matching the isFlgBomb check on
        // touch.
        if (hero.isFlgBomb())
            g.drawImage(Assets.btnBomb, 20, 100);

        g.drawImage(Assets.btnJump, 720, 260);
        g.drawImage(Assets.btnConfig, 580, 420);


    }

    private void drawPausedUI() {
        Graphics g = game.getGraphics();
        g.drawARGB(155, 0, 0, 0);
        g.drawImage(Assets.wConfig, 250, 50);
        g.drawImage(Assets.btnMusic, xMusic, Assets.YMUSIC);
        g.drawImage(Assets.btnSound, xSound, Assets.YSOUND);
    }

    private void drawGameOverUI() {
        Graphics g = game.getGraphics();
        float ptPercent = (float)GameScreen.point / totalMonster;

        g.drawARGB(50, 0, 0, 0);
        if (fh2.isFlgFinist()) {
            g.drawImage(Assets.wFinish, 250, 50);
            // The total is drawn left to right from x 460, and the points are right-aligned ending
            // at x 435, just to its left.
            drawNumbers(g, totalMonster, 460, 272,17,Assets.numberTotal);
            drawNumbersFromRight(g, GameScreen.point, 435, 272, 17,Assets.numberPoint);
            if (ptPercent <= 0.50)
            {
                g.drawImage(Assets.star, 345, 220);
            }
            else if (ptPercent > 0.50 && ptPercent <= 0.85)
            {
                g.drawImage(Assets.star, 345, 220);
                g.drawImage(Assets.star, 385, 220);
            }

            else
            {
                g.drawImage(Assets.star, 345, 220);
                g.drawImage(Assets.star, 385, 220);
                g.drawImage(Assets.star, 425, 220);
            }


        } else {

            // The losing branch; its text sits above the 260 to 460, 265 to 297 region that
            // updateGameOver treats as the menu button.
            g.drawString("GAME OVER.", 400, 240, paint2);
            g.drawString("Tap here to retart.", 400, 290, paint);
        }

    }
    /**
     * Draws the digits left to right, moving spacing pixels after each one.
     */
    private void drawNumbers(Graphics g, int number, int x, int y,int spacing, ArrayList<Image> digitImages) {

        // Each decimal digit picks the image at that index in digitImages, so digitImages needs ten
        // entries, 0..9. A negative number would fail on the '-' sign.
        String digits = Integer.toString(number);
        Image item = null;
        for (int i = 0; i < digits.length(); i++) {
            item = digitImages.get(Integer.parseInt(Character
                    .toString(digits.charAt(i))));
            g.drawImage(item, x, y);

            x += spacing;
        }
    }
    private void drawNumbersFromRight(Graphics g, int number, int x, int y,int spacing, ArrayList<Image> digitImages) {

        String digits = Integer.toString(number);
        Image item = null;
        // Digits are placed from the ones place leftward starting at x, so the number is
        // right-aligned there. For example, 42 at 435 puts the 2 at 435 and the 4 at 418.
        for (int i = digits.length()-1; i>=0; i--) {
            item = digitImages.get(Integer.parseInt(Character
                    .toString(digits.charAt(i))));
            g.drawImage(item, x, y);

            x -= spacing;
        }
    }

    /**
     * Only a running game can pause, so the back button does nothing in the Ready or GameOver
     * states.
     */
    @Override
    public void pause() {
        if (state == GameState.Running)
            state = GameState.Paused;

    }

    @Override
    public void resume() {
        if (state== GameState.Paused)
            state= GameState.Running;

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {
        pause();

    }

    private void goToMenu() {


        game.setScreen(new MainMenuScreen(game));

    }

    /**
     * Ready waits for the first touch, Running plays, Paused shows the volume sliders, and
     * GameOver covers both a win and a loss.
     */
    enum GameState {
        Ready, Running, Paused, GameOver
    }

    public Background getBg1() {
        return bg1;
    }

    public Background getBg2() {
        return bg2;
    }

    /**
     * Returns the shared static list, which is null after nullify.
     */
    public static ArrayList<vn.dranelia.gamecomponent.Character> getArCharacter() {
        return arCharacter;
    }

    public static Hero getHero() {
        return hero;
    }

}
