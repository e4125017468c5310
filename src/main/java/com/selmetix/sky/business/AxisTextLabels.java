package com.selmetix.sky.business;

/**
 * Listeners of the data service's plan requests ({@link windinfo.android.bussiness.eqs.EQSDataAssist}),
 * under the names the stock screener's result page implements.
 */
public final class AxisTextLabels {
    private AxisTextLabels() {
    }

    /** Hears a plan run: its answer (an EQSResponse) or the server's error number. */
    public interface ChatSendSource {
        void onResponse(Object response);

        void onRequestError(int errorCode);
    }
}
