/*
 * Builds list screens from layout models and parses a MorePlate XML description into those models.
 * inflateInto replaces the single list view held in listView: it detaches and destroys the
 * previous one and reflectively creates the class the model names. It then copies the model's
 * settings into a MessageParser, tags the new view, adds it to the given layout and refreshes it.
 * parseMorePlate walks an XmlPullParser stream, creating a MorePlate on its start tag and one
 * CommonModel per ListView element with the columns of its ListHead, and returns when the
 * MorePlate element closes. Most methods catch every Throwable and pass it to the logger instead
 * of propagating it.
 */
package seldelio.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selmetix.log.log1.Logger;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import viewdata.MessageParser;

import wind.android.market.parse.model.content.imp.common.Column;
import wind.android.market.parse.model.content.imp.common.MorePlate;
import wind.android.market.parse.model.content.imp.commonmodel.CommonModel;
import wind.android.market.parse.model.content.imp.listModel.ListModel;
import wind.android.market.parse.view.DefaultUIFixedScrollListView;

public class ViewGenerator {
    /**
     * The one list view this generator currently shows; each call to inflateInto replaces it, and
     * null means none is held.
     */
    public DefaultUIFixedScrollListView listView;
    /**
     * The host activity, passed as the Context argument to every reflectively built view.
     */
    public Activity activity;

    public ViewGenerator(Activity context) {
        activity = context;
    }

    /**
     * Returns quietly when either argument is null, before the previous view is touched.
     */
    public void inflateInto(CommonModel md, LinearLayout parentView) {
        try {
            if (md == null || parentView == null)
                return;

            // The old view is detached from its parent and destroyed before a new one is made, so
            // this generator never keeps more than one list alive.
            if (listView != null) {
                if (listView.getParent() instanceof ViewGroup)
                    ((ViewGroup) listView.getParent()).removeView(listView);
                listView.onDestory();
                listView = null;
            }
            Object view = createView(md.getViewClass());
            // If the class cannot be built or is not a DefaultUIFixedScrollListView, nothing is
            // added, and listView stays null because the old view was already cleared.
            if (view == null || (view instanceof DefaultUIFixedScrollListView) == false)
                return;

            listView = (DefaultUIFixedScrollListView) view;

            MessageParser data = new MessageParser();
            bindModel(md, data);

            // The tag joins a fixed prefix, the model id and the view's simple class name; for id
            // "12" it reads ViewGenerator_12_DefaultUIFixedScrollListView.
            listView.setTag("ViewGenerator" + "_" + md.getID() + "_" + listView.getClass().getSimpleName());
            // Data is set before the view is attached, and refreshView runs only after addView, so
            // the refresh sees both the data and a parent.
            listView.setViewData(data);
            // MATCH_PARENT in both directions lets the list fill the parent layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            parentView.addView(listView, params);
            listView.refreshView();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.ViewGenerator", t);
        }
    }

