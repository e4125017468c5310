package wind.android.f5.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import wind.android.f5.model.base.CBaseModel;

/**
 * The content view of one quote detail page, bound to the page's model. init builds the content
 * once the model is set; baseDispose lets go of what the view subscribed to when the page goes.
 */
public class CBaseView extends LinearLayout {
    public CBaseModel model;
    /** The manager that the view's tab pages are added with (its page's child fragment manager). */
    public FragmentManager fragmentManager;

    public CBaseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setModel(CBaseModel model) {
        this.model = model;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The page's wind code; null before a model is set. */
    public String getWindCode() {
        return model == null ? null : model.windCode;
    }

    /** Builds the view's content for its model. */
    public void init() {
    }

    /** Reloads the content (the screen came back or asked for a refresh). */
    public void refreshData() {
    }

    /** Shows the page's tab index (its content tabs); a view without tabs ignores it. */
    public void selectTab(int index) {
    }

    /** Shows the page's top tab index; a view without top tabs ignores it. */
    public void selectTopTab(int index) {
    }

    /** Lets go of the view's subscriptions when its page goes. */
    public void baseDispose() {
    }
}
