package windinfo.android.bussiness.search.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ui.voice.VoiceTouchButton;
import windinfo.android.brimelin.R;

/**
 * The popup at the bottom of a search screen that shows while the voice button is held: it asks
 * the user to speak, or, once the finger slid up off the button, tells that releasing cancels.
 */
public class PopupFromBottomDialogManager implements VoiceTouchButton.VoiceAndPopListener {
    private final Context context;
    private Dialog dialog;
    private TextView hintView;

    public PopupFromBottomDialogManager(Context context) {
        this.context = context;
    }

    @Override
    public void onVoiceStart() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            hintView = new TextView(context);
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            hintView.setPadding(padding, padding, padding, padding);
            hintView.setGravity(Gravity.CENTER);
            hintView.setTextColor(Color.WHITE);
            hintView.setBackgroundColor(Color.argb(0xCC, 0x20, 0x20, 0x20));
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(hintView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
        hintView.setText(R.string.voice_search_listening);
        dialog.show();
    }

    @Override
    public void onVoiceEnd() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onMoveToCancel() {
        if (hintView != null) {
            hintView.setText(R.string.voice_search_release_to_cancel);
        }
    }

    @Override
    public void onMoveToRestore() {
        if (hintView != null) {
            hintView.setText(R.string.voice_search_listening);
        }
    }

    /** Same as onMoveToCancel; for the callers that use this name. */
    public void moveToCancel() {
        onMoveToCancel();
    }

    /** Same as onMoveToRestore; for the callers that use this name. */
    public void moveToRestore() {
        onMoveToRestore();
    }
}
