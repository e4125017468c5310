package sy

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Stand-in: RxJava's schedulers under the shrunk name the live home calls (sy.a_2.c() is the IO scheduler); hands on to RxJava. */
object a_2 {
    @JvmStatic
    fun c(): Scheduler = Schedulers.io()
}
