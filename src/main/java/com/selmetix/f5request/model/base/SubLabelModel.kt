package com.selmetix.f5request.model.base

/** One theme label of a security, with how hot the theme is. */
class SubLabelModel {
    var topicHot: Int = 0
}
