/*
 * Loads sound effects from the app's assets into one shared SoundPool and wraps each in an
 * AndroidSound. The constructor also makes the device volume keys adjust the music stream.
 */
package com.game.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.game.framework.Audio;
import com.game.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
    final AssetManager assets;
    /**
     * One pool serves every sound and plays at most 20 streams at once.
     */
    final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

    public AndroidAudio(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        assets = activity.getAssets();
    }

    @Override
    public Sound createSound(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            // load returns the pool's id for the sound, which AndroidSound later plays; the
            // descriptor is closed when the try block ends.
            return new AndroidSound(soundPool, soundPool.load(descriptor, 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
