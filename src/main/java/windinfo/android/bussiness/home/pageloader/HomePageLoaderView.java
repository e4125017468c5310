package windinfo.android.bussiness.home.pageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import windinfo.android.bussiness.home.base.HomeComponentView;

/**
 * The scrolling body of the home page (its layout children: the pull-to-refresh layout, the top
 * part, the components' container with id home_components_container and the bottom part). It
 * puts the component views into the container, shows the loading view (id
 * home_components_loading) until they are set, and tells the listener once all are loaded.
 * Resume and pause are passed on to the components.
 */
public class HomePageLoaderView extends FrameLayout {

    /** Told when the components are all loaded. */
    public interface LoadAllCompleteListener {
        void onAllLoadComplete();
    }

    private LoadAllCompleteListener loadAllCompleteListener;
    private boolean haveRecommend;

    public HomePageLoaderView(Context context) {
        this(context, null);
    }

    public HomePageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadAllCompleteListener(LoadAllCompleteListener listener) {
        loadAllCompleteListener = listener;
    }

    /** Whether the first component is the home page's recommendation. */
    public void setHaveRecommend(boolean haveRecommend) {
        this.haveRecommend = haveRecommend;
    }

    /** The container of the component views; null while the layout has none. */
    public ViewGroup getContentContainer() {
        return findViewById(windinfo.android.brimelin.R.id.home_components_container);
    }

    /**
     * Replaces the components with views and sets the loading view's visibility to
     * loadingVisibility.
     */
    public void setComponents(int loadingVisibility, List<View> views) {
        View loading = findViewById(windinfo.android.brimelin.R.id.home_components_loading);
        if (loading != null) {
            loading.setVisibility(loadingVisibility);
        }
        ViewGroup container = getContentContainer();
        if (container != null) {
            container.removeAllViews();
        }
        addComponents(views);
    }

    /** Adds views after the components there are, then tells the listener they are all loaded. */
    public void addComponents(List<View> views) {
        ViewGroup container = getContentContainer();
        if (container != null && views != null) {
            for (View view : views) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
        }
        if (loadAllCompleteListener != null) {
            loadAllCompleteListener.onAllLoadComplete();
        }
    }

    public void resume() {
        ViewGroup container = getContentContainer();
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof HomeComponentView) {
                ((HomeComponentView) container.getChildAt(i)).onResume();
            }
        }
    }

    public void pause() {
        ViewGroup container = getContentContainer();
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof HomeComponentView) {
                ((HomeComponentView) container.getChildAt(i)).onPause();
            }
        }
    }
}
