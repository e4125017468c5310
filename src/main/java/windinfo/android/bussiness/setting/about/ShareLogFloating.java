package windinfo.android.bussiness.setting.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.selmetix.interfaces.popwindow.FloatV;
import com.selmetix.log.crash.uplaod.LogPackager;
import com.selmetix.log.log2.WLog2;

import java.io.File;
import java.util.ArrayList;

/**
 * The floating "share the logs" button (FloatV.SHARE_LOG): a tap packs the log folder into zips
 * (LogPackager) in the cache and offers them to the system's share.
 */
public class ShareLogFloating extends FloatV {
    private String floatId;
    private String title;
    private boolean showUnReadPoint;
    private boolean hide;

    @Override
    public void launchActivity(Context context) {
        File workDir = new File(context.getCacheDir(), "share_log");
        ArrayList<Uri> uris = new ArrayList<>();
        for (LogPackager.PackageUnit unit : LogPackager.buildPackages(WLog2.getLogTopDir(context), workDir)) {
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", unit.zipFile));
        }
        if (uris.isEmpty()) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE);
        send.setType("application/zip");
        send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    @Override
    public void setFloatId(String floatId) {
        this.floatId = floatId;
    }

    @Override
    public String getFloatId() {
        return floatId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isShowUnReadPoint() {
        return showUnReadPoint;
    }

    @Override
    public void setShowUnReadPoint(boolean show) {
        showUnReadPoint = show;
    }

    @Override
    public void startAnimation(ImageView imageView) {
    }

    @Override
    public boolean canSaveInstanceState() {
        return true;
    }

    @Override
    public String getFloatType() {
        return SHARE_LOG;
    }

    @Override
    public boolean isHide() {
        return hide;
    }

    @Override
    public void setHide(boolean b) {
        hide = b;
    }

    @Override
    public void close() {
        hide = true;
    }

    @Override
    public Drawable getSmallIcon() {
        return null;
    }
}
