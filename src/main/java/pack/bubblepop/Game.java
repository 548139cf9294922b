/*
 * Runs one round of a same-colour bubble game: it builds a random board, animates the bubbles,
 * turns taps into highlights and pops, keeps the score and ends the round. Each tick first
 * advances the animations and checks for the end, then hands the queued touches to the buttons and
 * bubbles. A tapped Bubble's press sets the selected slot and colour, after which onBubbleSelected
 * either flood-fills a new group or pops the highlighted one. The best score lives in the
 * activity's preferences under Assets.saveKey.
 */
package pack.bubblepop;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.framework.GameEngine;
import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Rectangle;
import com.game.framework.Screen;
import com.game.framework.TouchEvent;
import com.game.framework.implementation.AndroidGame;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The board: Assets.boardSize columns of Bubbles, row 0 at the bottom. A tap highlights a
 * same-colour group of two or more and a tap on the highlighted group pops it. The game is over
 * when no bubble has a matching neighbour.
 */
public class Game extends Screen {
    /**
     * Width and height of one bubble cell in game units.
     */
    static final int SIZE = 35;
    /**
     * y of the bottom edge of row 0; the top of row r is BOTTOM - (r + 1) x SIZE.
     */
    static final int BOTTOM = 440;

    static class Column {
        ArrayList<Bubble> bubbles = new ArrayList<>();
    }

    /**
     * Index 0 is the leftmost column; pop replaces the list but keeps its length.
     */
    ArrayList<Column> columns = new ArrayList<>();
    /**
     * The highlighted group: either empty or two or more bubbles of one colour, all with selected
     * set.
     */
    ArrayList<Bubble> group = new ArrayList<>();
    int selectedColumn;
    int selectedRow;
    int selectedColor;
    /**
     * checkGameOver zeroes this, then asks each bubble whether it has a matching neighbour; the
     * round ends when this reaches the bubble count.
     */
    int unmatchedCount;
    /**
     * x of column 0, which centres the board: 8 columns give (360 - 280) / 2 = 40.
     */
    int left;
    int score;
    int best;
    boolean gameOver;
    /**
     * Set only when the ended round beat the stored best; it shows the new-record label.
     */
    boolean newRecord;
    Image background;
    ScoreCounter counter;
    DraggableButton restartButton;
    DraggableButton newGameButton;
    DraggableButton endMenuButton;
    /**
     * The press that last hit a bubble; pop places the points counter there.
     */
    TouchEvent touch;
    /**
     * Read in the field initialiser, so AndroidGame.instance must already be set when a Game is
     * built.
     */
    SharedPreferences preferences = AndroidGame.instance.getPreferences(Context.MODE_PRIVATE);

    public Game(GameEngine jGame) {
        super(jGame);
        Random random = new Random();
        int size = Assets.boardSize;
        left = (360 - size * SIZE) / 2;
        // the colours that the options screen leaves enabled
        ArrayList<Integer> colors = new ArrayList<>();
        for (int c = 0; c < 5; c++) {
            if (Assets.tileEnabled[c]) {
                colors.add(c);
            }
        }
        for (int c = 0; c < size; c++) {
            Column column = new Column();
            for (int r = 0; r < size; r++) {
                // At least one colour must be enabled, since nextInt rejects a bound of 0.
                int color = colors.get(random.nextInt(colors.size()));
                // Each bubble starts in its slot: row 0 of column 0 has its top-left corner at
                // left, 405.
                column.bubbles.add(new Bubble(this, c, r, left + c * SIZE, BOTTOM - (r + 1) * SIZE, color));
            }
            columns.add(column);
        }
        // themeIndex 4 is Random: one of the four backgrounds
        background = Assets.backgrounds[Assets.themeIndex < 4 ? Assets.themeIndex : random.nextInt(4)];
        // 0 when nothing has been stored yet.
        best = preferences.getInt(Assets.saveKey, 0);
        counter = new ScoreCounter(this);
        restartButton = new DraggableButton(this, 1, Assets.restartButton);
        restartButton.place(115, 500);
        newGameButton = new DraggableButton(this, 1, Assets.newGameButton);
        newGameButton.place(50, 345);
        endMenuButton = new DraggableButton(this, 2, Assets.endMenuButton);
        endMenuButton.place(190, 345);
    }

