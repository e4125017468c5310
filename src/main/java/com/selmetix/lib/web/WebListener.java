package com.selmetix.lib.web;

/** The page-finished listener of RtcWebFragment (BondStockDistributionViewModel), under the name the live pages use. */
public interface WebListener extends BondStockDistributionViewModel {
}
