/*
 * Loads an XML configuration file and turns its sections into app settings. The constructor asks
 * ConfigIds for the file, and when the callback receives a path it parses that file into
 * rootElement. The methods that read rootElement return early, null or -1 while it is null, so
 * they only give data after a successful parse. loadFuturesConfig fills the futures tab names,
 * then the sections for those tabs, then the F5 tab codes in MarketResourceConfig's static maps,
 * clearing a map before refilling it. The other getters build new role, news topic and news source
 * collections on each call, while loadSystemSectors adds names to the shared static systemSectors
 * map.
 */
package gartavex;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import config.ChatActionCallback;
import app.config.ListUtils;
import config.NumberUtils;
import event.BottomOperateAdapter;

import com.selmetix.interfaces.plugin.ConfigIds;
import com.selmetix.interfaces.plugin.PluginCallback;
import com.selmetix.log.log1.Logger;
import com.milerix.android.model.NewsTopicModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import market.MarketResourceConfig;
import section.SectionInfo;
import role.RoleInfo;
import role.RoleItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 加载xml解析类
 */
public class WFTMTCfgXmlAssist {
    /**
     * Document element of the most recent successful parse; stays null until the ConfigIds
     * callback parses a file, and a failed parse leaves the previous value in place.
     */
    public Element rootElement;
    public static final String baseDir = BottomOperateAdapter.PipPlayerFactory;
    /**
     * All paths are derived from baseDir by string concatenation; for example configJsonPath is
     * baseDir + "/WFTConfig/config.json", whose existence downloadConfig uses to decide whether to
     * fetch the zip.
     */
    public static final String zipPath = baseDir + "/WFTConfig.zip";
    public static final String configDir = baseDir + "/WFTConfig";
    public static final String configJsonPath = configDir + "/config.json";
    public static final String tradeTimeInfoPath = configDir + "/TradeTimeInfo.dat";
    /**
     * Used as a set of sector names: loadSystemSectors only ever stores "" as the value, and the
     * map is static, so it is shared by all instances.
     */
    public static HashMap<String, String> systemSectors = new HashMap();

