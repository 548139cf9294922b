/*
 * Runs the options screen. Seven OptionButtons cover the return button (0), four tile toggles (1
 * to 4) and board-size plus and minus (5 and 6), and a separate rectangle cycles the theme. tick
 * dispatches each touch by type, and render draws the background, the preset overlay, the buttons,
 * the current board size and the theme label.
 */
package pack.bubblepop;

import android.graphics.Color;
import android.graphics.Paint;

import com.game.framework.GameEngine;
import com.game.framework.Graphics;
import com.game.framework.Rectangle;
import com.game.framework.Screen;
import com.game.framework.TouchEvent;
import com.game.framework.implementation.AndroidGame;

import java.util.List;

public class OptionsScreen extends Screen {
    OptionButton[] buttons;
    String[] labels;
    Paint titlePaint;
    Paint textPaint;
    Rectangle cycleBounds;
    int selectedOption;

    public OptionsScreen(GameEngine jGame) {
        super(jGame);
        buttons = new OptionButton[7];
        // Indexed by Assets.themeIndex, which cycles through all five entries.
        labels = new String[]{"Light1", "Light2", "Dark1", "Dark2", "Random"};
        // Touch area for the theme label; it is not a button and reacts only to presses.
        cycleBounds = new Rectangle(240, 450, 83, 38);
        jGame.getGraphics().clearScreen(Color.BLACK);
        buttons[0] = new OptionButton(this, 0, Assets.returnButton, Assets.returnButton);
        buttons[0].place(85, 525);

        for (int i = 1; i < 5; i++) {
            buttons[i] = new OptionButton(this, i, Assets.toggleOnImage, Assets.toggleOffImage);
        }
        buttons[5] = new OptionButton(this, -1, Assets.plusOnImage, Assets.plusOffImage);
        buttons[6] = new OptionButton(this, -2, Assets.minusOnImage, Assets.minusOffImage);

        // Plus sits above minus; the toggles are spaced 66 pixels apart, starting at y 172.
        buttons[5].place(310, 95);
        buttons[6].place(310, 140);

        buttons[1].place(250, 172);
        buttons[2].place(250, 238);
        buttons[3].place(250, 304);
        buttons[4].place(250, 370);


        titlePaint = makePaint(14, Color.YELLOW);
        textPaint = makePaint(20, Color.BLACK);

    }

    public Paint makePaint(int size, int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(size / AndroidGame.scale);
        p.setColor(color);
        return p;
    }

    @Override
    public void pause() {
    }

    @Override
    public void tick(float dt) {
        List<TouchEvent> events = app.getInput().getTouchEvents();

        update();
        int length = events.size();
        for (int i = 0; i < length; i++) {
            TouchEvent e = events.get(i);
            if (e.type == 0) {
                pressButtons(e);
            }
            if (e.type == 1) {
                releaseButtons(e);
            }
            if (e.type == 2) {
                cancelButtons(e);
            }
        }
    }

    public void pressButtons(TouchEvent e) {
        // Every button sees the press and tests its own bounds.
        for (int i = 0; i < 7; i++) {
            buttons[i].press(e);
        }

        // cycle through the themes
        if (isInside(e, cycleBounds)) {
            // Advances through 0, 1, 2, 3, 4 and wraps back to 0 after 4.
            if (Assets.themeIndex < 4) {
                Assets.themeIndex += 1;
            } else {
                Assets.themeIndex = 0;
            }

        }

    }

    boolean isInside(TouchEvent e, Rectangle b) {
        return e.x > b.x && e.x < b.x + b.width && e.y > b.y && e.y < b.y + b.height;
    }

    @Override
    public void resume() {
    }


    @Override
    public void dispose() {
    }

    @Override
    public void backButton() {
        // The hardware back key on this screen ends the whole process rather than returning to the
        // menu.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void update() {

    }

    @Override
    public void render(float deltaTime) {
        Graphics g = app.getGraphics();


        g.drawRect(0, 0, 400, 600, Color.BLACK);
        g.drawImage(Assets.backgroundImage, 0, 0);
        g.drawImage(Assets.presetImage, 0, 0);
        for (int i = 0; i < 7; i++) {
            buttons[i].draw(g);
        }


        g.drawString("" + Assets.boardSize, 272, 138, textPaint);
        // The last label is drawn 11 pixels further left than the other four.
        if (Assets.themeIndex < 4) {
            g.drawString(labels[Assets.themeIndex], 258, 475, textPaint);
        } else {
            g.drawString(labels[Assets.themeIndex], 247, 475, textPaint);
        }
    }

    /**
     * Only the return and size buttons need release handling; toggles act fully on press.
     */
    public void releaseButtons(TouchEvent e) {
        buttons[0].release(e);
        buttons[5].release(e);
        buttons[6].release(e);
    }


    /**
     * Only the return button ever sets pressed, so it is the only one that needs cancelling.
     */
    public void cancelButtons(TouchEvent e) {
        buttons[0].cancel(e);
    }
}
