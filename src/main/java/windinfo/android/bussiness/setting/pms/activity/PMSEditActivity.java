package windinfo.android.bussiness.setting.pms.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;

import java.util.ArrayList;

import app.event.EventNames;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;
import windinfo.android.bussiness.setting.pms.model.PMSListDataModel;

/**
 * Edits a group of the PMS list in place: each product can be put at the top or taken out of the
 * group. The list hands over its groups and the group (setEditData) and shows the group again from
 * them when this page closes.
 */
public class PMSEditActivity extends AppeltActivity {
    private static ArrayList<PMSListDataModel> editList;
    private static PMSListDataModel editGroup;

    private LinearLayout rows;

    public static void setEditData(ArrayList<PMSListDataModel> list, PMSListDataModel group) {
        editList = list;
        editGroup = group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        setContentView(scroll);
        if (editGroup != null) {
            setNavigationTitle(editGroup.groupName);
        }
        setResult(RESULT_OK);
        showRows();
        UserActionTracker.track(EventNames.pmsEdit);
    }

    private void showRows() {
        rows.removeAllViews();
        if (editGroup == null) {
            return;
        }
        for (PMSBaseModel item : new ArrayList<>(editGroup.childs)) {
            LinearLayout row = new LinearLayout(this);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(this);
            name.setText(item.productName);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(button(R.string.pms_edit_stick, v -> {
                editGroup.childs.remove(item);
                editGroup.childs.add(0, item);
                UserActionTracker.track(EventNames.pmsEditStick);
                showRows();
            }));
            row.addView(button(R.string.pms_edit_delete, v -> {
                editGroup.childs.remove(item);
                UserActionTracker.track(EventNames.pmsEditDelete);
                showRows();
            }));
            rows.addView(row);
        }
    }

    private TextView button(int text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(listener);
        return button;
    }
}
