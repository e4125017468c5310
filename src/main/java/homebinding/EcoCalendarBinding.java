package homebinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/view_eco_calendar.xml (the home economic calendar card): today's events
 * and the coming days' events. bind takes the view the layout was inflated into.
 */
public final class EcoCalendarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView todayRecyclerView;

    @NonNull
    public final RecyclerView otherRecyclerView;

    private EcoCalendarBinding(@NonNull View rootView, @NonNull RecyclerView todayRecyclerView,
            @NonNull RecyclerView otherRecyclerView) {
        this.rootView = rootView;
        this.todayRecyclerView = todayRecyclerView;
        this.otherRecyclerView = otherRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EcoCalendarBinding bind(@NonNull View rootView) {
        RecyclerView todayRecyclerView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.todayRecyclerView);
        RecyclerView otherRecyclerView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.otherRecyclerView);
        if (todayRecyclerView == null || otherRecyclerView == null) {
            throw new NullPointerException("Missing required view in view_eco_calendar");
        }
        return new EcoCalendarBinding(rootView, todayRecyclerView, otherRecyclerView);
    }
}
