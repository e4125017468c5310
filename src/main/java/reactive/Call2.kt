package reactive

/**
 * RxJava's Observable under the name that some of the app's calls use: the live room's searches
 * build their background calls with it (Call2.create, Call2.just), and Retrofit API interfaces
 * (the survey's) return it, as the others return Observable itself.
 */
typealias Call2<T> = io.reactivex.Observable<T>
