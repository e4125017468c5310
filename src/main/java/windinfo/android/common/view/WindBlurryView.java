/*
 * Image view that shows a bitmap blurred, choosing the technique by platform level. On API 31 (S)
 * and above it sets a RenderEffect blur on the view itself; below that, the Blurry library draws a
 * blurred copy into the view. loadBlurImage fetches an image through the inherited
 * loadImageWithCallback and hands the bitmap to applyBlur, which routes to one of the two paths.
 * Both paths take their radius from calculateBlurRadius and apply blurAlpha as the view alpha.
 * Tuning fields come from XML attributes in init or from the setters, and are read only when a
 * blur is applied. Failures are logged, and a failed load or blur hides the view.
 */
package windinfo.android.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.selmetix.log.log1.Logger;

import app.config.DisplayUtils;
import app.ids.StyleableIds;

import jp.wasabeef.blurry.Blurry;

/**
 * 模糊视图组件
 * 在API 31+使用RenderEffect，在API 31以下使用Blurry库
 */
public class WindBlurryView extends ADImageView {

    // 模糊效果参数
    public float blurRadius = 30f;           // 模糊半径
    /**
     * These fields are read only when a blur is applied, so changes take effect on the next
     * applyBlur; sampling, animationDuration and enableAnimation are used only on the pre-31
     * Blurry path.
     */
    public int sampling = 2;                 // 采样率
    public int animationDuration = 200;      // 动画时长
    public float blurAlpha = 0.85f;          // 模糊透明度
    public boolean autoAdaptRadius = true;   // 是否自动适配半径
    public boolean enableAnimation = true;   // 是否启用动画

    /**
     * With no AttributeSet, init skips attribute reading and the field initializer defaults stay.
     */
    public WindBlurryView(Context context) {
        super(context);
        init(context, null);
    }

    public WindBlurryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WindBlurryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs after the parent constructor in every constructor. The attribute defaults match the
     * field initializers, so a missing XML attribute leaves the same value as having no XML at
     * all.
     */
    public final void init(Context context, @Nullable AttributeSet attrs) {
        try {
            Logger.getInstance().writeLog("WindBlurryView", "init: 初始化WindBlurryView组件");
            
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.WindBlurryView);
                try {
                    blurRadius = typedArray.getFloat(StyleableIds.WindBlurryView_blurRadius, 30f);
                    sampling = typedArray.getInt(StyleableIds.WindBlurryView_sampling, 2);
                    animationDuration = typedArray.getInt(StyleableIds.WindBlurryView_animationDuration, 200);
                    blurAlpha = typedArray.getFloat(StyleableIds.WindBlurryView_blurAlpha, 0.85f);
                    autoAdaptRadius = typedArray.getBoolean(StyleableIds.WindBlurryView_autoAdaptRadius, true);
                    enableAnimation = typedArray.getBoolean(StyleableIds.WindBlurryView_enableAnimation, true);
                    
                    Logger.getInstance().writeLog("WindBlurryView", "init: 自定义属性读取完成 - blurRadius=" + blurRadius 
                        + ", sampling=" + sampling + ", animationDuration=" + animationDuration 
                        + ", blurAlpha=" + blurAlpha + ", autoAdaptRadius=" + autoAdaptRadius 
                        + ", enableAnimation=" + enableAnimation);
                } finally {
                    // Recycled in finally so the TypedArray is returned even when one of the reads
                    // throws.
                    typedArray.recycle();
                }
            }
            
