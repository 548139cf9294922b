/*
 * Reports the pixel size of a loaded image.
 */
package com.game.framework;

public interface Image {
    int getWidth();

    int getHeight();
}
