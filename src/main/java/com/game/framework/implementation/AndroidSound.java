/*
 * Plays one sound loaded into the shared SoundPool.
 */
package com.game.framework.implementation;

import android.media.SoundPool;

import com.game.framework.Sound;

public class AndroidSound implements Sound {
    final SoundPool soundPool;
    final int soundId;

    AndroidSound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    @Override
    public void play() {
        // Full volume on both sides, priority 0, no repeat, normal speed.
        soundPool.play(soundId, 1, 1, 0, 0, 1);
    }
}
