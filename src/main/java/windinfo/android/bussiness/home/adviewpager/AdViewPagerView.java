package windinfo.android.bussiness.home.adviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selmetix.log.log1.Logger;

/**
 * A banner of ads at an ad position of the home page. Bound to a page's lifecycle, it asks its
 * loader for the position's banners each time the page resumes. Ads come from the ad server,
 * which this build has no connection to: a load finds no banner, and the view stays hidden.
 */
public class AdViewPagerView extends FrameLayout {

    /** The home page's banner slots. */
    public enum BannerType {
        Adv_head, Adv_midd
    }

    /** Loads the banners of ad position pos; keepDaily is how many times a day they may show. */
    public interface BannerLoader {
        void load(String pos, int keepDaily);
    }

    /** Times a day a banner may show; 0 for no limit. */
    private static final int KEEP_DAILY = 0;

    private LifecycleEventObserver lifecycleObserver;

    public AdViewPagerView(Context context) {
        this(context, null);
    }

    public AdViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Asks loader for the banners of ad position pos whenever lifecycle resumes. */
    public void bindLifecycle(Lifecycle lifecycle, int pos, BannerLoader loader) {
        if (lifecycleObserver != null) {
            lifecycle.removeObserver(lifecycleObserver);
        }
        lifecycleObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME && loader != null) {
                    loader.load(String.valueOf(pos), KEEP_DAILY);
                }
            }
        };
        lifecycle.addObserver(lifecycleObserver);
    }

    /** Loads and shows the banners of ad position pos in slot type: none, so the view hides. */
    public void loadBanner(BannerType type, String pos, int keepDaily) {
        Logger.getInstance().writeLog("AdViewPagerView", "no ad server, no banner for " + type + " at " + pos);
        setVisibility(GONE);
    }
}
