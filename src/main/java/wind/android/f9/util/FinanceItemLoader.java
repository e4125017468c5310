package wind.android.f9.util;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

import finance.FinanceItem;

/**
 * Reads the line items of one F9 finance table definition (res/xml, ids in res.TableIds) into a list
 * of FinanceItem: each &lt;item caption="..." indent="..." subjectId="..." type="..."/&gt; gives one row.
 */
public final class FinanceItemLoader {

    private FinanceItemLoader() {
    }

    /** Appends the table's rows to items; an unknown id or a bad table leaves items as read so far. */
    public static void load(Resources resources, int xmlId, List<FinanceItem> items) {
        if (resources == null || items == null || xmlId == 0 || xmlId == -1) {
            return;
        }
        XmlResourceParser parser = null;
        try {
            parser = resources.getXml(xmlId);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    FinanceItem item = new FinanceItem(parser.getAttributeValue(null, "caption"),
                            parser.getAttributeIntValue(null, "indent", 0));
                    item.subjectId = parser.getAttributeValue(null, "subjectId");
                    item.hasSubject = item.subjectId != null && item.subjectId.length() > 0;
                    item.type = parser.getAttributeIntValue(null, "type", 0);
                    items.add(item);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("wind.android.f9.util.FinanceItemLoader", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }
}
