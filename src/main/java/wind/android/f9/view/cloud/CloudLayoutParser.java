/*
 * Turns a compiled XML layout resource into a WindCommonLayoutModel. A "layout" start tag creates
 * the layout model from its istab, title and defaultIndex attributes. A "view" start tag opens a
 * WindCommonViewModel, and each other named start tag is parsed by CloudXmlParseHelper into a
 * child model appended to the most recently opened view. The view is added to the layout when its
 * "view" end tag arrives, so child tags are expected inside a view and views inside a layout. The
 * resource parser is closed on return and on any exception.
 */
package wind.android.f9.view.cloud;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import java.io.IOException;

import app.config.NumberUtils2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CloudLayoutParser {

	public static WindCommonLayoutModel parseLayout(int layoutID,
			Resources resources) throws XmlPullParserException, IOException {
		// temp vars
		WindCommonViewModel windCommonViewModel = null;
		WindCommonLayoutModel windCommonLayoutModel = null;
		// get a parser
		XmlPullParserFactory pullParserFactory;
		pullParserFactory = XmlPullParserFactory.newInstance();
		pullParserFactory.setNamespaceAware(true);
		XmlResourceParser parser = resources.getXml(layoutID);
		// Everything after opening the resource parser runs under try, so the finally block
		// releases it even when parsing throws.
		try {

		// parse
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// get the tag name of the current tag
			String name = parser.getName();
			// switch on the event type
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("layout".equals(name)) {
					// A second "layout" tag would start a fresh model, dropping the views added to
					// the first one.
					windCommonLayoutModel = new WindCommonLayoutModel();
					windCommonLayoutModel.setTab(parser.getAttributeBooleanValue(null, "istab", false));
					windCommonLayoutModel.setTitle(parser.getAttributeValue(null, "title"));
					windCommonLayoutModel.setDefaultIndex(NumberUtils2.parseInt(parser.getAttributeValue(null, "defaultIndex")));
				} else if ("view".equals(name)) {
					windCommonViewModel = new WindCommonViewModel();
					String dataType = parser.getAttributeValue(null, "type");
					windCommonViewModel.setType(dataType);
					windCommonViewModel.setTitle(parser.getAttributeValue(null, "title"));
					windCommonViewModel.setShowMoreBtn(NumberUtils2.parseBoolean(parser.getAttributeValue(null, "showMoreBtn"), false));
					// Only the "speed" type, compared ignoring case, reads morePlateId as the
					// plate id.
					if (!TextUtils.isEmpty(dataType) && "speed".equalsIgnoreCase(dataType)) {
						windCommonViewModel.setPlateId(parser.getAttributeValue(null, "morePlateId"));
					} else if (!TextUtils.isEmpty(dataType)) {
						if ("cloud".equalsIgnoreCase(dataType)) {

						}
					}
					windCommonViewModel.setExtra(parser.getAttributeValue(null, "extra"));
				} else if(CloudXmlParseHelper.isStockInfoFrame(name)){ 
					StockInfoFrameXmlModel infoFrameXmlModel = CloudXmlParseHelper.parseStockInfoFrame(parser);
					windCommonViewModel.getViewDataList().add(infoFrameXmlModel);
				} else if("CloudOptionHeaderView".equals(name) || "ComponentsOptionHeaderView".equals(name) || "CloudInstitutionForecastDetailHeaderView".equals(name)){
					CloudOptionXmlModel viewModel = CloudXmlParseHelper.parseCloudOption(parser);
					windCommonViewModel.getViewDataList().add(viewModel);
				}else {
					// A start tag with no name adds nothing; break only leaves the switch, so
					// parsing goes on with the next event.
					if(TextUtils.isEmpty(name)){
						break;
					} else{
						CloudXmlModel viewModel = CloudXmlParseHelper.parseCloudXmlModel(parser);
						windCommonViewModel.getViewDataList().add(viewModel);	
					}					
				}
				break;
			case XmlPullParser.END_TAG:
				// The view model is added only at its closing tag, after all its children have
				// been appended to it.
				if ("view".equals(name) && windCommonViewModel != null) {
					windCommonLayoutModel.getViewDataList().add(windCommonViewModel);
				}
				break;
			}
			// on to the next tag.
			eventType = parser.next();
		}
		// Null when the resource has no "layout" tag.
		return windCommonLayoutModel;
		} finally {
			parser.close();
		}
	}

}
