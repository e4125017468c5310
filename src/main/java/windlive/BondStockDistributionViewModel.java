package windlive;

import android.content.Context;
import android.view.View;

import com.selmetix.peacall.windlive.WindLiveComponentView;

/**
 * The entry to the Wind Live module (live video shows) that the home page's live card hosts: its
 * view is the module's WindLiveComponentView, which asks the live server for the show on air and
 * tells the card whether it has one to offer.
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

    private static final LiveData LIVE_DATA = (context, visibility) -> {
        WindLiveComponentView view = new WindLiveComponentView(context);
        view.setDataCallback(available -> {
            visibility.onVisibilityChanged(available);
            return null;
        });
        return view;
    };

    /** The Wind Live module's entry. */
    public static LiveData getLiveData() {
        return LIVE_DATA;
    }
}
