/*
 * Holds a piece of text and its screen position, tied to a Game.
 */
package pack.bubblepop;

public class FloatingText {
    final Game game;
    int x;
    int y;
    String text;

    FloatingText(Game game, int x, int y, String text)
    {
        this.game = game;
        this.x = x;
        this.y = y;
        this.text = text;
    }
}
