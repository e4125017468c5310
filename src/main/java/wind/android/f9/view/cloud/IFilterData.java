package wind.android.f9.view.cloud;

import java.util.List;

/**
 * 商情数据过滤：按参数名过滤行数据，返回保留的行
 */
public interface IFilterData {
    List<StockInfoValueModel> doFilter(String paramName, List<StockInfoValueModel> dataModels);
}
