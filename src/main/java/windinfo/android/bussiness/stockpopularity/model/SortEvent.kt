/*
 * Carries a chosen sort field and sort order as a UI event; the getters log any caught Throwable
 * and fall back to null or 0.
 */
package windinfo.android.bussiness.stockpopularity.model

import com.selmetix.log.log1.Logger
import com.selmetix.template.arch.event.IUiEvent

/**
 *  排序改变
 */
final class SortEvent(sortField: String, sortOrder:Int): IUiEvent {
    val sortField: String? = sortField
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.SortEvent",e)};return null}

    /**
     * The order value is stored exactly as passed, with no range check.
     */
    val sortOrder: Int = sortOrder
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.SortEvent",e)};return 0}

}