            // CENTER_CROP scales the image to cover the view bounds and crops the overflow; it
            // applies to the image set by either blur path.
            setScaleType(ImageView.ScaleType.CENTER_CROP);
            Logger.getInstance().writeLog("WindBlurryView", "init: WindBlurryView组件初始化完成 - API版本=" + Build.VERSION.SDK_INT);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    /**
     * 应用模糊效果到指定Bitmap
     *
     * @param bitmap 要模糊的bitmap
     */
    public void applyBlur(Bitmap bitmap) {
        try {
            Logger.getInstance().writeLog("WindBlurryView", "applyBlurEffect: 开始应用模糊效果");
            
            // A null bitmap returns before any change, leaving the current image, effect, alpha
            // and visibility as they were.
            if (bitmap == null) {
                Logger.getInstance().writeLog("WindBlurryView", "applyBlurEffect: bitmap为null，跳过处理");
                return;
            }

            // 设置显示图片
            setImageBitmap(bitmap);
            // The bitmap is set before branching: the RenderEffect path blurs whatever the view
            // draws, so it needs the image in place, while the Blurry path later replaces it with
            // the blurred copy.
            int apiLevel = Build.VERSION.SDK_INT;

            // VERSION_CODES.S is API 31, the first level with View.setRenderEffect.
            if (apiLevel >= Build.VERSION_CODES.S) {
                Logger.getInstance().writeLog("WindBlurryView", "applyBlurEffect: 使用高版本RenderEffect方案 - API=" + apiLevel);
                applyRenderEffectBlur();
            } else {
                Logger.getInstance().writeLog("WindBlurryView", "applyBlurEffect: 使用低版本Blurry库方案 - API=" + apiLevel);
                applyBlurryLibraryBlur(bitmap);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    /**
     * SDK 31+ 使用RenderEffect实现模糊
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public final void applyRenderEffectBlur() {
        try {
            Logger.getInstance().writeLog("WindBlurryView", "applyRenderEffectBlur: 开始RenderEffect模糊处理");
            
            try {
                // The same radius is used on both axes with CLAMP edges, so edge pixels are
                // repeated outward rather than blurring in transparency.
                float adaptedRadius = calculateBlurRadius();
                Logger.getInstance().writeLog("WindBlurryView", "applyRenderEffectBlur: 计算模糊半径=" + adaptedRadius);
                
                // 创建模糊效果
                RenderEffect blurEffect = RenderEffect.createBlurEffect(
                        adaptedRadius,
                        adaptedRadius,
                        Shader.TileMode.CLAMP
                );
                
                // 应用效果
                setRenderEffect(blurEffect);
                
                // 设置透明度
                setAlpha(blurAlpha);
                
                Logger.getInstance().writeLog("WindBlurryView", "applyRenderEffectBlur: RenderEffect模糊设置成功 - 半径=" + adaptedRadius 
                    + ", 透明度=" + blurAlpha + ", 边缘模式=CLAMP");
                
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().writeLog("WindBlurryView", "applyRenderEffectBlur: RenderEffect处理异常 - " + e.getMessage());
                Logger.getInstance().saveThrowableLog("WindBlurryView", e);
                // An Exception here hides the view instead of leaving the unblurred image showing;
                // an Error skips this and reaches the outer catch, which only logs.
                setVisibility(GONE);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    /**
     * 低版本使用Blurry库实现模糊
     * @param bitmap 要模糊处理的位图
     */
    public final void applyBlurryLibraryBlur(Bitmap bitmap) {
        try {
            Logger.getInstance().writeLog("WindBlurryView", "applyBlurryLibraryBlur: 开始Blurry库模糊处理");
            
            try {
                float adaptedRadius = calculateBlurRadius();
                Logger.getInstance().writeLog("WindBlurryView", "applyBlurryLibraryBlur: 计算模糊半径=" + adaptedRadius);
                
                // Blurry takes an int radius, so the adapted value is truncated: 30 × 1.17 = 35.1
                // becomes 35, and 30 × 1.33 = 39.9 becomes 39.
                Blurry.Composer composer = Blurry.with(getContext())
                        .radius((int) adaptedRadius)  // 模糊半径
                        .sampling(sampling);  // 采样率
                
                // Animation is configured on the composer before from(...).into(...), the call
                // that starts the blur into this view.
                if (enableAnimation) {
                    composer.animate(animationDuration);
                }
                
                // into(this) places the blurred copy in this view, replacing the sharp bitmap set
                // in applyBlur.
                composer.from(bitmap).into(this);
                
                // 设置透明度
                setAlpha(blurAlpha);
                
                // The log records the truncated int radius actually passed to Blurry, not the
                // float from calculateBlurRadius.
                Logger.getInstance().writeLog("WindBlurryView", "applyBlurryLibraryBlur: Blurry库模糊设置成功 - 半径=" + (int) adaptedRadius 
                    + ", 采样=" + sampling + ", 透明度=" + blurAlpha 
                    + ", 动画=" + (enableAnimation ? animationDuration + "ms" : "关闭"));
                
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().writeLog("WindBlurryView", "applyBlurryLibraryBlur: Blurry库处理异常 - " + e.getMessage());
                Logger.getInstance().saveThrowableLog("WindBlurryView", e);
                setVisibility(GONE);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    /**
     * 根据屏幕宽度计算适配的模糊半径
     */
    public final float calculateBlurRadius() {
        // With autoAdaptRadius off, the stored radius is returned unchanged. Otherwise it is
        // scaled by the screen width in pixels from DisplayUtils: 800 and up ×1.33, 650 to 799
        // ×1.17, below 650 ×1. For example, a radius of 30 on a 720-px screen gives 35.1.
        try {
            if (!autoAdaptRadius) {
                return blurRadius;
            }
            
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            float adaptedRadius;
            
            if (screenWidth >= 800) {
                adaptedRadius = blurRadius * 1.33f;
            } else if (screenWidth < 650) {
                adaptedRadius = blurRadius;
            } else {
                adaptedRadius = blurRadius * 1.17f;
            }
            
            Logger.getInstance().writeLog("WindBlurryView", "calculateBlurRadius: 屏幕宽度=" + screenWidth 
                + "px, 原始半径=" + blurRadius + ", 适配后半径=" + adaptedRadius);
            return adaptedRadius;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
            // On any failure the radius falls back to 0, which either blur path then receives as
            // its radius.
            return 0.0f;
        }
    }

    /**
     * 清除模糊效果
     */
    public void clearBlurEffect() {
        try {
            Logger.getInstance().writeLog("WindBlurryView", "clearBlurEffect: 开始清理模糊效果");
            
            try {
                // Removes the RenderEffect only where that API exists, then clears the drawable on
                // every level; the alpha and visibility set by earlier calls are left unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setRenderEffect(null);
                    Logger.getInstance().writeLog("WindBlurryView", "clearBlurEffect: RenderEffect已清理");
                }
                // Clearing the drawable also removes a blurred copy placed by Blurry, since that
                // path puts its result in this view's image.
                setImageDrawable(null);
                Logger.getInstance().writeLog("WindBlurryView", "clearBlurEffect: 模糊效果清理完成");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().writeLog("WindBlurryView", "clearBlurEffect: 清理异常 - " + e.getMessage());
                Logger.getInstance().saveThrowableLog("WindBlurryView", e);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    /**
     * 加载图片并应用模糊效果
     */
    public void loadBlurImage(Activity activity, String imagePath) {
        try {
            Logger.getInstance().writeLog("WindBlurryView", "loadBlurImage: 开始加载模糊图片 - imagePath=" + imagePath);
            
            // Both early returns hide the view before any loading starts; TextUtils.isEmpty treats
            // null and an empty string alike.
            if (TextUtils.isEmpty(imagePath)) {
                Logger.getInstance().writeLog("WindBlurryView", "loadBlurImage: 图片路径为空，隐藏视图");
                setVisibility(GONE);
                return;
            }

            if (activity == null) {
                Logger.getInstance().writeLog("WindBlurryView", "loadBlurImage: Activity为null，隐藏视图");
                setVisibility(GONE);
                return;
            }

            try {
                // 由父类加载图片，成功后应用模糊效果
                loadImageWithCallback(activity, imagePath, new LoadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        try {
                            Logger.getInstance().writeLog("WindBlurryView", "loadBlurImage: 图片加载成功 - bitmap尺寸=" + 
                                (bitmap != null ? bitmap.getWidth() + "x" + bitmap.getHeight() : "null"));
                            
                            if (bitmap != null) {
                                applyBlur(bitmap);
                            } else {
                                Logger.getInstance().writeLog("WindBlurryView", "loadBlurImage: bitmap为null，隐藏视图");
                                setVisibility(GONE);
                            }
                        } catch (Throwable t) {
                            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView$1", t);
                        }
                    }

                    @Override
                    public void onFailure() {
                        try {
                            Logger.getInstance().writeLog("WindBlurryView", "loadBlurImage: 图片加载失败，隐藏视图");
                            setVisibility(GONE);
                        } catch (Throwable t) {
                            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView$1", t);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().writeLog("WindBlurryView", "loadBlurImage: 加载异常 - " + e.getMessage());
                Logger.getInstance().saveThrowableLog("WindBlurryView", e);
                setVisibility(GONE);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    // Getter和Setter方法
    public float getBlurRadius() {
        return blurRadius;
    }

    /**
     * Setters only store and log the value, with no range check; applyBlur must run again for a
     * change to show.
     */
    public void setBlurRadius(float blurRadius) {
        try {
            this.blurRadius = blurRadius;
            Logger.getInstance().writeLog("WindBlurryView", "setBlurRadius: 模糊半径设置为=" + blurRadius);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    public int getSampling() {
        return sampling;
    }

    /**
     * Passed straight to Blurry's sampling on the pre-31 path; the RenderEffect path does not read
     * it.
     */
    public void setSampling(int sampling) {
        try {
            this.sampling = sampling;
            Logger.getInstance().writeLog("WindBlurryView", "setSampling: 采样率设置为=" + sampling);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Used only when enableAnimation is true and only on the pre-31 Blurry path, as the
     * milliseconds passed to Blurry's animate.
     */
    public void setAnimationDuration(int animationDuration) {
        try {
            this.animationDuration = animationDuration;
            Logger.getInstance().writeLog("WindBlurryView", "setAnimationDuration: 动画时长设置为=" + animationDuration + "ms");
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    public float getBlurAlpha() {
        return blurAlpha;
    }

    /**
     * Applied with setAlpha on both paths each time a blur succeeds up to that step, so a blur
     * that fails earlier leaves the previous alpha.
     */
    public void setBlurAlpha(float blurAlpha) {
        try {
            this.blurAlpha = blurAlpha;
            Logger.getInstance().writeLog("WindBlurryView", "setBlurAlpha: 模糊透明度设置为=" + blurAlpha);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    /**
     * When false, calculateBlurRadius returns blurRadius with no screen-width scaling.
     */
    public void setAutoAdaptRadius(boolean autoAdaptRadius) {
        try {
            this.autoAdaptRadius = autoAdaptRadius;
            Logger.getInstance().writeLog("WindBlurryView", "setAutoAdaptRadius: 自动适配半径设置为=" + autoAdaptRadius);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }

    /**
     * Controls whether the Blurry composer animates; the RenderEffect path has no animation.
     */
    public void setEnableAnimation(boolean enableAnimation) {
        try {
            this.enableAnimation = enableAnimation;
            Logger.getInstance().writeLog("WindBlurryView", "setEnableAnimation: 动画效果设置为=" + enableAnimation);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.WindBlurryView", t);
        }
    }
}
