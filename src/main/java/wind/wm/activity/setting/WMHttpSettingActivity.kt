/*
 * Measures each configured HTTP server address by uploading a random temporary file to it, then
 * switches to the address whose upload took the least time. At startup the activity shows the
 * current address and fills the adapter with the list from AddressSwitcher. A button click clears
 * old results and starts a coroutine that tests the addresses one after another, adding a progress
 * row for each. Each finished test posts its outcome to the main handler, which records successful
 * times in latencyMap. The handler then picks the fastest of those times. Almost every method runs
 * inside runCatchingLog, so a failure is logged and becomes null instead of propagating.
 */
package wind.wm.activity.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.log.log1.Logger
import databinding.ActivityHttpSettingBinding
import databinding.AddressItemBinding
import databinding.FastestAddressItemBinding
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import wind.iwind.filebrowser.util.FileInfo
import wind.wm.base.WMBaseActivity
import wind.wm.http.AddressSwitcher
import wind.wm.http.WMHttpFileTransfer
import wind.wm.util.LogUtil

class WMHttpSettingActivity : WMBaseActivity() {
    /**
     * Inflated once, on first access, and shared by all the view code below.
     */
    private val binding by lazy {
        runCatchingLog("wind.wm.activity.setting.WMHttpSettingActivity\$binding\$2") {
            ActivityHttpSettingBinding.inflate(layoutInflater)
        }!!
    }

    private val addressAdapter = ServerAddressAdapter()
    private val addressStore = AddressSwitcher.instance()
    /**
     * Outcomes are posted through this main-looper handler, which runs them in the order they were
     * posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // 存储每个地址的延迟时间
    private val latencyMap = HashMap<String, Long>()

    /** 执行代码块，出现异常时记录日志并返回 null */
    private inline fun <T> runCatchingLog(
        tag: String = "wind.wm.activity.setting.WMHttpSettingActivity",
        block: () -> T
    ): T? = try {
        // Catches any Throwable, including errors, and returns null. Callers that need a value add
        // their own fallback with ?:.
        block()
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(tag, e)
        null
    }

    override fun onPostInit() {
        runCatchingLog {
            navigationBar.setTitle("HTTP站点设置")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runCatchingLog {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)

            initViews()
            initAddressList()
        }
    }

    private fun initViews() = runCatchingLog {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = addressAdapter
        // The click handler runs the whole speed test, despite its name.
        binding.testButton.setOnClickListener { onClearClick(it) }
    }

    private fun onClearClick(view: View) = runCatchingLog {
        binding.resultContainer.removeAllViews()
        binding.testButton.visibility = View.INVISIBLE
        binding.progressView.visibility = View.VISIBLE
        latencyMap.clear() // 清空延迟记录
        
        // Addresses are tested one at a time: each startAddressTest suspends until its upload
        // finishes before the next begins.
        lifecycleScope.launch {
            runCatchingLog("wind.wm.activity.setting.WMHttpSettingActivity\$initViews\$2\$1") {
                val addressList = addressAdapter.items
                if (addressList.isNotEmpty()) {
                    for (i in addressList.indices) {
                        startAddressTest(addressAdapter.items[i].address, i)
                        // Stops the loop between addresses if the activity's scope has been
                        // cancelled.
                        ensureActive()
                    }
                }
                binding.testButton.visibility = View.VISIBLE
                binding.progressView.visibility = View.GONE
                // This is posted rather than called directly, so it runs after the result handlers
                // already posted by each test, which fill latencyMap.
                mainHandler.post { showFastestAddress() }
            }
        }
    }

    /** 计算传输速度（KB/s） */
    private fun computeSpeedKBps(percent: Int, startTime: Long, totalBytes: Long): Float {
        return runCatchingLog {
            val elapsed = System.currentTimeMillis() - startTime
            // Example: the default 6 MiB file (6291456 bytes) at 50% after 2000 ms gives 3145728
            // bytes, so 1572.864 bytes/ms. Dividing by 1.024 gives 1536 KB/s.
            if (elapsed > 0 && percent > 0) {
                val bytes = totalBytes * percent / 100f
                (bytes / elapsed) / 1.024f // Convert to KB/s
            } else 0f
        } ?: 0f
    }