    /**
     * Returns null for a null name. For any other name, a missing class, a missing constructor or
     * a constructor that throws is printed and logged, and null is returned.
     */
    public final Object createView(String className) {
        try {
            Object ret = null;
            if (className == null)
                return null;
            try {
                // getConstructor finds only a public constructor whose sole parameter type is
                // exactly Context, and the activity is passed to it.
                Constructor<?> constructor = Class.forName(className).getConstructor(new Class[]{Context.class});
                ret = constructor.newInstance(activity);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
            return ret;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.ViewGenerator", t);
        }
        return null;
    }

    /**
     * Copies the layout settings from the model into the parser object one field at a time; if
     * either argument is null, nothing is copied.
     */
    public final void bindModel(CommonModel md, MessageParser data) {
        try {
            if (md == null || data == null)
                return;

            data.setColumns(md.getColumns());
            data.setListItems(md.getListItems());
            data.setAutoLoading(md.isAutoLoading());
            data.setExpandable(md.isExpandable());
            data.setExpandAll(md.isExpandAll());
            data.setExtra(md.getExtra());
            data.setFromServer(md.isFromServer());
            data.setNamefromserver(md.isNamefromserver());

            data.setID(md.getID());
            data.setMorePlate(md.getMorePlate());
            data.setShortcut(md.getShortcut());

            data.setStockType(md.getStockType());
            data.setTitleColumns(md.getTitleColumns());
            data.setListDatas(md.getListDatas());
            data.setLoadDB(md.isLoadDB());
            data.setShowColumnNum(md.getShowColumnNum());
            data.setFixedColumnNum(md.getFixedColumnNum());
            data.setXml(md.getXml());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.ViewGenerator", t);
        }
    }

    /**
     * Reads events from the parser's current position until END_DOCUMENT or the MorePlate end tag.
     * Unlike the other methods, it lets XmlPullParserException and IOException from the parser
     * propagate to the caller.
     */
    public MorePlate parseMorePlate(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        MorePlate morePlate = null;
        CommonModel listModel = null;
        List<Column> columns = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName returns null for text and document events, which fall through to the default
            // branch.
            String name = parser.getName();

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("MorePlate".equals(name)) {
                        morePlate = new MorePlate();
                        this.parseMorePlateAttributes(morePlate, parser);
                    } else if ("ListHead".equals(name)) {
                        // Each ListHead starts a new column list. Column tags met before any
                        // ListHead are parsed but dropped, because columns is still null.
                        columns = new ArrayList<Column>();
                    } else if ("Column".equals(name)) {
                        Column col = new Column();
                        parseColumn(col, parser);
                        if (columns != null)
                            ListUtils.add(columns, col);
                    } else if ("ListView".equals(name)) {
                        listModel = new CommonModel();
                        parseListModel(listModel, parser);
                        // Every ListView element is rendered with DefaultUIFixedScrollListView,
                        // whatever its attributes say.
                        listModel.setViewClass(DefaultUIFixedScrollListView.class.getName());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("MorePlate".equals(name)) {
                        // Returning on the MorePlate end tag stops parsing there and leaves later
                        // content unread.
                        return morePlate;
                    } else if ("ListHead".equals(name)) {
                        // Columns are attached when ListHead closes, to the most recent ListView
                        // model, so a ListHead must appear inside or after its ListView; with no
                        // ListView yet, the list is discarded.
                        if (listModel != null) {
                            listModel.addColumns(columns);
                        }
                    } else if ("ListView".equals(name)) {
                        // A ListView model joins the plate on its end tag, and only if a MorePlate
                        // start tag came first.
                        if (morePlate != null) {
                            morePlate.addItem(listModel);
                        }
                    }
                    break;
                default:
                    break;
            }
            // 取出下一个事件类型
            eventType = parser.next();
        }
        // Reaching END_DOCUMENT without a MorePlate end tag returns what was built, or null if no
        // MorePlate tag appeared.
        return morePlate;
    }

