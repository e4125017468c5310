package market;

import java.util.LinkedHashMap;
import java.util.List;

import section.SectionInfo;

/**
 * The futures tabs that the market config describes, filled when the config file is parsed; null
 * until then.
 */
public class MarketResourceConfig {
    /** "tab-itemType" to the code names of the F5 page's related futures tabs. */
    public static LinkedHashMap<String, List<String>> futuresF5Tabs;
    /** Tab node name to the tab's Chinese name. */
    public static LinkedHashMap<String, String> futuresTabNames;
    /** Tab node name to the tab's English name. */
    public static LinkedHashMap<String, String> futuresTabNamesEn;
    /** Tab node name to the sections shown on that tab. */
    public static LinkedHashMap<String, List<SectionInfo>> futuresSections;
    /** The key of the market section that a jump to the market (function id 802300030010) names. */
    public static String marketParameterKey;
}
