package wind.android.org.org.editgroup.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.selfstockapi.model.SelfChildInfo;

import java.util.ArrayList;
import java.util.List;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;
import windinfo.android.brimelin.R;

/**
 * Edits the current watch-list group (its name comes as the "groupName" extra): the securities
 * ticked in the list are deleted from it. Returns RESULT_OK once something was deleted.
 */
public class SelfStockEditActivity extends AppCompatActivity {
    private final List<String> codes = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18f);
        title.setPadding(24, 24, 24, 24);
        title.setText(getIntent().getStringExtra("groupName"));
        root.addView(title);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button delete = new Button(this);
        delete.setText(R.string.self_edit_delete);
        delete.setOnClickListener(v -> deleteChecked());
        root.addView(delete);
        setContentView(root);
        showCodes();
    }

    private void showCodes() {
        codes.clear();
        RalraTorApi api = ServiceLocator.get(RalraTorApi.class);
        if (api != null) {
            SelfChild child = api.getSelfChild();
            for (SelfChildInfo info : child.elements) {
                codes.add(info.windCode);
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>(codes)));
    }

    private void deleteChecked() {
        RalraTorApi api = ServiceLocator.get(RalraTorApi.class);
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        List<String> del = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            if (checked != null && checked.get(i)) {
                del.add(codes.get(i));
            }
        }
        if (api == null || del.isEmpty()) {
            return;
        }
        api.deleteStocksFromGroup(del, api.getGroupId(), null);
        listView.clearChoices();
        showCodes();
        setResult(Activity.RESULT_OK);
    }
}
