/*
 * Carries one touch's kind and position from the input layer to screens.
 */
package com.game.framework;

/**
 * type 0 is a press, 1 a release and 2 a drag; x and y are in game units.
 */
public class TouchEvent {
    public int type;
    public int x;
    public int y;
}
