/*
 * Runs Bomb under Robolectric with native graphics and drives it through Play. Each test starts
 * the game, replays touch scripts from the scripts folder, then checks the current screen, the
 * preferences saved in Bomb.cfgInfo, the static Assets fields and what Android recorded, such as
 * started activities or a killed process.
 */
package vn.dranelia.bomb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs, played through Bomb as it starts, with the touch scripts of scripts/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BombTest {

    /**
     * Lines starting with save are skipped, so the tests write no frame buffer images; every other
     * line goes to Play.step, which ignores words it does not know.
     */
    static void play(Bomb bomb, String script) throws Exception {
        for (String line : Files.readAllLines(Paths.get("scripts", script)))
            if (!line.startsWith("save"))
                Play.step(bomb, line);
    }

    @Test
    public void startLoadsAssetsAndShowsTheMenu() {
        Bomb bomb = Play.start();
        // A non-null Assets.mst31 shows that loading at start has run.
        assertEquals("MainMenuScreen", Play.screen(bomb));
        assertNotNull(Assets.mst31);
    }

    @Test
    public void winningLevelOneSavesProgressSharesAndOpensTheMap() throws Exception {
        Bomb bomb = Play.start();
        play(bomb, "win1.txt");
        assertEquals("MapScreen", Play.screen(bomb));
        assertEquals(2, Assets.level);
        assertEquals(2, Bomb.cfgInfo.getInt("level", 1));
        assertEquals("3,0", Bomb.cfgInfo.getString("levelPoint", ""));
        // Winning also shares: the next started activity is a chooser that wraps a send intent
        // whose stream points at a file on disk.
        Intent chooser = shadowOf(bomb).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file is decoded straight from its path and must have the frame buffer's
        // 800x480 size.
        Bitmap shot = BitmapFactory.decodeStream(Files.newInputStream(Paths.get(file.getPath())));
        assertEquals(800, shot.getWidth());
        assertEquals(480, shot.getHeight());
    }

    @Test
    public void settingsOkSavesTheKnobsAndTheOtherButtonDoesNot() throws Exception {
        Bomb bomb = Play.start();
        play(bomb, "settings.txt");
        assertEquals(0.5f, Bomb.cfgInfo.getFloat("dfSound", -1), 0.001f);
        assertEquals(0.25f, Bomb.cfgInfo.getFloat("dfVolume", -1), 0.001f);
        assertEquals(0f, Assets.dfSound, 0.001f);
    }

    @Test
    public void mapSelectsOnlyUnlockedLevelsStartsOneOrGoesBack() throws Exception {
        Bomb bomb = Play.start();
        // These two touches, in frame buffer coordinates, are expected to leave the menu and come
        // back to it.
        Play.step(bomb, "up 410 295");
        Play.step(bomb, "up 525 455");
        assertEquals("MainMenuScreen", Play.screen(bomb));
        play(bomb, "map.txt");
        // GameScreen is reported together with its state, so this checks that a level is open in
        // its Ready state.
        assertEquals("GameScreen Ready", Play.screen(bomb));
        assertEquals(1, Bomb.cfgInfo.getInt("curlevel", -1));
    }

    @Test
    public void pauseByButtonOrBackResumesSavingTheSlidersAndMenuLeaves() throws Exception {
        Bomb bomb = Play.start();
        play(bomb, "pause.txt");
        assertEquals("MainMenuScreen", Play.screen(bomb));
        assertEquals(0.5f, Bomb.cfgInfo.getFloat("dfSound", -1), 0.001f);
    }

    @Test
    public void aMonsterKillsTheHeroAndGameOverLeadsToTheMenu() throws Exception {
        Bomb bomb = Play.start();
        play(bomb, "lose.txt");
        assertEquals("MainMenuScreen", Play.screen(bomb));
        // A lost level stores no levelPoint key at all.
        assertFalse(Bomb.cfgInfo.contains("levelPoint"));
    }

    @Test
    public void progressAndSettingsAreReadBackAfterANewStart() throws Exception {
        Bomb bomb = Play.start();
        play(bomb, "settings.txt");
        play(bomb, "win1.txt");
        // The statics are reset by hand because they outlive an activity, so the second start has
        // to read the values back from preferences.
        Assets.level = Assets.currentLevel = 1;
        Assets.dfSound = Assets.dfVolume = 0;
        Play.start();
        assertEquals(2, Assets.level);
        assertEquals(2, Assets.currentLevel);
        assertEquals(3, Assets.levelPoint[0]);
        assertEquals(0.5f, Assets.dfSound, 0.001f);
        assertEquals(0.25f, Assets.dfVolume, 0.001f);
    }

    @Test
    public void exitOrBackOnTheMenuEndsTheProcess() throws Exception {
        // Each script is played on a fresh start, and the kill flag is reset between them so the
        // first kill cannot satisfy the second check.
        play(Play.start(), "exit.txt");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.reset();
        play(Play.start(), "back.txt");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
