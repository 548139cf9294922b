/*
 * Loads the full-screen background images on a worker thread, so they load alongside the rest of
 * LoadScreen's loading.
 */
package pack.bubblepop;

import com.game.framework.Graphics;

public class AssetLoader extends Thread {
    final LoadScreen screen;


    public AssetLoader(LoadScreen screen)
    {
        super();
        this.screen = screen;
    }
    @Override
    public void run() {

        Graphics g = screen.app.getGraphics();
        for (int i = 0; i < 4; i++) {
            Assets.backgrounds[i] = g.newImage("bgs" + (i + 1) + ".jpg", 360, 600);
        }
        Assets.backgroundImage = g.newImage("bgm.png", 360, 600);
        Assets.presetImage = g.newImage("preset.png", 360, 600);
        Assets.loadingImage = g.newImage("loadst.png", 360, 600);
        // Set last, after every image above is assigned; LoadScreen reads this volatile flag to
        // decide when to leave.
        screen.threadDone = true;

    }
}
