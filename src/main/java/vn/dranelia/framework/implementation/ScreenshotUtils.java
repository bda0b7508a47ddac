package vn.dranelia.framework.implementation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves screenshots as JPEG files in the app's own pictures folder.
 */
public class ScreenshotUtils {

    /**
     * The folder for screenshots, made if it is missing.
     */
    public static File getMainDirectoryName(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Screenshots");
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap as a JPEG named fileName in dir, replacing an older one, and returns the file.
     */
    public static File store(Bitmap bitmap, String fileName, File dir) {
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w("LOG", e.getMessage());
        }
        return file;
    }
}
