/*
 * Chooses and builds the F5 page's parent tab groups for a security code. loadTabs computes a
 * cache key with getTabKey, then calls buildTabs. buildTabs branches on the code's security type,
 * parses one XML tab layout through TabXmlParser and hands the result to a ListCallback; for funds
 * it also stamps tab ids from the static title maps filled in the static block. Futures menus are
 * found by reflecting on ConfigXmlRes field names. Plain bonds start an asynchronous
 * municipal-bond check that can deliver a second, different tab list to the same callback on the
 * main thread.
 */
package wind.android.f9.util;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.XmlRes;

import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sectype.FundCodeUtil;
import sectype.InstitutionCodeUtil;
import sectype.SecTypeChecks;
import skydata.SkyResult;
import menu.ChildModel;
import menu.GroupModel2;
import xmlres.ConfigXmlRes;

import wind.android.f9.model.FundTypeEnum2;

/**
 * description：一级页面父TAB数据处理
 */
public class F5ViewPagerData {
    /**
     * Tab groups keyed by getTabKey's result; created lazily and written only inside loadTabs'
     * callback wrapper.
     */
    public Map<String, List<GroupModel2>> tabCache;
    /**
     * Lazily set by getInstance and shared by all callers afterwards.
     */
    public static F5ViewPagerData instance;
    /**
     * Chinese futures-contract tab titles mapped to their English labels, filled once in the
     * static block.
     */
    public static Map<String, String> contractTabNames;
    /**
     * Tab title to tab id, one map per fund category; applyTabIds picks one by security type and
     * looks up each group and child title in it.
     */
    public static Map<String, String> moneyFundTabIds, otherTabIds, fundTabIds;
    /**
     * Each English map holds one "Top Fund" entry whose id matches the 重仓基金 entry of its Chinese
     * counterpart (4868 money, 4767 other, 4768 ordinary).
     */
    public static Map<String, String> moneyFundEnglishIds, otherEnglishIds, fundEnglishIds;
    static {
        contractTabNames = new HashMap<>();
        contractTabNames.put("合约简介", "Contract Profile");
        contractTabNames.put("相关证券", "Relevant Security");
        contractTabNames.put("现货分析", "Spot Analysis");
        contractTabNames.put("供需平衡", "Balance of Supply and Demand");
        contractTabNames.put("供给分析", "Supply Analysis");
        contractTabNames.put("需求分析", "Demand Analysis");
        contractTabNames.put("库存分析", "Inventory Analysis");
        contractTabNames.put("合约持仓", "Institutional Contract Holding");
        contractTabNames.put("品种持仓", "Institutional Commodity Holding");
        contractTabNames.put("CFTC持仓", "CFTC Holdings");
        contractTabNames.put("仓单统计", "Warehouse Warrants Statistics");
        contractTabNames.put("交割费用", "Delivery Fee");

        moneyFundTabIds = new HashMap<>();
        otherTabIds = new HashMap<>();
        fundTabIds = new HashMap<>();

        moneyFundEnglishIds = new HashMap<>();
        otherEnglishIds = new HashMap<>();
        fundEnglishIds = new HashMap<>();

        moneyFundEnglishIds.put("Top Fund", "4868");
        otherEnglishIds.put("Top Fund", "4767");
        fundEnglishIds.put("Top Fund", "4768");
        //普通公募基金
        if(fundTabIds == null) fundTabIds = new HashMap<>();
        fundTabIds.put("基本资料", "790");
        fundTabIds.put("发行资料", "790");
        fundTabIds.put("基金经理", "4743");
        fundTabIds.put("管理公司", "792");
        fundTabIds.put("基金费率", "2858");
        // Some titles map to an empty id; applyTabIds stores such values as they are, while
        // applyEnglishNames skips empty lookups.
        fundTabIds.put("相似基金", "");
        fundTabIds.put("基金公告", "803");
        fundTabIds.put("净值增长", "1348");
        fundTabIds.put("历史回报", "1350");
        fundTabIds.put("阶段表现", "");
        fundTabIds.put("基金份额", "800");
        fundTabIds.put("历年规模", "801");
        fundTabIds.put("资产配置", "806");
        fundTabIds.put("行业配置", "808");
        fundTabIds.put("重仓持股", "810");
        fundTabIds.put("重仓基金", "4768");
        fundTabIds.put("持有基金明细", "818");

        fundTabIds.put("持有人户数及结构", "");
        fundTabIds.put("财务摘要", "830");
        fundTabIds.put("单季度财务指标", "831");
        fundTabIds.put("资产负债表", "832");
        fundTabIds.put("利润表", "833");
        fundTabIds.put("基金净值变动表", "834");
        fundTabIds.put("基金公允价值变动收益表", "835");
        //其他公募基金
        if(otherTabIds == null) otherTabIds = new HashMap<>();
        otherTabIds.put("基本资料", "790");
        otherTabIds.put("发行资料", "790");
        otherTabIds.put("基金经理", "3023");
        otherTabIds.put("管理公司", "792");
        otherTabIds.put("基金费率", "2858");
        otherTabIds.put("相似基金", "2847");
        otherTabIds.put("基金公告", "3046");
        otherTabIds.put("净值增长", "1348");
        otherTabIds.put("历史回报", "1350");
        otherTabIds.put("阶段表现", "1349");
        otherTabIds.put("基金份额", "1352");
        otherTabIds.put("历年规模", "1353");
        otherTabIds.put("资产配置", "1354");
        otherTabIds.put("行业配置", "1356");
        otherTabIds.put("重仓持股", "1357");
        otherTabIds.put("重仓基金","4767");
        otherTabIds.put("持有基金明细", "818");

        otherTabIds.put("持有人户数及结构", "849");
        otherTabIds.put("财务摘要", "830");
        otherTabIds.put("单季度财务指标", "831");
        otherTabIds.put("资产负债表", "832");
        otherTabIds.put("利润表", "833");
        otherTabIds.put("基金净值变动表", "834");
        otherTabIds.put("基金公允价值变动收益表", "835");
        //货币基金
        if(moneyFundTabIds == null)moneyFundTabIds = new HashMap<>();
        moneyFundTabIds.put("基本资料", "790");
        moneyFundTabIds.put("发行资料", "790");
        moneyFundTabIds.put("基金经理", "2967");
        moneyFundTabIds.put("管理公司", "792");
        moneyFundTabIds.put("基金费率", "2858");
        moneyFundTabIds.put("相似基金", "2847");
        moneyFundTabIds.put("基金公告", "2983");
        moneyFundTabIds.put("净值增长", "1348");
        moneyFundTabIds.put("万份收益", "1355");
        moneyFundTabIds.put("历史回报", "");
        moneyFundTabIds.put("阶段表现", "1349");
        moneyFundTabIds.put("基金份额", "1352");
        moneyFundTabIds.put("历年规模", "1353");
        moneyFundTabIds.put("资产配置", "1354");
        moneyFundTabIds.put("行业配置", "");
        moneyFundTabIds.put("重仓持股", "");
        moneyFundTabIds.put("重仓基金","4868");
        moneyFundTabIds.put("持有基金明细", "818");

        moneyFundTabIds.put("持有人户数及结构", "849");
        moneyFundTabIds.put("财务摘要", "830");
        moneyFundTabIds.put("单季度财务指标", "831");
        moneyFundTabIds.put("资产负债表", "832");
        moneyFundTabIds.put("利润表", "833");
        moneyFundTabIds.put("基金净值变动表", "834");
        moneyFundTabIds.put("基金公允价值变动收益表", "835");
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build one instance;
     * a throwable is logged and null is returned.
     */
    public static F5ViewPagerData getInstance() {
        try{
            if (instance == null) {
                synchronized (F5ViewPagerData.class) {
                    if (instance == null) {
                        instance = new F5ViewPagerData();
                    }
                }
            }
            return instance;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
            return null;
        }
    }

    /**
     * Reads a public static int from ConfigXmlRes by field name via reflection. A missing or
     * inaccessible field prints its trace and yields -1; any other throwable is logged and yields
     * 0. Callers test for a positive id, which treats both failure values as absent.
     */
    @XmlRes
    public static int getXmlResId(String fieldName) {
        try{
            try {
                Class<?> clazz = ConfigXmlRes.class;
                Field field = clazz.getField(fieldName);
                return field.getInt(null);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
            return 0;
        }
        return -1;
    }

    /**
     * 获取指定期货品种的tabs
     *
     * @param code 期货WindCode
     * @return tabs的资源id
     */
    @XmlRes
    public static int getMenuXmlResId(String code) {
        try{
            // The goods layout is tried first, so a variety that has both a goods and a farm field
            // gets the goods id.
            int id = getXmlResId("f9_xml_menu_goods_" + code);
            if(id > 0) return id;
            id = getXmlResId("f9_xml_menu_farm_" + code);
            if(id > 0) return id;
            else return -1;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
            return 0;
        }
    }

    public static boolean hasMenuXml(String code) {
        try{
            // Converts the code to its variety code before the lookup, so every contract of a
            // variety shares that variety's menu.
            int id = getMenuXmlResId(FuturesController.getVarietyCode(code));
            return  id > 0;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
            return false;
        }
    }

    /**
     * 是否为cba指数
     */
    public static boolean isCbaCode(String code) {
        try{
            if (TextUtils.isEmpty(code))
                return false;
            // Upper-casing makes both tests case-insensitive: "cba00101.cs" passes, "CBA00101.SH"
            // fails on the suffix.
            code = code.toUpperCase();
            if (code.startsWith("CBA") && code.endsWith(".CS"))
                return true;
            return false;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
            return false;
        }
    }

    /** Whether the futures code's variety has an F9 menu (goods or farm), as its own toolbar needs. */
    public static boolean isFarmCode(String code) {
        return hasMenuXml(code);
    }

    /**
     * Looks up the farm field with the code as given, without the variety conversion hasMenuXml
     * applies; returns a null Boolean after a logged failure, so callers that unbox must check it.
     */
    public static Boolean hasFarmMenu(String code) {
        try{
            int id = getXmlResId("f9_xml_menu_farm_" + code);
            return  id > 0;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
            return null;
        }
    }

    /**
     * Same as hasFarmMenu but for the goods prefix; null after a logged failure.
     */
    public static Boolean hasGoodsMenu(String code) {
        try{
            int id = getXmlResId("f9_xml_menu_goods_" + code);
            return  id > 0;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
            return null;
        }
    }

    /**
     * Asks the data service whether the bond is a municipal bond and, only when the answer is "是"
     * (yes), delivers the municipal bond layout to the callback on the main thread. No answer, a
     * different answer or an error produces no callback.
     */
    public void checkMunicipalBond(Resources res, final String code, final ListCallback onListCallback){
        try{
            // The query requests a single field for the one code with Chinese output, which is why
            // the reply is compared with a Chinese word.
            String sqlStr = "WSS('"+ code +"','b_info_municipalbondwind') lan=cn";
            SkyLogInfo skyinfo = new SkyLogInfo();
            skyinfo.description = "请求是否城投债";
            SkyFund.request(sqlStr, skyinfo,new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try{
                        // The expected reply is a first row that is a list with the flag at index
                        // 1; a shorter row or an empty result set is ignored.
                        if(skyResult != null && skyResult.rows != null && skyResult.rows.size() > 0){
                            if(skyResult.rows != null && skyResult.rows.size() > 0){
                                List<?> list = (List<?>) skyResult.rows.get(0);
                                if(list != null && list.size() > 1){
                                    CharSequence str = (CharSequence)list.get(1);
                                    if(TextUtils.equals("是",str) && onListCallback != null){
                                        // Parsing runs on whatever thread delivers the reply; only
                                        // the delivery to the caller is posted.
                                        final List<GroupModel2> groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_uib_bond);
                                        // Posting to the main handler means this second delivery
                                        // reaches the caller on the main thread, after buildTabs
                                        // has already returned the plain bond tabs.
                                        ThreadUtils.getMainHandler().post(()-> {
                                            try{
                                                onListCallback.onLoaded(groups);
                                            }catch (Throwable e){
                                                Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData$2",e);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }catch (Throwable e){
                        Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData$2",e);
                    }
                }

                // Errors are dropped, so the caller keeps the plain bond tabs from buildTabs.
                @Override
                public void OnSkyError(int errorCode, int serialNum) {

                }
            });
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
        }
    }

    /**
     * Receives the parsed tab groups; the list can be null for an empty code or a type with no
     * matching layout.
     */
    public interface ListCallback {
        void onLoaded(List<GroupModel2> groups);
    }

    /**
     * Builds the tab groups for a code and passes them to the callback, storing them in tabCache
     * under the code's tab key.
     */
    public void loadTabs(Resources res, final String code, final ListCallback callback) {
        try{
            // An empty code is answered at once with null, without touching the cache.
            if (TextUtils.isEmpty(code)) {
                if (callback != null)
                    callback.onLoaded(null);
                return;
            }
            if (tabCache == null)
                tabCache = new HashMap<>();
            final String tabKey = getTabKey(code);
            // The map is cleared before the lookup below, so the lookup never finds an entry and
            // every call goes through buildTabs; tabCache afterwards holds only the latest result.
            tabCache.clear();
            if (TextUtils.isEmpty(tabKey) || !tabCache.containsKey(tabKey)
                    || tabCache.get(tabKey) == null || tabCache.get(tabKey).isEmpty())
                buildTabs(res, code, new ListCallback() {
                    @Override
                    public void onLoaded(List<GroupModel2> groups) {
                        try{
                            // A null or empty key (e.g. after a logged failure in getTabKey) skips
                            // caching, but the groups are still forwarded.
                            if (!TextUtils.isEmpty(tabKey))
                                tabCache.put(tabKey, groups);
                            if (callback != null)
                                callback.onLoaded(groups);
                        }catch (Throwable e){
                            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData$1",e);
                        }
                    }
                });
            else if (callback != null)
                callback.onLoaded(tabCache.get(tabKey));
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
        }
    }

    /**
     * Derives a key that groups codes sharing one tab layout: the security type by default,
     * refined by institution kind or fund type, or replaced by the code itself for indexes, by the
     * digit-stripped code for futures contracts and by the variety code for futures varieties.
     * Returns null for an empty code or after a logged throwable.
     */
    public final String getTabKey(String code) {
        try{
            if (TextUtils.isEmpty(code))
                return null;
            String keyStr;
            int secType = FundCodeUtil.getCachedSecType(code);
            // -99 marks a type not yet cached; the synchronous return value is used and the no-op
            // callback discards any later result.
            if (secType == -99)
                secType = FundCodeUtil.getSecType(code, new FundCodeUtil.ResultCallback() {
                    @Override
                    public void onResult(int secType, String windCode) {
                    }
                });
            keyStr = String.valueOf(secType);
            // Types 1, 2, 39 and 71 get an institution suffix, e.g. "2-银行" for a bank or "2-证券公司"
            // for a securities firm; other codes of these types keep the bare number.
            if (secType == 1 || secType == 2 || secType == 39 || secType == 71) {
                if (InstitutionCodeUtil.isBank(code)) {
                    keyStr = secType + "-银行";
                } else if (InstitutionCodeUtil.isSecurities(code)) {
                    keyStr = secType + "-证券公司";
                }
            } else if (!SecTypeChecks.isHkStock(secType)
                    && !SecTypeChecks.isUsStock(secType)
                    && !SecTypeChecks.isOtherMarket(secType)) {
                if (SecTypeChecks.isFund(secType)) { // 基金
                    // The fund type comes from a cache and may be missing; string concatenation
                    // then appends "null", so uncached funds of one type share a key.
                    FundTypeEnum2 type = StockFinanceData.fundTypeCache2.get(code);
                    keyStr = secType + "" + type;
                } else if (SecTypeChecks.isBond(secType) || SecTypeChecks.isConvertibleBond(secType)) {
                    // Bonds and convertibles keep the bare type number, so every bond of one type
                    // shares one key.
                    ;//
                } else if ((SecTypeChecks.getIndexFlag(secType, code) == 1 && !SecTypeChecks.isExcludedCode(code)) ||
                        (SecTypeChecks.getIndexFlag(secType, code) == 2 && !SecTypeChecks.isExcludedCode(code)) ||
                        (SecTypeChecks.getIndexFlag(secType, code) == 4 && !SecTypeChecks.isExcludedCode(code)) ||
                        (SecTypeChecks.getIndexFlag(secType, code) == 8 && !SecTypeChecks.isExcludedCode(code)) ||
                        (SecTypeChecks.getIndexFlag(secType, code) == 16 && !SecTypeChecks.isExcludedCode(code)) ||
                        (SecTypeChecks.getIndexFlag(secType, code) == 32 && !SecTypeChecks.isExcludedCode(code)) ||
                        (SecTypeChecks.getIndexFlag(secType, code) == 64 && !SecTypeChecks.isExcludedCode(code)) ||
                        (SecTypeChecks.getIndexFlag(secType, code) == 128 && !SecTypeChecks.isExcludedCode(code)) ||
                        (SecTypeChecks.getIndexFlag(secType, code) == 256 && !SecTypeChecks.isExcludedCode(code))) {
                    // An index flag equal to any single bit from 1 to 256, for a code not excluded
                    // by isExcludedCode, makes the code itself the key, so each such index is
                    // cached on its own.
                    keyStr = code;
                } else if ("CUFI.WI".equalsIgnoreCase(code) ||
                        "ALFI.WI".equalsIgnoreCase(code) ||
                        "ZNFI.WI".equalsIgnoreCase(code) ||
                        "PBFI.WI".equalsIgnoreCase(code) ||
                        "NIFI.WI".equalsIgnoreCase(code) ||
                        "SNFI.WI".equalsIgnoreCase(code)) {
                    // These six codes, compared case-insensitively, also get keys of their own.
                    keyStr = code;
                } else {
                    if (SecTypeChecks.isFuturesContract(code, secType)) {
                        // Every digit is removed, so "CU2405.SHF" becomes "CU.SHF" and all
                        // contracts of one variety and exchange share a key.
                        keyStr = code.replaceAll("[0-9]", "");
                    } else if (hasMenuXml(code)) {
                        keyStr = FuturesController.getVarietyCode(code);
                    } else if (SecTypeChecks.isFinancialInstitution(secType)) {
                        // Only fund companies get a suffixed key; other financial institutions
                        // keep the bare type number.
                        if (InstitutionCodeUtil.isFundCompany(code))
                            keyStr = secType + "-基金公司";
                    }
                }
            }
            return keyStr;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
            return null;
        }
    }

    /**
     * Writes a tab id onto every group and child by looking its title up in the fund map chosen
     * for the security type. An empty or null list is left untouched.
     */
    public final void applyTabIds(int secType, List<GroupModel2> groups) {
        try{
            if(groups != null && groups.size() != 0){
                Map<String ,String> ids;
                //货币基金
                if(SecTypeChecks.isMoneyFund(secType)){
                    ids = moneyFundTabIds;
                }
                //其他公募基金，不包括货币基金
                else if(SecTypeChecks.isOtherPublicFund(secType)
                        || secType == 18){
                    ids = otherTabIds;
                }
                //普通公募基金
                else ids = fundTabIds;

                int childSize;
                List<ChildModel> childModels;
                ChildModel childModel;
                for(int i = 0 ; i < groups.size() ; i++){
                    GroupModel2 groupModel = groups.get(i);
                    if(groupModel != null){
                        childModels = groupModel.getChildren();
                        if(childModels != null && (childSize = childModels.size()) > 0){
                            for(int n = 0 ; n < childSize ; n++){
                                childModel = childModels.get(n);
                                // Titles missing from the map set a null id, and empty ids are
                                // stored as well, so any id set earlier is overwritten. A null
                                // child throws; the outer catch logs it and the remaining entries
                                // are left unassigned.
                                childModel.setTabId(ids.get(childModel.getTitle()));
                            }
                        }
                        // The group's own id is set after its children, using the same map.
                        groupModel.setTabId(ids.get(groupModel.getTitle()));
                    }
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
        }
    }

    /**
     * Used in place of applyTabIds when the app is in English; picks the English map with the same
     * type rules but writes only non-empty lookups.
     */
    public final void applyEnglishNames(int secType, List<GroupModel2> groups) {
        try{
            if (groups != null && groups.size() != 0) {
                Map<String ,String> ids;
                //货币基金
                if(SecTypeChecks.isMoneyFund(secType)){
                    ids = moneyFundEnglishIds;
                }
                //其他公募基金，不包括货币基金
                else if(SecTypeChecks.isOtherPublicFund(secType)
                        || secType == 18){
                    ids = otherEnglishIds;
                }
                //普通公募基金
                else ids = fundEnglishIds;

                int childSize;
                List<ChildModel> childModels;
                ChildModel childModel;
                for(int i = 0 ; i < groups.size() ; i++){
                    GroupModel2 groupModel = groups.get(i);
                    if(groupModel != null){
                        childModels = groupModel.getChildren();
                        if(childModels != null && (childSize = childModels.size()) > 0){
                            for(int n = 0 ; n < childSize ; n++){
                                childModel = childModels.get(n);
                                // Because each English map holds only "Top Fund", only items with
                                // that title change; all others keep the ids they already had.
                                if(!TextUtils.isEmpty(ids.get(childModel.getTitle()))){
                                    childModel.setTabId(ids.get(childModel.getTitle()));
                                }
                            }
                        }
                        if(!TextUtils.isEmpty(ids.get(groupModel.getTitle()))){
                            groupModel.setTabId(ids.get(groupModel.getTitle()));
                        }
                    }
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
        }
    }

    /**
     *
     * @param res {@link Resources}
     * @param code 证券编码
     * @param callback {@link  ListCallback}
     */
    public final void buildTabs(Resources res, final String code, final ListCallback callback) {
        // An empty code is answered at once with null. Otherwise the first matching branch picks
        // the layout, and the callback is called synchronously at the end.
        try{
            if (TextUtils.isEmpty(code)) {
                if (callback != null)
                    callback.onLoaded(null);
                return;
            }
            // The type is fetched synchronously with no callback, without the cached lookup
            // getTabKey tries first.
            int secType = FundCodeUtil.getSecType(code, null);
            List<GroupModel2> groups = null;
            // Types 1, 2 and 39 and the company, listed-company and equity categories share the
            // stock layouts, split into bank, securities and general.
            if (secType == 1 || secType == 2 || secType == 39 || SecTypeChecks.isCompanyStock(secType)
                    || SecTypeChecks.isListedCompany(secType) || SecTypeChecks.isEquityType(secType)) {
                if (InstitutionCodeUtil.isBank(code)) {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_bank);
                } else if (InstitutionCodeUtil.isSecurities(code)) {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_securities);
                } else {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager);
                }
            } else if (SecTypeChecks.isIndex(secType) && !code.equals("CNYR.CNI") && !code.equals("CNYX.CNI")) {
                if (isCbaCode(code)) {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_index_cba);
                } else {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_index);
                }
            } else if (SecTypeChecks.isHkStock(secType)) {
                groups = TabXmlParser.parse(res, ConfigXmlRes.f5_hk_xml_viewpager);
            } else if (SecTypeChecks.isUsStock(secType)) {
                groups = TabXmlParser.parse(res, ConfigXmlRes.f5_hk_us_xml_viewpager);
            } else if (SecTypeChecks.isOtherMarket(secType)) {
                groups = TabXmlParser.parse(res, ConfigXmlRes.f5_other_xml_viewpager);
            } else if (SecTypeChecks.isFund(secType)) { // 基金
                // 基金
                FundTypeEnum2 type = StockFinanceData.fundTypeCache2.get(code);
                // Fund layout choice: HK funds first, then type 77; a money fund picks by fund
                // type (LC, J or other); a non-money fund uses the fund layout when its type is J
                // and the start_with_j layout otherwise.
                if (SecTypeChecks.isHkFund(secType)) {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_start_with_hk_fund);
                } else if (secType == 77) {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_fund_reits);
                } else if ((type == FundTypeEnum2.LC) && SecTypeChecks.isMoneyFund(secType)) {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_start_with_lc_money_fund);
                } else if ((type == FundTypeEnum2.J) || !SecTypeChecks.isMoneyFund(secType)) {
                    if (!SecTypeChecks.isMoneyFund(secType)) {
                        if (type != FundTypeEnum2.J) {
                            groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_start_with_j_fund);
                        } else {
                            groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_fund);
                        }
                    } else {
                        groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_money_fund);
                    }
                } else {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_start_with_j_money_fund);
                }
                // Tab ids are applied only in this fund branch, after the layout is parsed.
                if(!AppLanguageUtils.isEnglish()){
                    applyTabIds(secType , groups);
                }else {
                    applyEnglishNames(secType, groups);
                }
            } else if (SecTypeChecks.isGovernmentBond(FundCodeUtil.getSubType(code))) {
                groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_bond_government);
            } else if (SecTypeChecks.isBond(secType) || 5 == secType
                    || SecTypeChecks.isBondLike(secType)
                    || SecTypeChecks.isDebtType(secType)) {
                if (SecTypeChecks.isConvertibleBond(secType)) {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_bond_convertible);
                } else {
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_bond);
                    // Plain bonds are delivered below with the general bond layout, and the
                    // municipal check may later deliver a second layout to the same callback.
                    checkMunicipalBond(res, code, callback);
                }
            } else if (secType == 12 || (secType == 25 && hasMenuXml(code))) {
                int menu = getMenuXmlResId(FuturesController.getVarietyCode(code));
                if (menu > 0) {
                    groups = TabXmlParser.parse(res, menu);
                } else {
                    // A missing menu yields an empty list instead of null, so the caller gets no
                    // tabs rather than null.
                    groups = new ArrayList<>();
                }
            } else if (SecTypeChecks.isFinancialInstitution(secType)) {
                if (InstitutionCodeUtil.isFundCompany(code))
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_financialinstitution_fund);
                else
                    groups = TabXmlParser.parse(res, ConfigXmlRes.f5_xml_viewpager_financialinstitution);
            }
            // When no branch matched, groups stays null and null is delivered; a throwable above
            // skips this call, so the caller then gets no callback at all.
            if (callback != null)
                callback.onLoaded(groups);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F5ViewPagerData",e);
        }
    }
}
