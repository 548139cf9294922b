/*
 * Drives a real game activity from tests under Robolectric and lets them wait for it, step it and
 * inspect it. Touches and the back key enter through the same dispatch paths as on a device, and
 * each touch returns only after the frame that consumes it. While the loop thread runs, waits poll
 * under the game lock; once it is stopped, the test thread runs frames itself.
 */
package com.game.framework.implementation;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.framework.Screen;

import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: starts the launcher activity, whose own loop runs, touches
 * its view at game coordinates, presses back and saves the frame buffer. After stopLoop() each
 * touch is followed by one frame that the caller runs.
 */
public class Host {
    public final AndroidGame game;

    public Host(Class<? extends AndroidGame> activity) {
        // setup drives create, start and resume, so the loop thread is already running.
        game = Robolectric.buildActivity(activity).setup().get();
    }

    public Screen screen() {
        return game.screen;
    }

    public void waitFor(Class<? extends Screen> screen) {
        waitUntil(() -> {
            synchronized (game) {
                // Reading under the lock avoids seeing the screen in the middle of a switch.
                return screen.isInstance(game.screen);
            }
        });
    }

    static void waitUntil(BooleanSupplier condition) {
        // Polls every 5 ms and fails after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void stopLoop() {
        // Joins the loop thread; after this, frames run only when the test calls frame or touch.
        game.renderView.pause();
    }

    public void frame() {
        // A delta of 1, one hundredth of a second.
        game.renderView.frame(1);
    }

    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void touch(int action, int x, int y) {
        AndroidRenderView view = game.renderView;
        // Reverses AndroidInput's scaling: game x 180 on a view 1080 pixels wide is sent as pixel
        // 540.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 360f, y * view.getHeight() / 600f, 0));
        if (!view.running) {
            frame();
            return;
        }
        // taken by a tick under the game's lock: once the lock is free, that frame is done
        waitUntil(() -> {
            synchronized (game.input.pending) {
                return game.input.pending.isEmpty();
            }
        });
        synchronized (game) {
            return;
        }
    }

    public void back() {
        // Goes through onKeyDown, so the screen's back handling runs under the game lock.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    public int pixel(int x, int y) {
        return game.renderView.frameBuffer.getPixel(x, y);
    }

    public void save(String file) throws IOException {
        // The lock keeps a frame from drawing into the buffer while it is encoded.
        synchronized (game) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                game.renderView.frameBuffer.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
