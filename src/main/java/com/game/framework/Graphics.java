/*
 * Draws images, filled rectangles and text into the game area, and loads images from asset files
 * at a chosen size.
 */
package com.game.framework;

import android.graphics.Paint;

/**
 * Draws in game units on the 360x600 game area. Colours are ARGB; rectangles are filled.
 */
public interface Graphics {
    /**
     * The loaded image is scaled to exactly width x height, whatever size the file has.
     */
    Image newImage(String fileName, int width, int height);

    /** The part of the image from corner x1,y1 to corner x2,y2, scaled to width x height. */
    Image newImageRegion(String fileName, int x1, int y1, int x2, int y2, int width, int height);

    void clearScreen(int color);

    void drawRect(int x, int y, int width, int height, int color);

    void fillRect(Rectangle rectangle, int color);

    void drawImage(Image image, int x, int y);

    void drawImageAlpha(Image image, int x, int y, int alpha);

    /** The paint's text size is in screen pixels. */
    void drawString(String text, int x, int y, Paint paint);
}
