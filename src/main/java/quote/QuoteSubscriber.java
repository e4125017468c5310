package quote;

import java.util.HashMap;
import java.util.Map;

import callback.DataListener;

/**
 * Subscriptions to pushed quotes. A listener's subscription to codes' indicators is one standing
 * request on the main (sky) connection (APP_CLASS / COMMAND_SUBSCRIBE), sent again with the whole
 * set of its codes whenever the set changes (an empty set ends it): its body is an int count and
 * the codes (String), then an int count and the indicator ids (int). The server answers under the
 * request's serial number with the quotes it holds for the codes (the snapshot), and then pushes
 * each new quote of a subscribed code: an int count of rows, each the code (String), an int count
 * n, n indicator ids (int), their n values (double), the trade date (int) and an index's
 * counts of members by change band (String, "" when none). The listener gets the
 * rows as a Vector of RealQuoteItem, on the main thread: the snapshot in onMaskDataReceived (data
 * type REAL_QUOTE), each push in onSubDataRecived. A block subscription (subscribe) is only kept under its request id: the first commit
 * does not say how a block's rows are asked for.
 */
public class QuoteSubscriber {
    private static final Map<Integer, DataListener> listeners = new HashMap<>();

    /**
     * Subscribes to the codes of a block (a sector code); start and count pick the rows.
     */
    public static void subscribe(String blockCode, int start, int count, DataListener listener, int requestId) {
        synchronized (listeners) {
            listeners.put(requestId, listener);
        }
    }

    /**
     * Ends listener's subscriptions (to the codes' indicators, or to blockCode's rows); its pending
     * requests get no reply.
     */
    public static void unsubscribe(String blockCode, String[] codes, int[] indicators, DataListener listener) {
        synchronized (listeners) {
            listeners.values().removeIf(l -> l == listener);
            if (codes != null) {
                updateSubscription(null, codes, indicators, listener);
            }
        }
    }
    /** Listeners subscribed to codes' indicator pushes, by listener. */
    private static final Map<DataListener, java.util.Set<String>> codeSubscriptions = new HashMap<>();
    /** The serial number of each listener's standing request. */
    private static final Map<DataListener, Integer> subscriptionSerials = new HashMap<>();

    /**
     * The quote push service on the wire; the first commit names no number for it, so the client
     * and the replacement server (stubs/skyserver) agree on these.
     */
    public static final int APP_CLASS = 3;
    public static final int COMMAND_SUBSCRIBE = 1;
    /** The data type of a subscription's snapshot of real-time quotes (the new-stock card reads 24). */
    public static final int REAL_QUOTE = 24;

    /**
     * As updateSubscription; returns the serial number of listener's standing request (0 once it
     * has no codes), under which its snapshot arrives.
     */
    public static int subscribe(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        synchronized (listeners) {
            updateSubscription(subCodes, unsubCodes, indicators, listener);
            Integer serialNum = subscriptionSerials.get(listener);
            return serialNum == null ? 0 : serialNum;
        }
    }

    /**
     * Adds listener's subscription to subCodes' indicators and drops the one to unsubCodes'; a
     * null array changes nothing on its side. No push arrives without a quote server.
     */
    public static void updateSubscription(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        updateSubscription(subCodes, indicators, unsubCodes, indicators, listener);
    }

    /** As above, with the indicators of the codes to add and of the codes to drop apart. */
    public static void updateSubscription(String[] subCodes, int[] subIndicators, String[] unsubCodes, int[] unsubIndicators, DataListener listener) {
        synchronized (listeners) {
            java.util.Set<String> codes = codeSubscriptions.get(listener);
            if (codes == null) {
                codes = new java.util.HashSet<>();
            }
            if (unsubCodes != null) {
                codes.removeAll(java.util.Arrays.asList(unsubCodes));
            }
            if (subCodes != null) {
                codes.addAll(java.util.Arrays.asList(subCodes));
            }
            if (codes.isEmpty()) {
                codeSubscriptions.remove(listener);
            } else {
                codeSubscriptions.put(listener, codes);
            }
            send(listener, codes, subIndicators != null ? subIndicators : unsubIndicators);
        }
    }

