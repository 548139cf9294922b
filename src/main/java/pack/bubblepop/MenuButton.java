/*
 * One of the main-menu buttons. A press inside plays a click and dims it; a release inside opens
 * Game for action 1, OptionsScreen for action 2, or ends the process for action 3.
 */
package pack.bubblepop;

import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Rectangle;
import com.game.framework.TouchEvent;

public class MenuButton {
    final MenuScreen screen;
    int action;
    boolean pressed;
    Rectangle bounds;
    Image image;

    public MenuButton(MenuScreen screen, int action, Image image)
    {
        this.screen = screen;
        this.action = action;
        this.image = image;
    }

    /**
     * Bounds take the image's size, so place must run before drawing or touch handling.
     */
    void place(int x, int y)
    {
        bounds = new Rectangle(x, y, image.getWidth(), image.getHeight());
    }

    void draw(Graphics d)
    {
        // a pressed button is drawn dimmed
        if(!pressed)
        {
            d.drawImage(image, bounds.x, bounds.y);
        }
        else
        {
            d.drawImageAlpha(image, bounds.x, bounds.y, 120);
        }
    }

    void press(TouchEvent e)
    {
        if(screen.isInside(e, bounds))
        {
            Assets.clickOnSound.play();
            pressed = true;
        }
    }

    void release(TouchEvent e)
    {
        // Acts only when press and release both fall inside; pressed is cleared either way.
        if(pressed)
        {
            if(screen.isInside(e, bounds))
            {
                Assets.clickReleaseSound.play();
                if(action == 1) {
                    MenuScreen.app.setScreen(new Game(MenuScreen.app));
                }
                else if(action == 2)
                {
                    MenuScreen.app.setScreen(new OptionsScreen(MenuScreen.app));
                }
                else if(action == 3)
                {
                    // Kills the app's own process directly instead of going back through the
                    // framework.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
            pressed = false;
        }
    }

    void cancel(TouchEvent e)
    {
        // Leaving the bounds drops the press, so the later release neither plays a sound nor
        // switches screens.
        if(pressed && !screen.isInside(e, bounds))
        {
             pressed = false;
        }
    }
}
