package ly

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** Stand-in: RxAndroid's schedulers under the shrunk name the live home calls (ly.a_2.a() is the main thread's); hands on to RxAndroid. */
object a_2 {
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