    int colorAt(int column, int row) {
        return columns.get(column).bubbles.get(row).colorIndex;
    }

    @Override
    public void pause() {
    }

    @Override
    public void tick(float dt) {
        List<TouchEvent> events = app.getInput().getTouchEvents();

        // Animations advance and the end check runs before this tick's touches are handled.
        update();
        int length = events.size();
        for (int i = 0; i < length; i++) {
            TouchEvent e = events.get(i);
            // Drags reach only the buttons, through cancel; bubbles react to presses alone.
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

    public void update() {
        boolean moving = false;
        for (Column column : columns) {
            for (Bubble b : column.bubbles) {
                b.animate();
                moving |= b.moving;
            }
        }
        counter.fadeOut();
        // The end check waits until every bubble has reached its slot and stops once the round is
        // over, so the record is saved and its sound played only once.
        if (!moving && !gameOver) {
            checkGameOver();
        }
    }

    /**
     * Over when every bubble is unmatched, an empty board too. A higher score is stored as the
     * best.
     */
    void checkGameOver() {
        unmatchedCount = 0;
        int count = 0;
        for (Column column : columns) {
            for (Bubble b : column.bubbles) {
                b.hasMatchingNeighbor();
                count++;
            }
        }
        // Example: 9 bubbles with 8 unmatched keep the round going; 9 of 9, or 0 of 0 on an empty
        // board, end it.
        if (unmatchedCount < count) {
            return;
        }
        gameOver = true;
        if (score > best) {
            best = score;
            // apply writes in the background, while best is updated at once for drawing.
            preferences.edit().putInt(Assets.saveKey, score).apply();
            Assets.highSound.play();
            newRecord = true;
        }
    }

    public void pressButtons(TouchEvent e) {
        // The restart button takes presses during and after a round; bubbles take none once it is
        // over.
        restartButton.press(e);
        if (gameOver) {
            newGameButton.press(e);
            endMenuButton.press(e);
            return;
        }
        // One bubble takes the tap, before a pop moves another under it.
        Bubble hit = null;
        for (Column column : columns) {
            for (Bubble b : column.bubbles) {
                // A moving bubble's bounds already sit at its destination, so a falling bubble is
                // hit where it will land.
                if (isInside(e, b.bounds)) {
                    hit = b;
                }
            }
        }
        if (hit != null) {
            // Stored before press, since a press can lead to pop, which reads it.
            touch = e;
            hit.press(e);
        }
    }

    /**
     * Bubble.press has set the selected slot and colour. A tap on the highlighted group pops it;
     * any other highlights the tapped bubble's group when it has two or more.
     */
    void onBubbleSelected() {
        // The slot is read from the current columns, which pop keeps in step with each bubble's
        // column and row.
        Bubble tapped = columns.get(selectedColumn).bubbles.get(selectedRow);
        // A second tap on any member of the highlight pops the whole group.
        if (group.contains(tapped)) {
            pop();
            return;
        }
        // Old highlights are cleared first, and tapped is cleared too, so a bubble left on its own
        // is not shown as selected.
        tapped.selected = false;
        for (Bubble b : group) {
            b.selected = false;
        }
        group.clear();
        collect(selectedColumn, selectedRow);
        // A bubble with no neighbour of its colour makes a group of 1, which is dropped: nothing
        // is highlighted and no pop can follow.
        if (group.size() < 2) {
            group.clear();
        }
        for (Bubble b : group) {
            b.selected = true;
        }
    }

    /**
     * Adds the bubble at column, row and its neighbours up, down, left and right of the selected
     * colour to the group.
     */
    void collect(int column, int row) {
        // Rows are checked against the column's current height, since popped columns are shorter
        // than the board.
        if (column < 0 || column >= columns.size() || row < 0 || row >= columns.get(column).bubbles.size()) {
            return;
        }
        Bubble b = columns.get(column).bubbles.get(row);
        // The contains check stops the fill from revisiting a bubble and recursing forever.
        if (b.colorIndex != selectedColor || group.contains(b)) {
            return;
        }
        group.add(b);
        collect(column - 1, row);
        collect(column + 1, row);
        collect(column, row - 1);
        collect(column, row + 1);
    }

    /**
     * n bubbles give n x (n - 1) points. The bubbles above a gap fall and the columns left of an
     * emptied column move one place right; animate() takes them to their new slots.
     */
    void pop() {
        int n = group.size();
        Assets.pokeSound.play();
        // Example: 2 bubbles give 2 points, 3 give 6 and 5 give 20.
        counter.score = n * (n - 1);
        counter.show(touch);
        score += counter.score;
        ArrayList<Column> kept = new ArrayList<>();
        for (Column column : columns) {
            // The remaining bubbles keep their order, so those above a gap move down a row.
            column.bubbles.removeAll(group);
            if (!column.bubbles.isEmpty()) {
                kept.add(column);
            }
        }
        group.clear();
        // Empty columns are added at the left: with 5 columns and one emptied, the 4 kept columns
        // take indexes 1 to 4.
        while (kept.size() < columns.size()) {
            kept.add(0, new Column());
        }
        columns = kept;
        for (int c = 0; c < columns.size(); c++) {
            for (int r = 0; r < columns.get(c).bubbles.size(); r++) {
                Bubble b = columns.get(c).bubbles.get(r);
                b.column = c;
                b.row = r;
                b.targetX = left + c * SIZE;
                b.targetY = BOTTOM - (r + 1) * SIZE;
                // Hit boxes move at once, while x and y follow during the animation.
                b.bounds.x = b.targetX;
                b.bounds.y = b.targetY;
                // Bubbles that kept their slot do not animate.
                b.moving = b.x != b.targetX || b.y != b.targetY;
            }
        }
    }

    boolean isInside(TouchEvent e, Rectangle b) {
        // The bounds are strict, so a touch exactly on an edge misses.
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
        // Reached from onKeyDown under the game lock.
        app.setScreen(new MenuScreen(app));
    }

    @Override
    public void render(float deltaTime) {
        Graphics g = app.getGraphics();

        // background, scores, board, the rising points, buttons, then the end panel on top
        g.drawImage(background, 0, 0);
        g.drawImage(Assets.scoreLabel, 20, 22);
        drawNumber(g, score, 90, 21);
        g.drawImage(Assets.highLabel, 180, 20);
        drawNumber(g, best, 270, 20);
        for (Column column : columns) {
            for (Bubble b : column.bubbles) {
                b.draw(g);
            }
        }
        counter.draw(g);
        restartButton.draw(g);
        if (gameOver) {
            g.drawImage(Assets.gameEndPanel, 37, 180);
            // Centres the number on x 180 with 14-unit digits: a score of 12 is 28 wide and starts
            // at 166.
            drawNumber(g, score, 180 - String.valueOf(score).length() * 7, 240);
            if (newRecord) {
                g.drawImage(Assets.newRecordLabel, 133, 275);
            }
            newGameButton.draw(g);
            endMenuButton.draw(g);
        }
    }

    void drawNumber(Graphics g, int number, int x, int y) {
        String digits = String.valueOf(number);
        for (int i = 0; i < digits.length(); i++) {
            // digitImages is indexed by digit value, so number must not be negative.
            g.drawImage(Assets.digitImages[digits.charAt(i) - '0'], x + i * 14, y);
        }
    }

    public void releaseButtons(TouchEvent e) {
        // Releases and drags go to all three buttons, even while the end buttons are hidden.
        restartButton.release(e);
        newGameButton.release(e);
        endMenuButton.release(e);
    }

    public void cancelButtons(TouchEvent e) {
        restartButton.cancel(e);
        newGameButton.cancel(e);
        endMenuButton.cancel(e);
    }
}