    /** 创建临时测试文件 */
    private fun createTestFile(sizeBytes: Int = 3 * 2 * (1024 * 1024)): File? {
        return runCatchingLog {
            val testFile = File(cacheDir, "http_test_${System.currentTimeMillis()}.tmp")
            val content = ByteArray(sizeBytes) { Random.nextInt(256).toByte() }
            FileOutputStream(testFile).use { it.write(content) }
            testFile
        }
    }

    private fun formatSpeed(speedKBps: Float) = runCatchingLog {
        // Values of 1024 KB/s and above are shown in MB/s. For example, 1536 becomes "1.50 MB/s".
        if (speedKBps >= 1024) {
            "${String.format("%.2f", speedKBps / 1024)} MB/s"
        } else {
            "${String.format("%.2f", speedKBps)} KB/s"
        }
    }

    /** 显示最快地址 */
    private fun showFastestAddress() = runCatchingLog {
        // If no upload succeeded, the map is empty and nothing is shown. With equal times, the
        // first entry in map iteration order wins.
        val fastestAddress = latencyMap.minByOrNull { it.value } ?: return@runCatchingLog
        
        val inflate = FastestAddressItemBinding.inflate(layoutInflater)
        binding.resultContainer.addView(inflate.root)
        inflate.fastestText.text = "${fastestAddress.key} " + "耗时更短，速度更优"
        
        // The switch, the toast and the label update only happen when the winner differs from
        // the current address.
        if (AddressSwitcher.instance().currentAddress != fastestAddress.key) {
            addressStore.switchTo(fastestAddress.key)
            ToastUtils.showShort("切换更优线路成功")
            binding.currentAddressText.text = fastestAddress.key
        }
    }

    /** 获取服务器地址列表 */
    private fun loadServerAddresses(): List<String> = runCatchingLog {
        // If reading the list throws, the page still shows the current address as the only choice.
        // If runCatchingLog itself returns null, the list is empty.
        try {
            addressStore.serverAddresses
        } catch (e: Exception) {
            LogUtil.log("wm_http_disk","获取服务器地址列表失败: ${e.message}")
            listOf(addressStore.currentAddress)
        }
    } ?: emptyList()

    /** 初始化地址列表 */
    private fun initAddressList() = runCatchingLog {
        try {
            val currentAddress = addressStore.currentAddress
            binding.currentAddressText.text = currentAddress
            val addresses = loadServerAddresses()
            // The current address is passed along with the list so the adapter can tell it apart.
            addressAdapter.setAddresses(addresses, currentAddress)
            LogUtil.log("wm_http_disk","HTTP设置页面加载完成，当前地址: $currentAddress, 地址列表: $addresses")
        } catch (e: Exception) {
            LogUtil.log("wm_http_disk","加载服务器地址失败: ${e.message}")
        }
    }

    /** 开始地址测试 */
    private suspend fun startAddressTest(address: String, position: Int) = runCatchingLog {
        val addressItemBinding = AddressItemBinding.inflate(layoutInflater)
        // The row is added before the test starts, so rows appear in list order.
        binding.resultContainer.addView(addressItemBinding.root)
        
        try {
            addressAdapter.setTesting(position, true)
            performAddressTest(address, addressItemBinding)
        } catch (e: Exception) {
            LogUtil.log("wm_http_disk","地址测试异常: $address, 错误: ${e.message}")
        } finally {
            // The testing flag is cleared through the handler whether the test succeeded or threw.
            mainHandler.post { clearAddressLoading(position) }
        }
    }

    /** 清除地址加载状态 */
    private fun clearAddressLoading(position: Int) = runCatchingLog {
        addressAdapter.setTesting(position, false)
    }

