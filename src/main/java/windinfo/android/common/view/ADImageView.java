/*
 * An image view for ads that shows either an animated GIF or a still image taken from a URL,
 * chosen only by whether the URL ends in .gif. GIFs load through Glide into a target that plays
 * them once, registers the shared animationCallback, and reports start and end through the single
 * GifStateListener. Still images are first tried through a compressed bitmap on the calling
 * thread, and fall back to a Glide load if that returns null. Every Glide request skips the memory
 * and disk caches and is sized to the screen. loadImageWithCallback follows the same paths as
 * loadImage but also reports a bitmap or a failure to a LoadCallback.
 */
package windinfo.android.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.activelog.ActiveLogger;
import com.selmetix.log.log1.Logger;


import app.config.StringUtils2;

import format.BondStockDistributionViewModel;

import image.DrawableUtils;

public class ADImageView extends AppCompatImageView {

    /**
     * One listener shared by both GIF targets and animationCallback; null means no GIF
     * notifications are sent.
     */
    public GifStateListener gifEndListener; // gif结束的监听器

    public interface GifStateListener {
        void onGifStart();
        void onGifEnd();
    }

    /**
     * One callback object reused for every GIF this view loads; because the loop count is set to
     * 1, onAnimationEnd arrives after a single play.
     */
    public final Animatable2Compat.AnimationCallback animationCallback = new Animatable2Compat.AnimationCallback() {
        @Override
        public void onAnimationEnd(Drawable drawable) {
            try {
                // 当GIF动画播放结束时触发的回调事件，可以在这里执行需要在动画结束后执行的代码
                if (gifEndListener != null) {
                    gifEndListener.onGifEnd();
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView$1", e);
            }
        }
    };

    public ADImageView(@NonNull Context context) {
        super(context);
    }

    public ADImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the one- and two-argument constructors, this one also calls applyScreenLimits.
     */
    public ADImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyScreenLimits();
    }

    /**
     * 根据屏幕尺寸限制最大宽高
     */
    public final void applyScreenLimits() {
        try {
            // Width comes from UIScreen.getScreenWidth for this view's context, and height from
            // the static UIScreen.screenHeight value; ImageView applies these caps only when
            // adjustViewBounds is on.
            setMaxWidth(UIScreen.getScreenWidth(getContext()));
            setMaxHeight(UIScreen.screenHeight);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView", e);
        }
    }

    /**
     * 判断是否为 GIF URL
     */
    public boolean isGifUrl(String url) {
        try {
            // A plain suffix test, so only URLs ending in .gif take the GIF path in both load
            // methods.
            return StringUtils2.endsWith(url, ".gif");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView", e);
        }
        return false;
    }

