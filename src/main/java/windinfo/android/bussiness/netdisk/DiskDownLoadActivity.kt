package windinfo.android.bussiness.netdisk

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.selmetix.base.config.appelt.AppeltActivity
import files.FileOpener
import windinfo.android.bussiness.netdisk.data.DocumentNode
import windinfo.android.bussiness.netdisk.service.DownLoadManager
import java.io.File

/**
 * Downloads a large cloud disk file (extra "download_file", a DocumentNode) into the disk's download
 * folder under the same name as a small download (its MD5 and its name), showing the file's name
 * meanwhile. Once saved the file is opened and the page ends with RESULT_OK; a failed download is
 * shown and ends it with RESULT_CANCELED.
 */
class DiskDownLoadActivity : AppeltActivity(), DownLoadManager.DownloadListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val node = intent.getSerializableExtra("download_file") as? DocumentNode
        if (node == null) {
            finish()
            return
        }
        setContentView(TextView(this).apply { text = node.nodeName })
        val target = File(DownLoadManager.getInstance().getDownloadDir(), "${node.MD5}_${File(node.nodeName.toString()).name}")
        DownLoadManager.getInstance().addListener(node.nodeId, this)
        DownLoadManager.getInstance().download(node, target)
    }

    override fun onDownloadSuccess(node: DocumentNode, file: File) {
        FileOpener.open(file)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDownloadError(node: DocumentNode, error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        DownLoadManager.getInstance().removeListener(this)
        super.onDestroy()
    }
}