    /** Sets listener's subscription to exactly codes' indicators; null or no codes end it. */
    public static void setSubscription(String[] codes, int[] indicators, DataListener listener) {
        synchronized (listeners) {
            codeSubscriptions.remove(listener);
            updateSubscription(codes, indicators, null, indicators, listener);
        }
    }

    private static void send(DataListener listener, java.util.Set<String> codes, int[] indicators) {
        com.selmetix.sky.SkyTcpConnection connection = com.selmetix.sky.SkyProcessor.getInstance().getConnection();
        Integer serialNum = subscriptionSerials.get(listener);
        if (codes.isEmpty()) {
            subscriptionSerials.remove(listener);
            if (serialNum == null) {
                return;
            }
            if (connection != null) {
                connection.cancel(serialNum);
            }
        } else if (serialNum == null) {
            serialNum = com.selmetix.sky.SkyTcpConnection.nextSerial();
            subscriptionSerials.put(listener, serialNum);
        }
        com.selmetix.sky.api.data.ByteStreamReader body = new com.selmetix.sky.api.data.ByteStreamReader();
        body.writeInt(codes.size());
        for (String code : codes) {
            body.writeString(code);
        }
        int[] ids = indicators == null ? new int[0] : indicators;
        body.writeInt(ids.length);
        for (int id : ids) {
            body.writeInt(id);
        }
        com.selmetix.sky.api.data.SkyRequest request = new com.selmetix.sky.api.data.SkyRequest(APP_CLASS, COMMAND_SUBSCRIBE,
                body.toByteArray(), codes.isEmpty() ? null : new PushReceiver(listener), 0);
        request.serialNum = serialNum;
        request.standing = true;
        com.selmetix.sky.SkyProcessor.getInstance().post(request);
    }

    /** Reads pushed quote rows for a subscribed listener. */
    private static final class PushReceiver implements skylistener.SkyReceiver<Object>, skylistener.SkyMessageListener {
        private final DataListener listener;
        private boolean snapshotSeen;

        PushReceiver(DataListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSkyMessageReceive(com.selmetix.sky.api.data.SkyMessage sky) {
            java.util.Vector<com.selmetix.speed.data.RealQuoteItem> rows = new java.util.Vector<>();
            try {
                com.selmetix.sky.api.data.ByteStreamReader in =
                        new com.selmetix.sky.api.data.ByteStreamReader(sky.serializedData, 0, sky.length, false);
                int count = in.readInt();
                for (int r = 0; r < count; r++) {
                    com.selmetix.speed.data.RealQuoteItem item = new com.selmetix.speed.data.RealQuoteItem();
                    item.WindCode = in.readString(in.readShort() & 0xFFFF);
                    int n = in.readInt();
                    item.indicators = new int[n];
                    item.value = new double[n];
                    for (int i = 0; i < n; i++) {
                        item.indicators[i] = in.readInt();
                    }
                    for (int i = 0; i < n; i++) {
                        item.value[i] = Double.longBitsToDouble(in.readLong());
                    }
                    item.TodayDate = in.readInt();
                    item.upDownDistribution = in.readString(in.readShort() & 0xFFFF);
                    rows.add(item);
                }
            } catch (java.io.IOException e) {
                com.selmetix.log.log1.LogHelper.w("QuoteSubscriber", "pushed quotes not read: " + e);
                return;
            }
            final boolean snapshot = !snapshotSeen;
            snapshotSeen = true;
            final int serialNum = sky.skyHeader.serialNum;
            app.config.ThreadUtil.post(() -> {
                try {
                    if (snapshot) {
                        listener.onMaskDataReceived(serialNum, rows, REAL_QUOTE);
                        return;
                    }
                    listener.onSubDataRecived(rows);
                } catch (Exception e) {
                    com.selmetix.log.log1.LogHelper.w("QuoteSubscriber", "listener failed: " + e);
                }
            });
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            com.selmetix.log.log1.LogHelper.w("QuoteSubscriber", "subscription " + serialNum + " ended: " + errorCode);
        }
    }

