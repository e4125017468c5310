package config;

import android.text.TextUtils;
import android.util.Xml;

import com.selmetix.log.log1.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wind.android.org.main.parse.model.head.OptionalModule;

/**
 * Reads the watch-list page's tabs from its config files (assets): the navigation file lists the
 * modules in tab order (&lt;module funcId name enName show/&gt;, with fragment where the page is
 * this file's own), the detail file names each other module's page (&lt;module funcId fragment/&gt;).
 * A later load replaces the modules.
 */
public final class OptionalConfigLoader {
    private static final OptionalConfigLoader INSTANCE = new OptionalConfigLoader();

    private final List<OptionalModule> modules = new ArrayList<>();

    private OptionalConfigLoader() {
    }

    public static OptionalConfigLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void load(InputStream config, InputStream detail) {
        List<OptionalModule> loaded = new ArrayList<>();
        Map<String, String> pages = new HashMap<>();
        try {
            for (Map<String, String> item : readModules(config)) {
                OptionalModule module = new OptionalModule();
                module.funcId = item.get("funcId");
                module.name = item.get("name");
                module.enName = TextUtils.isEmpty(item.get("enName")) ? module.name : item.get("enName");
                module.isShow = !"false".equals(item.get("show"));
                module.fragment = item.get("fragment");
                loaded.add(module);
            }
            for (Map<String, String> item : readModules(detail)) {
                pages.put(item.get("funcId"), item.get("fragment"));
            }
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            return;
        }
        for (OptionalModule module : loaded) {
            if (TextUtils.isEmpty(module.fragment)) {
                module.fragment = pages.get(module.funcId);
            }
        }
        modules.clear();
        modules.addAll(loaded);
    }

    /** A copy of the loaded modules, in tab order. */
    public synchronized List<OptionalModule> getModules() {
        return new ArrayList<>(modules);
    }

    private static List<Map<String, String>> readModules(InputStream in) throws Exception {
        List<Map<String, String>> items = new ArrayList<>();
        if (in == null) {
            return items;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "module".equals(parser.getName())) {
                    Map<String, String> item = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    items.add(item);
                }
            }
        } finally {
            in.close();
        }
        return items;
    }
}
