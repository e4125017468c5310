package windlive;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the entry to the Wind Live module (live video shows), which is not part of this
 * build. The module would hand out the view the home page's live card hosts; without it there is
 * none, so getLiveData answers null and the card stays empty.
 */
public class BondStockDistributionViewModel {

    /** What the Wind Live module gives the home page: the view of its live card. */
    public interface LiveData {
        /** Makes the live card's view; visibility is told when the view has a show to offer or not. */
        View createView(Context context, VisibilityListener visibility);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /** The Wind Live module's entry; null, as the module is not in this build. */
    public static LiveData getLiveData() {
        return null;
    }
}
