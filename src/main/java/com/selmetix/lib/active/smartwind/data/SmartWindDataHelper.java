package com.selmetix.lib.active.smartwind.data;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import res.R;

/** Turns the smart-wind search's answer into the rows of the search list. */
public final class SmartWindDataHelper {

    private SmartWindDataHelper() {
    }

    /**
     * One row per match that names an entry, in the answer's order; none when the answer is
     * missing or not a success. A match without its kind's name is shown as a security.
     */
    public static List<DataModel> getKeyData(Context context, SmartWindSearchData searchData) {
        List<DataModel> rows = new ArrayList<>();
        if (searchData == null || searchData.code != 0 || searchData.data == null) {
            return rows;
        }
        for (SmartWindSearchData.Item item : searchData.data) {
            if (item == null || item.content == null || TextUtils.isEmpty(item.content.name)) {
                continue;
            }
            DataModel row = new DataModel();
            row.name = item.content.name;
            row.windCode = TextUtils.isEmpty(item.content.word) ? null : item.content.word;
            row.type = TextUtils.isEmpty(item.content.type)
                    ? context.getString(R.string.lib_live_link_type_security) : item.content.type;
            row.url = item.content.url;
            rows.add(row);
        }
        return rows;
    }
}
