/*
 * Shows an update dialog whose title comes from the fragment arguments, and downloads and installs
 * a plugin zip. newInstance puts title and url into the arguments bundle, and onCreate copies them
 * into fields before onCreateDialog inflates the layout and shows the title. downloadPlugin stores
 * the callback and starts the download. On success, installPlugin checks the file, removes the old
 * module when the zip's top directory matches the plugin name, and then unzips; the outcome goes
 * to onResult. On failure a toast is posted, and onFailure follows after a one-second pause.
 */
package com.lorletec.wfcinfo.update;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorletec.wfcinfo.utils.DownloadUtils;
import com.lorletec.wfcinfo.utils.WfcFileUtil;
import com.selmetix.log.log1.LogHelper;

import async.AsyncRunner;
import download.DownloadListener;
import windinfo.android.brimelin.R;

public class WFCUpdateDialogFragment extends DialogFragment
{
    public UpdateCallback callback;
    public TextView updateButton;
    public ProgressBar progressBar;

    public String url;
    public String title;

    public static WFCUpdateDialogFragment newInstance(String title, String url)
    {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);

        WFCUpdateDialogFragment fragment = new WFCUpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true only when the file is non-empty, the zip's top directory equals
     * ZipUpdateUtils.pluginName, and deleting the existing module succeeds; the zip is then
     * extracted into the plugin directory. If the file check fails, false is returned and the file
     * is not deleted. Every other failure, including an exception while unzipping, deletes the
     * downloaded file and returns false.
     */
    public final boolean installPlugin(String path) {

        LogHelper.e("atw", "下载完成Path:  " + path);

        if (!WfcFileUtil.isNonEmptyFile(path)) {
            LogHelper.e("atw", "下载文件不可用");
            return false;
        }
        try {
            String zipTopDirName = WfcFileUtil.getZipTopDirName(path);
            // Because && short-circuits, the installed module is deleted only when the names
            // match; a zip with a different top directory leaves it untouched.
            if (ZipUpdateUtils.pluginName.equals(zipTopDirName)
                    && WfcFileUtil.deleteModule(zipTopDirName)) {
                LogHelper.e("atw", "删除原插件后解压新插件包 ");
                WfcFileUtil.unzip(path, WfcFileUtil.getPluginDir());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WfcFileUtil.deleteFile(path);
        return false;
    }
    /**
     * The listener reads the callback from the field rather than from the parameter, so a later
     * call replaces the callback that an earlier, still-running download will report to.
     */
    public void downloadPlugin(String url, final UpdateCallback callback)
    {
        this.callback = callback;
        DownloadUtils.download(url, new DownloadListener() {
            @Override
            public void onFailure() {
                AsyncRunner.create(new AsyncRunner.MessageCallback() {
                    @Override
                    public void handleMessage(Message message) {
                        Toast.makeText(WFCUpdateDialogFragment.this.getContext(),
                                "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                }).sendEmptyMessage(0);
                // The sleep blocks the thread running this listener method; if that thread is
                // interrupted, onFailure is never called.
                try {
                    Thread.sleep(1000);
                    WFCUpdateDialogFragment.this.callback.onFailure();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(long current, long total, boolean isSuccess, String path) {
                // Updates with isSuccess false are ignored; installation and onResult happen only
                // when the listener reports success together with the file path.
                if(isSuccess){
                    boolean result = installPlugin(path);
                    WFCUpdateDialogFragment.this.callback.onResult(result);
                }
            }
        });
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Title and url are read back from the arguments bundle filled by newInstance, which keeps
        // them when the fragment is re-created.
        Bundle args = getArguments();
        this.title = args.getString("title");
        this.url = args.getString("url");

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.wfc_version_dialog, null);
        // This local TextView shadows the title String field; this.title below refers to the
        // field.
        TextView title = (TextView) view.findViewById(R.id.wfc_zip_version);
        updateButton = (TextView) view.findViewById(R.id.update_button);
        LinearLayout updateContainer = (LinearLayout) view.findViewById(R.id.update_progress);
        progressBar = (ProgressBar) view.findViewById(R.id.download_progressbar);


        title.setText(this.title);
        builder.setView(view);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog width is set here, after the dialog exists, because onCreateDialog only
        // builds it.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // dialog width is 70% of the screen width
            final DisplayMetrics dm = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Example: a display 1080 pixels wide gives a width of 756; the int cast drops any
            // fraction.
            int width = (int) (dm.widthPixels * 0.7);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(width,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                // Replaces the default window background, so only the inflated layout's own
                // drawing is visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    /**
     * onResult receives installPlugin's outcome after a successful download; onFailure is called
     * only from the download failure path.
     */
    public interface UpdateCallback {

        void onResult(boolean isValid);

        void onFailure();
    }
}
