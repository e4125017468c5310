package com.selmetix.f5.bottom.model

import com.selmetix.f5.bottom.datamodel.FundListInfo

/**
 * A fund's yearly returns against its peers' average and its benchmark: the header row (the
 * columns' names) and one row a year, newest first.
 */
class F5FundAnnualOutModel(val headerInfo: FundListInfo, val fundList: List<FundListInfo>)
