package gesture;

import android.view.MotionEvent;

/**
 * Detects a slide of three fingers: once three pointers are down and their mean position has
 * moved more than MIN_DISTANCE pixels, the listener is told, once per gesture.
 */
public class ThreeFingerDetector {
    public static final float MIN_DISTANCE = 150f;

    public interface Listener {
        void onThreeFingerSliding();
    }

    public final Listener listener;
    public float startX;
    public float startY;
    public boolean tracking;
    public boolean fired;

    public ThreeFingerDetector(Listener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = false;
                fired = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 3) {
                    startX = meanX(ev);
                    startY = meanY(ev);
                    tracking = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !fired && ev.getPointerCount() >= 3) {
                    float dx = meanX(ev) - startX;
                    float dy = meanY(ev) - startY;
                    if (Math.hypot(dx, dy) > MIN_DISTANCE) {
                        fired = true;
                        if (listener != null) {
                            listener.onThreeFingerSliding();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (ev.getPointerCount() <= 3) {
                    tracking = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
    }

    public static float meanX(MotionEvent ev) {
        float sum = 0;
        int count = Math.min(ev.getPointerCount(), 3);
        for (int i = 0; i < count; i++) {
            sum += ev.getX(i);
        }
        return sum / count;
    }

    public static float meanY(MotionEvent ev) {
        float sum = 0;
        int count = Math.min(ev.getPointerCount(), 3);
        for (int i = 0; i < count; i++) {
            sum += ev.getY(i);
        }
        return sum / count;
    }
}
