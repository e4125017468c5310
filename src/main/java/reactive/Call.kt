package reactive

/** RxJava's Observable under the name the live home's follow lists build their requests with. */
typealias Call<T> = io.reactivex.Observable<T>
