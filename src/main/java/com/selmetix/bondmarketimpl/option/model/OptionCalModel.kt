package com.selmetix.bondmarketimpl.option.model

/** A pricing to calculate: the AI result's task and the parameters set for it. */
class OptionCalModel(var taskId: String) {
    var optionCalParam = OptionCalParam()
}
