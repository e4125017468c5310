package windinfo.android.bussiness.allbulletin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.config.ResourceUtils2;
import app.ids.StringRes2;
import bulletintype.BulletinRepository;
import com.selmetix.util.AppLanguageUtils;
import wind.android.selfstocknews.allbulletin.model.BulletinTypeModel;

/**
 * The company bulletin page's "more" filter: the whole bulletin type tree (BulletinRepository), each
 * node a check box indented by its level; with the extra "type" 1 (the bulletin search's listed market
 * filter), the listed markets instead. OK hands the tree back as "checked_list", the picked nodes
 * marked with selectTag 1; back leaves the page's filter as it was.
 */
public class BulletinSearchPlusActivity extends AppCompatActivity {

    private final Map<BulletinTypeModel, Integer> pending = new IdentityHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtils2.getString(StringRes2.nw_More));
        final ArrayList<BulletinTypeModel> tree = new ArrayList<>(getIntent().getIntExtra("type", 0) == 1 ? BulletinRepository.marketTypes
                : AppLanguageUtils.isEnglish() ? BulletinRepository.englishBulletinTypes : BulletinRepository.chineseBulletinTypes);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        addNodes(page, tree, 0);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            for (Map.Entry<BulletinTypeModel, Integer> e : pending.entrySet()) {
                e.getKey().selectTag = e.getValue();
            }
            setResult(RESULT_OK, new Intent().putExtra("checked_list", tree));
            finish();
        });
        page.addView(ok);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
    }

    private void addNodes(LinearLayout page, List<BulletinTypeModel> nodes, int depth) {
        int indent = (int) (24 * depth * getResources().getDisplayMetrics().density);
        for (BulletinTypeModel node : nodes) {
            CheckBox box = new CheckBox(this);
            box.setText(node.codeName);
            box.setChecked(node.selectTag == 1);
            box.setPadding(indent, 0, 0, 0);
            box.setOnCheckedChangeListener((view, checked) -> pending.put(node, checked ? 1 : 0));
            page.addView(box);
            addNodes(page, node.leafList, depth + 1);
        }
    }
}