    /**
     * 加载图片或 GIF
     */
    public void loadImage(Activity activity, String imageUrl) {
        try {
            // Because both caches are bypassed, each call fetches the GIF again; it is decoded at
            // screen width by screen height.
            if (isGifUrl(imageUrl)) {
                Glide.with(activity)
                        .asGif()
                        .load(imageUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(UIScreen.getScreenWidth(activity), ScreenUtils.getScreenHeight())
                        .into(new GifCustomTarget());
            } else {
                ActiveLogger.INSTANCE.log("appLauncher", "LogoAdActivity getCompressedBitmap", "start");
                // Passes screen height before screen width; this returns a bitmap directly, so the
                // work runs on the calling thread before any Glide fallback.
                Bitmap bitmap = BondStockDistributionViewModel.getCompressedBitmap(imageUrl, ScreenUtils.getScreenHeight(),
                        UIScreen.getScreenWidth(activity));
                if (bitmap != null) {
                    // 设置图片到 ImageView
                    setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                    // The end marker is logged only when compression produced a bitmap.
                    ActiveLogger.INSTANCE.log("appLauncher", "LogoAdActivity getCompressedBitmap", "end");
                } else {
                    // A null bitmap falls back to Glide, which loads straight into this view with
                    // no fade and no listener involved.
                    Glide.with(activity)
                            .asDrawable()
                            .load(imageUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(UIScreen.getScreenWidth(activity), ScreenUtils.getScreenHeight())
                            .dontAnimate()
                            .into(this);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView", e);
        }
    }

    /**
     * Same branching as loadImage, but each outcome reports to callback when it is not null:
     * success passes a bitmap, and a load failure calls onFailure.
     */
    public void loadImageWithCallback(Activity activity, String imageUrl, final LoadCallback callback) {
        try {
            if (isGifUrl(imageUrl)) {
                Glide.with(activity)
                        .asGif()
                        .load(imageUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(UIScreen.getScreenWidth(activity), ScreenUtils.getScreenHeight())
                        .into(new CustomTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                try {
                                    // onGifStart fires before playback begins, so the listener
                                    // sees start here and, after one loop, end through
                                    // animationCallback.
                                    if (gifEndListener != null) {
                                        gifEndListener.onGifStart();
                                    }

                                    // 设置GIF循环次数
                                    resource.setLoopCount(1);

                                    // 监听GIF播放的结束事件
                                    resource.registerAnimationCallback(animationCallback);

                                    // 设置GIF为ImageView显示的内容
                                    setImageDrawable(resource);

                                    // 启动GIF的循环
                                    resource.start();

                                    // The GIF is already showing when this runs; if converting it
                                    // to a bitmap throws, the caller gets onFailure even though
                                    // the view displays the GIF.
                                    if (callback != null) {
                                        try {
                                            Bitmap bitmap = DrawableUtils.toBitmap(resource);
                                            callback.onSuccess(bitmap);
                                        } catch (Exception e) {
                                            callback.onFailure();
                                        }
                                    }
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView$2", e);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                try {
                                    // A failed GIF load also reports onGifEnd, so the listener
                                    // gets an end signal even when nothing played.
                                    if (gifEndListener != null) {
                                        gifEndListener.onGifEnd();
                                    }
                                    if (callback != null) callback.onFailure();
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView$2", e);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                ActiveLogger.INSTANCE.log("appLauncher", "LogoAdActivity getCompressedBitmap", "start");
                Bitmap bitmap = BondStockDistributionViewModel.getCompressedBitmap(imageUrl, ScreenUtils.getScreenHeight(),
                        UIScreen.getScreenWidth(activity));
                if (bitmap != null) {
                    // 设置图片到 ImageView
                    setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                    ActiveLogger.INSTANCE.log("appLauncher", "LogoAdActivity getCompressedBitmap", "end");
                    // On this path the callback runs synchronously, before loadImageWithCallback
                    // returns.
                    if (callback != null) callback.onSuccess(bitmap);
                } else {
                    // Unlike in loadImage, the fallback uses asBitmap with a custom target so the
                    // decoded bitmap can be handed to the callback after setImageBitmap shows it.
                    Glide.with(activity)
                            .asBitmap()
                            .load(imageUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(UIScreen.getScreenWidth(activity), ScreenUtils.getScreenHeight())
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    try {
                                        setImageBitmap(resource);
                                        if (callback != null) callback.onSuccess(resource);
                                    } catch (Throwable e) {
                                        Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView$3", e);
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    try {
                                        if (callback != null) callback.onFailure();
                                    } catch (Throwable e) {
                                        Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView$3", e);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView", e);
        }
    }

    /**
     * Outcome of loadImageWithCallback; onSuccess may be called on the caller's stack or later
     * from a Glide target.
     */
    public interface LoadCallback {
        void onSuccess(Bitmap bitmap);
        void onFailure();
    }


    /**
     * Replaces any previous listener; passing null stops GIF start and end notifications.
     */
    public void setOnGifEndListener(GifStateListener listener) {
        try {
            gifEndListener = listener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView", e);
        }
    }

    /**
     * An inner class rather than a static one, so it can reach gifEndListener, animationCallback
     * and setImageDrawable of the owning view; it mirrors the GIF target in loadImageWithCallback
     * but has no LoadCallback.
     */
    public final class GifCustomTarget extends CustomTarget<GifDrawable> {

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
            try {
                if (gifEndListener != null) {
                    gifEndListener.onGifStart();
                }

                // 设置GIF循环次数
                resource.setLoopCount(1);

                // 监听GIF播放的结束事件
                resource.registerAnimationCallback(animationCallback);

                // 设置GIF为ImageView显示的内容
                setImageDrawable(resource);

                // 启动GIF的循环
                resource.start();

            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView$GifCustomTarget", e);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            try {
                if (gifEndListener != null) {
                    gifEndListener.onGifEnd();
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView$GifCustomTarget", e);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Exceptions thrown by the framework's detach handling are logged instead of propagating
        // to the caller.
        try {
            super.onDetachedFromWindow();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.ADImageView", e);
        }
    }
}
