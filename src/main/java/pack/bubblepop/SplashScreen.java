/*
 * Draws nothing and ignores input; its first tick replaces it with a new LoadScreen, so the app
 * passes straight through it to asset loading.
 */
package pack.bubblepop;

import com.game.framework.GameEngine;
import com.game.framework.Screen;

public class SplashScreen extends Screen
{

    public SplashScreen(GameEngine jGame)
    {
        super(jGame);
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void tick(float dt)
    {
        app.setScreen(new LoadScreen(app));
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void render(float deltaTime)
    {
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void backButton()
    {
    }
}
