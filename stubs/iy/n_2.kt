package iy

/**
 * Stand-in: RxJava's Observable under the shrunk name that the live home's follow lists call
 * (iy.n_2); it is RxJava's own type.
 */
typealias n_2<T> = io.reactivex.Observable<T>
