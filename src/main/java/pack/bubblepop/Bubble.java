/*
 * A single coloured tile on the board: it keeps its column, row and pixel position, draws itself
 * with a white highlight when selected, passes a touch on to its Game, and slides toward a target
 * one step per animate call.
 */
package pack.bubblepop;

import android.graphics.Color;

import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Rectangle;
import com.game.framework.TouchEvent;

public class Bubble {
    final Game game;
    Image image;
    Rectangle bounds;
    int id;
    int column;
    int originColumn;
    int row;
    int x;
    int y;
    int targetX;
    int targetY;
    int colorIndex;
    boolean selected;
    boolean moving;

    Bubble(Game game, int column, int row, int x, int y, int colorIndex)
    {
        this.game = game;
        // Row-major id with ten per row: for example, column 3 and row 2 give 23.
        this.id = row * 10 + column;

        this.column = column;
        this.row = row;

        this.x = x;
        this.originColumn = column;

        this.y = y;

        this.targetX = x;
        this.targetY = y;

        this.colorIndex = colorIndex;


        bounds = new Rectangle(x, y, 35, 35);
        image = Assets.tileImages[colorIndex];
    }

    void draw(Graphics d)
    {

        if(selected) {
            d.fillRect(bounds, Color.WHITE);
        }

        d.drawImage(image, x, y);
    }

    void press(TouchEvent e)
    {

       if(game.isInside(e, bounds))
       {
           selected = true;
           game.selectedColumn = column;
           game.selectedRow = row;
           game.selectedColor = colorIndex;
           game.onBubbleSelected();
       }
    }

    /**
     * Copies every field except game and the bounds object itself; the target keeps its own
     * Rectangle, and only that rectangle's corner is updated.
     */
    void copyTo(Bubble b)
    {
        b.x = x;
        b.y = y;

        b.targetX = targetX;
        b.targetY = targetY;

        b.column = column;
        b.row = row;
        b.colorIndex = colorIndex;

        b.id = id;
        b.originColumn = originColumn;

        b.bounds.x = bounds.x;
        b.bounds.y = bounds.y;

        b.image = image;

        b.selected = selected;
        b.moving = moving;
    }

    /**
     * Checks the neighbours in the order up, down, left, right; a side column counts only if it is
     * tall enough to hold a bubble at this row. When no neighbour shares colorIndex,
     * Game.unmatchedCount is increased as a side effect.
     */
    boolean hasMatchingNeighbor()
    {
        boolean matching = true;


        if(row > 0 && game.colorAt(column, row -1) == colorIndex)
        {
            matching = true;
        }
        else if(row < game.columns.get(column).bubbles.size()-1 && game.colorAt(column , row+1) == colorIndex)
        {
            matching = true;
        }
        else if(column > 0 && game.columns.get(column-1).bubbles.size() > row && game.colorAt(column-1 , row) == colorIndex)
        {
            matching = true;
        }
        else if(column < game.columns.size()-1 && game.columns.get(column+1).bubbles.size() > row && game.colorAt(column+1 , row) == colorIndex)
        {
            matching = true;
        }
        else
        {
            matching = false;
            game.unmatchedCount++;
        }
        return matching;
    }
    /**
     * Moves only right and down, 2 pixels on x and 3 on y per call, and clamps at the target; from
     * y 10 to 20 it goes 13, 16, 19, 20, and moving clears once both axes match.
     */
    void animate()
    {
        if(moving)
        {
            if(x < targetX)
            {
                x+=2;
                if(x >= targetX)
                {
                    x = targetX;
                }
            }
            if(y < targetY)
            {
                y+=3;
                if(y >= targetY)
                {
                    y = targetY;
                }
            }
            if(x == targetX && y==targetY)
            {
                moving = false;
            }
        }
    }
}
