package sectype;

/**
 * Checks on a security's type code (the secType / catalogType that the category service gives a
 * wind code). The first commit names many such checks but holds no table of the codes; each
 * check here tests only the codes that the project's own callers tie to that kind of security,
 * listed at each set with where the code shows it. A code that no caller names is in no set.
 * The same class is imported under other packages (sectypes, stock, ...): those are thin
 * subclasses of this one.
 */
public class SecTypeChecks {
    /** The value the category code uses for "no type" / "could not be parsed". */
    public static final int UNKNOWN = -99;

    /**
     * Fund codes: 19 (CategoryApi's catalog type for a ".OF" code), 18 and 77 (F5ViewPagerData's
     * fund tab layouts: 18 beside the other public funds, 77 the REITs funds) and 23 (its fund tab
     * key example "23J").
     */
    private static final int[] FUND_TYPES = {18, 19, 23, 77};

    /**
     * Listed-company stock codes: the codes that F5ViewPagerData gives the company tab layouts
     * (with their bank and securities-company variants); CategoryApi gives 1 to ".SH", ".SZ" and
     * ".BJ" codes and 39 to ".NQ" codes.
     */
    private static final int[] COMPANY_TYPES = {1, 2, 39, 71};

    /**
     * Bond codes: the codes that the bond toolbars (ToolbarManagerBond and ToolbarManagerBondOther,
     * built only for bond codes) single out: 4, 5, 10, 11, -2, -3, -4 and -5.
     */
    private static final int[] BOND_TYPES = {4, 5, 10, 11, -2, -3, -4, -5};

    protected SecTypeChecks() {
    }

