package ui.filterview;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ui.filterview.data.FilterItem;
import ui.filterview.data.Option;
import ui.filterview.view.CommonFilterView;

/**
 * Sets a filter view up from a filter configuration among the app's assets: a JSON list of filters
 * (the form the report pages' filters use), each {"key", "options": [{"name", "value",
 * "selected"}]}; the view offers the first, one option at a time. Without that asset the view is
 * hidden.
 */
public class WConfigFilter {

    public void bindView(String assetName, CommonFilterView view) {
        JSONObject filter;
        try (InputStream in = view.getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            JSONArray filters = JSON.parseArray(new String(text.toByteArray(), StandardCharsets.UTF_8));
            filter = filters.isEmpty() ? null : filters.getJSONObject(0);
        } catch (Exception e) {
            filter = null;
        }
        if (filter == null) {
            view.setVisibility(View.GONE);
            return;
        }
        FilterItem item = new FilterItem(filter.getString("key"));
        List<Option> options = new ArrayList<>();
        for (Object each : filter.getJSONArray("options")) {
            JSONObject option = (JSONObject) each;
            options.add(new Option(option.getString("name"), option.getString("value"), option.getBooleanValue("selected")));
        }
        item.setOptions(options);
        view.initData(item);
    }
}
