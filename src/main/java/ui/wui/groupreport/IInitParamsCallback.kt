package ui.wui.groupreport

/** A report part's custom view that takes the part's init params (e.g. the ids of its chart configurations). */
interface IInitParamsCallback {
    fun onInitParams(params: Any?)
}
