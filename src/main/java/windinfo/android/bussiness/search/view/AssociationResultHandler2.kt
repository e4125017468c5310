/*
 * Callback for association results that shows them on the given AssociationSearchTipView when a
 * usable hit list is present and hides it otherwise, logging any throwable instead of letting it
 * escape.
 */
package windinfo.android.bussiness.search.view

import com.selmetix.log.log1.Logger
import app.config.ListUtils
import windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel

/**
 * 联想结果回调：有结果则展示，否则隐藏
 */
internal class AssociationResultHandler2(private val view: AssociationSearchTipView) :
    (AssociationSearchViewModel.AssociationViewPostBean?) -> Unit {

    override fun invoke(data: AssociationSearchViewModel.AssociationViewPostBean?) {
        try {
            val r = data?.result
            // Every check must pass to show; null data, a null result, a timed-out result, null
            // hits or an empty hits list all lead to hide().
            if ((data != null) && (r != null) && !r.isTimed_out && (r.hits != null) && !ListUtils.isEmpty(
                    r.hits.hits
                )
            ) {
                view.showResults(data)
            } else {
                view.hide()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.search.view.AssociationSearchTipView\$requestAssociationEx\$2",
                e
            )
        }
    }
}
