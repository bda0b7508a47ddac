/*
 * Draws on the frame buffer through one Canvas built over it in the constructor, so every draw
 * call lands in that bitmap. newImage decodes an asset in the requested pixel format and wraps the
 * bitmap in an AndroidImage, which drawImage unwraps again.
 */
package vn.dranelia.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

import vn.dranelia.framework.Graphics;
import vn.dranelia.framework.Image;

/**
 * Loads images from assets/ and draws on the frame buffer.
 */
public class AndroidGraphics implements Graphics {
    private final AssetManager assets;
    private final Bitmap frameBuffer;
    private final Canvas canvas;

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
    }

    @Override
    public Image newImage(String fileName, ImageFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB565 maps to RGB_565; any other value, ARGB4444 included, maps to ARGB_4444.
        options.inPreferredConfig = format == ImageFormat.RGB565 ? Bitmap.Config.RGB_565
                : Bitmap.Config.ARGB_4444;
        Bitmap bitmap;
        // try-with-resources closes the asset stream once decoding ends, whether or not decoding
        // succeeded.
        try (InputStream in = assets.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load image from asset '" + fileName + "'", e);
        }
        // decodeStream returns null for data it cannot decode rather than throwing, so that case
        // needs its own check.
        if (bitmap == null)
            throw new RuntimeException("Couldn't decode image '" + fileName + "'");
        return new AndroidImage(bitmap);
    }

    @Override
    public void drawImage(Image image, int x, int y) {
        // Only images made by newImage can be drawn here, since any other Image type fails the
        // cast; a null paint draws the bitmap with default settings.
        canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        canvas.drawARGB(a, r, g, b);
    }

    @Override
    public void drawString(String text, int x, int y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public Bitmap getFrameBuffer() {
        return frameBuffer;
    }

    static class AndroidImage implements Image {
        final Bitmap bitmap;

        AndroidImage(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
