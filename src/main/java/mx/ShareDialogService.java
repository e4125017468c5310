package mx;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Makes the dialog that shows a share code's page (ShowShareUrlDialogFragment, registered through
 * AutoService and found with ComponentFactory); in settings mode the page opens in the settings
 * screen instead.
 */
public interface ShareDialogService {
    /** The dialog for shareCodes over activity; null when there is no activity. */
    @Nullable
    DialogFragment createDialog(@Nullable Activity activity, @Nullable String shareCodes, boolean isSettings);

    /** The same, not in settings mode. */
    @Nullable
    DialogFragment createDialog(@Nullable Activity activity, @Nullable String shareCodes);

    /** Same as createDialog, for the callers that use this name. */
    @Nullable
    default DialogFragment createShareDialog(@Nullable Activity activity, @Nullable String shareCodes, boolean isSettings) {
        return createDialog(activity, shareCodes, isSettings);
    }
}
