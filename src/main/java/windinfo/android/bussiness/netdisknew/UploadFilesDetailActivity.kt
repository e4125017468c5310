package windinfo.android.bussiness.netdisknew

import android.os.Bundle
import app.ids.StringRes2
import android.widget.ArrayAdapter
import android.widget.ListView
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.messagechannel.processor.MessageChannel
import com.selmetix.messagechannel.processor.Receiver
import com.selmetix.messagechannel.util.ThreadType
import windinfo.android.bussiness.netdisk.api.UploadResult

/**
 * The cloud disk's uploads: one line for each upload that ends while the page is open (the
 * UploadResult that UploadService posts on the MessageChannel), its file's node and whether it was
 * stored.
 */
class UploadFilesDetailActivity : AppeltActivity() {
    private lateinit var results: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        results = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        setContentView(ListView(this).apply { adapter = results })
        MessageChannel.getDefault().register(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onUploadResult(result: UploadResult) {
        val state = getString(if (result.resultCode == UploadResult.SUCCESS) StringRes2.disk_upload_success else StringRes2.disk_upload_failed)
        results.add("${result.successNode?.nodeId ?: "-"}: $state")
    }

    override fun onDestroy() {
        MessageChannel.getDefault().unregister(this)
        super.onDestroy()
    }
}
