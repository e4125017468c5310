package com.selmetix.f5.landscape

import com.selmetix.f5.header.fragment.F5StockFragment

/**
 * A page of the landscape quote detail pager (F5LandscapeDetailsAdapter): the detail page of the
 * security given under F5_WIND_CODE, as the portrait pager shows it; its place in the pager comes
 * under F5_WIND_POSITION.
 */
open class F5LandscapeStockFragment : F5StockFragment()
