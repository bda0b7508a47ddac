package vn.dranelia.bomb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs Bomb under Robolectric with its own loop on the main
 * looper and replays the touch script that -Dscript names, printing the current screen after each
 * line. The tests start the game and touch it through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    /** Starts Bomb as a launcher would and runs its loop until the main menu is up. */
    static Bomb start() {
        // Robolectric's MediaPlayer asks what each source holds: a long clip, as its replay of a
        // short looping one stalls the main looper after a few dozen rounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Bomb bomb = Robolectric.setupActivity(Bomb.class);
        idle(100);
        return bomb;
    }

    /** Lets the game loop run for ms milliseconds of the main looper's clock. */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Sends one touch, given in frame buffer coordinates, to the game's view. */
    static void touch(Bomb bomb, int action, int x, int y) {
        View view = ((ViewGroup) bomb.findViewById(android.R.id.content)).getChildAt(0);
        MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800f,
                y * view.getHeight() / 480f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void back(Bomb bomb) {
        bomb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bomb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(20);
    }

    static String screen(Bomb bomb) {
        Object screen = bomb.getCurrentScreen();
        String name = screen.getClass().getSimpleName();
        return screen instanceof GameScreen ? name + " " + ((GameScreen) screen).state : name;
    }

    /** Runs one script line: down/drag/up X Y, wait MS, back, save FILE; false for others. */
    static boolean step(Bomb bomb, String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "down":
            case "drag":
            case "up":
                int action = w[0].equals("down") ? MotionEvent.ACTION_DOWN
                        : w[0].equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                touch(bomb, action, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                idle(16);
                return true;
            case "wait":
                idle(Long.parseLong(w[1]));
                return true;
            case "back":
                back(bomb);
                return true;
            case "save":
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    bomb.getGraphics().getFrameBuffer().compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return true;
            default:
                return false;
        }
    }

    @Test
    public void play() throws Exception {
        Bomb bomb = start();
        System.out.println("start -> " + screen(bomb));
        for (String script : System.getProperty("script").split(",")) {
            for (String line : Files.readAllLines(Paths.get(script))) {
                if (line.equals("restart"))
                    bomb = start();
                else if (!step(bomb, line))
                    continue;
                System.out.println(line + " -> " + screen(bomb));
                Intent started = shadowOf(bomb).getNextStartedActivity();
                if (started != null)
                    System.out.println("started " + started + " with " + started.getParcelableExtra(Intent.EXTRA_INTENT));
                if (ShadowProcess.wasKilled(Process.myPid())) {
                    System.out.println("process ended");
                    return;
                }
            }
        }
    }
}
