/*
 * Drives the launcher activity through a Host that waits until the menu screen is shown, so every
 * test starts on the menu and then acts only by explicit taps, raw touches, back presses or
 * frames. Results are read from the host's current screen, from static Assets fields that the
 * options screen changes, and from whether Robolectric recorded this process as killed. Tests that
 * check Assets values set them first, so the outcome does not depend on which tests ran before.
 */
package pack.bubblepop;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.game.framework.implementation.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start, the menu and the options screen, tapped through the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    Host host;

    @Before
    public void start() {
        host = new Host(MainActivity.class);
        host.waitFor(MenuScreen.class);
        // With the loop stopped, frames advance only when a test asks for one, as the first test
        // does with frame().
        host.stopLoop();
    }

    /**
     * Taps the menu's options button and casts the new screen, so a tap that misses fails with a
     * ClassCastException rather than a null.
     */
    OptionsScreen options() {
        host.tap(184, 456);
        return (OptionsScreen) host.screen();
    }

    /**
     * Quitting is seen only through the shadowed kill record for this process id, not through a
     * screen change.
     */
    static boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void theLoopRunsFromTheSplashToTheMenu() {
        assertNotNull(Assets.backgrounds[3]);
        // The pixel colours are exact ARGB values from a single drawn frame.
        host.frame();
        assertEquals(0xff8fc6ff, host.pixel(5, 300));
        assertEquals(0xff20a040, host.pixel(80, 380));
    }

    @Test
    public void playOpensAGame() {
        host.tap(184, 396);
        assertTrue(host.screen() instanceof Game);
    }

    @Test
    public void optionsOpensTheOptionsScreen() {
        assertNotNull(options());
    }

    @Test
    public void quitKillsTheProcess() {
        host.tap(184, 516);
        assertTrue(killed());
    }

    @Test
    public void aPressDraggedOffAButtonIsCancelled() {
        // The press starts on the quit button and the move leaves it, so the release back on the
        // button must not quit.
        host.touch(ACTION_DOWN, 184, 516);
        host.touch(ACTION_MOVE, 184, 580);
        host.touch(ACTION_UP, 184, 516);
        assertFalse(killed());
        assertTrue(host.screen() instanceof MenuScreen);
    }

    @Test
    public void plusAndMinusKeepTheBoardSizeWithin3To6() {
        options();
        // The clamp is tested from both ends: 5 plus two taps gives 6 and stays 6, and 4 minus two
        // taps gives 3 and stays 3.
        Assets.boardSize = 5;
        host.tap(327, 110);
        host.tap(327, 110);
        assertEquals(6, Assets.boardSize);
        Assets.boardSize = 4;
        host.tap(327, 155);
        host.tap(327, 155);
        assertEquals(3, Assets.boardSize);
    }

    @Test
    public void aToggleFlipsItsTileAndImage() {
        OptionsScreen screen = options();
        // Button 2 is tied to tileEnabled[2]: the first tap turns it off and the second turns it
        // back on.
        host.tap(280, 265);
        assertFalse(Assets.tileEnabled[2]);
        assertSame(Assets.toggleOffImage, screen.buttons[2].image);
        host.tap(280, 265);
        assertTrue(Assets.tileEnabled[2]);
        assertSame(Assets.toggleOnImage, screen.buttons[2].image);
    }

    @Test
    public void theThemeCyclesBackToLight1AfterRandom() {
        options();
        // From index 3, one tap gives 4 and the next wraps to 0.
        Assets.themeIndex = 3;
        host.tap(280, 469);
        assertEquals(4, Assets.themeIndex);
        host.tap(280, 469);
        assertEquals(0, Assets.themeIndex);
    }

    @Test
    public void returnGoesBackToTheMenu() {
        options();
        host.tap(172, 547);
        assertTrue(host.screen() instanceof MenuScreen);
    }

    @Test
    public void backOnTheOptionsScreenKillsTheProcess() {
        options();
        host.back();
        assertTrue(killed());
    }
}
