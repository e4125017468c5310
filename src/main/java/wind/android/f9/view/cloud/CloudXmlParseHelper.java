package wind.android.f9.view.cloud;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads one view element of a cloud layout (CloudLayoutParser) into its model. The element's name
 * is the view's class (made by CloudViewCreator); its attributes are the model's settings: id,
 * tag, interceptId, eventId, listView, header, fixedHeader, show. A stock-info frame (the element
 * of CloudTextInfoView) also has a command (cloudCmd), showDivider and vScrollable, and one
 * {@code <column id="" name="" newLine="">} child per row, its id the index of the row's value.
 */
public final class CloudXmlParseHelper {

    private CloudXmlParseHelper() {
    }

    public static boolean isStockInfoFrame(String name) {
        return CloudTextInfoView.class.getName().equals(name);
    }

    public static CloudXmlModel parseCloudXmlModel(XmlPullParser parser) {
        return readCommon(parser, new CloudXmlModel());
    }

    public static CloudOptionXmlModel parseCloudOption(XmlPullParser parser) {
        return readCommon(parser, new CloudOptionXmlModel());
    }

    /** Reads the frame and its column children, up to the frame's end tag. */
    public static StockInfoFrameXmlModel parseStockInfoFrame(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        StockInfoFrameXmlModel model = readCommon(parser, new StockInfoFrameXmlModel());
        model.cloudCmd = parser.getAttributeValue(null, "cloudCmd");
        model.showDivider = bool(parser, "showDivider", false);
        model.vScrollable = bool(parser, "vScrollable", false);
        int depth = parser.getDepth();
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT
                && !(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (event == XmlPullParser.START_TAG && "column".equals(parser.getName())) {
                CloudXmlChildModel column = new CloudXmlChildModel();
                column.id = parser.getAttributeValue(null, "id");
                column.name = parser.getAttributeValue(null, "name");
                column.isNewLine = bool(parser, "newLine", false);
                model.columnList.add(column);
            }
            event = parser.next();
        }
        return model;
    }

    private static <T extends CloudXmlModel> T readCommon(XmlPullParser parser, T model) {
        model.viewClass = parser.getName();
        model.id = parser.getAttributeValue(null, "id");
        model.tag = parser.getAttributeValue(null, "tag");
        model.interceptId = parser.getAttributeValue(null, "interceptId");
        model.eventId = parser.getAttributeValue(null, "eventId");
        model.listView = bool(parser, "listView", false);
        model.header = bool(parser, "header", false);
        model.fixedHeader = bool(parser, "fixedHeader", false);
        model.show = bool(parser, "show", true);
        return model;
    }

    private static boolean bool(XmlPullParser parser, String name, boolean defaultValue) {
        String value = parser.getAttributeValue(null, name);
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }
}
