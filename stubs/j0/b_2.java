/*
 * Stand-in for the minified image-loading library type that ADImageView names as j0.b_2: an
 * animated GIF drawable. It wraps the GifDrawable that Glide 4.12 (served) decodes and forwards
 * drawing, the loop count (n), start/stop and the animation callbacks to it.
 */
package j0;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class b_2 extends DrawableWrapper implements Animatable2Compat {
    private final GifDrawable gif;

    public b_2(GifDrawable gif) {
        super(gif);
        this.gif = gif;
    }

    /** Plays the animation loopCount times (GifDrawable.LOOP_FOREVER for ever). */
    public void n(int loopCount) {
        gif.setLoopCount(loopCount);
    }

    @Override
    public void start() {
        gif.start();
    }

    @Override
    public void stop() {
        gif.stop();
    }

    @Override
    public boolean isRunning() {
        return gif.isRunning();
    }

    @Override
    public void registerAnimationCallback(@NonNull AnimationCallback callback) {
        gif.registerAnimationCallback(new AnimationCallback() {
            @Override
            public void onAnimationStart(Drawable drawable) {
                callback.onAnimationStart(b_2.this);
            }

            @Override
            public void onAnimationEnd(Drawable drawable) {
                callback.onAnimationEnd(b_2.this);
            }
        });
    }

    @Override
    public boolean unregisterAnimationCallback(@NonNull AnimationCallback callback) {
        return false;
    }

    @Override
    public void clearAnimationCallbacks() {
        gif.clearAnimationCallbacks();
    }
}
