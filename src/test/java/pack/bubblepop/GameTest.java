/*
 * Tests the play screen's board setup, grouping, popping, falling, scoring, round end and saved
 * best through the Host helper. Each test starts the app, waits for the menu and stops the loop,
 * so every frame runs on the test thread. Boards are built square from explicit colours and then
 * made the current screen.
 */
package pack.bubblepop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.framework.implementation.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The play screen, opened from the menu or set up with a known board.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    Host host;

    @Before
    public void start() {
        host = new Host(MainActivity.class);
        host.waitFor(MenuScreen.class);
        // From here, frames run only through host calls.
        host.stopLoop();
    }

    Game play() {
        // Relies on this menu point opening a Game; the cast fails otherwise.
        host.tap(184, 396);
        return (Game) host.screen();
    }

    /** A game whose board has colors[column][row], row 0 at the bottom. */
    Game board(int[]... colors) {
        // Sets the size so the constructor builds a square board that matches colors; every inner
        // array must be that long.
        Assets.boardSize = colors.length;
        Game game = new Game(host.game);
        for (int c = 0; c < colors.length; c++) {
            for (int r = 0; r < colors.length; r++) {
                // Overwrites the random colours; the positions stay as built.
                game.columns.get(c).bubbles.get(r).colorIndex = colors[c][r];
            }
        }
        host.game.setScreen(game);
        return game;
    }

    void tap(Game game, int column, int row) {
        // Taps the centre of the cell: on a 3-column board, column 0, row 0 is tapped at 144, 422.
        host.tap(game.left + column * 35 + 17, Game.BOTTOM - (row + 1) * 35 + 17);
    }

    void settle(Game game) {
        // Runs frames until the round ends, at most 100; the end is only detected once no bubble
        // moves, so the positions have settled by then.
        for (int i = 0; i < 100 && !game.gameOver; i++) {
            host.frame();
        }
    }

    SharedPreferences preferences() {
        return host.game.getPreferences(Context.MODE_PRIVATE);
    }

    @Test
    public void theBoardFollowsTheOptions() {
        Assets.boardSize = 5;
        // Only colours 0 and 2 stay enabled.
        Assets.tileEnabled[1] = false;
        Assets.tileEnabled[3] = false;
        Assets.tileEnabled[4] = false;
        Assets.themeIndex = 2;
        Game game = play();
        assertEquals(5, game.columns.size());
        for (Game.Column column : game.columns) {
            assertEquals(5, column.bubbles.size());
            for (Bubble b : column.bubbles) {
                assertTrue(b.colorIndex == 0 || b.colorIndex == 2);
            }
        }
        assertSame(Assets.backgrounds[2], game.background);
        // Random theme: any of the first four backgrounds.
        Assets.themeIndex = 4;
        game = new Game(host.game);
        assertTrue(Arrays.asList(Assets.backgrounds).subList(0, 4).contains(game.background));
    }

    @Test
    public void aTapHighlightsTheGroupAndASecondPopsIt() {
        // Column 0 reads 0, 1, 2 from bottom to top; the two bottom 0s in columns 0 and 1 form the
        // group at the tap.
        Game game = board(new int[]{0, 1, 2}, new int[]{0, 1, 3}, new int[]{3, 2, 4});
        tap(game, 0, 0);
        assertTrue(game.columns.get(0).bubbles.get(0).selected);
        assertTrue(game.columns.get(1).bubbles.get(0).selected);
        // The second tap pops them for 2 x 1 = 2 points, and column 0's colour-1 bubble drops to
        // row 0.
        tap(game, 1, 0);
        assertEquals(2, game.score);
        assertTrue(game.counter.visible);
        assertEquals(2, game.columns.get(0).bubbles.size());
        Bubble fallen = game.columns.get(0).bubbles.get(0);
        assertEquals(1, fallen.colorIndex);
        assertEquals(0, fallen.row);
        assertTrue(fallen.moving);
    }

    @Test
    public void aGroupJoinsUpDownLeftAndRightButNotAcrossACorner() {
        // The 1s at (0,1), (0,2) and (1,1) join, while the 1 at (2,2) touches (1,1) only at a
        // corner.
        Game game = board(new int[]{2, 1, 1}, new int[]{3, 1, 4}, new int[]{1, 2, 1});
        tap(game, 0, 1);
        assertEquals(3, game.group.size());
        assertFalse(game.columns.get(2).bubbles.get(2).selected);
        // The 3 at (1,0) has no match, so the old highlight clears and nothing new is selected.
        tap(game, 1, 0);
        assertTrue(game.group.isEmpty());
        for (Game.Column column : game.columns) {
            for (Bubble b : column.bubbles) {
                assertFalse(b.selected);
            }
        }
    }

    @Test
    public void bubblesFallAndAnEmptiedColumnClosesFromTheLeft() {
        Game game = board(new int[]{0, 1, 2}, new int[]{3, 3, 3}, new int[]{4, 4, 1});
        Bubble left = game.columns.get(0).bubbles.get(2);
        // Pops all of column 1 for 6 points, and column 0 shifts right to index 1.
        tap(game, 1, 1);
        tap(game, 1, 1);
        assertTrue(game.columns.get(0).bubbles.isEmpty());
        assertEquals(1, left.column);
        assertEquals(game.left + 35, left.targetX);
        assertTrue(left.moving);
        // The 4s at (2,0) and (2,1) pop for 2 more, 8 in all, and column 2's top bubble falls to
        // row 0.
        tap(game, 2, 0);
        tap(game, 2, 0);
        Bubble top = game.columns.get(2).bubbles.get(0);
        assertEquals(0, top.row);
        assertEquals(Game.BOTTOM - 35, top.targetY);
        assertEquals(8, game.score);
        settle(game);
        assertEquals(top.targetY, top.y);
        assertEquals(left.targetX, left.x);
    }

    @Test
    public void restartStartsAFreshGame() {
        Game game = play();
        host.tap(180, 520);
        assertTrue(host.screen() instanceof Game);
        assertNotSame(game, host.screen());
    }

    @Test
    public void theGameEndsWhenNoBubbleHasAMatchingNeighbour() {
        // A checkerboard: no bubble has a same-colour neighbour and nothing moves, so one frame
        // ends the round.
        Game game = board(new int[]{0, 1, 0}, new int[]{1, 0, 1}, new int[]{0, 1, 0});
        host.frame();
        assertTrue(game.gameOver);
        // Inside the new-game button placed at 50, 345.
        host.tap(110, 365);
        assertTrue(host.screen() instanceof Game);
        assertNotSame(game, host.screen());
        game = (Game) host.screen();
        for (Game.Column column : game.columns) {
            // An emptied board also counts as over.
            column.bubbles.clear();
        }
        host.frame();
        assertTrue(game.gameOver);
        // Inside the end-menu button placed at 190, 345.
        host.tap(250, 365);
        assertTrue(host.screen() instanceof MenuScreen);
    }

    @Test
    public void oneMatchingPairLeftIsNotOver() {
        // Only column 0's two bottom 0s match.
        Game game = board(new int[]{0, 0, 1}, new int[]{1, 2, 0}, new int[]{2, 0, 2});
        host.frame();
        assertFalse(game.gameOver);
    }

    @Test
    public void aBeatenBestIsStoredAndShownInTheNextGame() {
        // Popping the pair scores 2 and leaves no match, so the round ends and 2 beats a best of
        // 0.
        Game game = board(new int[]{0, 0, 1}, new int[]{2, 3, 4}, new int[]{3, 4, 2});
        tap(game, 0, 0);
        tap(game, 0, 0);
        settle(game);
        assertTrue(game.newRecord);
        assertEquals(2, preferences().getInt(Assets.saveKey, 0));
        // The next Game reads the saved best.
        host.tap(110, 365);
        assertEquals(2, ((Game) host.screen()).best);
    }

    @Test
    public void aLowerScoreLeavesTheBest() {
        // A stored best of 5 is above the 2 this round scores.
        preferences().edit().putInt(Assets.saveKey, 5).apply();
        Game game = board(new int[]{0, 0, 1}, new int[]{2, 3, 4}, new int[]{3, 4, 2});
        tap(game, 0, 0);
        tap(game, 0, 0);
        settle(game);
        assertTrue(game.gameOver);
        assertFalse(game.newRecord);
        assertEquals(5, preferences().getInt(Assets.saveKey, 0));
    }

    @Test
    public void backReturnsToTheMenu() {
        play();
        // Goes through onKeyDown to Game.backButton.
        host.back();
        assertTrue(host.screen() instanceof MenuScreen);
    }
}
