package com.selmetix.bondappletimpl.progressissuance.model

/**
 * The state of a screen's data request: under way, answered, or failed.
 */
enum class LoadState {
    Loading,
    Success,
    Error
}
