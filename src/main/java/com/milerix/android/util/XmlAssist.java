package com.milerix.android.util;

import android.util.Xml;

import com.selmetix.base.config.news.NewsTitleModel;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the news service's lists, which come as XML: a root element holding one <news> element
 * per item, whose child elements are the item's fields by name, any case (e.g.
 * <news><newsId>N1</newsId><title>...</title><newsTime>2026-12-16 09:20</newsTime></news>); a
 * child that names no text field of NewsTitleModel is skipped.
 */
public final class XmlAssist {

    /** A news list as read. */
    public static class NewsList {
        public List<NewsTitleModel> newsTitleModelList = new ArrayList<>();
    }

    private XmlAssist() {
    }

    /** The items of the list xml, added to into (a new list when null). */
    public static NewsList parseNewsList(String xml, NewsList into) throws Exception {
        NewsList list = into == null ? new NewsList() : into;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        NewsTitleModel item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "news".equalsIgnoreCase(parser.getName())) {
                item = new NewsTitleModel();
            } else if (event == XmlPullParser.START_TAG && item != null) {
                Field field = textField(parser.getName());
                String text = parser.nextText();
                if (field != null) {
                    field.set(item, text);
                }
            } else if (event == XmlPullParser.END_TAG && "news".equalsIgnoreCase(parser.getName()) && item != null) {
                list.newsTitleModelList.add(item);
                item = null;
            }
        }
        return list;
    }

    /** The items of the list xml. */
    public static List<NewsTitleModel> parseTitleList(String xml) throws Exception {
        return parseNewsList(xml, null).newsTitleModelList;
    }

    private static Field textField(String name) {
        for (Field field : NewsTitleModel.class.getFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }
}
