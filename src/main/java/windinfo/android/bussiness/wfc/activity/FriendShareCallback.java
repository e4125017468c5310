/*
 * Success callback for an image share started with action 4 in shareImageToPlatform. It deletes
 * the file at the host activity's picturePath, logs whether the delete worked and clears the path,
 * so shareImage does nothing until a new image is saved. Only onSuccess is overridden.
 */
package windinfo.android.bussiness.wfc.activity;

import android.text.TextUtils;

import com.arialyy.aria.util.FileUtil;
import com.selmetix.log.log1.Logger;

import share.model.ShareTypeEnum;

import sharecallback.ShareCallback;

public class FriendShareCallback implements ShareCallback {
    public final AliceChatDetailActivity.WindInfoShellDelegateWrapper delegate;

    public FriendShareCallback(AliceChatDetailActivity.WindInfoShellDelegateWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(ShareTypeEnum shareTypeEnum) {
        try {
            ShareCallback.super.onSuccess(shareTypeEnum);
            if (!TextUtils.isEmpty(this.delegate.getHostActivity().picturePath)) {
                boolean deleted = FileUtil.deleteFile(this.delegate.getHostActivity().picturePath);
                Logger.getInstance().writeLog("AliceChat", "分享微信好友完成，删除临时文件: " + this.delegate.getHostActivity().picturePath + "，删除结果: " + (deleted ? "成功" : "失败"));
                // Nulling the path makes a repeated success skip the delete, because the empty
                // check above then fails.
                this.delegate.getHostActivity().picturePath = null;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$1", e);
        }
    }
}
