/*
 * Lets the user photograph a card, crops the photo to a fixed ratio, previews it and, after a
 * confirm dialog, uploads it, then leaves the screen. A tap on the card view asks for camera
 * permission and launches the camera, which writes to imagePath. onActivityResult decodes and
 * crops that file into cardBitmap. Submit then leads through showSubmitConfirm and uploadCard to
 * the CardUploader, whose uploadCallback reports the result. The fromRegister flag chooses how the
 * screen exits: it opens the start activity when set and otherwise just finishes.
 */
package windinfo.android.bussiness.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import login.LoginManager2;

import com.selmetix.account.domain.model.CrmResponse;
import com.selmetix.base.config.myapp.model.AppItem;
import com.selmetix.base.config.myapp.model.MyAppStore;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;

import app.ids.ViewIds;
import app.ids.StringRes2;
import app.ids.LayoutRes2;
import app.ids.DrawableRes2;

import app.event.EventNames;

import java.util.List;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import utils.SelectionMenu;

import camera.CameraLauncher;

import upload.UploadCallback;
import upload.CardUploader;

import drawable.PlaceholderDrawable;

import app.AppContextHolder;

import ui.UINavigationBar;
import ui.data.ImageViewModel;
import ui.data.TextViewModel;
import ui.view.RatioImageView;
import ui.wui.dialog.DialogProvider;
import ui.wui.dialog.PermissionDialogHelper;

import windinfo.android.bussiness.home.myapp.View.UserAppAdapter;
import windinfo.android.common.BaseActivity4WindInfo;

public class UploadCardActivity extends BaseActivity4WindInfo {
    /**
     * Cropped photo set in onActivityResult and read by uploadCard; it stays null until a photo
     * has been taken, so submitting before that does nothing.
     */
    public Bitmap cardBitmap;
    /**
     * File in the external cache that the camera writes to and that is passed to the uploader; it
     * is empty when there is no external cache dir, and uploadCard then returns early.
     */
    public String imagePath;
    public RatioImageView cardImageView;
    /**
     * Ratio passed to SelectionMenu.cropToRatio for every captured photo.
     */
    public final float aspectRatio = 1.78f;
    /**
     * Read from the "fromRegister" intent extra, defaulting to false; both exit paths check it to
     * decide between openStartActivity and finish.
     */
    public boolean fromRegister = false;

    /**
     * Built in onCreate around uploadCallback, which already exists then because field
     * initializers run when the activity is constructed.
     */
    public CardUploader cardUploader;

