/*
 * A push button on the Game screen that sinks 5 pixels while held. A release inside it starts a
 * new game or returns to the menu, depending on kind.
 */
package pack.bubblepop;

import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Rectangle;
import com.game.framework.TouchEvent;

public class DraggableButton {

    final Game game;
    Image image;
    int kind;
    Rectangle bounds;
    boolean active;
    boolean dragging;

    public DraggableButton(Game game, int kind, Image image) {
        this.game = game;
        this.active = true;
        this.kind = kind;
        this.image = image;
    }

    /**
     * Must be called before draw or any touch, because bounds stays null until then.
     */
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
        if(game.isInside(e, bounds))
        {
            // Shifted down while held; release and cancel each undo the shift exactly once,
            // because both require dragging and both clear it.
            bounds.y += 5;
            dragging = true;
        }
    }

    void release(TouchEvent e)
    {
        if(dragging)
        {

            // Acts only when both the press and the release land inside the bounds. The kind 1
            // button starts a fresh Game screen and kind 2 goes back to the menu.
            if(game.isInside(e, bounds))
            {
                if(kind == 1) {
                    Game.app.setScreen(new Game(Game.app));
                }
                else if(kind == 2) {
                    Game.app.setScreen(new MenuScreen(Game.app));
                }
            }
            bounds.y -= 5;
            dragging = false;
        }
    }

    void cancel(TouchEvent e)
    {
        if(dragging && !game.isInside(e, bounds))
        {
            bounds.y -= 5;
            dragging = false;
        }
    }


}
