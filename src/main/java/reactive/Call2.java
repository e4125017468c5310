package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * RxJava's Observable, under the name the live room's searches make their background calls with.
 */
public final class Call2 {
    private Call2() {
    }

    public static <T> Observable<T> create(ObservableOnSubscribe<T> source) {
        return Observable.create(source);
    }
}
