/*
 * Filters stock-index-performance models for display, keeping, in input order, only non-null
 * models that have more than ten children. It is used through the IFilterData interface, and
 * paramName only decides whether filtering runs at all.
 */
package wind.android.f9.view.cloud;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

/***
 * 个股指数表现，过滤无效数据
 */
public class StockIndexPerFormanceFilter implements IFilterData {


    /***
     * 判断原字符串是否包含需要匹配的字符串，任一为空时视为包含
     */
    private boolean isContain(String source, String match) {
        try {
            if (TextUtils.isEmpty(source) || TextUtils.isEmpty(match)) {
                return true;
            }
            return source.contains(match);

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.StockIndexPerFormanceFilter", t);
        }
        return false;
    }

    /***
     * 过滤数据，只保留子项多于10个的数据
     */
    @Override
    public List<StockInfoValueModel> doFilter(String paramName, List<StockInfoValueModel> dataModels) {
        try {
            // A blank paramName or a null list gives null rather than an empty list; paramName is
            // otherwise not read.
            if (TextUtils.isEmpty(paramName) || dataModels == null) {
                return null;
            }
            List<StockInfoValueModel> list = new ArrayList<>();
            StockInfoValueModel model;
            StockInfoValueChildModel childModel;
            List<StockInfoValueChildModel> childModels;
            for (int i = 0; i < dataModels.size(); i++) {
                model = dataModels.get(i);
                if (model != null) {
                    childModels = model.getChildren();
                    // size() > 10 means index 10 exists, i.e. at least 11 children; a model with
                    // exactly 10 children is dropped.
                    if (childModels != null && childModels.size() > 10) {
                        childModel = childModels.get(10);
                        list.add(model);
                    }
                }
            }
            return list;

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.StockIndexPerFormanceFilter", t);
        }
        // Any exception while filtering also yields null.
        return null;
    }
}
