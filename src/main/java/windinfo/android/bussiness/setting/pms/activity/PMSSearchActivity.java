package windinfo.android.bussiness.setting.pms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.selmetix.base.config.appelt.AppeltActivity;

import java.util.ArrayList;
import java.util.List;

import pmsloader.PMSDataLoader;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;
import windinfo.android.bussiness.setting.pms.model.PMSListDataModel;
import windinfo.android.bussiness.setting.pms.model.PMSTradingDataModel;

/**
 * Searches the account's PMS products (the list's groups, loaded again) by name or id as the text
 * is typed; a tap on a product opens its detail.
 */
public class PMSSearchActivity extends AppeltActivity {
    private final List<PMSBaseModel> products = new ArrayList<>();
    private final List<PMSBaseModel> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText searchView;
    private PMSDataLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        searchView = new EditText(this);
        searchView.setHint(R.string.pms_search);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showFound();
            }
        });
        body.addView(searchView);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PMSDetailActivity.setDetailModel(found.get(position));
            startActivity(new Intent(this, PMSDetailActivity.class).putExtra("model_data", found.get(position)));
        });
        body.addView(listView);
        setContentView(body);
        loader = new PMSDataLoader(new PMSDataLoader.LoadCallback() {
            @Override
            public void onGroupsLoaded(@NonNull List<PMSListDataModel> groups, boolean isExpand) {
                runOnUiThread(() -> {
                    products.clear();
                    for (PMSListDataModel group : groups) {
                        products.addAll(group.childs);
                    }
                    showFound();
                });
            }

            @Override
            public void onTradingDataLoaded(PMSTradingDataModel model) {
            }

            @Override
            public void onRefresh() {
            }
        });
        loader.load();
    }

    private void showFound() {
        String text = searchView.getText().toString().trim();
        found.clear();
        List<String> names = new ArrayList<>();
        for (PMSBaseModel product : products) {
            if (!text.isEmpty() && (contains(product.productName, text) || contains(product.productId, text))) {
                found.add(product);
                names.add(product.productName);
            }
        }
        adapter.clear();
        adapter.addAll(names);
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase().contains(text.toLowerCase());
    }

    @Override
    protected void onDestroy() {
        loader.stop();
        super.onDestroy();
    }
}
