package wind.android.f9.util;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a "mid=Rpt...." report reply: a 数据集 of 记录 elements, each holding 字段 elements whose
 * text is the cell's value.
 */
public class ReportParser {
    private static final String RECORD = "记录";
    private static final String FIELD = "字段";
    private static final String DATASET = "数据集";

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

    /**
     * A reply that holds one 数据集 per statement variant of the book (bookType 4, single-season
     * income: original, share of revenue, year on year, quarter on quarter; 5, single-season cash
     * flow: original, year on year, quarter on quarter): one list per 数据集, in order, with one map
     * per 记录 from each 字段's name (its first attribute) to its text ("" for an empty one).
     * 记录 outside any 数据集 form one list of their own. bookType names the book the reply answers;
     * every 数据集 is returned, whatever the book.
     */
    public static List<List<Map<String, String>>> parse(String xml, int bookType)
            throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        List<List<Map<String, String>>> datasets = new ArrayList<>();
        List<Map<String, String>> dataset = null;
        Map<String, String> row = null;
        String field = null;
        StringBuilder cell = null;
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (DATASET.equals(parser.getName())) {
                    dataset = new ArrayList<>();
                    datasets.add(dataset);
                } else if (RECORD.equals(parser.getName())) {
                    if (dataset == null) {
                        dataset = new ArrayList<>();
                        datasets.add(dataset);
                    }
                    row = new HashMap<>();
                } else if (FIELD.equals(parser.getName()) && row != null && parser.getAttributeCount() > 0) {
                    field = parser.getAttributeValue(0);
                    cell = new StringBuilder();
                }
            } else if (eventType == XmlPullParser.TEXT) {
                if (cell != null) {
                    cell.append(parser.getText());
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (FIELD.equals(parser.getName()) && cell != null && row != null) {
                    row.put(field, cell.toString());
                    cell = null;
                } else if (RECORD.equals(parser.getName()) && row != null) {
                    dataset.add(row);
                    row = null;
                } else if (DATASET.equals(parser.getName())) {
                    dataset = null;
                }
            }
            eventType = parser.next();
        }
        return datasets;
    }
}
