/*
 * Stand-in for the minified image-loading library type that ADImageView names as
 * com.bumptech.glide.load.engine.h_2: a disk cache strategy. Only b, the one the app names, is
 * given: no disk caching (Glide's DiskCacheStrategy.NONE), as the ad files are local already.
 */
package com.bumptech.glide.load.engine;

public final class h_2 {
    public static final h_2 b = new h_2(DiskCacheStrategy.NONE);

    public final DiskCacheStrategy strategy;

    private h_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
