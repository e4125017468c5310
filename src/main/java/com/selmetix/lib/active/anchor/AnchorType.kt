package com.selmetix.lib.active.anchor

/** Whom an anchor stands for: an institution (company) or a person; the certification form differs. */
enum class AnchorType {
    ANCHOR_TYPE_COMPANY,
    ANCHOR_TYPE_PERSONAL
}
