package image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads images from the network into image views (through Glide).
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** The loader, for the Kotlin callers that reach it as an object (ImageLoader.INSTANCE.load). */
    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * The address of an image of the live server: an address (http or https) stays as it is, a
     * file id becomes its address under the live server (RtcConfig.cdnImageUrl); none gives "".
     */
    public static String resolveUrl(String iconId) {
        if (TextUtils.isEmpty(iconId)) {
            return "";
        }
        return base.config.RtcConfig.cdnImageUrl(iconId);
    }

    /** Loads an image of the live server (a file id or an address, see resolveUrl) into view, uncut. */
    public static void loadImage(ImageView view, String fileId) {
        loadImage(null, resolveUrl(fileId), view, 0);
    }

    /**
     * Loads an image of the live server (a file id or an address) into view, cropped to fill it,
     * with corners rounded by radiusDp; placeholder shows while it loads, error when it fails or
     * there is none.
     */
    public static void loadAvatar(ImageView view, String fileId, float radiusDp, int placeholder, int error) {
        String url = resolveUrl(fileId);
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(error);
            return;
        }
        int radius = Math.max(1, Math.round(radiusDp * view.getResources().getDisplayMetrics().density));
        Glide.with(view.getContext()).load(url).transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(placeholder).error(error).into(view);
    }

    /**
     * Loads an image of the live server (a file id or an address) into view, cut to a circle (an
     * anchor's logo); radiusDp, the rounding the other loaders take, is not needed for a circle.
     */
    public static void loadCircle(ImageView view, String fileId, float radiusDp, int placeholder, int error) {
        String url = resolveUrl(fileId);
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(error);
            return;
        }
        Glide.with(view.getContext()).load(url).circleCrop().placeholder(placeholder).error(error).into(view);
    }

    /** A show's cover, loaded as loadAvatar loads a picture. */
    public static void loadCover(ImageView view, String fileId, float radiusDp, int placeholder, int error) {
        loadAvatar(view, fileId, radiusDp, placeholder, error);
    }

    /** A list row's picture, loaded as loadAvatar loads a picture. */
    public static void loadRoundImage(ImageView view, String fileId, float radiusDp, int placeholder, int error) {
        loadAvatar(view, fileId, radiusDp, placeholder, error);
    }

    /** The same as loadRoundImage, under the name the live room's recommendations use. */
    public static void loadRounded(ImageView view, String fileId, float radiusDp, int placeholder, int error) {
        loadRoundImage(view, fileId, radiusDp, placeholder, error);
    }

    /** The same as loadRounded, under the name the live room's column tab uses. */
    public static void loadRoundedImage(ImageView view, String fileId, float radiusDp, int placeholder, int error) {
        loadRounded(view, fileId, radiusDp, placeholder, error);
    }

    /** The same as loadRounded, under the name the wide live room's recommendations use. */
    public static void load(ImageView view, String fileId, float radiusDp, int placeholder, int error) {
        loadRounded(view, fileId, radiusDp, placeholder, error);
    }

    /** Loads a drawable of the app into view, cropped to fill it, with corners rounded by radiusDp. */
    public static void loadRound(ImageView view, float radiusDp, int drawableRes) {
        int radius = Math.max(1, Math.round(radiusDp * view.getResources().getDisplayMetrics().density));
        Glide.with(view.getContext()).load(drawableRes).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    /** The same as loadImage. */
    public void load(Context context, String url, ImageView view, int radius) {
        loadImage(context, url, view, radius);
    }

    /**
     * Loads url into view, cropped to fill it, with corners rounded by radius pixels (none when
     * radius is 0 or less). An empty url clears the view.
     */
    public static void loadImage(Context context, String url, ImageView view, int radius) {
        if (view == null) {
            return;
        }
        Context ctx = context != null ? context : view.getContext();
        if (TextUtils.isEmpty(url)) {
            Glide.with(ctx).clear(view);
            view.setImageDrawable(null);
            return;
        }
        if (radius > 0) {
            Glide.with(ctx).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
        } else {
            Glide.with(ctx).load(url).centerCrop().into(view);
        }
    }
}
