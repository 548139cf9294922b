/*
 * Replays a command-line script of taps and back presses against the real launcher activity,
 * printing the current screen after each step and saving it as a numbered image, so a session can
 * be inspected afterwards.
 */
package pack.bubblepop;

import android.os.Process;

import com.game.framework.implementation.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * Starts the game as a user would: mvn -B test -Dtest=Play -Dtaps="184,396 back". Each tap is
 * x,y in game units (360x600); "back" is the back key. Prints the screen after each and saves it
 * to target/screen-N.png, the last to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        Host host = new Host(MainActivity.class);
        host.waitFor(MenuScreen.class);
        System.out.println("start: " + host.screen().getClass().getSimpleName());
        // An empty or blank property splits to a single empty string, which the loop condition
        // stops on, so no steps run.
        String[] taps = System.getProperty("taps", "").trim().split("\\s+");
        for (int i = 0; i < taps.length && !taps[i].isEmpty(); i++) {
            if (taps[i].equals("back")) {
                host.back();
            } else {
                // Each pair is parsed without checks, so a malformed pair throws and fails the
                // run.
                String[] xy = taps[i].split(",");
                host.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            }
            // lets the bubbles settle
            Thread.sleep(500);
            // The kill check runs after every step, so the printout shows which step ended the
            // process.
            String killed = ShadowProcess.wasKilled(Process.myPid()) ? " (process killed)" : "";
            System.out.println(taps[i] + ": " + host.screen().getClass().getSimpleName() + killed);
            host.save("target/screen-" + (i + 1) + ".png");
        }
        // The final save repeats the last screen under a fixed name, or the menu when no steps
        // ran.
        host.save("target/screen.png");
        host.stopLoop();
    }
}