    /**
     * Reads only the id and name attributes of the current start tag and ignores all others; null
     * arguments return at once.
     */
    public final void parseMorePlateAttributes(MorePlate morePlate, XmlPullParser parser) {
        try {
            if (morePlate == null || parser == null)
                return;
            int itemCount = parser.getAttributeCount();
            for (int i = 0; i < itemCount; i++) {
                String name = parser.getAttributeName(i);
                String value = parser.getAttributeValue(i);
                if ("id".equals(name)) {
                    morePlate.setId(value);
                } else if ("name".equals(name)) {
                    morePlate.setName(value);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.ViewGenerator", t);
        }
    }

    /**
     * Maps each recognised attribute of the current Column tag onto the column. Numeric and
     * boolean attributes go through NumberUtils2 with 0 or false as the second argument, and
     * unrecognised names are skipped.
     */
    public final void parseColumn(Column column, XmlPullParser parser) {
        try {
            if (column == null || parser == null)
                return;
            int itemCount = parser.getAttributeCount();
            for (int i = 0; i < itemCount; i++) {
                String name = parser.getAttributeName(i);
                String value = parser.getAttributeValue(i);
                if ("id".equals(name)) {
                    column.setId(NumberUtils2.parseInt(value, 0));
                } else if ("name".equals(name)) {
                    column.setName(value);
                } else if ("sortTag".equals(name)) {
                    column.setSortTag(NumberUtils2.parseInt(value, 0));
                } else if ("sortable".equals(name)) {
                    column.setSortable(NumberUtils2.parseBoolean(value, false));
                } else if ("colorChangeable".equals(name)) {
                    column.setColorchangeable(NumberUtils2.parseBoolean(value, false));
                } else if ("extra".equals(name)) {
                    column.setExtra(value);
                } else if ("defaultIndicator".equals(name)) {
                    column.setDefaultIndicator(NumberUtils2.parseBoolean(value, false));
                } else if ("precision".equals(name)) {
                    column.setPrecision(NumberUtils2.parseInt(value, 0));
                } else if ("fromServer".equals(name)) {
                    column.setFromServer(NumberUtils2.parseBoolean(value, false));
                } else if ("namefromserver".equals(name)) {
                    column.setNamefromserver(NumberUtils2.parseBoolean(value, false));
                } else if ("compareIndicator".equals(name)) {
                    column.setCompareIndicator(NumberUtils2.parseInt(value, 0));
                } else if ("cloud".equals(name)) {
                    column.setCloud(value);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.ViewGenerator", t);
        }
    }

    /**
     * Applies the same attribute mapping to the current ListView tag. The model's view class is
     * set afterwards by the caller, not here.
     */
    public final void parseListModel(ListModel listModel, XmlPullParser parser) {
        try {
            if (parser == null || listModel == null)
                return;
            int itemCount = parser.getAttributeCount();
            for (int i = 0; i < itemCount; i++) {
                String name = parser.getAttributeName(i);
                String value = parser.getAttributeValue(i);
                if ("id".equals(name)) {
                    listModel.setID(value);
                } else if ("name".equals(name)) {
                    listModel.setName(value);
                } else if ("size".equals(name)) {
                    listModel.setSize(NumberUtils2.parseInt(value, 0));
                } else if ("autoLoading".equals(name)) {
                    listModel.setAutoLoading(NumberUtils2.parseBoolean(value, false));
                } else if ("fromServer".equals(name)) {
                    listModel.setFromServer(NumberUtils2.parseBoolean(value, false));
                } else if ("namefromserver".equals(name)) {
                    listModel.setNamefromserver(NumberUtils2.parseBoolean(value, false));
                } else if ("isExpandAll".equals(name)) {
                    listModel.setExpandAll(NumberUtils2.parseBoolean(value, false));
                } else if ("expandable".equals(name)) {
                    listModel.setExpandable(NumberUtils2.parseBoolean(value, false));
                } else if ("extra".equals(name)) {
                    listModel.setExtra(value);
                } else if ("morePlate".equals(name)) {
                    listModel.setMorePlate(value);
                } else if ("shortcut".equals(name)) {
                    listModel.setShortcut(value);
                } else if ("xml".equals(name)) {
                    listModel.setXml(value);
                } else if ("sortIndicator".equals(name)) {
                    listModel.setSortIndicator(NumberUtils2.parseInt(value, 0));
                } else if ("sortTag".equals(name)) {
                    listModel.setSortTag(NumberUtils2.parseInt(value, 0));
                } else if ("isExpand".equals(name)) {
                    listModel.setExpand(NumberUtils2.parseBoolean(value, false));
                } else if ("isHead".equals(name)) {
                    listModel.setHead(NumberUtils2.parseBoolean(value, false));
                } else if ("loadDB".equals(name)) {
                    listModel.setLoadDB(NumberUtils2.parseBoolean(value, false));
                } else if ("isAutoFitWidth".equals(name)) {
                    // This attribute alone uses Boolean.parseBoolean, so only "true" in any letter
                    // case sets it, and any other value, including null, gives false.
                    listModel.setAutoFitWidth(Boolean.parseBoolean(value));
                } else if ("stockType".equals(name)) {
                    listModel.setStockType(value);
                } else if ("showColumnNum".equals(name)) {
                    listModel.setShowColumnNum(NumberUtils2.parseInt(value, 0));
                } else if ("param".equals(name)) {
                    listModel.setParam(value);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.ViewGenerator", t);
        }
    }
}
