/*
 * Reports the visible list range as a first and last index through a UI event. Both are stored as
 * given, without checking their order, and the getters fall back to 0 on a caught Throwable.
 */
package windinfo.android.bussiness.stockpopularity.model

import com.selmetix.log.log1.Logger
import com.selmetix.template.arch.event.IUiEvent

/**
 * 列表可见区域
 */
final class SubEvent(firstIndex:Int,lastIndex:Int): IUiEvent {
    val firstIndex: Int = firstIndex
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.SubEvent",e)};return 0}
    val lastIndex: Int = lastIndex
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.SubEvent",e)};return 0}

}
