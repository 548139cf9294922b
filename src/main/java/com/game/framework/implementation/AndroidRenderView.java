/*
 * Runs the game loop on its own thread and copies each finished frame onto the view's surface.
 * resume starts a fresh thread and pause stops and joins it, with running as the only signal
 * between them. Each frame locks the game object, the same lock onKeyDown takes.
 */
package com.game.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game's view. Its loop thread ticks and renders the current screen into the frame buffer
 * about 60 times a second, and shows the buffer stretched over the view when a surface exists.
 */
public class AndroidRenderView extends SurfaceView implements Runnable {
    final AndroidGame game;
    final Bitmap frameBuffer;
    final Rect bounds = new Rect();
    Thread loop;
    /**
     * volatile so the loop thread sees the false written by pause at its next check.
     */
    volatile boolean running;

    public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
    }

    void resume() {
        running = true;
        loop = new Thread(this);
        loop.start();
    }

    void pause() {
        running = false;
        try {
            // Blocks until the current frame ends; an interrupt while waiting is set again on this
            // thread.
            loop.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        long last = System.nanoTime();
        while (running) {
            long now = System.nanoTime();
            // delta time in hundredths of a second
            frame((now - last) / 10000000f);
            last = now;
            // Sleeps for the rest of a 16 ms slot: a 5 ms frame sleeps 11 ms, and a slow frame
            // does not sleep at all.
            long wait = 16 - (System.nanoTime() - now) / 1000000;
            try {
                Thread.sleep(Math.max(wait, 0));
            } catch (InterruptedException e) {
                // An interrupt ends the loop.
                return;
            }
        }
    }

    void frame(float deltaTime) {
        synchronized (game) {
            game.screen.tick(deltaTime);
            game.screen.render(deltaTime);
            SurfaceHolder holder = getHolder();
            Surface surface = holder.getSurface();
            // Tick and render still run when there is no valid surface; only the copy to the
            // screen is skipped.
            Canvas canvas = surface != null && surface.isValid() ? holder.lockCanvas() : null;
            if (canvas == null) {
                return;
            }
            canvas.getClipBounds(bounds);
            // A null source rectangle takes the whole buffer, stretched to the clip bounds.
            canvas.drawBitmap(frameBuffer, null, bounds, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
