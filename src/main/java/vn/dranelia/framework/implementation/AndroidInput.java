/*
 * Registers itself as the view's touch listener. Each MotionEvent becomes one TouchEvent per
 * affected pointer, with its coordinates multiplied by the scale factors, and is appended to a
 * buffer. getTouchEvents hands that buffer over and starts a new one.
 */
package vn.dranelia.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import vn.dranelia.framework.Input;

/**
 * Collects the view's touches, every pointer's, as TouchEvents in frame buffer coordinates until
 * the next getTouchEvents call.
 */
public class AndroidInput implements Input, View.OnTouchListener {
    private final float scaleX, scaleY;
    private List<TouchEvent> buffer = new ArrayList<TouchEvent>();

    public AndroidInput(View view, float scaleX, float scaleY) {
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Anything other than a move or a down, such as an up, a cancel or a pointer up, counts as
        // TOUCH_UP.
        int type = TouchEvent.TOUCH_UP;
        if (action == MotionEvent.ACTION_MOVE)
            type = TouchEvent.TOUCH_DRAGGED;
        else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
            type = TouchEvent.TOUCH_DOWN;
        // A move reports every pointer; the other actions concern one pointer only.
        int first = type == TouchEvent.TOUCH_DRAGGED ? 0 : event.getActionIndex();
        int last = type == TouchEvent.TOUCH_DRAGGED ? event.getPointerCount() - 1 : first;
        for (int i = first; i <= last; i++) {
            TouchEvent touchEvent = new TouchEvent();
            touchEvent.type = type;
            // Example: with scaleX 0.5, a touch at view x 801 becomes 400 after truncation.
            touchEvent.x = (int) (event.getX(i) * scaleX);
            touchEvent.y = (int) (event.getY(i) * scaleY);
            buffer.add(touchEvent);
        }
        return true;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = buffer;
        // Swapping in a new list instead of clearing the old one leaves the returned list
        // untouched by later touches.
        buffer = new ArrayList<TouchEvent>();
        return events;
    }
}