    // 避免重复下载
    public static void downloadConfig(boolean redownload){
        try {
            // With redownload false and config.json already present nothing is fetched; either a
            // true flag or a missing config.json triggers the download into baseDir.
            if (redownload || !new File(configJsonPath).exists()){
                try{
                    // Exceptions from the download are logged here, so only non-Exception
                    // throwables reach the outer catch.
                    ChatActionCallback.getInstance().downloadFile("WFTConfig.zip", baseDir);
                } catch (Exception ex){
                    ex.printStackTrace();
                    Logger.getInstance().saveThrowableLog(WFTMTCfgXmlAssist.class.getName(), ex);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
    }

    /**
     * Constructing the object starts the config request; rootElement is set only if the callback
     * runs and parsing succeeds, which is why every reader checks it for null.
     */
    public WFTMTCfgXmlAssist() {
        loadConfigXml();
    }

    /**
     * Builds MarketResourceConfig.futuresF5Tabs from the first FuturesF5RelatedTab element,
     * mapping "tabElementName-ItemType" to the CodeName values of that tab's item elements in
     * document order. If the element is absent (including when rootElement is null) the method
     * returns before touching the map, so old entries remain.
     */
    public final void loadFuturesF5Tabs() {
        try {
            Element futureRelated = findElementByTag(rootElement, "FuturesF5RelatedTab");
            if (futureRelated == null) return;
            
            // Clearing instead of replacing keeps the same map object, and afterwards it holds
            // only this parse's entries.
            if (MarketResourceConfig.futuresF5Tabs == null) {
                MarketResourceConfig.futuresF5Tabs = new LinkedHashMap<>();
            }
            else {
                MarketResourceConfig.futuresF5Tabs.clear();
            }
    
            // Children include whitespace text nodes; their name is "#text" and they have no
            // element children, so the inner loop adds nothing for them.
            NodeList tabs = futureRelated.getChildNodes();
            for (int i = 0; i < tabs.getLength(); i++) {
                Node tabNode = tabs.item(i);
                if (tabNode == null) continue;
    
                String tabName = tabNode.getNodeName();
                NodeList tabItems = tabNode.getChildNodes();
                if (tabItems == null) continue;
                
                for (int j = 0, itemCount = tabItems.getLength(); j < itemCount; j++) {
                    Node itemTypeNode = tabItems.item(j);
                    // Only element children carry the ItemType and CodeName attributes; a missing
                    // attribute comes back from getAttribute as an empty string.
                    if (!(itemTypeNode instanceof Element)) continue;
                    if (itemTypeNode.getNodeType() != Node.ELEMENT_NODE) continue;
    
                    Element element = (Element) itemTypeNode;
                    String itemType = element.getAttribute("ItemType");
                    String code = element.getAttribute("CodeName");
                    // For example a child <Metal> holding <item ItemType="1" CodeName="CU"/> gives
                    // key "Metal-1" with list ["CU"].
                    String key = tabName + "-" + itemType;
    
                    // Items sharing a key, even across repeated tab elements of the same name, are
                    // appended to one list in document order.
                    List<String> codeNames = MarketResourceConfig.futuresF5Tabs.get(key);
                    if (codeNames == null) {
                        codeNames = new ArrayList<>();
                        MarketResourceConfig.futuresF5Tabs.put(key, codeNames);
                    }
    
                    ListUtils.addItem(codeNames, code);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
    }

    /**
     * Fills the static Chinese and English tab-name maps from a futuresTabs element, keyed by each
     * child's nodename attribute. Returns null for a null or differently named element, and on a
     * failure while filling, in which case the maps may hold only part of the entries.
     */
    public final LinkedHashMap<String, String> parseFuturesTabs(Element element){
        try {
            if (element == null) return null;
            if (!element.getNodeName().equals("futuresTabs")) return null;
    
            try {
                if (MarketResourceConfig.futuresTabNames == null) {
                    MarketResourceConfig.futuresTabNames = new LinkedHashMap<>();
                }else {
                    MarketResourceConfig.futuresTabNames.clear();
                }
                
                if (MarketResourceConfig.futuresTabNamesEn == null) {
                    MarketResourceConfig.futuresTabNamesEn = new LinkedHashMap<>();
                }else {
                    MarketResourceConfig.futuresTabNamesEn.clear();
                }
                
                NodeList tabs = element.getChildNodes();
                for (int i = 0; i < tabs.getLength(); i++) {
                    Node node = tabs.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element tab = (Element) node;
                        String nodename = tab.getAttribute("nodename");
                        String sectionname = tab.getAttribute("sectionname");
                        String sectionName_en = tab.getAttribute("sectionname_en");
                        // A child needs both nodename and the matching name attribute to enter a
                        // map, so a tab may appear in only one of the two maps. A repeated
                        // nodename replaces the earlier value but keeps its original position in
                        // the LinkedHashMap.
                        if (!TextUtils.isEmpty(nodename) && !TextUtils.isEmpty(sectionname)) {
                            MarketResourceConfig.futuresTabNames.put(nodename, sectionname);
                        }
                        if (!TextUtils.isEmpty(nodename) && !TextUtils.isEmpty(sectionName_en)) {
                            MarketResourceConfig.futuresTabNamesEn.put(nodename, sectionName_en);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                return null;
            }

            // Returns the static map itself, so the caller and MarketResourceConfig share one
            // object.
            return MarketResourceConfig.futuresTabNames;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
        
        return null;
    }

    /**
     * For each tab name, in the insertion order of futuresTabNames, reads the sections listed
     * under the matching element inside futuresSections and stores them as SectionInfo lists in
     * MarketResourceConfig.futuresSections. If futuresSections is absent, the method returns
     * before the map is cleared.
     */
    public final void parseFuturesSections(LinkedHashMap<String, String> futuresTabNames){
        try {
            Element futuresSections = findElementByTag(rootElement, "futuresSections");
            if (futuresSections == null) return;
    
            if (MarketResourceConfig.futuresSections == null) {
                MarketResourceConfig.futuresSections = new LinkedHashMap<>();
            }else {
                MarketResourceConfig.futuresSections.clear();
            }
            
            for (Map.Entry<String, String> item : futuresTabNames.entrySet()) {
                String nodename = item.getKey();
                // The lookup matches the first element with this tag at any depth under
                // futuresSections, not only direct children.
                Node sectionNodes = findElementByTag(futuresSections, nodename);
                // A tab name with no element under futuresSections is skipped and gets no entry
                // in futuresSections; later tabs are still parsed.
                if (sectionNodes == null) continue;
    
                List<SectionInfo> sectionInfos = new ArrayList<>();
                NodeList sections = sectionNodes.getChildNodes();
                for (int i = 0; i < sections.getLength(); i++) {
                    Node node = sections.item(i);
                    if (node.getNodeType() != Node.ELEMENT_NODE) continue;
                    
                    Element section = (Element) node; 
                    String sectionCode = section.getAttribute("sectioncode");
                    String name = section.getAttribute("name");
                    String nameEn = section.getAttribute("name_en");
                    String dir = section.getAttribute("dir");
                    String sortcolname = section.getAttribute("sortcolname");
                    String isfold = section.getAttribute("isfold");
                    String requestType = section.getAttribute("requesttype");
                    
                    SectionInfo sectionInfo = new SectionInfo();
                    sectionInfo.setName(name);
                    sectionInfo.setNameEn(nameEn);
                    sectionInfo.setSectionCode(sectionCode);
                    // Missing or unparsable numeric attributes fall back to 0, e.g. dir="" gives
                    // dir 0.
                    sectionInfo.setDir(NumberUtils.parseIntOrDefault(dir, 0));
                    sectionInfo.setSortColName(NumberUtils.parseIntOrDefault(sortcolname, 0));
                    // The expanded state is the inverse of isfold, with true passed as the
                    // fallback for a missing value.
                    sectionInfo.setExpanded(!NumberUtils.parseBoolean(isfold, true));
                    sectionInfo.setRequestType(NumberUtils.parseRequestType(requestType, 0));
                    ListUtils.addItem(sectionInfos, sectionInfo);
                }

                // A tab element with no element children still gets an entry, holding an empty
                // list.
                MarketResourceConfig.futuresSections.put(nodename, sectionInfos);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
    }

    /**
     * Returns the first descendant element of the given tag under element, or null when element is
     * null, has no children, has no match, or the lookup throws.
     */
    public Element findElementByTag(Element element, String node){
        try {
            Element result = null;
            if (element != null && element.hasChildNodes()){
                // getElementsByTagName searches the whole subtree in document order, so a nested
                // element can be returned if it comes before any shallower one.
                NodeList sectionNodes = element.getElementsByTagName(node);
                if (sectionNodes.getLength() > 0) {
                    result = (Element)sectionNodes.item(0);
                }
            }
            
            return result;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
        
        return null;
    }
    
    /**
     * Reads one role element: each "news" and "market" child supplies an optional updateFlag and a
     * list of item children, which become RoleItem lists of type 1 and 2. Returns the same
     * roleInfo that was passed in, or null if anything throws, including when roleListElement is
     * null.
     */
    public final RoleInfo fillRoleDetails(Element roleListElement, RoleInfo roleInfo){
        try {
            if (roleListElement.hasChildNodes() && roleInfo != null){
                List<RoleItem> newsItems = new ArrayList<>();
                List<RoleItem> marketItems = new ArrayList<>();
    
                NodeList subNodeList = roleListElement.getChildNodes();
                // Fallbacks used when no child is named news or market: in a pretty-printed role
                // such as [#text, news, #text, market, #text] the indices 1 and 3 are the first
                // and second child elements.
                Node newsNode = subNodeList.item(1);
                Node marketNode = subNodeList.item(3);
    
                for (int i = 0; i < subNodeList.getLength(); i++) {
                    if (subNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
                        Element currentNode = (Element)subNodeList.item(i);
                        // If several news elements occur, the last one becomes newsNode, and the
                        // last non-empty updateFlag is the one kept; the same holds for market.
                        if (currentNode.getNodeName().equals("news")) {
                            String updateFlag = currentNode.getAttribute("updateFlag");
                            if (!TextUtils.isEmpty(updateFlag)) {
                                roleInfo.setNewsUpdateFlag(NumberUtils.parseInt(updateFlag));
                            }
                            newsNode = subNodeList.item(i);
                        }
                        if (currentNode.getNodeName().equals("market")) {
                            String updateFlag = currentNode.getAttribute("updateFlag");
                            if (!TextUtils.isEmpty(updateFlag)) {
                                roleInfo.setMarketUpdateFlag(NumberUtils.parseInt(updateFlag));
                            }
                            marketNode = subNodeList.item(i);
                        }
                    }
                }
    
                NodeList newsItemList = newsNode.getChildNodes();
                NodeList marketItemList = marketNode.getChildNodes();
    
                for (int i = 0; i < newsItemList.getLength(); i++) {
                    Node node = newsItemList.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element item = (Element) node;
    
                        RoleItem roleItem = new RoleItem();
                        roleItem.setName(item.getAttribute("name"));
                        roleItem.setItemId(item.getAttribute("itemID"));
                        // Type 1 marks news items and type 2 marks market items; both lists keep
                        // document order.
                        roleItem.setType(1);
                        ListUtils.addItem(newsItems, roleItem);
                    }
                }
    
                for (int i = 0; i < marketItemList.getLength(); i++) {
                    Node node = marketItemList.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element item = (Element) node;
    
                        RoleItem roleItem = new RoleItem();
                        String name = item.getAttribute("name");
                        // A market item named 沪港通 is stored with the name 沪深港通; other names pass
                        // through unchanged.
                        if (!TextUtils.isEmpty(name) && name.equals("沪港通")) {
                            name = "沪深港通";
                        }
                        roleItem.setName(name);
                        roleItem.setItemId(item.getAttribute("itemID"));
                        roleItem.setType(2);
                        ListUtils.addItem(marketItems, roleItem);
                    }
                }
    
                // Both lists are set even when empty, replacing whatever the RoleInfo held before.
                roleInfo.setNewsItems(newsItems);
                roleInfo.setMarketItems(marketItems);
            }

            return roleInfo;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
        
        return null;
    }

    /**
     * Requests WFTConfig.xml from ConfigIds and parses the file path delivered as the first
     * callback message into rootElement.
     */
    public void loadConfigXml() {
        try {
            ConfigIds.requestFile("WFTConfig.xml", true, new PluginCallback() {
                @Override
                public void onMessages(@NonNull String[] messages){
                    try {
                        // Try-with-resources closes the stream whether or not parsing succeeds.
                        try (InputStream input = new BufferedInputStream(new FileInputStream(messages[0]))) {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            try {
                                // Turning off external general and parameter entities stops the
                                // parser from reading outside content referenced by the document's
                                // DTD.
                                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                            } catch (ParserConfigurationException ignored) {
                                // the parser may not support these features
                            }
                            DocumentBuilder builder = factory.newDocumentBuilder();

                            Document xmlFile = builder.parse(input);
                            rootElement = xmlFile.getDocumentElement();
                        } catch (Exception e){
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist$1", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
    }

    /**
     * Tab names must be parsed first because sections are looked up by those names; the F5 tabs do
     * not depend on them and are loaded even when no tab names are found.
     */
    public void loadFuturesConfig(){
        try {
            try {
                if (rootElement == null || !rootElement.hasChildNodes()) return;
    
                Element futuresTabs = findElementByTag(rootElement, "futuresTabs");
                LinkedHashMap<String, String> futuresTabNames = parseFuturesTabs(futuresTabs);
                // With a null or empty tab-name map, sections are not parsed and futuresSections
                // keeps its previous contents.
                if (futuresTabNames != null  && futuresTabNames.size() != 0) {
                    parseFuturesSections(futuresTabNames);
                }
    
                loadFuturesF5Tabs();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
    }

    /**
     * Returns one NewsTopicModel per element child of the first newsdefine element. The result is
     * null when rootElement is missing or empty, when newsdefine is absent or has no children, and
     * an empty list when it has children but none are elements.
     */
    public List<NewsTopicModel> getNewsTopics() {
        try {
            List<NewsTopicModel> topics = null;
            try {
                if (rootElement != null && rootElement.hasChildNodes()){
                    Element newsDefineElement = findElementByTag(rootElement, "newsdefine");
                    if (newsDefineElement == null) return null;
                    
                    topics = new ArrayList<>();
                    NodeList itemNodes = newsDefineElement.getChildNodes();
                    if (itemNodes == null || itemNodes.getLength() == 0) return null;
                    
                    for (int i = 0; i < itemNodes.getLength(); i++) {
                        Node node = itemNodes.item(i);
                        if (node == null) continue;
                        if (node.getNodeType() != Node.ELEMENT_NODE) continue;
                        
                        Element element = (Element) node;
                        NewsTopicModel topicModel = new NewsTopicModel();
                        // The name attribute becomes the code name and the value attribute becomes
                        // the code.
                        topicModel.setCodeName(element.getAttribute("name"));
                        topicModel.setCode(element.getAttribute("value"));
                        ListUtils.addItem(topics, topicModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }

            // After a caught exception this returns the topics gathered so far, possibly an empty
            // list.
            return topics;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
        
        return null;
    }

    /**
     * Builds one RoleInfo per element child of the first roleList element, with name, parsed
     * roleID and the details filled by fillRoleDetails. Null and partial-result rules match
     * getNewsTopics.
     */
    public List<RoleInfo> getRoleList() {
        try {
            List<RoleInfo> list = null;
            try {
                if (rootElement != null && rootElement.hasChildNodes()) {
                    Node itemNodes = findElementByTag(rootElement, "roleList");
                    if (itemNodes == null) return null;

                    list = new ArrayList<>();
                    NodeList list2 = itemNodes.getChildNodes();
                    if (list2 == null || list2.getLength() == 0) return null;
    
                    for (int i = 0; i < list2.getLength(); i++) {
                        Node node = list2.item(i);
                        if (node == null) continue;
                        if (node.getNodeType() != Node.ELEMENT_NODE) continue;
    
                        Element element = (Element) node;  
                        RoleInfo roleInfo = new RoleInfo();
                        roleInfo.setName(element.getAttribute("name"));
                        roleInfo.setRoleId(NumberUtils.parseInt(element.getAttribute("roleID")));
                        // fillRoleDetails returns the same object on success and null if it
                        // throws, so the value added here can be null.
                        roleInfo = fillRoleDetails(element, roleInfo);
                        ListUtils.addItem(list, roleInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }

            return list;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
        
        return null;
    }

    /**
     * Adds the name attribute of each element child of systemsectors to the static systemSectors
     * map. The map is never cleared, so names from repeated calls accumulate.
     */
    public void loadSystemSectors() {
        try {
            try {
                if (rootElement != null && rootElement.hasChildNodes()){
                    Node systemSectorsNode = findElementByTag(rootElement, "systemsectors");
                    if (systemSectorsNode == null) return;

                    NodeList list2 = systemSectorsNode.getChildNodes();
                    if (list2 == null || list2.getLength() == 0) return;
                    
                    for (int i = 0; i < list2.getLength(); i++) {
                        Node node = list2.item(i);
                        if (node == null) continue;
                        if (node.getNodeType() != Node.ELEMENT_NODE) continue;

                        Element element = (Element) node;
                        String siteName = element.getAttribute("name");
                        if (!TextUtils.isEmpty(siteName)) {
                            systemSectors.put(siteName, "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
    }

    /**
     * Maps each child's value attribute to its name attribute for the first
     * newsSourceWithCopyright element. Returns null when rootElement, the element or its children
     * are missing, or on a caught exception.
     */
    public Map<String, String> getNewsSourceMap() {
        try {
            try {
                if (rootElement != null && rootElement.hasChildNodes()){
                    Node newsSrource = findElementByTag(rootElement, "newsSourceWithCopyright");
                    if (newsSrource == null) return null;

                    Map<String, String> list = new HashMap<>();
                    NodeList list2 = newsSrource.getChildNodes();
                    if (list2 == null || list2.getLength() == 0) return null;
    
                    for (int i = 0; i < list2.getLength(); i++) {
                        Node node = list2.item(i);
                        if (node == null) continue;
                        if (node.getNodeType() != Node.ELEMENT_NODE) continue;
    
                        Element element = (Element) node;
                        String name = element.getAttribute("value");
                        String copyRight = element.getAttribute("name");
                        // Both attributes must be non-empty; a repeated value key keeps the last
                        // name.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(copyRight)) {
                            list.put(name, copyRight);
                        }
                    }
    
                    // The map can be empty when no child has both attributes.
                    return list;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
        }
        
        return null;
    }

    /**
     * Returns the integer value of the first item under the first FriendsInvitation element, but
     * only when that item is named maxResetOpAllowed; otherwise -1.
     */
    public int getMaxResetOpAllowed(){
        try {
            try {
                if (rootElement != null && rootElement.hasChildNodes()) {
    
                    Element FriendsInvitation = findElementByTag(rootElement, "FriendsInvitation");
                    if (FriendsInvitation == null) return -1;
    
                    // Only the first item element is checked, so a maxResetOpAllowed item placed
                    // after another item is not read.
                    Element item = findElementByTag(FriendsInvitation, "item");
                    if (item.getAttribute("name").equals("maxResetOpAllowed")) {
                        // A missing item or a non-numeric value throws, is caught below, and the
                        // method returns -1.
                        return Integer.valueOf(item.getAttribute("value"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
            return -1;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.utils.gartavex.WFTMTCfgXmlAssist", e);
            // Only a non-Exception throwable reaches this catch, and it yields 0 instead of -1.
            return 0;
        }
    }
}
