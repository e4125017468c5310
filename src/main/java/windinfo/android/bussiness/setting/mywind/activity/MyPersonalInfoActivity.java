/*
 * Shows the signed-in user's info list and business-card image, and lets the user replace the card
 * with a gallery pick or a camera shot, confirm it and upload it. A tap on the card area, the card
 * image or the modify button opens a source popup. checkPermissionAndPick then shows an
 * explanation dialog, and requestPermissionAndPick asks for runtime permissions and starts the
 * picker (request 2) or camera (request 1). onActivityResult stores imagePath, showConfirmDialog
 * decodes it into currentBitmap and imageBytes, and the submit button hands both to the presenter,
 * whose reply comes back through onUploadResponse or onError. onCreate must set photoDir, the
 * presenter, the view model and infoHelper before initView and observeViewModel run, because the
 * later steps read those fields.
 */
package windinfo.android.bussiness.setting.mywind.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.selmetix.account.domain.model.CrmResponse;
import com.selmetix.base.BaseActivity;
import com.selmetix.init.component.BaseApplication;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.permission.PermissionHelper;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import config.BitmapUtils;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import presenter.PersonalInfoPresenter;
import presenter.PersonalInfoView;

import async.AsyncRunner;

import upload.UploadInfo;

import ui.UIButton;
import ui.data.TextViewModel;
import ui.wui.dialog.PermissionDialogHelper;
import ui.wui.dialog.WAlertDialog;

import v7.ThemeUtils;

import java.io.File;
import java.util.List;

import wind.iwind.usermanage.view.UISetUserIconPopupView;
import wind.wm.activity.addressbook.viewmodel.PersonalInfoViewModel;
import wind.wm.manager.WMDataCenter;
import wind.wm.model.UserModel;
import wind.wm.util.AvatarDirectory;
import wind.wm.widget.infolist.WMInfoList;

/**
 * Implements PersonalInfoView so the presenter can report upload results through onUploadResponse
 * and onError.
 */
public class MyPersonalInfoActivity extends BaseActivity implements PersonalInfoView {
    public PersonalInfoUtil infoHelper;
    public PersonalInfoPresenter presenter;
    public PersonalInfoViewModel viewModel;
    public WMInfoList infoList;
    public UIButton modifyButton;
    public ImageView cardImageView;
    /**
     * Joined directly with "head_<userId>.jpg" with no separator added, so the capture file lands
     * inside this directory only if the string ends with one.
     */
    public String photoDir;
    /**
     * Last picked or captured image path, set in onActivityResult and read by the confirm dialog,
     * the submit handler and onUploadResponse.
     */
    public String imagePath;
    /**
     * Holds at most one decoded bitmap: it is recycled before the next decode in showConfirmDialog
     * and again in onDestroy.
     */
    public Bitmap currentBitmap = null;
    /**
     * Encoded form of currentBitmap, filled by showConfirmDialog and sent with imagePath on
     * submit.
     */
    public byte[] imageBytes;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    public ConstraintLayout cardLayout;

