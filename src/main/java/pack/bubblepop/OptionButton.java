/*
 * Receives each press and release on the options screen. The return button sinks and switches
 * screens on release. The size buttons change Assets.boardSize at once on press and show offImage
 * until the next release. The tile toggles flip their Assets.tileEnabled slot and their face on
 * press.
 */
package pack.bubblepop;

import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Rectangle;
import com.game.framework.TouchEvent;

public class OptionButton {
    final OptionsScreen screen;
    // 0: back to menu, -1/-2: board size up/down, positive: tile toggle
    int value;
    boolean pressed;
    Rectangle bounds;
    Image image;
    Image onImage;
    Image offImage;

    public OptionButton(OptionsScreen screen, int value, Image imageOn, Image imageOff)
    {
        this.screen = screen;
        this.value = value;
        this.onImage = imageOn;
        this.offImage = imageOff;
        // A toggle starts on the face that matches its slot, so it reflects changes made earlier
        // in this run.
        if(this.value > 0)
        {
            if(Assets.tileEnabled[value]) {
                image = this.onImage;
            }
            else
            {
                image = this.offImage;
            }
        }
        else
        {
            image = onImage;
        }

    }

    void place(int x, int y)
    {
        bounds = new Rectangle(x, y, image.getWidth(), image.getHeight());
    }

    void draw(Graphics d)
    {
        d.drawImage(image, bounds.x, bounds.y);
    }

    void press(TouchEvent e)
    {
        if(screen.isInside(e, bounds))
        {
            // Recorded for any button that is hit, including toggles and size buttons.
            screen.selectedOption = value;

            if(value == 0) {
                Assets.clickOnSound.play();
                bounds.y += 5;
                pressed = true;
            }
            else if(value < 0)
            {
                image = offImage;
                // Clamped to 3..6: pressing plus at 6 or minus at 3 leaves the size unchanged,
                // though the pressed face still shows.
                if(value==-1) {
                    if (Assets.boardSize < 6)
                        Assets.boardSize++;
                }
                else
                {
                    if(value==-2) {
                        if (Assets.boardSize > 3)
                            Assets.boardSize--;
                    }
                }
            }
            else
            {
                Assets.setSound.play();
                // Flips on every press; toggles have no release handling.
                if(Assets.tileEnabled[value]) {
                    image = offImage;
                    Assets.tileEnabled[value] = false;
                }
                else {
                    image = onImage;
                    Assets.tileEnabled[value] = true;
                }
            }

        }
    }

    void release(TouchEvent e)
    {
        if(pressed)
        {
            if(screen.isInside(e, bounds))
            {
                if(value == 0) {
                    Assets.clickReleaseSound.play();
                    OptionsScreen.app.setScreen(new MenuScreen(OptionsScreen.app));
                }
            }
            bounds.y -= 5;
            pressed = false;

        }
        // Runs on every release wherever it lands, so the size buttons get their normal face back;
        // they never set pressed.
        if(value < 0)
        {
            image = onImage;
        }

    }

    void cancel(TouchEvent e)
    {
        if(pressed && !screen.isInside(e, bounds))
        {
            bounds.y -= 5;
            pressed = false;

        }
    }
}
