/*
 * Records crash context about activity launches. A listener registered when the companion
 * initializes writes each launch's extra keys, any WINDCODE value and the target into a shared
 * map. A crash params provider registered in the service registry returns that map as text. In
 * debug builds each launch with extras is also measured on a background thread by serializing its
 * extras. The companion's init block runs on first use of the class, so calling the empty setUp()
 * is enough to install both.
 */
package obtetix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.config.ThreadUtil
import app.config.ToastUtils2
import com.selmetix.init.component.ActivityLaunchListener
import com.selmetix.init.component.ActivityLifecycle
import com.selmetix.log.crash.ICrashParamsProvider
import core.AppContextHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class ObteTixCollector {


    /**
     * Java-serializes every non-null extra value into one buffer and shows a toast when the total
     * exceeds 102400 bytes. A value that is not Serializable throws; the exception is printed and
     * the toast is skipped. Extras must be non-null here.
     */
    fun checkIntentSize(intent:Intent) {
        val bundle = intent.extras!!
        val keys = bundle.keySet()
        val baos = ByteArrayOutputStream()
        var oos: ObjectOutputStream? = null
        try {
            oos = ObjectOutputStream(baos)
            for (key in keys) {
                val value = intent.extras!![key]
                value?.let { oos.writeObject(it) }
            }
            val intentSize = baos.toByteArray().size.toLong()
            if (intentSize > 102400L) {
                ToastUtils2.show("Intent传值大小:$intentSize")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                oos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                baos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Written by the launch listener and read by the crash provider; each launch overwrites the
     * key "bundleData", so only the latest launch is kept.
     */
    val paramCache = ConcurrentHashMap<String,String>()
    fun putParam(key:String,value:String){
        paramCache[key] = value
    }

    companion object {

        val instance: ObteTixCollector = ObteTixCollector()

        private val crashParamsProvider = object : ICrashParamsProvider {
            override fun getCollectInfo(): String {
                // For example "{bundleData=windCode,600000.SH,from,com.example.MainActivity}",
                // with keys in the order the bundle iterates them.
                return instance.paramCache.toString()
            }

            override fun getWindCode(context: Context): String {
                return ""
            }
        }

        fun getCrashParamsProvider(): ICrashParamsProvider {
           return crashParamsProvider
        }
        init {
            ActivityLifecycle.Companion.getInstance().addLaunchListener(object : ActivityLaunchListener{
                override fun startActivityForResult(context: Context, intent: Intent, requestCode: Int, options: Bundle?): Boolean {
                    try {
                        var collectInfo = ""
                        if (intent.extras != null) {
                            for (key in intent.extras!!.keySet()) {
                                collectInfo+=key + ","
                                // Every key is listed, but only a key equal to WINDCODE, ignoring
                                // case, also adds its value.
                                if (key.uppercase(Locale.ROOT) == "WINDCODE") {
                                    collectInfo+=intent.getStringExtra(key) +"," //只收集WINDCODE字段的值
                                }
                            }
                            // When the intent has neither a component nor an action, the text
                            // "null" is appended.
                            collectInfo += if (intent.component != null) intent.component!!.className else intent.action
                            if (AppContextHolder.Companion.isDebug()) {
                                ThreadUtil.execute {instance.checkIntentSize(intent) }
                            }
                        }
                        if (!TextUtils.isEmpty(collectInfo)) {
                            instance.putParam("bundleData", collectInfo)
                        }
                    } catch (e: Exception) {

                    }
                    // Always false, whether the launch was recorded or an exception was ignored.
                    return false
                }

            })


            AppContextHolder.Companion.serviceRegistry().register(ICrashParamsProvider::class.java) { getCrashParamsProvider() }
        }

        fun setUp(){

        }
    }
}
