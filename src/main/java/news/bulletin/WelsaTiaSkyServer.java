/*
 * Builds query strings for bulletin lists, bulletin-type code tables and filtered bulletin
 * searches, and sends them through SkyProcessor. Each request method first checks connectivity and
 * the listener. It then wraps a fresh SkyNewsResponse and the caller's listener in a MyAccount
 * that becomes the packet's receiver, and writes the query into a SkyNewsRequest's a_Msg. Finally
 * it logs the query, serializes it into the packet with ReflectSerialize and passes the packet to
 * sendRequest. The list and search requests share the same header, paging, return fields, session
 * id, language suffix and refertype suffix, and the search takes its condition from buildFilter.
 */
package news.bulletin;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.log.log2.WLog2;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.MyAccount;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.protocol.reflect.ReflectSerialize;
import com.selmetix.util.AppLanguageUtils;
import com.milerix.android.BalanceSheetStringIds;
import com.milerix.android.model.SkyNewsRequest;
import com.milerix.android.model.SkyNewsResponse;

import com.selmetix.sky.api.data.SkyPacket;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import appcontext.AppContextHolder;
import network.NetworkState;

public class WelsaTiaSkyServer {
    /**
     * 附加在请求后的refertype参数
     */
    public static final String referTypeSuffix = "&refertype=" + BalanceSheetStringIds.REFER_TYPE;

    /**
     * 查询公告列表
     * @param pageIndex 页码
     * @param pageSize 每页条数
     * @param bigAllBtn 拼接到请求中的查询条件
     * @param dataListener 数据监听器
     * @return 提交查询请求的结果
     */
    public static int requestBulletinList(int pageIndex,
                                          int pageSize,
                                          String bigAllBtn,
                                          ISkyDataListenerEx dataListener) {
        // Return codes are -2 when offline, 0 when the listener is null or anything throws, -1
        // when serialization fails, and otherwise the value from sendRequest. Connectivity is
        // checked first, so a null listener while offline still gives -2.
        try {
            if (!NetworkState.isConnected()) {
                return -2;
            }

            if (dataListener == null) {
                return 0;
            }

            // bigAllBtn is appended verbatim right after the mediatype value, so any separator it
            // needs must be part of the string; trimming only removes surrounding spaces, and a
            // null value adds nothing.
            if (!TextUtils.isEmpty(bigAllBtn)) {
                bigAllBtn = bigAllBtn.trim() ;
            }

            SkyNewsResponse clsResponse = new SkyNewsResponse();
            MyAccount myAccount = new MyAccount(clsResponse, dataListener);

            SkyPacket pack = new SkyPacket();
            pack.appClass = 1411;
            pack.commandId = 6001;
            pack.body = null;
            pack.bodysize = 0;
            // appClass and commandId are the same in all three request methods; only the a_Msg
            // text tells the requests apart.
            pack.receive = myAccount;

            SkyLogInfo skyInfo = new SkyLogInfo();
            skyInfo.desc = "请求公告列表接口";
            skyInfo.pageNo = pageIndex;
            skyInfo.count = 20;
            pack.skylog = skyInfo;

            SkyNewsRequest clsProfessionRequest = new SkyNewsRequest();
            // For example, pageSize 20, pageIndex 1, no extra condition and a non-English UI give
            // name=getlist&ver=1.1&mediatype=03&pagesize=20&pageno=1&returnfields=...&wind.sessionid=<id>,
            // followed by the refertype suffix.
            String msg = "";

            //获取公告列表
            msg += "name=" + ct.NAME_GETLIST + "&ver=1.1&mediatype=" + ct.ITEM_MEDIATYPE_CODE;
            msg += bigAllBtn == null ? "" : bigAllBtn;

            msg += "&pagesize=" + pageSize;
            msg += "&pageno=" + pageIndex;
            msg += "&returnfields=" + ct.PARAM_RETURNFIELDS;
            msg += "&" + ct.PARAM_SESSIONID + "=" + SkyProcessor.getInstance().getSessionId();
            // languageSuffix adds &lng=01 only for English, and it comes before the refertype
            // suffix.
            msg += languageSuffix();
            clsProfessionRequest.a_Msg = msg;
            // appendReferType returns null for empty input, but msg here always holds at least the
            // name parameter.
            clsProfessionRequest.a_Msg = appendReferType(clsProfessionRequest.a_Msg);

            //日志中隐藏sessionid
            WLog2.log(AppContextHolder.getContext(), WLog2.LogLevel.WARN, ct.LOG_TAG, "request.a_Msg=\n"
                    + clsProfessionRequest.a_Msg.replaceAll("wind\\.sessionid=[^&]*", "wind.sessionid=***"));

            //序列化
            boolean bSeri = new ReflectSerialize().Serialize(clsProfessionRequest, pack);
            // A false result means the request could not be written into the packet, so nothing is
            // sent.
            if (!bSeri) {
                return -1;
            }

            return SkyProcessor.getInstance().sendRequest(pack);
        } catch (Throwable e) {
            // Any Throwable, including one from logging or sending, is logged under a fixed
            // class-name tag and reported as 0. That is the same code as a null listener, so
            // callers cannot tell the two apart.
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.welsatia.net.WelsaTiaSkyServer", e);
            return 0;
        }
    }

