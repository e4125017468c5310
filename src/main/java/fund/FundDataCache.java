package fund;

import com.selmetix.f5.bottom.model.NetInFlowChartDataOutModel;
import com.selmetix.speed.data.RealQuoteItem;

import java.util.Collections;
import java.util.List;

/**
 * What the capital flow card of a security has gathered: the net flow history, the close prices
 * of the same days, and the quote of the flow indicators, a snapshot (fromMask) or a pushed
 * change. Each part sets its loaded flag when it comes; the set is complete when all three have
 * come. The card reads it as: the summary (a snapshot quote), the history (a complete set) and a
 * real-time change (a pushed quote).
 */
public class FundDataCache {
    private boolean netFlowLoaded;
    private boolean quoteLoaded;
    private boolean closePriceLoaded;
    private boolean complete;
    private boolean fromMask;
    private boolean quoteUpdated;
    private NetInFlowChartDataOutModel netFlowData;
    private List<List<String>> closePriceData;
    private RealQuoteItem quoteItem;

    public boolean isNetFlowLoaded() {
        return netFlowLoaded;
    }

    public void setNetFlowLoaded(boolean netFlowLoaded) {
        this.netFlowLoaded = netFlowLoaded;
    }

    public boolean isQuoteLoaded() {
        return quoteLoaded;
    }

    public void setQuoteLoaded(boolean quoteLoaded) {
        this.quoteLoaded = quoteLoaded;
    }

    public boolean isClosePriceLoaded() {
        return closePriceLoaded;
    }

    public void setClosePriceLoaded(boolean closePriceLoaded) {
        this.closePriceLoaded = closePriceLoaded;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setFromMask(boolean fromMask) {
        this.fromMask = fromMask;
    }

    public void setQuoteUpdated(boolean quoteUpdated) {
        this.quoteUpdated = quoteUpdated;
    }

    public void setNetFlowData(NetInFlowChartDataOutModel netFlowData) {
        this.netFlowData = netFlowData;
    }

    public void setClosePriceData(List<List<String>> closePriceData) {
        this.closePriceData = closePriceData;
    }

    public void setQuoteItem(RealQuoteItem quoteItem) {
        this.quoteItem = quoteItem;
    }

    /** Whether the quote held is a snapshot of all the flow indicators. */
    public boolean hasSummaryQuote() {
        return fromMask && quoteItem != null;
    }

    /** Whether the set is complete, with its net flow history. */
    public boolean hasHistoryData() {
        return complete && netFlowData != null;
    }

    /** Whether the quote held is a pushed change of some of the flow indicators. */
    public boolean hasRealtimeQuote() {
        return !fromMask && quoteUpdated && quoteItem != null;
    }

    public RealQuoteItem getRealQuoteItem() {
        return quoteItem;
    }

    public NetInFlowChartDataOutModel getHistoryData() {
        return netFlowData;
    }

    /** The close prices' rows; none before they came. */
    public List<List<String>> getFundList() {
        return closePriceData == null ? Collections.<List<String>>emptyList() : closePriceData;
    }
}
