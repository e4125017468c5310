/*
 * Builds a view tree from a list of CloudXmlModel entries. createLayout first gives each model its
 * id through initModels. It then creates one view per model by reflection in createView, records
 * each view in the caller's viewList by id, and collects by id the views that accept interceptors
 * or raise events. A second pass wires interceptors and event listeners and hands each model to
 * its view. If a model is flagged as a list view and its view is an ICloudListView, the other
 * views become that list's headers and footers and the list alone fills the returned layout;
 * otherwise the views are stacked in order in a vertical LinearLayout.
 */
package wind.android.f9.view.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.selmetix.log.log1.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.IdRes2;

public class CloudViewCreator {

    /**
     * Returns null when dataList is null or when any step throws. viewList is filled as a side
     * effect and must be non-null once any view is created, or the put throws and null is
     * returned.
     */
    public static LinearLayout createLayout(Context context,
            List<String> ids, List<CloudXmlModel> dataList,
            HashMap<String, View> viewList) {
        if (dataList == null) {
            return null;
        }
        try {
            List<View> viewTempList = new ArrayList<View>();
            List<CloudXmlModel> modelTempList = new ArrayList<CloudXmlModel>();

            Map<String, IInterceptorRegister> registerMap = new HashMap<String, IInterceptorRegister>();
            Map<String, ICloudEvent> eventMap = new HashMap<String, ICloudEvent>();
            ICloudListView listView = null;
            boolean listViewIsHeader = true;
            boolean lock = false;
            CloudXmlModel listViewModel = null;
            // Ids are applied before any view exists, so each model is initialised before its view
            // receives it in the second pass.
            initModels(dataList, ids);
            int listIndex = -1;
            for (int i = 0; i < dataList.size(); i++) {
                CloudXmlModel view = dataList.get(i);
                if (view == null) {
                    continue;
                }
                // After the loop this holds the header flag of the last non-null model.
                listViewIsHeader = view.isHeader();
                // lock turns true at the first list-view model and stays true after that.
                if (!lock) {
                    lock = view.isListView();
                }
                Object createdView = CloudViewCreator.createView(view.getViewClass(), context);
                // A model whose class cannot be created is dropped from both temp lists, so the
                // two lists stay index-aligned with each other but not with dataList.
                if (createdView != null) {
                    // A later model with the same id replaces the earlier view in viewList.
                    viewList.put(view.getId(), (View) createdView);
                    ((View) createdView).setTag(view.getTag());
                    ((View) createdView).setTag(IdRes2.tag_key, view.isHeader());
                    viewTempList.add(((View) createdView));
                    modelTempList.add(view);
                    if(!TextUtils.isEmpty(view.getId()) && createdView instanceof IInterceptorRegister){
                        registerMap.put(view.getId(), (IInterceptorRegister)createdView);
                    }
                    if(!TextUtils.isEmpty(view.getId()) && createdView instanceof ICloudEvent){
                        eventMap.put(view.getId(), (ICloudEvent)createdView);
                    }
                    // With several list-view models the last one created wins. listIndex is its
                    // position among the created views; for example, created views [A, L, B] with
                    // L as the list give listIndex 1.
                    if (view.isListView() && createdView instanceof ICloudListView) {
                        listView = (ICloudListView) createdView;
                        listViewModel = view;
                        listIndex = viewTempList.size() - 1;
                    }
                }
            }
            if (listView != null) {
                listView.setHeader(listViewModel != null ? listViewModel.isHeader() : listViewIsHeader, listViewModel != null && listViewModel.isFixedHeader());
            }
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // lock can be true while listView is null when the flagged model's view is not an
            // ICloudListView; that case falls through to the plain stacked layout.
            if (lock && listView != null) {
                for (int i = 0; i < viewTempList.size(); i++) {
                    View view = viewTempList.get(i);
                    if (view == null) {
                        continue;
                    }
                    CloudXmlModel model = modelTempList.get(i);
                    // interceptId names the id of another created view implementing
                    // IInterceptorRegister; an unknown id registers nothing.
                    if (view instanceof ICloudDataInterceptor) {
                        String intercept = model.getInterceptId();
                        if (!TextUtils.isEmpty(intercept)){
                            IInterceptorRegister register = registerMap.get(intercept);
                            if (register != null) {
                                register.registerInterceptor((ICloudDataInterceptor)view);
                            }
                        }
                    }
                    if (view instanceof ICloudEventRegister) { // 对本地响应事件的注册
                        String eventId = model.getEventId();
                        if (!TextUtils.isEmpty(eventId)) {
                            // A comma-separated eventId registers each listed event source in
                            // turn, so "a,b" looks up ids a and then b. An id with no matching
                            // view passes null to registerEvent.
                            if (eventId.contains(",")) {
                                String[] eventIds = eventId.split(",");
                                if (eventIds != null && eventIds.length > 0) {
                                    for (int j = 0; j < eventIds.length; j++) {
                                        ICloudEvent evt = eventMap.get(eventIds[j]);
                                        ((ICloudEventRegister) view)
                                                .registerEvent(evt);
                                    }
                                }
                            } else {
                                ICloudEvent evt = eventMap.get(eventId);
                                ((ICloudEventRegister) view)
                                        .registerEvent(evt);
                            }
                        }
                    }
                    // Every view but the list is placed around it. With [A, L, B] and listIndex 1,
                    // A is added as a header with its stored header flag and B as a footer. The
                    // isShow flag is not consulted in this branch.
                    if (i != listIndex&&view!=listView) {
                            if (i < listIndex) {
                                // The flag was stored by setTag in the first loop from the model's
                                // isHeader value.
                                Object headerFlag = view.getTag(IdRes2.tag_key);
                                if (headerFlag != null) {
                                    listView.addHead(view, (Boolean)headerFlag);
                                } else {
                                    listView.addHead(view, false);
                                }

                            } else if (i > listIndex) {
                                listView.addFoot(view);
                            }
                            // A nested list view placed in a header or footer is told not to be a
                            // header itself, and it takes the outer list model's fixed-header
                            // flag.
                            if (view instanceof ICloudListView) {
                                ((ICloudListView) view).setHeader(
                                        false,
                                        listViewModel != null &&
                                        listViewModel.isFixedHeader());
                            }
                            if (view instanceof ICloudViewData) {
                                ((ICloudViewData) view).setViewData(model);
                            }
                    }
                }
                // The list view receives its own model and becomes the layout's only child,
                // filling it. If it does not implement ICloudViewData, the layout is returned with
                // no child.
                if (listView instanceof ICloudViewData) {
                    ((ICloudViewData) listView).setViewData(listViewModel);
                    layout.addView((View) listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            } else {
                for (int i = 0; i < viewTempList.size(); i++) {
                    View view = viewTempList.get(i);
                    if (view == null) {
                        continue;
                    }
                    CloudXmlModel model = modelTempList.get(i);
                    // A hidden model's view is still created, wired and given data but is not
                    // added to the layout, so callers can still reach it through viewList.
                    if (model.isShow()) {
                        layout.addView(view);
                    }
                    if (view instanceof ICloudDataInterceptor) {
                        String intercept = model.getInterceptId();
                        if (!TextUtils.isEmpty(intercept)){
                            IInterceptorRegister register = registerMap.get(intercept);
                            if (register != null) {
                                register.registerInterceptor((ICloudDataInterceptor)view);
                            }
                        }
                    }
                    if (view instanceof ICloudEventRegister) { // 对本地响应事件的注册
                        String eventId = model.getEventId();
                        if (!TextUtils.isEmpty(eventId)) {
                            // Here eventId is looked up whole, without splitting on commas.
                            ICloudEvent evt = eventMap.get(eventId);
                            ((ICloudEventRegister) view)
                                    .registerEvent(evt);
                        }
                    }
                    if (view instanceof ICloudListView) {
                        ((ICloudListView) view).setHeader(
                                false,
                                listViewModel != null && listViewModel.isFixedHeader());
                    }
                    if (view instanceof ICloudViewData) {
                        ((ICloudViewData) view).setViewData(model);
                    }
                }
            }

            return layout;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudViewCreator", e);
        }
        return null;
    }

    /**
     * Loads the class by its full name and calls its public constructor that takes a Context.
     * Every listed failure, including the NullPointerException from a null name, is logged and
     * gives null, so callers must check the result. The created object is not checked to be a View
     * here.
     */
    public static Object createView(String name, Context context) {
        try {
            Object instance = null;
            try {
                Class cls = Class.forName(name);
                Constructor mConstructor = cls.getConstructor(Context.class);
                instance = mConstructor.newInstance(context);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(CloudViewCreator.class.getName(), e);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(CloudViewCreator.class.getName(), e);
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(CloudViewCreator.class.getName(), e);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(CloudViewCreator.class.getName(), e);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(CloudViewCreator.class.getName(), e);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(CloudViewCreator.class.getName(), e);
            } catch (NullPointerException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(CloudViewCreator.class.getName(), e);
            } catch (InstantiationException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(CloudViewCreator.class.getName(), e);
            }
            return instance;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudViewCreator", e);
        }
        return null;
    }
    
    /**
     * Pairs models and ids by position and calls initCloud on each pair. It does nothing when
     * either list is null or their sizes differ, so three models with two ids initialise none.
     * Null models and empty ids are skipped.
     */
    public  static void initModels(List<CloudXmlModel> dataList,List<String> ids){
        try {
            if(ids==null||dataList==null||dataList.size()!=ids.size()){
                return;
            }
            for(int i=0;i<dataList.size();i++){
                CloudXmlModel model=dataList.get(i);
                String id=ids.get(i);
                if(model!=null&&!TextUtils.isEmpty(id)){
                    model.initCloud(id);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudViewCreator", e);
        }
    }
}
