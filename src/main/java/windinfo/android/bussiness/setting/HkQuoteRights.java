package windinfo.android.bussiness.setting;

import java.util.List;

/**
 * Whether an account sees Hong Kong quotes in real time: it holds the HK real-time quote right
 * (F_HKRQ, or the free one EQ_HQ_HK_FREERQ, the codes the quote login grants right 2 for). Without
 * them its HK quotes are delayed.
 */
public final class HkQuoteRights {
    private HkQuoteRights() {
    }

    public static boolean hasRealtime(List<String> productRights) {
        return productRights != null && (productRights.contains("F_HKRQ") || productRights.contains("EQ_HQ_HK_FREERQ"));
    }
}
