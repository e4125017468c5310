package app.f9.api

/** The bond stock distribution view model, under the package the F9 host names it in. */
typealias BondStockDistributionViewModel = windinfo.android.bussiness.stockFundMarket.BondStockDistributionViewModel
