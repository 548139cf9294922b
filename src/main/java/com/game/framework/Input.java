/*
 * Hands screens the touch events gathered since they last asked.
 */
package com.game.framework;

import java.util.List;

public interface Input {
    /** The touch events since the last call. */
    List<TouchEvent> getTouchEvents();
}
