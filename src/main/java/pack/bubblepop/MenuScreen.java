/*
 * Shows the main menu. The constructor copies the four saved on and off values into Assets and
 * lays out three MenuButtons. Each tick routes that frame's touch events to the buttons by type,
 * and render draws the background, the buttons and then the title.
 */
package pack.bubblepop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.framework.GameEngine;
import com.game.framework.Graphics;
import com.game.framework.Rectangle;
import com.game.framework.Screen;
import com.game.framework.TouchEvent;
import com.game.framework.implementation.AndroidGame;

import java.util.List;

public class MenuScreen extends Screen
{


    MenuButton[] buttons;
    Paint titlePaint;
    Paint textPaint;

    String message;
    public MenuScreen(GameEngine jGame)
    {

        super(jGame);
        buttons = new MenuButton[3];


        jGame.getGraphics().clearScreen(Color.BLACK);
        // Copies each saved value into the slot with the same index; keys that were never stored
        // read as 0.
        for(int i = 0; i < 4; i++) {
            Assets.onStates[i] = getSavedInt(Assets.onStateKeys[i]);
            Assets.offStates[i] = getSavedInt(Assets.offStateKeys[i]);
        }


        message = "";

        buttons[0] = new MenuButton(this, 1, Assets.menuButton1);
        // The buttons share x 70 and sit 60 pixels apart, starting at y 370.
        buttons[0].place(70, 370);

        buttons[1] = new MenuButton(this, 2, Assets.menuButton2);
        buttons[1].place(70, 430);

        buttons[2] = new MenuButton(this, 3, Assets.menuButton3);
        buttons[2].place(70, 490);

        titlePaint = makePaint(14, Color.YELLOW);
        textPaint = makePaint(16, Color.BLACK);
    }

    /**
     * Reads from the activity's private preferences and defaults to 0 when the key is missing.
     */
    public int getSavedInt(String s)
    {
       return AndroidGame.instance.getPreferences(Context.MODE_PRIVATE).getInt(s, 0);
    }
    public Paint makePaint(int size, int color)
    {
        Paint p = new Paint();
        p.setAntiAlias(true);
        // Text size is the given size divided by AndroidGame.scale; for example, 16 at scale 2
        // gives 8.
        p.setTextSize(size / AndroidGame.scale);
        p.setColor(color);
        return p;
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void tick(float dt)
    {
        List<TouchEvent> events = app.getInput().getTouchEvents();

        update();
        int length = events.size();
        for(int i = 0; i < length; i++)
        {
            TouchEvent e = events.get(i);
            // Types 0, 1 and 2 go to press, release and cancel; each event is handed to all three
            // buttons, and each button tests its own bounds.
            if(e.type == 0)
            {
                pressButtons(e);
            }
            if(e.type == 1)
            {
                releaseButtons(e);
            }
            if(e.type == 2)
            {
                cancelButtons(e);
            }
        }
    }

    public void pressButtons(TouchEvent e)
    {
        for(int i = 0; i < 3; i++)
        {
            buttons[i].press(e);
        }
    }

    boolean isInside(TouchEvent e, Rectangle b)
    {
        // Uses strict comparisons, so a touch exactly on an edge counts as outside.
        return e.x > b.x && e.x < b.x + b.width && e.y > b.y && e.y < b.y + b.height;
    }

    @Override
    public void resume()
    {
    }


    @Override
    public void dispose()
    {
    }

    @Override
    public void backButton()
    {
    }

    public void update()
    {

    }

    @Override
    public void render(float deltaTime)
    {
        Graphics g = app.getGraphics();

        g.drawRect(0, 0, 400, 600,Color.WHITE);
        g.drawImage(Assets.backgroundImage, 0, 0);
        for(int i = 0; i < 3; i++) {
            buttons[i].draw(g);
        }
        g.drawImage(Assets.titleImage, 40 , 55);
        g.drawString("ver 1.3", 20, 580, textPaint);

    }

    public void releaseButtons(TouchEvent e)
    {
        for(int i = 0; i < 3; i++)
        {
            // Release runs on every button, but only a button marked pressed can act.
            buttons[i].release(e);
        }
    }

    public void cancelButtons(TouchEvent e)
    {
        for(int i = 0; i < 3; i++) {
            buttons[i].cancel(e);
        }
    }
}
