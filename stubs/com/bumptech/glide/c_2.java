/*
 * Stand-in for the minified entry point of the image-loading library that ADImageView names as
 * com.bumptech.glide.c_2. It forwards to Glide 4.12 (served): t = Glide.with; e, c, b = a request
 * for an animated GIF (as j0.b_2), a Drawable or a Bitmap; on the request M0 = load, j0 =
 * skipMemoryCache, g = diskCacheStrategy, Y = override (width, height), h = dontAnimate, B0 = into
 * a target (o0.c_2), E0 = into an ImageView.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.h_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class c_2 {
    private final RequestManager manager;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 t(Activity activity) {
        return new c_2(Glide.with(activity));
    }

    /** An animated GIF, handed to targets as a j0.b_2. */
    public Request<j0.b_2> e() {
        return new Request<>(manager.asGif(), resource -> new j0.b_2((GifDrawable) resource));
    }

    public Request<Drawable> c() {
        return new Request<>(manager.asDrawable(), resource -> (Drawable) resource);
    }

    public Request<Bitmap> b() {
        return new Request<>(manager.asBitmap(), resource -> (Bitmap) resource);
    }

    interface Wrap<T> {
        T wrap(Object resource);
    }

    /** One load being set up; each call returns this request. */
    public static final class Request<T> {
        private RequestBuilder<Object> builder;
        private final Wrap<T> wrap;

        @SuppressWarnings("unchecked")
        Request(RequestBuilder<?> builder, Wrap<T> wrap) {
            this.builder = (RequestBuilder<Object>) builder;
            this.wrap = wrap;
        }

        public Request<T> M0(String url) {
            builder = builder.load(url);
            return this;
        }

        public Request<T> j0(boolean skipMemoryCache) {
            builder = builder.skipMemoryCache(skipMemoryCache);
            return this;
        }

        public Request<T> g(h_2 strategy) {
            builder = builder.diskCacheStrategy(strategy.strategy);
            return this;
        }

        public Request<T> Y(int width, int height) {
            builder = builder.override(width, height);
            return this;
        }

        public Request<T> h() {
            builder = builder.dontAnimate();
            return this;
        }

        public void B0(final o0.c_2<T> target) {
            builder.into(new CustomTarget<Object>() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
                    target.onResourceReady(wrap.wrap(resource), null);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    target.onLoadFailed(errorDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    target.onLoadCleared(placeholder);
                }
            });
        }

        public void E0(ImageView view) {
            builder.into(view);
        }
    }
}
