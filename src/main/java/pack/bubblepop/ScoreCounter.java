/*
 * Shows a score near a touch point as a plus sign followed by digit images, then drifts it up one
 * pixel per fadeOut call until it hides.
 */
package pack.bubblepop;

import com.game.framework.Graphics;
import com.game.framework.Rectangle;
import com.game.framework.TouchEvent;

import java.util.ArrayList;
import java.util.Collections;

public class ScoreCounter {
    final Game game;
    int score;
    int x;
    int y;
    int startX;
    int startY;
    Rectangle bounds;
    ArrayList<Integer> digits;
    boolean visible;

    public ScoreCounter(Game game) {
        this.game = game;
        score = 0;
        x = 0;
        y = 0;
        startX = 0;
        startY = 0;
        bounds = new Rectangle(0, 0, 0, 0);
        digits = new ArrayList<>();
    }

    void fadeOut()
    {
        if(visible) {
            y--;
            // Hides once y is more than 50 above the start, which takes 51 calls.
            if (y < startY - 50)
                visible = false;
        }
    }
    /**
     * Splits the number into decimal digits, most significant first: 305 collects 5, 0, 3, and
     * reversing gives 3, 0, 5. Zero or a negative number leaves the list empty.
     */
    void toDigits(int number, ArrayList<Integer> a)
    {
        a.clear();

        while(number > 0)
        {
            a.add(number % 10);
            number /= 10;
        }
        Collections.reverse(a);

    }

    void draw(Graphics d)
    {

        if(visible) {
            drawDigits(d, digits);
        }

    }

    void drawDigits(Graphics d, ArrayList<Integer> n)
    {
        d.drawImage(Assets.plusIcon, x - 20, y - 45);
        for (int i = 0; i < n.size(); i++) {
            int p = n.get(i);
            d.drawImage(Assets.digitImages[p], x + i*14, y-50);
        }
    }

    void show(TouchEvent e)
    {
        toDigits(score, digits);
        x = e.x;
        startX = e.x;
        y = e.y;
        startY = e.y;
        // Keeps the number on screen: an x under 30 moves to 30, and with three digits (42 pixels)
        // an x of 330 moves to 308.
        if(x-20 < 10){
            x = 30;
        }
        if(x + (digits.size() * 14) > 350){
            x = 350 - (digits.size() * 14);
        }

        visible = true;
    }
}