    /**
     * 公告类型
     */
    public static int requestBulletinTypes(int referType, ISkyDataListenerEx dataListener) {
        try {
            if (!NetworkState.isConnected()) {
                return -2;
            }

            if (dataListener == null) {
                return 0;
            }

            SkyNewsResponse clsResponse = new SkyNewsResponse();
            MyAccount myAccount = new MyAccount(clsResponse, dataListener);

            SkyPacket pack = new SkyPacket();
            pack.appClass = 1411;
            pack.commandId = 6001;
            pack.body = null;
            pack.bodysize = 0;
            pack.receive = myAccount;

            SkyLogInfo skyInfo = new SkyLogInfo();
            skyInfo.desc = "请求公告类型列表";
            pack.skylog = skyInfo;

            SkyNewsRequest clsProfessionRequest = new SkyNewsRequest();

            // Fields to return are listed comma-separated after fl:, and referType is passed as
            // the type inside param.
            clsProfessionRequest.a_Msg = "calltype=Csharp&name=code&param=type:"+referType
                    + ";fl:" + ct.CODE_FL_CODE + "," + ct.CODE_FL_CODENAME + "," + ct.CODE_FL_PARENTCODE
                    + "," + ct.CODE_FL_LEVEL + "," + ct.CODE_FL_ISLEAF + "," + ct.CODE_FL_EXTVALUE
                    + "," + ct.CODE_FL_SORT;

            // For English the message is rebuilt with the literal type 29 in place of referType;
            // the field list stays the same.
            if (AppLanguageUtils.isEnglish()) {
                clsProfessionRequest.a_Msg = "calltype=Csharp&name=code&param=type:"+29
                        + ";fl:" + ct.CODE_FL_CODE + "," + ct.CODE_FL_CODENAME + "," + ct.CODE_FL_PARENTCODE
                        + "," + ct.CODE_FL_LEVEL + "," + ct.CODE_FL_ISLEAF + "," + ct.CODE_FL_EXTVALUE
                        + "," + ct.CODE_FL_SORT;
            }

            // This request gets CODE_QUERY_SUFFIX instead of the refertype suffix. It carries no
            // session id, so it is logged without masking.
            clsProfessionRequest.a_Msg = clsProfessionRequest.a_Msg + BalanceSheetStringIds.CODE_QUERY_SUFFIX;

            WLog2.log(AppContextHolder.getContext(), WLog2.LogLevel.WARN, ct.LOG_TAG, "request.a_Msg=\n" + clsProfessionRequest.a_Msg);

            //序列化
            boolean bSeri = new ReflectSerialize().Serialize(clsProfessionRequest, pack);
            if (!bSeri) {
                return -1;
            }

            return SkyProcessor.getInstance().sendRequest(pack);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.welsatia.net.WelsaTiaSkyServer", e);
            return 0;
        }
    }

