/*
 * Turns the view's touch callbacks into TouchEvents and queues them until a screen drains the
 * queue. onTouch runs on the UI thread and getTouchEvents on the loop thread, so both lock the
 * pending list.
 */
package com.game.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.game.framework.Input;
import com.game.framework.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches, in game units, until the screen asks for them.
 */
public class AndroidInput implements Input, View.OnTouchListener {
    final List<TouchEvent> pending = new ArrayList<>();

    AndroidInput(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchEvent e = new TouchEvent();
        // Only down, up and move are kept; other actions, such as a second finger going down, are
        // consumed and dropped.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                e.type = 0;
                break;
            case MotionEvent.ACTION_UP:
                e.type = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                e.type = 2;
                break;
            default:
                return true;
        }
        // the frame buffer is stretched over the whole view
        e.x = (int) (event.getX() * 360 / view.getWidth());
        e.y = (int) (event.getY() * 600 / view.getHeight());
        synchronized (pending) {
            pending.add(e);
        }
        return true;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        synchronized (pending) {
            // A copy is returned and the queue emptied, so each event reaches exactly one caller.
            List<TouchEvent> events = new ArrayList<>(pending);
            pending.clear();
            return events;
        }
    }
}
