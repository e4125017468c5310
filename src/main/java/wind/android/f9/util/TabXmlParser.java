package wind.android.f9.util;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.selmetix.log.log1.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import menu.ChildModel;
import menu.GroupModel2;

/**
 * Reads an F9 tab table (xmlres.ConfigXmlRes) into menu groups: each {@code <group>} element is a
 * GroupModel2 and each {@code <child>} inside it one of its tabs. Attributes: name (the caption),
 * activityName and fragmentPath (the screen), tabId, commandId, funcId, and menu ("true": opened
 * from the menu instead of in place). The root element's name is not read.
 */
public final class TabXmlParser {

    private TabXmlParser() {
    }

    /**
     * The groups of the table, in document order; an empty list for an empty table, and for an
     * unreadable one (the error is logged).
     */
    public static List<GroupModel2> parse(Resources res, int xmlResId) {
        List<GroupModel2> groups = new ArrayList<>();
        if (res == null || xmlResId == 0) {
            return groups;
        }
        XmlResourceParser parser = null;
        try {
            parser = res.getXml(xmlResId);
            GroupModel2 group = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("group".equals(parser.getName())) {
                        group = new GroupModel2();
                        group.setName(parser.getAttributeValue(null, "name"));
                        group.setActivityName(parser.getAttributeValue(null, "activityName"));
                        group.setFragmentPath(parser.getAttributeValue(null, "fragmentPath"));
                        group.setTabId(parser.getAttributeValue(null, "tabId"));
                        group.setCommandId(parser.getAttributeValue(null, "commandId"));
                        group.setFuncId(parser.getAttributeValue(null, "funcId"));
                        group.setMenuGroup("true".equals(parser.getAttributeValue(null, "menu")));
                        groups.add(group);
                    } else if ("child".equals(parser.getName()) && group != null) {
                        ChildModel child = new ChildModel();
                        child.setName(parser.getAttributeValue(null, "name"));
                        child.setFragmentPath(parser.getAttributeValue(null, "fragmentPath"));
                        child.setTabId(parser.getAttributeValue(null, "tabId"));
                        child.setCommandId(parser.getAttributeValue(null, "commandId"));
                        child.setFuncId(parser.getAttributeValue(null, "funcId"));
                        child.setMenuItem("true".equals(parser.getAttributeValue(null, "menu")));
                        group.getChildList().add(child);
                    }
                } else if (event == XmlPullParser.END_TAG && "group".equals(parser.getName())) {
                    group = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.TabXmlParser", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return groups;
    }
}
