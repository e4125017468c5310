/*
 * Forwards each value emitted by a flow to the activity's member adapter as a search keyword.
 */
package wind.wm.activity.chatinfo

import com.selmetix.log.log1.Logger

import kotlinx.coroutines.flow.FlowCollector

class KeywordCollector(
    private val activity: WMGroupMembersActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String value makes the cast throw; the error is logged and that emission
        // is dropped.
        try {
            // 搜索成员
            activity.getMemberAdapter().search(value as String)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chatinfo.WMGroupMembersActivity\$onCreate\$2\$invokeSuspend\$\$inlined\$collect\$1", e)
        }
    }
}
