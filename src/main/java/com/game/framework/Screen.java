/*
 * Sets the contract every game screen follows: a per-frame tick and render, lifecycle calls and
 * the back key.
 */
package com.game.framework;

/**
 * One screen of the game. The engine ticks and renders the current screen each frame.
 */
public abstract class Screen {
    /**
     * Static and rewritten by every constructor, so all screens share the engine given last.
     */
    public static GameEngine app;

    public Screen(GameEngine app) {
        Screen.app = app;
    }

    public abstract void tick(float deltaTime);

    public abstract void render(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    public abstract void backButton();
}