    /**
     * Shared click handler for the card view, the submit button and the share button; it
     * dispatches on view id and ignores a null sender.
     */
    public final void onViewClick(View sender) {
        if (sender == null) {
            return;
        }
        try {
            int id = sender.getId();
            if (id == ViewIds.card) {
                // The camera starts only when the permission result is true; request code 1 is the
                // one onActivityResult looks for.
                PermissionDialogHelper.showCameraPicPermissionDialog(this,
                        ResourceUtils2.getString(StringRes2.permission_camera_alert_tip)
                                + ResourceUtils2.getString(StringRes2.permission_upload_personcard_alert_tip),
                        (result, permissions) -> {
                            if (result) {
                                try {
                                    CameraLauncher.takePicture(UploadCardActivity.this, imagePath, 1);
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
                                }
                            }
                        });
            } else if (id == ViewIds.submit) {
                showSubmitConfirm();
            } else if (id == ViewIds.btn_share) {
                openShareCard();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
        }
    }

    /**
     * Logs a tracking event, then navigates through JumpRouter with a fixed route code.
     */
    public final void openShareCard() {
        try {
            UserActionTracker.track(EventNames.actionSettingInRecommend);
            JumpRouter.INSTANCE.jump(this, "802300080006");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
        }
    }

    /**
     * Positive-button handler of the submit confirm dialog; it starts the upload.
     */
    public final void onSubmitConfirmed(DialogInterface dialog, int which) {
        try {
            uploadCard();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
        }
    }

    private void showSubmitConfirm() {
        try {
            // Uses an empty title; the cancel listener does nothing, so only the submit button
            // leads to an upload.
            DialogProvider.showAlertView(this, "", getString(StringRes2.register_verify_hint),
                    ResourceUtils2.getString(StringRes2.adf_submit), (dialog, id) -> onSubmitConfirmed(dialog, id),
                    ResourceUtils2.getString(StringRes2.cancel),
                    (dialog, id) -> { }, true);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
        }
    }

    /**
     * Handles touches from the navigation bar. It acts only when the touched view's tag is the
     * Integer 300, and every other view or tag is ignored.
     */
    private void touchEvent(View sender, MotionEvent motionEvent) {
        try {
            if (sender != null && sender.getTag() instanceof Integer) {
                if (((Integer) sender.getTag()) == 300) {
                    if (fromRegister) {
                        openStartActivity();
                    } else {
                        finish();
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
        }
    }

    /**
     * Handles the camera result, and only when it succeeded; every request code still reaches
     * super at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // request code 1 is the one passed when taking the card photo
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                // The progress indicator is shown before decoding, and both the failure and
                // success paths hide it again.
                showProgressMum();
                Bitmap bitmap = null;
                try {
                    // A decode exception is only logged and leaves bitmap null, so the null check
                    // below shows the toast.
                    bitmap = SelectionMenu.decodeFile(imagePath);
                } catch (Throwable e) {
                    Logger.getInstance().writeLog("UploadCardActivity", e.getMessage());
                }

                if (bitmap == null || bitmap.isRecycled()) {
                    hideProgressMum();
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.cannot_access_to_the_card_you_upload), Toast.LENGTH_SHORT);
                    return;
                }
                // If cropToRatio returns a new bitmap, the original is recycled to free memory. If
                // it returns the same object, that object must not be recycled, because it is
                // stored and displayed.
                Bitmap temp = SelectionMenu.cropToRatio(bitmap, aspectRatio);
                cardBitmap = temp;

                if (bitmap != temp) {
                    bitmap.recycle();
                }
                cardImageView.setImageBitmap(temp);
                hideProgressMum();
            }

            super.onActivityResult(requestCode, resultCode, data);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
        }
    }

    /**
     * Sets up the views, the navigation bar, the app grid, the photo path and the uploader; any
     * exception is logged rather than rethrown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.activity_upload_card_layout);
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.upload_card));

            cardImageView = findViewById(ViewIds.card);
            // The placeholder background shows until a photo is set on the view.
            cardImageView.setBackground(new PlaceholderDrawable());
            cardImageView.setOnClickListener(v -> onViewClick(v));

            TextView submit = findViewById(ViewIds.submit);
            submit.setOnClickListener(v -> onViewClick(v));

            // Text model for the right side of the navigation bar: alignment 0, size 15, with
            // separate normal and focus colors.
            TextViewModel tvMS = new TextViewModel(ResourceUtils2.getString(StringRes2.skip));
            tvMS.normalColor = Color.parseColor("#eeeeee");
            tvMS.focusColor = Color.parseColor("#909090");
            tvMS.alignment = 0;
            tvMS.size = 15;
            // The image part uses the same invisible drawable for both states, sized to the bar's
            // content height in both dimensions.
            navigationBar.setRightView(new ImageViewModel(DrawableRes2.invisiable_bg, DrawableRes2.invisiable_bg, navigationBar.contentHeight, navigationBar.contentHeight), tvMS);
            navigationBar.setListener((v, m) -> touchEvent(v, m));

            GridView gridView = this.findViewById(ViewIds.gridview);
            // Fills the grid with the stored app items of type 2.
            List<AppItem> apps = MyAppStore.getInstance().getAppsByType(2);
            UserAppAdapter userAppAdapter = new UserAppAdapter(this);
            userAppAdapter.setItems(apps);
            gridView.setAdapter(userAppAdapter);

            // getExternalCacheDir can return null, for example when external storage is
            // unavailable, and then uploads are refused through the empty-path check.
            if (getExternalCacheDir() != null) {
                imagePath = getExternalCacheDir().getAbsolutePath() + "/Image/temp.jpg";
            } else {
                imagePath = "";
            }
            if (getIntent() != null) {
                fromRegister = getIntent().getBooleanExtra("fromRegister", false);
            }

            cardUploader = new CardUploader(uploadCallback);
            findViewById(ViewIds.btn_share).setOnClickListener(v -> onViewClick(v));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
        }
    }

    /**
     * Starts the activity answering the action "<package>.start.activity", limited to this app's
     * package. REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one,
     * and finish removes this screen.
     */
    public final void openStartActivity() {
        try {
            String startAction = AppContextHolder.getContext().getPackageName() + ".start.activity";
            Intent intent = new Intent(startAction);
            intent.setPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
        }
    }

    /**
     * Returns without any message when there is no usable bitmap or no path. Otherwise it shows
     * progress and hands the bitmap bytes to the uploader, which reports back through
     * uploadCallback.
     */
    public final void uploadCard() {
        try {
            if (cardBitmap == null || cardBitmap.isRecycled()) {
                return;
            }

            if (TextUtils.isEmpty(imagePath)) {
                return;
            }

            showProgressMum();
            byte[] data = SelectionMenu.toBytes(cardBitmap);
            cardUploader.upload(imagePath, data);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity", e);
        }
    }

    /**
     * Receives the upload outcome; both onUploadResult and onError hide the progress that
     * uploadCard showed.
     */
    public UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onUploadResult(CrmResponse crmResponse) {
            try {
                // The login refresh flag is set before the response is checked, so it is set on
                // failure as well.
                hideProgressMum();
                LoginManager2.getInstance().setNeedsRefresh(true);
                if (crmResponse == null) {
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.failed_to_upload_card), Toast.LENGTH_SHORT);
                } else {
                    // A retCode of 0 means success. Only the success dialog is posted with
                    // runOnUiThread, while the failure toasts are shown directly.
                    if (crmResponse.retCode == 0) {
                        runOnUiThread(()->
                            showUploadSuccessDialog()
                        );
                    } else {
                        // The server's retMsg is logged before the generic failure toast.
                        Logger.getInstance().writeLog("UploadCardActivity", "名片上传失败：" + crmResponse.retMsg);
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.failed_to_upload_card), Toast.LENGTH_SHORT);
                    }
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity$1", e);
            }
        }

        public final void showUploadSuccessDialog() {
            try {
                // Shown with the last flag set to false; its single button leads to
                // onUploadConfirmClick.
                DialogProvider.showAlertView(UploadCardActivity.this, ResourceUtils2.getString(StringRes2.uploaded_and_unlock_apps),
                        (dialog, witch) -> {
                            onUploadConfirmClick(dialog, witch);
                        }, false);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity$1", e);
            }
        }

        public final void onUploadConfirmClick(DialogInterface dialog, int witch) {
            try {
                // Applies the same exit rule as touchEvent: it returns to the start activity after
                // registration and otherwise just closes.
                if (fromRegister) {
                    returnToStart();
                } else {
                    finish();
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity$1", e);
            }
        }

        private void returnToStart() {
            openStartActivity();
        }

        @Override
        public void onError() {
            try {
                hideProgressMum();
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.failed_to_upload_card), Toast.LENGTH_SHORT);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.register.UploadCardActivity$1", e);
            }
        }
    };

}