    // -------------------- 统一权限检查入口 --------------------
    private void checkPermissionAndPick(int actionType) {
        // Type 1 means the album, and every other value takes the camera path. The dialog's
        // callback flag alone decides whether the flow goes on to the runtime request, through
        // onAlbumPermissionResult or onCameraPermissionResult.
        try {
            if (actionType == 1) {
                String[] permissions;
                // From Android 13 on, image read access is the single READ_MEDIA_IMAGES
                // permission; older releases need the legacy storage pair.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                } else {
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                PermissionDialogHelper.showPermissionDialogWithMsg(this, permissions, StringRes2.tip_permission_album_card,
                        (isPermissionOK, permissionsOfGranted) -> this.onAlbumPermissionResult(actionType, isPermissionOK, permissionsOfGranted));
            } else {
                PermissionDialogHelper.showPermissionDialogWithMsg(this, new String[]{Manifest.permission.CAMERA}, StringRes2.tip_permission_camera_upload,
                        (isPermissionOK, permissionsOfGranted) -> this.onCameraPermissionResult(actionType, isPermissionOK, permissionsOfGranted));
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    private void initView() {
        try {
            int color = ThemeUtils.getThemeColor(-13881293, -1381654);
            infoList = findViewById(ViewIds.layout_info);
            modifyButton = findViewById(ViewIds.btn_modify);
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setStroke(1, color);
            gd.setColor(color);
            gd.setCornerRadius(8f);
            int fontColor = ThemeUtils.getThemeColor(-1, -16777216);
            modifyButton.setTextModel(new TextViewModel(ResourceUtils2.getString(StringRes2.wind_card_error_edit), fontColor, fontColor, 16, 0, 0, 15, 5));
            // The listener reacts only to ACTION_UP, so one tap opens the popup once; see
            // onModifyTouch.
            modifyButton.setTouchListener((v, event) -> onModifyTouch(v, event));
            imageLoader = ImageLoader.getInstance();
            // The upload_card placeholder covers loading, empty URI and failure. Both caches are
            // on, which is why showCardImage clears them before each display.
            displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableRes2.upload_card).showImageForEmptyUri(DrawableRes2.upload_card).showImageOnFail(DrawableRes2.upload_card).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .build();
            cardLayout = findViewById(ViewIds.layout_card);
            // The empty-state card area and the filled card image open the same source popup, so
            // either can start a replacement.
            cardLayout.setOnClickListener(v -> onCardClick(v));
            cardImageView = findViewById(ViewIds.iv_card);
            cardImageView.setBackgroundResource(ColorIds.transparent);
            cardImageView.setOnClickListener(v -> onIconClick(v));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    /**
     * Static entry point that the anonymous camera PermissionCallback uses to reach the outer
     * instance's openCamera.
     */
    public static void launchCameraStatic(MyPersonalInfoActivity activity) {
        try {
            activity.openCamera();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    /**
     * The capture goes to a fixed per-user file, head_<userId>.jpg under photoDir.
     * onActivityResult rebuilds that exact path for request code 1, so both places must keep the
     * same naming.
     */
    private void openCamera() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File photoDirFile = new File(photoDir);
            if (!photoDirFile.exists()) {
                photoDirFile.mkdirs();
            }
            File tempFile = new File(photoDir + "head_" + WMDataCenter.instance.getLoginUserId() + ".jpg");
            // The old capture is deleted because onActivityResult ignores resultCode. After a
            // cancelled capture the path is missing, decodeFile returns null, and no confirm
            // dialog appears.
            if (tempFile.exists()) {
                tempFile.delete();
            }

            // The authority is the package name plus ".provider" and must match a declared
            // FileProvider. If it does not, getUriForFile throws, the catch logs the error and the
            // camera never starts.
            Uri fileUri = FileProvider.getUriForFile(this, BaseApplication.applicationContext.getPackageName() + ".provider",
                    new File(photoDir + "head_" + WMDataCenter.instance.getLoginUserId() + ".jpg"));
            // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera app where to
            // write the full-size image.
            intent.putExtra("output", fileUri);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Grant access to the output Uri to every app that can handle the capture intent
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            // Request code 1 marks a camera result in onActivityResult.
            startActivityForResult(intent, 1);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    /**
     * actionType 1 picks from the album and 2 uses the camera; any other value does nothing. On
     * Android 13 and later the system photo picker needs no runtime permission, so the permissions
     * argument is not used on that branch.
     */
    public final void requestPermissionAndPick(final int actionType, String[] permissions) {
        try {
            if (actionType == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                } else {
                    // Callback for storage/media permissions
                    PermissionHelper.PermissionCallback mediaCallback = new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onPermissionGot() {
                            try {
                                Intent pickMediaIntent;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    pickMediaIntent = new Intent("android.provider.action.PICK_IMAGES");
                                    pickMediaIntent.setType("image/*");
                                } else {
                                    // The legacy pick goes over MediaStore's external images, and
                                    // the chosen Uri returns to onActivityResult under request
                                    // code 2.
                                    pickMediaIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    pickMediaIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                }
                                MyPersonalInfoActivity.this.startActivityForResult(pickMediaIntent, 2);
                            } catch (Throwable th) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity$1", th);
                            }
                        }

                        @Override
                        public void onPermissionDenied(String permission) {
                            try {
                                // A plain denial and a permanent denial both end in the same
                                // toast, and no picker is started.
                                ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.permission_rationale_ask_again));
                            } catch (Throwable th) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity$1", th);
                            }
                        }

                        @Override
                        public void onPermissionDeniedAndNeverAskAgain() {
                            try {
                                ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.permission_rationale_ask_again));
                            } catch (Throwable th) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity$1", th);
                            }
                        }
                    };
                    // The caller supplies the permissions array; onAlbumPermissionResult forwards
                    // the list it received from the explanation dialog.
                    PermissionHelper.requestPermissions(this, permissions, mediaCallback, ResourceUtils2.getString(StringRes2.permission_rationale_ask_again));
                }
            } else if (actionType == 2) {
                // The camera branch asks for CAMERA on its own, whatever the permissions argument
                // holds, and starts the capture only once it is granted.
                PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGot() {
                        try {
                            launchCameraStatic(MyPersonalInfoActivity.this);
                        } catch (Throwable th) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity$2", th);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                        try {
                            ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.permission_rationale_camera));
                        } catch (Throwable th) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity$2", th);
                        }
                    }

                    @Override
                    public void onPermissionDeniedAndNeverAskAgain() {
                        try {
                            ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.permission_rationale_camera));
                        } catch (Throwable th) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity$2", th);
                        }
                    }
                }, getString(StringRes2.permission_rationale_camera));
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    // Resolves a local file path from a file or content Uri
    public static String getPathFromUri(Context context, Uri uri) {
        try {
            if (uri == null) return null;
            String path = null;
            String scheme = uri.getScheme();
            if (scheme == null) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                String[] projection = {MediaStore.Images.ImageColumns.DATA};
                ContentResolver cr = context.getContentResolver();
                Cursor cursor = cr.query(uri, projection, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        // getColumnIndex returns -1 when the provider has no DATA column, and path
                        // then stays null.
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
            return path;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
            return null;
        }
    }

    /**
     * Reads only the header, so no pixel memory is allocated. outWidth is not positive when the file
     * is missing, unreadable or not an image, so a null or empty path gives false.
     */
    public static boolean isImageFile(String path) {
        // A decode that throws is logged and also gives false.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            return options.outWidth > 0;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
            return false;
        }
    }

    private void onCardClick(View v) {
        try {
            // The popup reports the chosen source type, which checkPermissionAndPick reads as
            // album for 1 and camera otherwise.
            UISetUserIconPopupView.show(this, type -> checkPermissionAndPick(type));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    private void onIconClick(View v) {
        try {
            // Same popup and flow as the empty-state card area.
            UISetUserIconPopupView.show(this, type -> checkPermissionAndPick(type));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    public final void showCardImage(String path) {
        try {
            // An empty path or a file that is not a decodable image shows the upload prompt
            // instead. The modify button becomes INVISIBLE rather than GONE, so it keeps its place
            // in the layout.
            if (TextUtils.isEmpty(path) || !isImageFile(path)) {
                cardImageView.setVisibility(View.GONE);
                cardLayout.setVisibility(View.VISIBLE);
                modifyButton.setVisibility(View.INVISIBLE);
                return;
            }
            modifyButton.setVisibility(View.VISIBLE);
            cardImageView.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.GONE);
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
            imageLoader.displayImage("file://" + path, cardImageView, displayOptions);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    public final void observeViewModel() {
        try {
            // The load is started first and the observer is attached afterwards. LiveData hands
            // the latest value to a new active observer, and the observer is tied to this
            // activity's lifecycle.
            viewModel.loadUserInfo();
            viewModel.getUserModelLiveData().observe(this, userModel -> refreshUserInfo(userModel));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    /**
     * Static handler for the dialog's cancel button; it only closes the dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    public void showConfirmDialog(String path) {
        try {
            // Steps run in order and stop early, so no dialog appears unless the path is
            // non-empty, decodes to a bitmap and encodes to at least one byte.
            if (TextUtils.isEmpty(path)) return;
            // Recycling before the new decode keeps at most one full bitmap alive. currentBitmap
            // is reassigned right after, so a failed decode leaves it null and nothing is recycled
            // twice.
            if (currentBitmap != null) currentBitmap.recycle();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            currentBitmap = bitmap;
            if (bitmap == null) return;
            imageBytes = BitmapUtils.toByteArray(bitmap);
            if (imageBytes == null || imageBytes.length == 0) return;
            WAlertDialog.Builder builder = new WAlertDialog.Builder(this);
            builder.setTitle(ResourceUtils2.getString(StringRes2.tip));
            builder.setCancelable(true);
            // The message shows only the file name: "/storage/x/head_42.jpg" gives "head_42.jpg".
            // With no slash, lastIndexOf returns -1 and the start index 0 keeps the whole string.
            builder.setMessage(String.format(ResourceUtils2.getString(StringRes2.confirm_submit_and_review_process), imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length())));
            // Cancel sits on the positive button and submit on the negative one; only submit
            // reaches onSubmitClicked.
            builder.setPositiveButton(ResourceUtils2.getString(StringRes2.cancel), (dialog, which) -> dismissDialog(dialog, which));
            builder.setNegativeButton(ResourceUtils2.getString(StringRes2.adf_submit), (dialog, which) -> this.onSubmitClicked(dialog, which));
            WAlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    @Override
    public void onUploadResponse(CrmResponse response) {
        // retCode 0 is success and 2 is failure, and each falls back to a default text when retMsg
        // is empty. Any other code shows retMsg only if it has text, so retCode 5 with an empty
        // message shows nothing.
        try {
            int retCode = response.retCode;
            String message = response.retMsg;
            String currentPath = imagePath;
            if (retCode == 0) {
                if (TextUtils.isEmpty(message)) message = ResourceUtils2.getString(StringRes2.wind_card_upload_success);
                // Code 3 with the uploaded path matches the what value that handleMessage uses to
                // lock the card controls.
                AsyncRunner.getInstance(this).post(3, currentPath);
            } else if (retCode == 2) {
                if (TextUtils.isEmpty(message)) message = ResourceUtils2.getString(StringRes2.wind_card_upload_failure);
            }
            if (!TextUtils.isEmpty(message)) {
                ToastUtils2.showToast(message);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            // Code 3 swaps the button text to the checking tip and disables both the button and
            // the card image, so no second upload can start from this screen.
            if (msg.what == 3) {
                int fontColor = ThemeUtils.getThemeColor(-1, -16777216);
                modifyButton.setTextModel(new TextViewModel(ResourceUtils2.getString(StringRes2.wind_info_checking_tip), fontColor, fontColor, 16, 0, 0, 15, 5));
                modifyButton.setEnabled(false);
                findViewById(ViewIds.iv_card).setEnabled(false);
                if (msg.obj != null && (msg.obj instanceof String)) {
                }
                return;
            }
            if (msg.what == 2 && msg.obj != null) {
                UploadInfo uploadInfo = (UploadInfo) msg.obj;
                return;
            }
            // Code 4 carries a file path to show as the card image.
            if (msg.what == 4 && msg.obj != null) {
                showCardImage((String) msg.obj);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // resultCode is not checked, so each branch depends on its own checks to reject an
            // empty result.
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 2) {
                // A gallery result without data or without a Uri is dropped silently.
                if (data == null) return;
                Uri uri = data.getData();
                if (uri == null) return;

                // The resolved path can be null, for example for a content Uri without a DATA
                // column. showConfirmDialog then returns at once because the path is empty.
                imagePath = getPathFromUri(this, uri);
                showConfirmDialog(imagePath);

            } else if (requestCode == 1) {
                // The camera result gives no path back here, so the same per-user file path that
                // openCamera used is rebuilt.
                imagePath = photoDir + "head_" + WMDataCenter.instance.getLoginUserId() + ".jpg";
                showConfirmDialog(imagePath);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The theme is applied before super.onCreate so it is in force when the layout is
            // inflated.
            ThemeUtils.applyTheme(this);
            super.onCreate(savedInstanceState);
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.wind_personal_info));
            setContentView(LayoutRes2.activity_personal_info);
            // photoDir must be set here, before any camera capture builds a file path from it.
            photoDir = AvatarDirectory.instance.getPhotoDirectory(WMDataCenter.instance.getLoginUserId());
            presenter = new PersonalInfoPresenter(this);
            viewModel = new ViewModelProvider(this).get(PersonalInfoViewModel.class);
            infoHelper = new PersonalInfoUtil(this);
            initView();
            // observeViewModel runs last because its callback uses infoHelper and infoList, which
            // the lines above create.
            observeViewModel();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Releases the last decoded bitmap and lets the presenter free what it holds; both
            // checks cover an onCreate that failed partway.
            super.onDestroy();
            if (currentBitmap != null) currentBitmap.recycle();
            if (presenter != null) presenter.release();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    @Override
    public void onError() {
        try {
            // Any upload error reported by the presenter shows the same short failure toast.
            ToastUtils2.showToastWithDuration(ResourceUtils2.getString(StringRes2.failed_to_upload_card), Toast.LENGTH_SHORT);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    // -------------------- 辅助方法 --------------------

    public final void onModifyTouch(View v, MotionEvent event) {
        try {
            // Only ACTION_UP counts, so one tap opens the popup once rather than once for each
            // down, move and up event.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                UISetUserIconPopupView.show(this, type -> checkPermissionAndPick(type));
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    public final void onAlbumPermissionResult(int type, boolean granted, String[] permissions) {
        try {
            // Only a granted result continues; a denial from the explanation dialog ends the flow
            // with no message here.
            if (granted) {
                requestPermissionAndPick(type, permissions);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    public final void onCameraPermissionResult(int type, boolean granted, String[] permissions) {
        try {
            if (granted) {
                // Android 9 and below get the legacy storage pair and newer releases an empty
                // array. The camera branch of requestPermissionAndPick requests CAMERA on its own
                // in either case.
                String[] noPermissions = new String[0];
                requestPermissionAndPick(type, Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                        ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} : noPermissions);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    public final void refreshUserInfo(UserModel userModel) {
        try {
            // infoHelper builds the rows of infoList from the model each time the LiveData emits.
            infoHelper.initList(infoList, userModel);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }

    public final void onSubmitClicked(DialogInterface dialog, int which) {
        try {
            // The upload uses imagePath and imageBytes as left by the last showConfirmDialog call.
            // The null check covers an onCreate that failed before the presenter was created.
            if (presenter != null) {
                presenter.uploadCard(imagePath, imageBytes);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity", th);
        }
    }
}
