/*
 * Callers receive loaded T items with a total count and sort, date and site values, or an error
 * type and position.
 */
package app.product.callback;

import java.util.List;

/**
 * 列表数据回调
 */
public interface ProductListCallback<T> {
    void onDataLoaded(List<T> list, int totalCount,
                      String sortField, String sortOrder, String bizDateDesc, String siteId, String[] siteIds);

    void onError(String type, int position);
}
