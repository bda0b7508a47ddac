package vn.dranelia.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Shows the frame buffer stretched over the view and runs the game loop on the main thread: every
 * 16 ms the current screen is updated and painted, with deltaTime in hundredths of a second.
 */
public class AndroidRenderView extends View implements Runnable {
    private static final long FRAME_MILLIS = 16;
    private final AndroidGame game;
    private final Bitmap frameBuffer;
    private final Rect dstRect = new Rect();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;

    public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
    }

    public void resume() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, FRAME_MILLIS);
    }

    public void pause() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        // 1.6 for a 16 ms frame; a late frame counts at most about two frames.
        float deltaTime = Math.min((now - startTime) / 10.0f, 3.15f);
        startTime = now;
        game.getCurrentScreen().update(deltaTime);
        game.getCurrentScreen().paint(deltaTime);
        invalidate();
        handler.postDelayed(this, FRAME_MILLIS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dstRect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(frameBuffer, null, dstRect, null);
    }
}