    /** 执行地址测试 */
    private suspend fun performAddressTest(address: String, addressItemBinding: AddressItemBinding) = runCatchingLog {
        updateProgressRow(addressItemBinding, address, 0, 0f, 0, "开始测试...")
        
        // The test file is created before the clock starts, so its creation time is not counted in
        // the upload time.
        val testFile = createTestFile()
        val startTime = System.currentTimeMillis()
        try {
            // 测试文件创建失败时按测试异常处理
            testFile!!
            val fileInfo = (FileInfo().also {
                it.Path = testFile.absolutePath
                it.Name = testFile.name
                it.Size = testFile.length()
            })
            // A null result from the upload call throws at !! and is reported through the error
            // row.
            val result = WMHttpFileTransfer.uploadFileTest(fileInfo, onPercentCallback = {
                runCatchingLog("wind.wm.activity.setting.WMHttpSettingActivity\$performAddressTest\$result\$1") {
                    val speedKBps = computeSpeedKBps(it.progress, startTime, testFile.length())
                    updateProgressRow(
                        addressItemBinding, address,
                        it.progress, speedKBps, 
                        System.currentTimeMillis() - startTime,
                        "上传中... ${it.progress}%"
                    )
                }
            }, testServerAddress = address)!!

            val totalTime = System.currentTimeMillis() - startTime
            val success = result.isSuccess
            // Average speed uses the whole file over the whole time. For example, 6291456 bytes in
            // 4096 ms gives 1536 bytes/ms, which is 1500 KB/s.
            val speedKBps = if (success && totalTime > 0) {
                (testFile.length().toFloat() / totalTime) / 1.024f
            } else 0f

            mainHandler.post { 
                onAddressTestDone(
                    success, address, addressItemBinding, 
                    speedKBps, totalTime, result
                )
            }
            
            LogUtil.log("wm_http_disk","地址测试完成: $address, 成功: $success, 耗时: ${totalTime}ms, 平均速度: ${String.format("%.2f", speedKBps)}KB/s")
            
        } catch (e: Exception) {
            // Cancellation is rethrown so that it is not shown as a failed test.
            if (e is CancellationException) throw e
            mainHandler.post { 
                onAddressTestError(addressItemBinding, address, startTime, e)
            }
            LogUtil.log("wm_http_disk","地址测试异常: $address, 错误: ${e.message}")
        } finally {
            // Runs on success, failure and cancellation, so no test file is left in the cache.
            testFile?.delete()
        }
    }

    /** 地址测试完成处理 */
    private fun onAddressTestDone(
        success: Boolean, address: String,
        bind: AddressItemBinding, speedKBps: Float, totalTime: Long, result: Result<*>
    ) = runCatchingLog {
        if (success) {
            // Only successful uploads become candidates for the fastest address.
            latencyMap[address] = totalTime // 存储延迟时间
            updateProgressRow(bind, address, 100, speedKBps, totalTime, "测试完成 - 上传成功")
        } else {
            updateProgressRow(bind, address, 100, 0f, totalTime, "测试完成 - 上传失败: ${result.exceptionOrNull()?.message}")
        }
        
        // The adapter is updated by address, while setTesting uses the list position.
        addressAdapter.updateResult(address)
    }

    /** 地址测试错误处理 */
    private fun onAddressTestError(
        bind: AddressItemBinding, address: String, startTime: Long, e: Exception
    ) = runCatchingLog {
        // Elapsed time is measured up to when the handler runs, not up to when the exception was
        // thrown.
        updateProgressRow(bind, address, 100, 0f, System.currentTimeMillis() - startTime, "测试异常: ${e.message}")
        
        addressAdapter.updateResult(address)
    }

    /** 更新进度行 */
    private fun updateProgressRow(
        bind: AddressItemBinding, address: String, progress: Int, 
        speedKBps: Float, totalTime: Long, status: String
    ) = runCatchingLog {
        bind.addressText.text = address
        bind.progressBar.progress = progress
        bind.progressText.text = "进度: $progress%"
        // If formatting fails, formatSpeed returns null and the text shows "null".
        bind.speedText.text = "传输速度: ${formatSpeed(speedKBps)}"
        bind.timeText.text = "耗时: ${totalTime}ms"
        bind.statusText.text = "状态: $status"
    }
}