    public static int searchBulletins(int pageIndex,
                                      int pageSize,
                                      List<String> provinceList,
                                      List<String> oldIndustry2003List,
                                      List<String> windIndustryList,
                                      ISkyDataListenerEx dataListener) {
        try {
            if (!NetworkState.isConnected()) {
                return -2;
            }

            if (dataListener == null) {
                return 0;
            }

            // Returns 0 without sending when both the province and 2003 lists are null or empty,
            // whatever windIndustryList holds.
            if ((provinceList == null || ListUtils.isEmpty(provinceList))
                    && (oldIndustry2003List == null || oldIndustry2003List.isEmpty())) {
                //没有参数，没有筛选，直接返回
                return 0;
            }

            SkyNewsResponse clsResponse = new SkyNewsResponse();
            MyAccount myAccount = new MyAccount(clsResponse, dataListener);

            SkyPacket pack = new SkyPacket();
            pack.appClass = 1411;
            pack.commandId = 6001;
            pack.body = null;
            pack.bodysize = 0;
            pack.receive = myAccount;

            SkyLogInfo skyInfo = new SkyLogInfo();
            skyInfo.desc = "请求公告列表接口";
            skyInfo.pageNo = pageIndex;
            skyInfo.count = 20;
            pack.skylog = skyInfo;

            SkyNewsRequest clsProfessionRequest = new SkyNewsRequest();
            String msg = "";

            msg += "name=" + ct.NAME_GETLIST + "&ver=1.1&mediatype=" + ct.ITEM_MEDIATYPE_CODE;
            // The whole condition from buildFilter is wrapped in one more pair of parentheses and
            // sent as param_v2; no free-form condition is added, unlike in requestBulletinList.
            msg += "&param_v2=(" + buildFilter(provinceList, oldIndustry2003List, windIndustryList) + ")";
            msg += "&pagesize=" + pageSize;
            msg += "&pageno=" + pageIndex;
            msg += "&returnfields=" + ct.PARAM_RETURNFIELDS;
            msg += "&" + ct.PARAM_SESSIONID + "=" + SkyProcessor.getInstance().getSessionId();
            msg += languageSuffix();
            clsProfessionRequest.a_Msg = msg;

            clsProfessionRequest.a_Msg = appendReferType(clsProfessionRequest.a_Msg);

            //日志中隐藏sessionid
            WLog2.log(AppContextHolder.getContext(), WLog2.LogLevel.WARN, ct.LOG_TAG, "request.a_Msg=\n"
                    + clsProfessionRequest.a_Msg.replaceAll("wind\\.sessionid=[^&]*", "wind.sessionid=***"));

            //序列化
            boolean bSeri = new ReflectSerialize().Serialize(clsProfessionRequest, pack);
            if (!bSeri) {
                return -1;
            }

            return SkyProcessor.getInstance().sendRequest(pack);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.welsatia.net.WelsaTiaSkyServer", e);
            return 0;
        }
    }

