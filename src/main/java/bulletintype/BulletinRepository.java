package bulletintype;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Xml;

import com.selmetix.util.AppLanguageUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.ResourceUtils2;
import app.ids.StringRes2;
import model.BulletinOption;
import wind.android.selfstocknews.allbulletin.model.BulletinTypeModel;

/**
 * The company bulletin type tree, as the news service's code table answers it (WelsaTiaSkyServer
 * .requestBulletinTypes) or the bundled asset xml_bulletintype.xml holds it: rows of the fields code,
 * codename, parentcode, level, isleaf, extvalue and sort, each row an element whose children are
 * those fields. The first commit gives the fields but not how the page reads the tree; this build
 * reads it so: a top node (level 0) is a tab of the bulletin page, named as the tab; its children
 * (level 1) are the tab's filter groups, named as the filter's button (theme, event, report, trade,
 * market, industry, region), each with the code that asks the group's bulletins; their children
 * (level 2) are the group's options. A node's extvalue holds the sector codes it stands for.
 * Chinese and English trees are kept apart, for the language that parsed them.
 */
public final class BulletinRepository {

    private static final List<String> FIELDS = Arrays.asList("code", "codename", "parentcode", "level", "isleaf", "extvalue", "sort");

    /** The top nodes of the tree, per language; empty until a tree is parsed. */
    public static List<BulletinTypeModel> chineseBulletinTypes = new ArrayList<>();
    public static List<BulletinTypeModel> englishBulletinTypes = new ArrayList<>();

    /**
     * The listed markets that the bulletin search filters by: the options of every tab's market group
     * (named nw_Market), each market code once, from the last tree parsed.
     */
    public static List<BulletinTypeModel> marketTypes = new ArrayList<>();

    /**
     * The column count of a filter popup, by tab title and filter tag. No reply form gives one, so
     * it stays empty and every popup takes its default.
     */
    public static final Map<String, Float> popWeights = new HashMap<>();

    /** The options handed out, kept so that an option picked before is the same object next time. */
    private static final Map<BulletinTypeModel, BulletinOption> options = new HashMap<>();

    private BulletinRepository() {
    }

    /**
     * The filter options come from the same tree as the bulletin types, so there is nothing more
     * to load: tells onLoaded on the main thread, after the page has finished setting itself up.
     */
    public static void loadFilterData(Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }

    /**
     * The bulletin types of a tab's filter group (tag: the filter's button tag, its first character
     * a marker); with an empty tag, the tab's groups themselves.
     */
    public static List<BulletinOption> getBulletinTypes(String tabTitle, String tag) {
        BulletinTypeModel tab = find(currentTypes(), tabTitle);
        if (tab == null) {
            return new ArrayList<>();
        }
        if (TextUtils.isEmpty(tag)) {
            return toOptions(tab.leafList, false);
        }
        BulletinTypeModel group = find(tab.leafList, tag.substring(1));
        return group == null ? new ArrayList<>() : toOptions(group.leafList, TextUtils.equals(group.codeName, ResourceUtils2.getString(StringRes2.nw_Theme)));
    }

    /**
     * The options of a tab's market, industry or region filter: sectors, so each asks by its sector
     * codes (sectorCode) and not by a bulletin type.
     */
    public static List<BulletinOption> getFilterOptions(String tabTitle, String tag) {
        List<BulletinOption> result = getBulletinTypes(tabTitle, tag);
        for (BulletinOption option : result) {
            if (option.code != null) {
                option.sectorCode = TextUtils.isEmpty(option.sectorCode) ? option.code : option.sectorCode;
                option.code = null;
            }
        }
        return result;
    }

    /** Reads a tree (the code table's rows) and keeps it for the current language. */
    public static void parseBulletinTypes(InputStream stream) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, "UTF-8");
        List<BulletinTypeModel> rows = new ArrayList<>();
        Map<String, String> row = new HashMap<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && FIELDS.contains(parser.getName().toLowerCase())) {
                row.put(parser.getName().toLowerCase(), parser.nextText().trim());
            } else if (event == XmlPullParser.END_TAG && !row.isEmpty()) {
                rows.add(toModel(row));
                row = new HashMap<>();
            }
        }
        List<BulletinTypeModel> roots = buildTree(rows);
        if (AppLanguageUtils.isEnglish()) {
            englishBulletinTypes = roots;
        } else {
            chineseBulletinTypes = roots;
        }
        marketTypes = markets(roots);
    }

    private static List<BulletinTypeModel> markets(List<BulletinTypeModel> tabs) {
        Map<String, BulletinTypeModel> byCode = new LinkedHashMap<>();
        for (BulletinTypeModel tab : tabs) {
            BulletinTypeModel group = find(tab.leafList, ResourceUtils2.getString(StringRes2.nw_Market));
            for (BulletinTypeModel node : group == null ? new ArrayList<BulletinTypeModel>() : group.leafList) {
                if (!byCode.containsKey(node.code)) {
                    byCode.put(node.code, node);
                }
            }
        }
        return new ArrayList<>(byCode.values());
    }

    private static BulletinTypeModel toModel(Map<String, String> row) {
        BulletinTypeModel model = new BulletinTypeModel();
        model.code = row.get("code");
        model.codeName = row.get("codename");
        model.parentCode = row.get("parentcode");
        model.level = parseInt(row.get("level"));
        model.extValue = row.get("extvalue");
        model.sort = parseInt(row.get("sort"));
        return model;
    }

    private static List<BulletinTypeModel> buildTree(List<BulletinTypeModel> rows) {
        Map<String, BulletinTypeModel> byCode = new LinkedHashMap<>();
        for (BulletinTypeModel model : rows) {
            byCode.put(model.code, model);
        }
        List<BulletinTypeModel> roots = new ArrayList<>();
        for (BulletinTypeModel model : rows) {
            BulletinTypeModel parent = TextUtils.isEmpty(model.parentCode) ? null : byCode.get(model.parentCode);
            (parent == null ? roots : parent.leafList).add(model);
        }
        sort(roots);
        return roots;
    }

    private static void sort(List<BulletinTypeModel> nodes) {
        Collections.sort(nodes, (a, b) -> Integer.compare(a.sort, b.sort));
        for (BulletinTypeModel node : nodes) {
            sort(node.leafList);
        }
    }

    private static List<BulletinTypeModel> currentTypes() {
        return AppLanguageUtils.isEnglish() ? englishBulletinTypes : chineseBulletinTypes;
    }

    private static BulletinTypeModel find(List<BulletinTypeModel> nodes, String name) {
        for (BulletinTypeModel node : nodes) {
            if (TextUtils.equals(node.codeName, name)) {
                return node;
            }
        }
        return null;
    }

    /** Options for the nodes, a theme's carrying its code as topicCode too. */
    private static List<BulletinOption> toOptions(List<BulletinTypeModel> nodes, boolean theme) {
        List<BulletinOption> result = new ArrayList<>();
        for (BulletinTypeModel node : nodes) {
            BulletinOption option = options.get(node);
            if (option == null) {
                option = new BulletinOption(node, node.level);
                option.topicCode = theme ? node.code : null;
                options.put(node, option);
            }
            result.add(option);
        }
        return result;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
