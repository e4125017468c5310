/*
 * Applies pending admin changes to the activity's group: each id in selects is sent with APPOINT,
 * then each id in cancelAdmin with RECALL. A toast follows every call that returns a non-null
 * result, and the activity finishes at the end.
 */
package wind.wm.activity.chatinfo

import com.selmetix.log.log1.Logger

import res.StringRes

import utils.ResourceUtils
import utils.ToastUtils

import wind.wm.network.request.contact.AppointGroupManagerModel

internal class ConfirmSetupAdmin(
    private val selects: IntArray?,
    private val cancelAdmin: IntArray?,
    private val activity: WMGroupMembersActivity
) {

    suspend fun confirm() {
        try {
            // The calls run one after another, so recalls start only after all appointments are
            // done; a null array skips its loop.
            selects?.forEach { userId ->
                activity.getViewModel().appointGroupManager(
                    activity.getGroupDetailModel().getGroupInfo().groupId,
                    userId,
                    AppointGroupManagerModel.ActionType.APPOINT
                )?.apply {
                    // A retCode of 0 picks WM_00000269 and any other code picks WM_00000270; a
                    // null response shows no toast.
                    ToastUtils.showToast(
                        ResourceUtils.getString(if (retCode == 0) StringRes.WM_00000269 else StringRes.WM_00000270)
                    )
                }
            }

            cancelAdmin?.forEach { userId ->
                activity.getViewModel().appointGroupManager(
                    activity.getGroupDetailModel().getGroupInfo().groupId,
                    userId,
                    AppointGroupManagerModel.ActionType.RECALL
                )?.apply {
                    ToastUtils.showToast(
                        ResourceUtils.getString(if (retCode == 0) StringRes.WM_00000269 else StringRes.WM_00000270)
                    )
                }
            }

            // This is reached only if no call threw. An exception skips the remaining ids, logs
            // the error and leaves the activity open.
            activity.finish()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chatinfo.WMGroupMembersActivity\$confirmSetupAdmin\$1", e)
        }
    }
}
