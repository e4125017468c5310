package com.selmetix.f5.bottom.datamodel

/**
 * The data model that an F5 data pop-up hands to the card it shows (F5DataPopView.DataPopCallback.bindModel).
 */
class BondStockDistributionViewModel
