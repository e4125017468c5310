package windinfo.android.bussiness.home.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.model.SelfChild;

/**
 * Base of the home page's components: a vertical block that loads its data the first time it
 * is asked to (refreshData), and follows the home page's resume and pause. A component loads in
 * onRefresh. The id of the component that the home page added as its recommendation is kept.
 */
public class HomeComponentView extends LinearLayout {
    private static volatile String recommendedId;

    private boolean loaded;

    public HomeComponentView(Context context) {
        this(context, null);
    }

    public HomeComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Told that the home page added the component with id as its recommendation. */
    public static void onRecommendAdded(String id) {
        recommendedId = id;
    }

    /** Whether the component has loaded its data. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Loads the component's data. */
    public void refreshData() {
        loaded = true;
        onRefresh();
    }

    /** Loads the component's data; a component does its loading here. */
    public void onRefresh() {
    }

    /** Told of the state of the user's watch list; components that show it override this. */
    public void onRalraTorChanged(StateData<SelfChild> data) {
    }

    /** Told when the home page shows again. */
    public void onResume() {
    }

    /** Told when the home page is hidden or paused. */
    public void onPause() {
    }
}
