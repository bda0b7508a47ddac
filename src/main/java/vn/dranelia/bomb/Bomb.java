/*
 * Serves as the game's Android entry point. getInitScreen loads assets once per instance and
 * publishes resources, the package name and the BOMBICFG preferences and editor as statics, then
 * opens the splash screen. The back button goes to whichever screen is current.
 * convertStreamToString reads a stream into text.
 */
package vn.dranelia.bomb;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import vn.dranelia.framework.Screen;
import vn.dranelia.framework.implementation.AndroidGame;

public class Bomb extends AndroidGame {

    /**
     * Per-instance guard, so repeated getInitScreen calls on one Bomb do not create and start a
     * second theme.
     */
    boolean firstTimeCreate = true;
    public static Resources gameResource;
    public static String packageName;
    public static SharedPreferences cfgInfo;
    public static SharedPreferences.Editor editor;


    public Screen getInitScreen() {
        if (firstTimeCreate) {
            Assets.load(this);
            firstTimeCreate = false;
        }
        // Unlike Assets.load, these statics are refreshed on every call and point at this
        // instance's context.
        gameResource = this.getResources();
        packageName = this.getPackageName();
        // Mode 0 is Context.MODE_PRIVATE. The editor is bound to these same preferences.
        cfgInfo = getApplicationContext().getSharedPreferences("BOMBICFG", 0);
        editor = cfgInfo.edit();
        return new SplashLoadingScreen(this);

    }

    @Override
    public void onBackPressed() {
        getCurrentScreen().backButton();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads line by line and appends "\n" after each line. For example, "a\r\nb" becomes "a\nb\n".
     * On an IOException it logs the error and returns the text read so far, and it closes the
     * stream in every case.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            Log.w("LOG", e.getMessage());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.w("LOG", e.getMessage());
            }
        }
        return sb.toString();
    }
}
