package windinfo.android.bussiness.stockpopularity.viewmodel

import com.selmetix.template.arch.TemplateViewModel
import windinfo.android.bussiness.stockpopularity.model.CommodityPopularityBusiness
import windinfo.android.bussiness.stockpopularity.model.StockPopularityModel

/** The commodity popularity page's view model over CommodityPopularityBusiness. */
class CommodityPopularityViewModel : TemplateViewModel<StockPopularityModel>(CommodityPopularityBusiness())
