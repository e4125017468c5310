package windinfo.android.bussiness.home.myapp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.base.config.myapp.model.AppItem;

import java.util.List;

import windinfo.android.bussiness.home.component.model.MyComponentModule;

/**
 * The entry at the bottom of the home page to the user's components: it tells how many
 * components the home page shows.
 */
public class UserComponentsEntryView extends LinearLayout {
    private final TextView countView;

    public UserComponentsEntryView(Context context) {
        this(context, null);
    }

    public UserComponentsEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        countView = new TextView(context);
        addView(countView);
    }

    /** Shows the number of the user's components again. */
    public void refresh() {
        List<AppItem> components = MyComponentModule.getInstance().getComponentList();
        countView.setText(String.valueOf(components == null ? 0 : components.size()));
    }
}
