/*
 * Gives screens the graphics, audio and input services and switches the current screen.
 */
package com.game.framework;

public interface GameEngine {
    Graphics getGraphics();

    Audio getAudio();

    Input getInput();

    void setScreen(Screen screen);
}
