/*
 * Implements Audio over the app's asset files. createMusic opens the asset, hands its byte range
 * to a new, prepared MediaPlayer and wraps it. createSound loads the asset into the one shared
 * SoundPool and keeps only the returned id. A load failure becomes an unchecked exception that
 * names the file.
 */
package vn.dranelia.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

import vn.dranelia.framework.Audio;
import vn.dranelia.framework.Music;
import vn.dranelia.framework.Sound;

/**
 * Music from assets/ plays through a MediaPlayer each, short sounds through one SoundPool.
 */
public class AndroidAudio implements Audio {
    private final AssetManager assets;
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

    public AndroidAudio(Activity activity) {
        // Lets the hardware volume keys adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
    }

    @Override
    public Music createMusic(String file) {
        try {
            AssetFileDescriptor fd = assets.openFd(file);
            MediaPlayer mediaPlayer = new MediaPlayer();
            // The offset and length are needed because an asset descriptor can point into the
            // packed app file rather than into a file of its own.
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // Prepared synchronously, so start can run at once without waiting for a callback.
            mediaPlayer.prepare();
            return new AndroidMusic(mediaPlayer);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + file + "'", e);
        }
    }

    @Override
    public Sound createSound(String file) {
        try {
            return new AndroidSound(soundPool.load(assets.openFd(file), 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + file + "'", e);
        }
    }

    static class AndroidMusic implements Music {
        private final MediaPlayer mediaPlayer;

        AndroidMusic(MediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
        }

        @Override
        public void play() {
            // Repeated play calls leave a track that is already running as it is.
            if (!mediaPlayer.isPlaying())
                mediaPlayer.start();
        }

        @Override
        public void setLooping(boolean looping) {
            mediaPlayer.setLooping(looping);
        }

        @Override
        public void setVolume(float volume) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    class AndroidSound implements Sound {
        private final int soundId;

        AndroidSound(int soundId) {
            this.soundId = soundId;
        }

        @Override
        public void play(float volume) {
            // Plays at the same volume on both channels, with priority 0, loop 0 for no repeat and
            // rate 1 for normal speed.
            soundPool.play(soundId, volume, volume, 0, 0, 1);
        }
    }
}
