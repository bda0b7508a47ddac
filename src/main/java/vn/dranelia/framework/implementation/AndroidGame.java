/*
 * Builds the game's parts when the activity is created, all sharing one 800x480 RGB_565 bitmap
 * that graphics draws on and the render view shows. It keeps the current screen in step with the
 * activity lifecycle. Subclasses supply the first screen through getInitScreen, and setScreen
 * swaps screens by pausing and disposing the old one before resuming the new one.
 */
package vn.dranelia.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

import vn.dranelia.framework.Audio;
import vn.dranelia.framework.Game;
import vn.dranelia.framework.Graphics;
import vn.dranelia.framework.Input;
import vn.dranelia.framework.Screen;

/**
 * The activity behind a game: screens draw on an 800x480 frame buffer, which the render view
 * scales to the display, and touches are scaled back to frame buffer coordinates.
 */
public abstract class AndroidGame extends Activity implements Game {
    AndroidRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    Screen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap frameBuffer = Bitmap.createBitmap(800, 480, Bitmap.Config.RGB_565);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        renderView = new AndroidRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        // The scale factors map display pixels to frame buffer pixels; on a 1600x960 display both
        // are 0.5.
        input = new AndroidInput(renderView, 800f / metrics.widthPixels, 480f / metrics.heightPixels);
        audio = new AndroidAudio(this);
        // Runs after graphics, input and audio are set, so getInitScreen can already reach them
        // through the getters.
        screen = getInitScreen();
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loop stops before the screen pauses, so no frame runs on a paused screen.
        renderView.pause();
        screen.pause();
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public void setScreen(Screen screen) {
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
