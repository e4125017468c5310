package planparser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import planmodel.PlanColumn;

/**
 * Reads a screening plan's result columns from the plan's XML, as the plan list gives it. The
 * first commit does not show the plan XML, so its form is this build's: one Column element per
 * column of the result table, in order, e.g.
 * {@code <Plan><Column field="ytm" title="YTM" type="Double" width="110"/></Plan>}: field (the
 * row value's name), title (the header), type (String, Float, Double, Bool; String columns do not
 * sort), width (dp; 0 or none: the default width, unformatted).
 */
public final class PlanCodec {
    private PlanCodec() {
    }

    /** The plan's columns in order; null when the XML cannot be read. */
    public static List<PlanColumn> parse(String planXml) {
        if (planXml == null) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(planXml));
            List<PlanColumn> columns = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"Column".equals(parser.getName())) {
                    continue;
                }
                PlanColumn column = new PlanColumn(parser.getAttributeValue(null, "field"));
                column.setTitle(parser.getAttributeValue(null, "title"));
                String type = parser.getAttributeValue(null, "type");
                column.setType(type == null ? "String" : type);
                String width = parser.getAttributeValue(null, "width");
                column.setWidth(width == null ? 0 : Integer.parseInt(width.trim()));
                columns.add(column);
            }
            return columns;
        } catch (Exception e) {
            return null;
        }
    }
}
