package com.selmetix.f5.bottom.model

/**
 * What a capital page hands a custom view of its config-report groups (as JSON init params): the
 * security's code and the index of the tab the view belongs to (0..3 for 5, 10, 20 and 60 days;
 * -1 for a view that belongs to no one tab).
 */
class F5ConfigTabIndexBaseModel {
    var windCode: String? = null
    var tabIndex: Int? = null
}
