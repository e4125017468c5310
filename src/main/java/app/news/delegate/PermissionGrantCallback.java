/*
 * Continues sharing after storage permission is granted by asking its owner's share delegate to
 * check share permission against the owner's activity. Both denial outcomes do nothing.
 */
package app.news.delegate;

import com.selmetix.util.permission.PermissionUtils;

public class PermissionGrantCallback implements PermissionUtils.PermissionCallback {
    public final NewsShellDelegate2WFC owner;

    public PermissionGrantCallback(NewsShellDelegate2WFC owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGot() {
        NewsShellDelegate2WFC.getShareDelegate(owner).checkSharePermission(NewsShellDelegate2WFC.getActivity(owner));
    }

    @Override
    public void onPermissionDeniedAndNeverAskAgain() {

    }

    @Override
    public void onPermissionDenied(String permission) {

    }
}
