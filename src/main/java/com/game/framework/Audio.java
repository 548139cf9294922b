/*
 * Turns an asset file name into a Sound that can be played.
 */
package com.game.framework;

public interface Audio {
    Sound createSound(String fileName);
}
