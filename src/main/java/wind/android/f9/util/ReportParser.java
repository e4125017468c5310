package wind.android.f9.util;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a "mid=Rpt...." report reply: a 数据集 of 记录 elements, each holding 字段 elements whose
 * text is the cell's value.
 */
public class ReportParser {
    private static final String RECORD = "记录";
    private static final String FIELD = "字段";

    /**
     * One row per 记录, in order, with the text of each of its 字段 ("" for an empty one).
     */
    public static List<List<String>> parseTable(String xml) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        List<List<String>> rows = new ArrayList<>();
        List<String> row = null;
        StringBuilder cell = null;
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (RECORD.equals(parser.getName())) {
                    row = new ArrayList<>();
                } else if (FIELD.equals(parser.getName()) && row != null) {
                    cell = new StringBuilder();
                }
            } else if (eventType == XmlPullParser.TEXT) {
                if (cell != null) {
                    cell.append(parser.getText());
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (FIELD.equals(parser.getName()) && cell != null && row != null) {
                    row.add(cell.toString());
                    cell = null;
                } else if (RECORD.equals(parser.getName()) && row != null) {
                    rows.add(row);
                    row = null;
                }
            }
            eventType = parser.next();
        }
        return rows;
    }
}
