/*
 * Loads images in either pixel format and draws images, fills and text; getFrameBuffer returns the
 * bitmap they land on.
 */
package vn.dranelia.framework;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Draws on the game's 800x480 frame buffer.
 */
public interface Graphics {
    public static enum ImageFormat {
        ARGB4444, RGB565
    }

    public Image newImage(String fileName, ImageFormat format);

    public void drawImage(Image image, int x, int y);

    public void drawARGB(int a, int r, int g, int b);

    public void drawString(String text, int x, int y, Paint paint);

    public Bitmap getFrameBuffer();
}
