/*
 * Builds the game's pieces when the activity is created and drives them through the Android
 * lifecycle. onCreate makes one frame buffer that the view and the graphics share, then the audio
 * and input, and asks the subclass for the first screen last. Resume and pause start and stop the
 * view's loop thread around the screen's own resume and pause. Back presses and the loop both lock
 * the activity, so a screen never ticks while it handles back.
 */
package com.game.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import com.game.framework.Audio;
import com.game.framework.GameEngine;
import com.game.framework.Graphics;
import com.game.framework.Input;
import com.game.framework.Screen;

/**
 * The activity that runs the game (full screen by its theme): a view on a 360x600 frame buffer,
 * ticked and rendered by the view's loop thread. Subclasses give the first screen.
 */
public abstract class AndroidGame extends Activity implements GameEngine {
    public static AndroidGame instance;
    /** Game units per screen pixel. */
    public static float scale;
    AndroidRenderView renderView;
    Graphics graphics;
    Audio audio;
    AndroidInput input;
    Screen screen;

    public abstract Screen getInitScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Example: a display 1080 pixels wide gives 360 / 1080 = 0.333 game units per pixel.
        scale = 360f / getResources().getDisplayMetrics().widthPixels;
        Bitmap frameBuffer = Bitmap.createBitmap(360, 600, Bitmap.Config.ARGB_8888);
        renderView = new AndroidRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        audio = new AndroidAudio(this);
        input = new AndroidInput(renderView);
        setContentView(renderView);
        // Done last, since a screen may read instance and the services set above.
        screen = getInitScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loop thread is joined first, so no frame runs while the screen pauses or is
        // disposed.
        renderView.pause();
        screen.pause();
        if (isFinishing()) {
            screen.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // the loop thread ticks under the same lock
        synchronized (this) {
            screen.backButton();
        }
        return true;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public void setScreen(Screen next) {
        // From a tick or a back press this runs under the game lock, so the next frame sees only
        // the new screen, already resumed.
        screen.pause();
        screen.dispose();
        next.resume();
        screen = next;
    }
}
