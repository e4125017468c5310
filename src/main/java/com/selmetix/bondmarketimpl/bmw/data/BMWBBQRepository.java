package com.selmetix.bondmarketimpl.bmw.data;

import androidx.lifecycle.MutableLiveData;

import com.selmetix.log.log1.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import windinfo.android.f5.net.bbq.network.PaginationInfo;
import windinfo.android.f5.net.bbq.network.SqlInput;

/**
 * The base of the bond market watch's BBQ repositories: the result they publish, the serial number
 * of the latest request (SerialNumRequestCall drops replies to older ones) and the log. Each board's
 * repository sends its own requests and builds its own rows from a reply's table.
 */
public abstract class BMWBBQRepository {
    private static final String TAG = "BMWBBQRepository";

    public enum State {
        REQUEST_OK, REQUEST_FAIL
    }

    /** A request's state and its rows. */
    public static class RequestResult<T> {
        private final State state;
        private final List<T> list;

        public RequestResult(State state, List<T> list) {
            this.state = state;
            this.list = list;
        }

        public State getState() {
            return state;
        }

        public List<T> getList() {
            return list;
        }
    }

    /** What a board shows: the state of its latest request and its data. */
    public static class StateData<T> {
        private final State state;
        private final T data;

        public StateData(State state, T data) {
            this.state = state;
            this.data = data;
        }

        public State getState() {
            return state;
        }

        public T getData() {
            return data;
        }
    }

    private final MutableLiveData<RequestResult<?>> resultLiveData = new MutableLiveData<>();
    private final AtomicInteger serialNumCounter = new AtomicInteger();

    public static MutableLiveData<RequestResult<?>> resultLiveData(BMWBBQRepository repository) {
        return repository.resultLiveData;
    }

    public static AtomicInteger serialNumCounter(BMWBBQRepository repository) {
        return repository.serialNumCounter;
    }

    public void log(String message) {
        Logger.getInstance().writeLog(TAG, message);
    }

    /** Sends the request of this transaction again; retryCount counts the tries made. */
    public abstract <T> void retryRequest(T transaction, boolean clearFirst, PaginationInfo pageInfo,
            Function1<? super Boolean, Unit> callback, int retryCount);

    /** The result built without a reply, from what the repository holds. */
    public abstract <T> RequestResult<?> buildResult(T transaction, SqlInput sqlInput);

    /** The rows of a reply's table (its column indexes by name), built on the rows held so far. */
    public abstract <T> List<?> buildList(T transaction, SqlInput sqlInput, HashMap<String, Integer> nameList,
            List<? extends List<String>> result, List<?> oldList);
}
