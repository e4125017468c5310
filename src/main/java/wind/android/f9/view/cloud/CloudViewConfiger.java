/*
 * Keeps a process-wide map from view names to view class names, filled from an XML stream of
 * "View" tags by loadViewClasses and read by getClassName. Both the map and the instance are
 * static, so every caller shares them. Loading happens only while the map is empty, so the first
 * stream that adds an entry wins.
 */
package wind.android.f9.view.cloud;

import android.text.TextUtils;
import android.util.Xml;

import com.selmetix.log.log1.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CloudViewConfiger {
	public static CloudViewConfiger instance = new CloudViewConfiger();
	public static HashMap<String, String> viewClassNames = new HashMap<String, String>();

	public static CloudViewConfiger getInstance() {
		try {
			return instance;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.CloudViewConfiger", e);
		}
		return null;
	}

	/**
	 * Returns null for a null name or for a name with no loaded entry.
	 */
	public String getClassName(String name) {
		try {
			if (name == null) {
				return null;
			}
			return viewClassNames.get(name);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.CloudViewConfiger", e);
		}
		return null;
	}

	public void loadViewClasses(InputStream inputStream)
			throws XmlPullParserException, IOException {
		// Once any entry exists, later streams are not read at all; a stream with no usable View
		// tag leaves the map empty, so the next call parses again.
		if (!viewClassNames.isEmpty()) {
			return;
		}
		XmlPullParser xmlParser = Xml.newPullParser();
		xmlParser.setInput(inputStream, "UTF-8");
		String attributeName;
		String attributeValue;
		int evtType = xmlParser.getEventType();
		String key = null;
		String value = null;
		while (evtType != XmlPullParser.END_DOCUMENT) {
			String localName = xmlParser.getName();
			switch (evtType) {
			case XmlPullParser.START_TAG:
				// Only start tags named exactly "View" are read; other tags and all end tags pass
				// through untouched.
				if ("View".equals(localName)) {
					key = null;
					value = null;
					for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
						attributeName = xmlParser.getAttributeName(i);
						attributeValue = xmlParser.getAttributeValue(i);
						// key and value are reset for each View tag, so a tag missing one
						// attribute stores nothing.
						if ("name".equals(attributeName)) {
							key = attributeValue;
						} else if ("className".equals(attributeName)) {
							value = attributeValue;
						}
					}
					// An entry is stored once all of the tag's attributes are read. A later tag with the
					// same name overwrites it.
					if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
						viewClassNames.put(key, value);
					}
				}
				break;
			}
			evtType = xmlParser.next();
		}
	}

}
