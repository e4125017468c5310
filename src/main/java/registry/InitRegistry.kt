package registry

import android.app.Application
import com.tencent.tinker.entry.ApplicationLike

/**
 * Where the app's start registers its application and the ApplicationLike that runs it.
 */
object InitRegistry {
    @Volatile
    var application: Application? = null
        private set

    @Volatile
    var applicationLike: ApplicationLike? = null
        private set

    fun register(application: Application, applicationLike: ApplicationLike) {
        this.application = application
        this.applicationLike = applicationLike
    }
}
