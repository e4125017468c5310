/*
 * Keeps a list of favorite-change listeners and passes each status change on to them. Every add,
 * removal and notification holds lock, so these calls from different threads do not interleave on
 * the list.
 */
package app.favorite.observer;

import android.util.SparseArray;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import app.favorite.listener.FavoriteChangeListener;
import windinfo.android.bussiness.wfc.model.FavoriteStatus;

public class FavoriteObserverRegistry {
    public final List<FavoriteChangeListener> observers = new ArrayList<>();
    public Object lock = new Object();
    public final SparseArray<Long> timestamps = new SparseArray<>();
    public Object timestampLock = new Object();

    public void addObserver(FavoriteChangeListener observer) {
        try {
            synchronized (lock) {
                // Null listeners and listeners already registered by equals are ignored, so a
                // listener added twice is still called only once per change.
                if (observer != null && !observers.contains(observer)) {
                    observers.add(observer);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.wfc.money.favorite.BaseFavoriteObserver",
                            e);
        }
    }

    /**
     * Every listener receives the same status object, in the order the listeners were registered.
     */
    public void notifyObservers(FavoriteStatus result) {
        try {
            synchronized (lock) {
                // Listeners run while the lock is held. One that throws ends the loop, and later
                // listeners miss this change. The loop walks a copy, so a listener may add or
                // remove observers during the callback.
                for (FavoriteChangeListener observer : new ArrayList<>(observers)) {
                    observer.onFavoriteStatusChanged(result);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.wfc.money.favorite.BaseFavoriteObserver",
                            e);
        }
    }

    public void removeObserver(FavoriteChangeListener observer) {
        try {
            synchronized (lock) {
                // Removes one matching entry; an unregistered or null listener leaves the list
                // unchanged.
                observers.remove(observer);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.wfc.money.favorite.BaseFavoriteObserver",
                            e);
        }
    }
}