    private static boolean contains(int[] set, int type) {
        for (int t : set) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFundType(int type) {
        return contains(FUND_TYPES, type);
    }

    public static boolean isFund(int type) {
        return isFundType(type);
    }

    public static boolean isCompanyType(int type) {
        return contains(COMPANY_TYPES, type);
    }

    /** The same as isCompanyType, under the name the F5 jump service calls. */
    public static boolean isCompany(int type) {
        return isCompanyType(type);
    }

    public static boolean isCompanyStock(int type) {
        return isCompanyType(type);
    }

    public static boolean isBondType(int type) {
        return contains(BOND_TYPES, type);
    }

    public static boolean isBond(int type) {
        return isBondType(type);
    }

    /**
     * Whether a code of this type is priced to three decimals (CategoryQuery.getDecimalPlaces).
     * The first commit does not say which types its three checks (type, sec type, quote type) each
     * cover; all three test the fund codes, whose prices (net values, exchange fund quotes) carry
     * three decimals.
     */
    public static boolean isThreeDecimalType(int type) {
        return isFundType(type);
    }

    public static boolean isThreeDecimalSecType(int type) {
        return isFundType(type);
    }

    public static boolean isThreeDecimalQuoteType(int type) {
        return isFundType(type);
    }

    /**
     * A bond's inward type as the debt-type query returns it (a number in text); UNKNOWN when the
     * text is null, empty or not a whole number.
     */
    public static int parseDebtType(String text) {
        if (text == null) {
            return UNKNOWN;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
    }

    /**
     * The debt type to use when the query gave none: the code's own catalog type when the category
     * data holds one (neither 0 nor UNKNOWN), else UNKNOWN. The code is not read: no rule in the
     * project derives a debt type from the code's text.
     */
    public static int getDefaultDebtSecType(String windCode, int catalogType) {
        return catalogType == 0 ? UNKNOWN : catalogType;
    }

    /**
     * Index codes: 21, the catalog type CategoryApi gives ".WI", ".HI", ".GI" and ".CSI" codes.
     */
    private static final int[] INDEX_TYPES = {21};

    public static boolean isIndexType(int type) {
        return contains(INDEX_TYPES, type);
    }

    /**
     * Whether the quote detail screen shows codes of this type, beside the company stock codes that
     * the enterprise library's callers list themselves: the fund, bond and index codes.
     */
    public static boolean isJumpableType(int type) {
        return isFundType(type) || isBondType(type) || isIndexType(type);
    }

    // The checks below are named by the quote detail screen (SpeedDetailActivity), but no code of
    // the first commit ties a type code or a wind code to their kinds (stock connect, CDR, STAR
    // market, private fund, custom indicator, T+0 fund, share, bottom ad, type-dependent layout).
    // Their sets are empty until the project names them: each answers false.

    /** Stock connect (northbound / southbound) securities. */
    public static boolean isStockConnectType(int type) {
        return false;
    }

    /** Chinese depositary receipts (the "CDR" tag). */
    public static boolean isCdrType(int type) {
        return false;
    }

    /** STAR market stocks (the "科" tag). */
    public static boolean isStarMarketType(int type) {
        return false;
    }

    /** Private funds, whose pages need the qualified-investor check. */
    public static boolean isPrivateFundType(int type) {
        return false;
    }

    /** Whether the quote detail screen offers sharing for the type. */
    public static boolean isShareSupported(int type) {
        return false;
    }

    /** Whether the quote detail screen's bottom bar may hold an ad for the type. */
    public static boolean hasBottomAd(int type) {
        return false;
    }

    /** Whether a page built for another type is rebuilt once this type is known. */
    public static boolean needsDelayedRefresh(int type) {
        return false;
    }

    /** Whether the code may trade T+0 (asked of the data platform, service 411). */
    public static boolean isTPlusZeroCandidate(String windCode) {
        return false;
    }

    /** Whether the code is an F5 custom indicator (edited in CurveFilterActivity). */
    public static boolean isCustomIndicator(String windCode) {
        return false;
    }

    /** A stock is a listed company's share: the company codes. */
    public static boolean isStock(int type) {
        return isCompanyType(type);
    }

    /** No code of the first commit names the options' type codes: none counts as one. */
    public static boolean isOption(int type) {
        return false;
    }

    /**
     * The codes whose F9 menu shows the issuer's pages (issuer / issuer-group data, as the bond
     * issuer pages under wind.android.f9.activity.bond do): the bond codes.
     */
    public static boolean isIssuerType(int type) {
        return isBondType(type);
    }

    // Market and kind checks of the F9 tab tables (F5ViewPagerData) and the convertible-bond list
    // (ph0.ConvertibleBondManager). A set holds only codes that the project's code ties to the kind
    // (CategoryApi.getCatalogTypeBySuffix); a kind whose codes no code names answers false.

    /** Hong Kong stocks: 38, the catalog type CategoryApi gives ".HK" codes. */
    public static boolean isHkStock(int type) {
        return type == 38;
    }

    /** US stocks: 64, the catalog type CategoryApi gives ".O", ".N", ".L", ".A" and ".OO" codes. */
    public static boolean isUsStock(int type) {
        return type == 64;
    }

    /** Other markets: 41, the catalog type CategoryApi gives ".SG", ".TW" and ".TWO" codes. */
    public static boolean isOtherMarket(int type) {
        return type == 41;
    }

    /** Securities of markets outside the mainland: HK stocks, US stocks and the other markets. */
    public static boolean isOverseasMarket(int type) {
        return isHkStock(type) || isUsStock(type) || isOtherMarket(type);
    }

    /**
     * Whether the F9 finance statements of the type come through the tab-data requests and their
     * own caches (FinanceDetailFragment's second path): the overseas markets, whose statements
     * the other path (the A/B-share report requests) does not cover.
     */
    public static boolean usesAltFinanceData(int type) {
        return isOverseasMarket(type);
    }

    /**
     * Whether the finance statements of the type label their columns by report period ("YYYY.Q"):
     * the overseas markets, the same ones for which FinanceDetailFragment shows the period tabs.
     */
    public static boolean usesQuarterLabels(int type) {
        return isOverseasMarket(type);
    }

    /** A-shares: 1, the catalog type CategoryApi gives ".SH", ".SZ" and ".BJ" codes. */
    public static boolean isAShare(int type) {
        return type == 1;
    }

    /**
     * Company codes that the F9 finance pages handle as A-shares (type 1): the company codes that
     * those pages do not name themselves (they have own branches for 1, 2 and 39), i.e. 71.
     */
    public static boolean isAShareVariant(int type) {
        return isCompanyType(type) && type != 1 && type != 2 && type != 39;
    }

    /** The same as isAShareVariant, under the name FinanceDetailFragment uses. */
    public static boolean shouldTreatAsAShare(int type) {
        return isAShareVariant(type);
    }

    /**
     * Whether the K-line settings panel offers the big-bill bubbles for the type (thresholds in
     * 10,000 yuan, KLineFloatingSettingView): the A-shares.
     */
    public static boolean supportsBigBill(int type) {
        return isAShare(type);
    }

    /** Whether the trend chart offers its red-green line for the type: the indexes. */
    public static boolean supportsRedGreenLine(int type) {
        return isIndexType(type);
    }

    /** Whether the trend chart offers its leading indicator for the type: the indexes. */
    public static boolean supportsLeadingLine(int type) {
        return isIndexType(type);
    }

    /** Whether the type is the "no type / not loaded" value (UNKNOWN). */
    public static boolean isInvalid(int type) {
        return type == UNKNOWN;
    }

    /** Indexes: the index codes (isIndexType). */
    public static boolean isIndex(int type) {
        return isIndexType(type);
    }

    /** Listed companies: the company codes (isCompanyType). */
    public static boolean isListedCompany(int type) {
        return isCompanyType(type);
    }

    /** Debt securities: the bond codes (isBondType). */
    public static boolean isDebtType(int type) {
        return isBondType(type);
    }

    /**
     * Whether the code is a futures contract: a code with a futures exchange suffix
     * (FuturesTypeUtil.isFuturesCode). The type is not read: no code ties a type code to futures
     * contracts.
     */
    public static boolean isFuturesContract(String windCode, int type) {
        return wind.android.f9.util.FuturesTypeUtil.isFuturesCode(windCode);
    }

    /**
     * The index kind flag (one bit of 1..256) of an index code; 0 (no kind) for every code: no
     * code of the first commit says which index belongs to which kind.
     */
    public static int getIndexFlag(int type, String windCode) {
        return 0;
    }

    // No code of the first commit names the type codes of the kinds below (convertible bonds,
    // bond-like securities, government bonds by sub type, equity types other than the company
    // codes, financial institutions, money funds, other public funds, Hong Kong funds) nor the
    // codes excluded from the index tables: each answers false until the project names them.

    public static boolean isConvertibleBond(int type) {
        return false;
    }

    /** The convertible bond check under the name the daily briefing calls it by. */
    public static boolean isConvertibleType(int type) {
        return isConvertibleBond(type);
    }

    public static boolean isBankType(int type) {
        return false;
    }

    public static boolean isBondLike(int type) {
        return false;
    }

    /** subType: a bond's inward type (FundCodeUtil.getSubType). */
    public static boolean isGovernmentBond(int subType) {
        return false;
    }

    public static boolean isEquityType(int type) {
        return false;
    }

    public static boolean isFinancialInstitution(int type) {
        return false;
    }

    public static boolean isMoneyFund(int type) {
        return false;
    }

    public static boolean isOtherPublicFund(int type) {
        return false;
    }

    public static boolean isHkFund(int type) {
        return false;
    }

    public static boolean isExcludedCode(String windCode) {
        return false;
    }
}