    /**
     * 根据地区、2003行业、行业几个筛选条件，构建公告查询参数中的过滤条件参数
     */
    public static String buildFilter(List<String> provinceList,
                                      List<String> oldIndustry2003List,
                                      List<String> windIndustryList) {
        try {
            // Writes up to three parenthesised OR groups joined by AND, in the order province,
            // 2003 industry, industry. For example, provinces [11, 22], 2003 list [a,b] and
            // industry list [x(y)] give (sectercode:11 OR sectercode:22) AND (v2003:a OR v2003:b)
            // AND (windcode:x\(y\)). Returns null if anything throws.
            StringBuffer stringBuffer = new StringBuffer();

            if (provinceList != null && ListUtils.size(provinceList) > 0) {
                // A first province entry of "-1" drops the whole province group, whatever the
                // other entries are.
                if (!TextUtils.equals("-1",provinceList.get(0))) {
                    stringBuffer.append("(");
                    for (int i = 0; i < ListUtils.size(provinceList); i++) {
                        String value = ListUtils.get(provinceList, i);
                        if (!TextUtils.isEmpty(value)) {
                            // An OR separator is added unless the buffer ends with the group's
                            // opening '(', so the first non-empty value gets none; empty values
                            // are skipped entirely.
                            if (stringBuffer.charAt(stringBuffer.length() - 1) != '(') {
                                stringBuffer.append(" OR ");
                            }
                            stringBuffer.append("sectercode:").append(value);
                        }
                    }
                    stringBuffer.append(")");
                }
            }

            if (oldIndustry2003List != null && ListUtils.size(oldIndustry2003List) > 0) {
                List<String> oldList2003 = new ArrayList<>();
                for (String item : oldIndustry2003List) {
                    // An entry may hold several comma-separated codes, and all of them are
                    // flattened into one list. split drops trailing empty pieces, and inner empty
                    // pieces are skipped by the isEmpty check below.
                    String[] List = item.split(",");
                    for (int i = 0; i < List.length; i++) {
                        ListUtils.add(oldList2003, List[i]);
                    }
                }
                // If splitting yields no codes the method returns at once with what is built so
                // far, so no industry group is added even when windIndustryList has entries.
                if (ListUtils.size(oldList2003) == 0) {
                    return stringBuffer.toString();
                }

                // The AND joiner is used only when an earlier group has already been written.
                stringBuffer.append(stringBuffer.length() > 0 ? " AND (" : "(");
                for (int i = 0; i < ListUtils.size(oldList2003); i++) {
                    String windIndustry2003 = (String) ListUtils.get(oldList2003, i);
                    if (!TextUtils.isEmpty(windIndustry2003)) {
                        if (stringBuffer.charAt(stringBuffer.length() - 1) != '(') {
                            stringBuffer.append(" OR ");
                        }
                        stringBuffer.append("v2003:").append(windIndustry2003);
                    }
                }
                stringBuffer.append(")");
            }

            // Unlike the two lists above, this one is only null-checked; an empty list reaches the
            // early return below with the groups built so far.
            if (windIndustryList != null) {
                //筛选条件中的“(”和“)”需要转义
                List<String> oldList2008 = new ArrayList<>();
                for (String item : windIndustryList) {
                    String[] List = item.split(",");
                    for (int i = 0; i < List.length; i++) {
                        // Each ( and ) gets a leading backslash; in Java source the replacement
                        // needs four backslashes to produce that one.
                        ListUtils.add(oldList2008, List[i].replaceAll("\\(", "\\\\(").replaceAll("\\)", "\\\\)"));
                    }
                }
                if (ListUtils.size(oldList2008) == 0) {
                    return stringBuffer.toString();
                }

                stringBuffer.append(stringBuffer.length() > 0 ? " AND (" : "(");
                for (int i = 0; i < ListUtils.size(oldList2008); i++) {
                    String windIndustry = (String)ListUtils.get(oldList2008, i);
                    if (!TextUtils.isEmpty(windIndustry)) {
                        if (stringBuffer.charAt(stringBuffer.length() - 1) != '(') {
                            stringBuffer.append(" OR ");
                        }
                        stringBuffer.append("windcode:").append(windIndustry);
                    }
                }
                stringBuffer.append(")");
            }

            return stringBuffer.toString();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.welsatia.net.WelsaTiaSkyServer", e);
            return null;
        }
    }

    /**
     * String constants shared by the request builders. PARAM_SESSIONID is also the key that the
     * log-masking regex matches, so the two must change together.
     */
    private interface ct {
        String NAME_GETLIST = "getlist";
        String PARAM_SESSIONID = "wind.sessionid";
        //查询公告时使用的类型参数
        String ITEM_MEDIATYPE_CODE = "03";
        //查询公告时使用的返回字段
        String PARAM_RETURNFIELDS = "id,snap,title,windcode,channel,sitename,sectiontype,rpgendatetime,date,attechmenturl,attechmentname";
        //查询公告类型时使用的code表字段
        String CODE_FL_CODE = "code";
        String CODE_FL_CODENAME = "codename";
        String CODE_FL_PARENTCODE = "parentcode";
        String CODE_FL_LEVEL = "level";
        String CODE_FL_ISLEAF = "isleaf";
        String CODE_FL_EXTVALUE = "extvalue";
        String CODE_FL_SORT = "sort";

        String LOG_TAG = "NewsCmd";
    }

    /**
     * Returns "&lng=01" for English, an empty string otherwise, and null if the language check
     * throws.
     */
    public static String languageSuffix() {
        try {
            if (AppLanguageUtils.isEnglish()) {
                return "&lng=01";
            }else {
                return "";
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.welsatia.net.WelsaTiaSkyServer", e);
            return null;
        }
    }

    /**
     * 在url后面附加refertype参数
     */
    public static String appendReferType(String url) {
        try {
            // Null or empty input gives null rather than the bare suffix.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            return url + referTypeSuffix;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.welsatia.net.WelsaTiaSkyServer", e);
            return null;
        }
    }
}
