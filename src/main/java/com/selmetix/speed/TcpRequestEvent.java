package com.selmetix.speed;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;
import com.selmetix.speed.data.NewTrendData;
import com.selmetix.speed.data.NewTrendDataItem;

import java.io.IOException;

import app.config.ThreadUtil;
import callback.DataListener;
import quote.QuoteSubscriber;
import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

/**
 * Requests to the quote service, on the main (sky) connection (QuoteSubscriber.APP_CLASS). A trend
 * request (COMMAND_TREND) sends the code (String), the date, the time and the count (int); its
 * reply is the trend: the code (String), an int count of minutes, each its trade time (int), value
 * (double), volume (long) and amount (float), which the listener gets as a NewTrendData in
 * onMaskDataReceived (data type TREND) on the main thread. Each request returns its serial number.
 */
public final class TcpRequestEvent {
    /** The quote service's trend command; the first commit names no number for it. */
    public static final int COMMAND_TREND = 2;
    /** The data type of a trend reply. */
    public static final int TREND = 2;

    /** A subscription change (QuoteManager.send): the codes to drop, the codes to add, their indicators, the listener. */
    public final String[] unsubCodes;
    public final String[] subCodes;
    public final int[] indicators;
    public final DataListener listener;

    /** A request of one code's data (the network diagnosis' speed test): the code, the data type and its parameters. */
    public final String windCode;
    public final int type;
    public final int[] params;

    public TcpRequestEvent(String[] unsubCodes, String[] subCodes, int[] indicators, DataListener listener) {
        this.unsubCodes = unsubCodes;
        this.subCodes = subCodes;
        this.indicators = indicators;
        this.listener = listener;
        this.windCode = null;
        this.type = 0;
        this.params = null;
    }

    public TcpRequestEvent(String windCode, int type, int param1, int param2, int param3, int param4, DataListener listener) {
        this.unsubCodes = null;
        this.subCodes = null;
        this.indicators = null;
        this.listener = listener;
        this.windCode = windCode;
        this.type = type;
        this.params = new int[]{param1, param2, param3, param4};
    }

    /** Sends the subscription change through QuoteSubscriber (a code's data request: see request); returns its serial number. */
    public int send() {
        if (windCode != null) {
            return request(windCode, (byte) type, listener);
        }
        return QuoteSubscriber.subscribe(subCodes, unsubCodes, indicators, listener);
    }

    /**
     * Asks for windCode's intraday trend (a NewTrendData for listener.onMaskDataReceived) from
     * the given date and time; 0 means today from the open. Returns the request's serial number.
     */
    public static int requestTrendData(String windCode, int date, int time, int count, DataListener listener) {
        ByteStreamReader body = new ByteStreamReader();
        body.writeString(windCode);
        body.writeInt(date);
        body.writeInt(time);
        body.writeInt(count);
        return SkyProcessor.getInstance().post(new SkyRequest(QuoteSubscriber.APP_CLASS, COMMAND_TREND, body.toByteArray(),
                new TrendReceiver(listener), SkyProcessor.DEFAULT_TIMEOUT));
    }

    /**
     * Asks which indicators the account has subscribed to on the quote server (the list for
     * listener.onMaskDataReceived). The first commit does not say how the list is asked for, so
     * no request is sent and the returned serial number gets no reply.
     */
    public static int querySubscribedIndicators(DataListener listener) {
        return com.selmetix.sky.SkyTcpConnection.nextSerial();
    }

    /**
     * Asks for windCode's data of the given type (77: the market's capital flow, a
     * MarketCaptialFlowData for listener.onMaskDataReceived). The first commit does not say how
     * such data is asked for, so no request is sent and the returned serial number gets no reply.
     */
    public static int request(String windCode, byte type, DataListener listener) {
        return com.selmetix.sky.SkyTcpConnection.nextSerial();
    }

    private static final class TrendReceiver implements SkyReceiver<NewTrendData>, SkyMessageListener {
        private final DataListener listener;

        TrendReceiver(DataListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSkyMessageReceive(SkyMessage sky) {
            NewTrendData trend = new NewTrendData();
            try {
                ByteStreamReader in = new ByteStreamReader(sky.serializedData, 0, sky.length, false);
                trend.windCode = in.readString(in.readShort() & 0xFFFF);
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    NewTrendDataItem item = new NewTrendDataItem();
                    item.tradeTime = in.readInt();
                    item.newValue = Double.longBitsToDouble(in.readLong());
                    item.deltaVolum = in.readLong();
                    item.deltaAmount = Float.intBitsToFloat(in.readInt());
                    trend.trendLineList.add(item);
                }
            } catch (IOException e) {
                LogHelper.w("TcpRequestEvent", "trend not read: " + e);
                return;
            }
            final int serialNum = sky.skyHeader.serialNum;
            ThreadUtil.post(() -> {
                try {
                    if (listener != null) {
                        listener.onMaskDataReceived(serialNum, trend, TREND);
                    }
                } catch (Exception e) {
                    LogHelper.w("TcpRequestEvent", "listener failed: " + e);
                }
            });
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            LogHelper.w("TcpRequestEvent", "trend request " + serialNum + " ended: " + errorCode);
        }
    }
}
