/*
 * Finishes a KeyWordSpan tap once the permission check answers: true opens the keyword page with
 * the span's text as title, false shows a short toast.
 */
package app.wind.recognition;

import res.StringIds;

import com.selmetix.lib.pui.toast.PUIToast;

import result.ResultCallback;

public class PermissionResultCallback implements ResultCallback<Boolean> {

    public final KeyWordSpan outer;

    public PermissionResultCallback(KeyWordSpan outer) {
        this.outer = outer;
    }

    @Override
    public void call(Boolean value) {
        if (value) {
            RecognitionHelper.openKeyWordPage(outer.context, outer.word, outer.sequence.toString());
        } else {
            PUIToast.showShortToast(StringIds.fuse_toast);
        }
    }

}
