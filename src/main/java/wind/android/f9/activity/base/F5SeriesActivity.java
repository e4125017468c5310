package wind.android.f9.activity.base;

import android.content.Intent;
import android.os.Bundle;

import com.selmetix.base.BaseActivity;
import com.selmetix.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import menu.GroupModel2;

/**
 * Base of the F5/F9 series screens of one security (a menu group whose tabs are pages): a
 * subclass names its pages in createFragments(), one fragment per tab of tabNames, and the screen
 * shows the tab that the intent asks for. Opened with the extras "windcode" (the security),
 * "tabName" or "tabIndex" (the tab). F9MenuManager also makes an instance only to ask it for its
 * fragments (windCode and tabNames set, createFragments called), so a subclass keeps a public
 * no-argument constructor and builds its fragments from those two fields alone.
 */
public class F5SeriesActivity extends BaseActivity {
    protected String windCode = "";
    protected final List<String> tabNames = new ArrayList<>();
    protected final List<GroupModel2> groupModels = new ArrayList<>();
    private final List<BaseFragment> fragments = new ArrayList<>();
    private int tabIndex;

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode == null ? "" : windCode;
    }

    /** The tab names of this screen, in order; createFragments makes one page for each. */
    public List<String> getTabNames() {
        return tabNames;
    }

    /** The menu of the security (all groups), for the quick search over its pages. */
    public List<GroupModel2> getGroupModels() {
        return groupModels;
    }

    /** The pages of this screen, one per tab name; the base screen has none. */
    public List<BaseFragment> createFragments() {
        return new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String code = intent.getStringExtra("windcode");
        if (code != null) {
            setWindCode(code);
        }
        fragments.clear();
        fragments.addAll(createFragments());
        int index = tabNames.indexOf(intent.getStringExtra("tabName"));
        showTab(index >= 0 ? index : intent.getIntExtra("tabIndex", 0));
    }

    /** Shows the page of the tab; an index out of range shows the first one. */
    public void showTab(int index) {
        if (fragments.isEmpty()) {
            return;
        }
        tabIndex = index >= 0 && index < fragments.size() ? index : 0;
        showFragment(fragments.get(tabIndex));
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * Opens a page of the menu: a tab of this screen is shown in place, a page of another group
     * opens that group's screen on the tab, for the same security.
     */
    public void selectMenuChild(int childIndex, int groupIndex) {
        if (groupIndex < 0 || groupIndex >= groupModels.size()) {
            return;
        }
        GroupModel2 group = groupModels.get(groupIndex);
        if (group == null) {
            return;
        }
        int child = Math.max(childIndex, 0);
        String activityName = group.getActivityName();
        if (activityName == null || activityName.equals(getClass().getName())) {
            showTab(child);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), activityName);
        intent.putExtra("windcode", windCode);
        intent.putExtra("tabIndex", child);
        startActivity(intent);
    }
}