    /** updateSubscription under the name some callers use. */
    public static void update(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        updateSubscription(subCodes, unsubCodes, indicators, listener);
    }

    /** updateSubscription under the name the new-stock card uses. */
    public static void changeSubscription(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        updateSubscription(subCodes, unsubCodes, indicators, listener);
    }

    /** The data type of a sorted quote reply (requestSorted). */
    public static final int SORTED_QUOTE = 40;

    /** Gets a sorted quote reply (requestSortedQuotes); its answer is not read. */
    public interface SortedQuoteListener {
        boolean onReceived(int serialNum, Object data, int dataType);
    }

    /**
     * Asks once for the quotes of codes and hands listener (onMaskDataReceived, data type
     * SORTED_QUOTE) a RealQuoteData of their rows sorted by indicator's value, direction 1
     * descending and 2 ascending: count rows from start. name names the list asked for. The
     * quotes are the snapshot of a subscription to codes' indicator that ends once it comes.
     */
    public static int requestSorted(String name, final String[] codes, final int count, final int start,
                                    final int indicator, final int direction, final DataListener listener, int requestId) {
        final int[] indicators = {indicator};
        return subscribe(codes, null, indicators, new DataListener() {
            @Override
            public boolean onMaskDataReceived(int serialNum, Object data, int dataType) throws Exception {
                updateSubscription(null, codes, indicators, this);
                java.util.List<com.selmetix.speed.data.RealQuoteItem> rows = new java.util.ArrayList<>();
                for (Object row : (java.util.List<?>) data) {
                    rows.add((com.selmetix.speed.data.RealQuoteItem) row);
                }
                java.util.Comparator<com.selmetix.speed.data.RealQuoteItem> byValue =
                        java.util.Comparator.comparingDouble(row -> valueOf(row, indicator));
                rows.sort(direction == 2 ? byValue : byValue.reversed());
                com.selmetix.speed.data.RealQuoteData sorted = new com.selmetix.speed.data.RealQuoteData();
                sorted.receiveId = serialNum;
                sorted.RealQuoteList = new java.util.Vector<>(rows.subList(Math.min(Math.max(start, 0), rows.size()),
                        Math.min(Math.max(start, 0) + count, rows.size())));
                return listener.onMaskDataReceived(serialNum, sorted, SORTED_QUOTE);
            }

            @Override
            public void onSubDataRecived(Object data) {
            }

            @Override
            public void onErrorReceived(callback.ErrorInfo errorInfo, int serialNum) throws Exception {
                listener.onErrorReceived(errorInfo, serialNum);
            }
        });
    }

    /** requestSorted, with a listener that hears only the sorted reply. */
    public static int requestSortedQuotes(String name, String[] codes, int count, int start, int indicator,
                                          int direction, final SortedQuoteListener listener, int requestId) {
        return requestSorted(name, codes, count, start, indicator, direction, new DataListener() {
            @Override
            public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
                return listener.onReceived(serialNum, data, dataType);
            }

            @Override
            public void onSubDataRecived(Object data) {
            }

            @Override
            public void onErrorReceived(callback.ErrorInfo errorInfo, int serialNum) {
            }
        }, requestId);
    }

    /** row's value of indicator; NaN when it has none. */
    private static double valueOf(com.selmetix.speed.data.RealQuoteItem row, int indicator) {
        for (int i = 0; row.indicators != null && i < row.indicators.length; i++) {
            if (row.indicators[i] == indicator && row.value != null && i < row.value.length) {
                return row.value[i];
            }
        }
        return Double.NaN;
    }
}
