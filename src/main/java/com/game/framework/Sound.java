/*
 * Plays a loaded sound effect.
 */
package com.game.framework;

public interface Sound {
    void play();
}
