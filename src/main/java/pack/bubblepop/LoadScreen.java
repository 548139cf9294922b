/*
 * Loads every asset before the menu appears. After two idle ticks it starts AssetLoader for the
 * backgrounds, then loads the sounds and remaining images itself within one tick. On that tick and
 * every later one, it switches to MenuScreen once both its own flag and the loader's threadDone
 * are set. The loader's flag is volatile because the other thread writes it and this thread reads
 * it. Meanwhile rendering only clears the screen to white.
 */
package pack.bubblepop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.framework.GameEngine;
import com.game.framework.Graphics;
import com.game.framework.Screen;
import com.game.framework.Sound;
import com.game.framework.implementation.AndroidGame;

public class LoadScreen extends Screen {
    SharedPreferences preferences = AndroidGame.instance.getPreferences(Context.MODE_PRIVATE);
    int frames;
    boolean assetsLoaded;
    volatile boolean threadDone;
    Paint paint;

    public LoadScreen(GameEngine jGame) {
        super(jGame);
        frames = 0;
        assetsLoaded = false;
        threadDone = false;
        paint = new Paint();
        paint.setTextSize(20);

    }

    /**
     * Adds the .mp3 extension, so callers pass bare names such as "poke2".
     */
    public Sound loadSound(String fileName)
    {
        return app.getAudio().createSound(fileName + ".mp3");
    }
    @Override
    public void pause() {
    }


    @Override
    public void tick(float deltaTime) {

        Graphics g = app.getGraphics();


        // wait two frames before loading
        if(frames< 2)
        {
            frames++;
        }
        else if(!assetsLoaded) {

            // the large background images are loaded on a separate thread
            AssetLoader loader = new AssetLoader(this);
            // Started before the work below so both loads overlap; the thread writes only the
            // background fields, which this tick does not touch.
            loader.start();
            Assets.pokeSound = loadSound("poke2");
            Assets.clickOnSound = loadSound("clickon");
            Assets.clickReleaseSound = loadSound("clickrelease");


            Assets.highSound = loadSound("highs");
            Assets.unlockSound = loadSound("unlock");


            Assets.setSound = loadSound("set");

            Assets.titleImage = g.newImage("bubblesbg.png", 280, 280);


            // Cuts new3.png into three 180-pixel columns and two rows split at 181, each scaled to
            // 35 by 35; index i takes the top row and i+3 the row below, so i = 1 yields tiles 1
            // and 4.
            for(int i = 0; i < 3; i++) {
                Assets.tileImages[i] = g.newImageRegion("new3.png", i * 180, 0, (i * 180) + 180,  181, 35, 35);
                Assets.tileImages[i+3] = g.newImageRegion("new3.png", i * 180, 181, (i * 180) + 180, 361, 35, 35);
            }


            for(int i = 0; i < 10; i++)
            {
                Assets.digitImages[i] = g.newImage("n"+i+".png", 14, 22);
            }

            Assets.plusIcon = g.newImage("plus.png", 16, 16);
            Assets.saveKey = "savedata1";

            Assets.undoButton = g.newImage("undo.png", 130, 40);
            Assets.restartButton = g.newImage("restart.png", 130, 40);
            Assets.highLabel = g.newImage("high.png", 85, 23);
            Assets.scoreLabel = g.newImage("score.png", 65, 20);
            Assets.gameEndPanel = g.newImage("gameend.png", 285, 155);
            Assets.newGameButton = g.newImage("newgame.png", 120, 40);
            Assets.endMenuButton = g.newImage("endmenu.png", 120, 40);
            Assets.newRecordLabel = g.newImage("newrecord.png", 93, 45);
            Assets.backButton = g.newImage("back.png", 132, 36);
            Assets.starBlack = g.newImage("starb.png", 35, 35);
            Assets.starYellow = g.newImage("stary.png", 35, 35);

            Assets.perfectSaveKey = "saveperfect";
            Assets.massiveSaveKey = "savemassive";
            Assets.breakthruSaveKey = "savebreakthru";

            // Every pass through this screen re-enables all five tile slots, so toggles set in
            // OptionsScreen last only until this screen runs again.
            for(int i = 0; i < 5; i++) {
                Assets.tileEnabled[i] = true;
            }


            // Three stacked strips of squarenu.png, 100 pixels apart, each scaled to 228 by 52.
            Assets.menuButton1 = g.newImageRegion("squarenu.png", 0, 0, 453, 98, 228, 52);
            Assets.menuButton2 = g.newImageRegion("squarenu.png", 0, 100, 453, 198, 228, 52);
            Assets.menuButton3 = g.newImageRegion("squarenu.png", 0, 200, 453, 298, 228, 52);

            Assets.returnButton = g.newImageRegion("squarenu.png", 0, 304, 350, 394, 175, 45);

            Assets.toggleOnImage = g.newImageRegion("onoff.png", 0, 0, 113, 101, 60, 55);
            Assets.toggleOffImage = g.newImageRegion("onoff.png", 0, 106, 113, 207, 60, 55);

            Assets.plusOnImage = g.newImageRegion("onoff.png", 130, 12, 177, 48, 35, 31);
            Assets.plusOffImage = g.newImageRegion("onoff.png", 183, 12, 231, 48, 35, 31);

            Assets.minusOnImage = g.newImageRegion("onoff.png", 130, 71, 177, 107, 35, 31);
            Assets.minusOffImage = g.newImageRegion("onoff.png", 183, 71, 231, 107, 35, 31);


            // Set only after every asset in this branch is assigned, which also keeps the branch
            // from running twice.
            assetsLoaded = true;
        }
        // Checked every tick, including the one that did the loading, so the switch waits for
        // whichever load finishes last.
        if(assetsLoaded && threadDone)
        {
            app.setScreen(new MenuScreen(app));
        }

    }

    @Override
    public void resume() {

    }

    @Override
    public void render(float deltaTime) {
        Graphics g = app.getGraphics();
        g.clearScreen(Color.WHITE);

    }

    @Override
    public void dispose() {
    }

    @Override
    public void backButton() {

    }

}
