/*
 * Stand-in for the minified image-loading library type that ADImageView names as o0.c_2: a target
 * that is told when an image of type T is ready, failed or cleared (Glide's CustomTarget). The
 * loads themselves are done by Glide 4.12 (served), see com.bumptech.glide.c_2.
 */
package o0;

import android.graphics.drawable.Drawable;

public abstract class c_2<T> {

    public abstract void onResourceReady(T resource, p0.b_2<? super T> transition);

    public void onLoadFailed(Drawable errorDrawable) {
    }

    public abstract void onLoadCleared(Drawable placeholder);
}
