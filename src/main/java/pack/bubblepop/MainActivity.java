/*
 * Starts the game with the splash screen as its first screen.
 */
package pack.bubblepop;

import com.game.framework.Screen;
import com.game.framework.implementation.AndroidGame;

/**
 * The launcher activity: the game starts on the splash screen.
 */
public class MainActivity extends AndroidGame {
    @Override
    public Screen getInitScreen() {
        return new SplashScreen(this);
    }
}
