package com.selmetix.bondmarketimpl.ncd.emun

/**
 * The state of the NCD offer list that the grid shows: loading (the grid, even while empty),
 * finished (the grid, or the empty view when no offer came), or no permission (the account holds
 * no quote source of the offers, so nothing is asked).
 */
enum class NcdUiState {
    Loading,
    Finish,
    NoPermission
}
