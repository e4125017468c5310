/*
 * Binds a list of indicator rows, each showing a name, a latest value with its unit, a date, a
 * period and an alert bell. Values, dates and periods are cached by indicator code in three maps.
 * updateItem fills these maps and pushes the change into any on-screen row, and getView reads them
 * when rows are bound. Every ViewHolder made in getView is kept in viewHolders so updateItem can
 * find a row by the model tagged on its value view. Tapping the bell adds or deletes a remote
 * alert subscription, with AlertDataManager as the source of subscribed state.
 */
package windinfo.android.bussiness.edb;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.protocol.listener.DefaultObjectListener;
import com.selmetix.sky.protocol.model.Token;
import com.selmetix.sky.protocol.processor.InterfaceFactory;
import com.selmetix.util.AppLanguageUtils;

import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;
import utils.ResourceUtils2;
import app.config.ToastUtils2;

import format.NumberFormatter;

import task.AsyncRunner;

import windinfo.android.bussiness.bulletinalert.net.AddEdbSubResponse;
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussiness;
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussinessImpl;
import windinfo.android.bussiness.bulletinalert.net.ModifySubResponse;
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.edb.domain.model.EDBStarModel;

public class EDBCollectionAdapter extends ArrayAdapter<EDBCollectionModel> {

    public class ViewHolder {
        public TextView nameView;
        public TextView valueView;
        public TextView dateView;
        public TextView periodView;
        public ImageView alertIcon;
        public ImageView dragHandle; // 拖拽把手图标
    }

    /**
     * getView appends each new holder here, and nothing in this class removes one. Recycled views
     * reuse their holder, so the list grows only with inflations.
     */
    public List<ViewHolder> viewHolders = new ArrayList<>();

    public Activity activity;
    public int layoutResId;
    public List<EDBCollectionModel> dataList = new ArrayList<>();
    /**
     * Pattern of the raw dates stored in dateByCode; they are rewritten to displayDateFormat for
     * display.
     */
    public String dateFormat = "yyyyMMdd";
    public String displayDateFormat = "yyyy-MM-dd";
    /**
     * These three maps are keyed by the model's Code. updateItem writes them and getView reads
     * them; a missing entry is shown as "--".
     */
    public Map<String, String> valueByCode = new HashMap<>();
    public Map<String, String> dateByCode = new HashMap<>();
    public Map<String, String> periodByCode = new HashMap<>();
    public boolean editMode = false; // 编辑模式

    public EDBCollectionAdapter(Activity context, @LayoutRes int resource, @NonNull List<EDBCollectionModel> objects) {
        super(context, resource, ViewIds.tv_edbname, objects);
        this.layoutResId = resource;
        this.activity = context;
        dataList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent. The holder is built once per new view and stored as its
            // tag for reuse.
            convertView = activity.getLayoutInflater().inflate(layoutResId, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = convertView.findViewById(ViewIds.tv_edbname);
            viewHolder.valueView = convertView.findViewById(ViewIds.tv_value);
            viewHolder.periodView = convertView.findViewById(ViewIds.tv_period);
            viewHolder.dateView = convertView.findViewById(ViewIds.tv_date);
            viewHolder.alertIcon = convertView.findViewById(ViewIds.iv_alert);
            viewHolder.dragHandle = convertView.findViewById(ViewIds.drag_handle);

            ListUtils.add(viewHolders, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 根据编辑模式显示/隐藏不同的View
        if (editMode) {
            viewHolder.dragHandle.setVisibility(View.VISIBLE);
            viewHolder.alertIcon.setVisibility(View.GONE);
            viewHolder.dateView.setVisibility(View.GONE);
        } else {
            viewHolder.dragHandle.setVisibility(View.GONE);
            viewHolder.alertIcon.setVisibility(View.VISIBLE);
            viewHolder.dateView.setVisibility(View.VISIBLE);
        }
        // Items must be EDBStarModel instances. This cast is outside the try, so any other
        // EDBCollectionModel would throw from getView.
        final EDBStarModel model = (EDBStarModel) this.getItem(position);
        if (model != null) {
            viewHolder.nameView.setText((AppLanguageUtils.isChinese() || TextUtils.isEmpty(model.enName)) ? model.Name : model.enName);
            // valueView carries the whole model so updateItem can find this row. alertIcon carries
            // only the Code so the alert callbacks can tell whether the icon has since been
            // recycled to another indicator.
            viewHolder.valueView.setTag(model);
            viewHolder.alertIcon.setTag(model.Code);
            try {
                // With a cached value "3.5" and Unit "%", the text is "3.5(%)". With an empty Unit
                // or "0", it is just "3.5", and with no cached value it is "--". Outside Chinese,
                // enUnit is used in place of Unit when it is non-empty.
                if (TextUtils.isEmpty(valueByCode.get(model.Code)) || TextUtils.isEmpty(model.Unit) || model.Unit.equals("0")) {
                    if (!TextUtils.isEmpty(valueByCode.get(model.Code))) {
                        viewHolder.valueView.setText(valueByCode.get(model.Code));
                    } else {
                        viewHolder.valueView.setText("--");
                    }
                } else {
                    viewHolder.valueView.setText(valueByCode.get(model.Code) + "(" + ((AppLanguageUtils.isChinese() || TextUtils.isEmpty(model.enUnit)) ? model.Unit : model.enUnit) + ")");
                }
                if (!TextUtils.isEmpty(dateByCode.get(model.Code))) {
                    viewHolder.dateView.setText(NumberFormatter.convertDateFormat(dateByCode.get(model.Code), dateFormat, displayDateFormat));
                } else {
                    viewHolder.dateView.setText("--");
                }
                // Chinese shows the cached period label as is; other languages go through
                // translatePeriod.
                if (!TextUtils.isEmpty(periodByCode.get(model.Code))) {
                    // 判断当前语言，中文直接显示，其他语言进行翻译
                    if (AppLanguageUtils.isChinese()) {
                        viewHolder.periodView.setText(periodByCode.get(model.Code));
                    } else {
                        viewHolder.periodView.setText(translatePeriod(periodByCode.get(model.Code)));
                    }
                } else {
                    viewHolder.periodView.setText("--");
                }
                
                // Set initial alert icon state
                if (AlertDataManager.getInstance().isSubscribed(model.Code)) {
                    viewHolder.alertIcon.setImageResource(DrawableRes2.eco_alert);
                } else {
                    viewHolder.alertIcon.setImageResource(DrawableRes2.eco_alert_closed);
                }
                
                // A fresh listener is set on every bind, so it captures the model now in this row
                // rather than the one the view showed before.
                viewHolder.alertIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Check if alert is already set
                        if (AlertDataManager.getInstance().isSubscribed(model.Code)) {
                            // Delete alert
                            deleteAlert(model.Code, (ImageView) v);
                        } else {
                            // Add alert
                            addAlert(model.Code, (ImageView) v);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        }
        return convertView;
    }

    /**
     * Calls with an empty code or value are ignored; date and period are stored even if empty.
     */
    public void updateItem(String Code, String value, String date, String period) {
        if (TextUtils.isEmpty(Code) || TextUtils.isEmpty(value))
            return;
        // The raw value, date and period are cached, bound or not, so that a later getView
        // rebinds the row with the new data rather than the old.
        valueByCode.put(Code, value);
        dateByCode.put(Code, date);
        periodByCode.put(Code, period);
        //存储一个viewholder的集合，所有进入过getview的viewholder都add到这个集合里
        //此处取出对应Code的那个ViewHolder对象进行更新
        try {
            // Only the first holder tagged with this Code is updated, and the loop stops there. A
            // null date can throw inside the loop; that is caught and logged, and the maps keep
            // the new data.
            for (int i = 0; i < ListUtils.size(viewHolders); i++) {
                ViewHolder holder = ListUtils.get(viewHolders, i);
                if (holder.valueView.getTag() instanceof EDBStarModel) {
                    EDBStarModel item = (EDBStarModel) holder.valueView.getTag();
                    if (Code.equals(item.Code)) {
                        String newValue = value;
                        // Applies the same unit suffix as getView. Outside Chinese, an enUnit of
                        // "0" is skipped in favour of Unit.
                        if (AppLanguageUtils.isChinese()) {
                            if (!TextUtils.isEmpty(item.Unit) && !item.Unit.equals("0")) {
                                newValue = value + "(" + item.Unit + ")";
                            }
                        } else {
                            if (!TextUtils.isEmpty(item.enUnit) && !item.enUnit.equals("0")) {
                                newValue = value + "(" + item.enUnit + ")";
                            } else if (!TextUtils.isEmpty(item.Unit) && !item.Unit.equals("0")) {
                                newValue = value + "(" + item.Unit + ")";
                            }
                        }
                        // If both the value text and the date match what is shown, the method
                        // returns without touching the row or checking other holders.
                        if (newValue.equals(holder.valueView.getText()) && date.equals(holder.dateView.getText())) {
                            //数据未更新
                            return;
                        }
                        holder.valueView.setText(newValue);
                        holder.dateView.setText(NumberFormatter.convertDateFormat(date, dateFormat, displayDateFormat));
                        // Unlike getView, the period goes through translatePeriod in every
                        // language.
                        holder.periodView.setText(translatePeriod(period));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    public List<EDBCollectionModel> getDataList() {
        return dataList;
    }

    /**
     * Null input leaves the data unchanged. Otherwise both dataList and the adapter's own items
     * are replaced with data.
     */
    public void setData(List<EDBCollectionModel> data) {
        if (dataList != null && data != null) {
            dataList.clear();
            ListUtils.addAll(this.dataList, data);
            this.clear();
            this.addAll(data);
        }
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            this.clear();
        }
    }

    /**
     * Only stores the flag; rows show it when getView next binds them.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Maps each of the six known period labels to a localized string resource. Null, empty and
     * unmatched labels are returned unchanged.
     */
    public final String translatePeriod(String period) {
        if (TextUtils.isEmpty(period)) {
            return period;
        }

        if ("日".equals(period)) {
            return ResourceUtils2.getString(StringRes2.edb_daily);
        } else if ("周".equals(period)) {
            return ResourceUtils2.getString(StringRes2.edb_weekly);
        } else if ("月".equals(period)) {
            return ResourceUtils2.getString(StringRes2.edb_monthly);
        } else if ("季".equals(period)) {
            return ResourceUtils2.getString(StringRes2.edb_quarterly);
        } else if ("半年".equals(period)) {
            return ResourceUtils2.getString(StringRes2.edb_half_year);
        } else if ("年".equals(period)) {
            return ResourceUtils2.getString(StringRes2.edb_year);
        }

        return period; // 如果不匹配任何Period，返回原字符串
    }

    /**
     * Subscribes the current user to the indicator's alerts. On success, if the icon still shows
     * this Code, it is switched to the open bell through refreshAlertIcon. If the row was
     * recycled, only AlertDataManager is refreshed, so the next bind reads the new state. Failure
     * replies and errors show a failure toast.
     */
    public final void addAlert(String Code, final ImageView iv_alert) {
        InterfaceFactory.getInterface(AlertServiceBussiness.class, AlertServiceBussinessImpl.class, null).addEdbAlertSubscribe(SkyProcessor.getInstance().getUserId(), Code, new DefaultObjectListener() {
            public void handleResponse(AddEdbSubResponse addEdbSubResponse) {
                if (addEdbSubResponse.getRet()) {
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_set_success));
                    if (Code.equals(iv_alert.getTag()))
                        refreshAlertIcon(iv_alert, false);
                    else AlertDataManager.getInstance().refresh(null);
                } else
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_set_failed));
            }

            @Override
            public void onError(com.selmetix.sky.protocol.model.Error error, Token token, BaseHandle baseHandle, Object data) {
                super.onError(error, token, baseHandle, data);
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_set_failed));
            }

            // The listener delivers an untyped object, which is cast to the reply type here.
            @Override
            public void render(Object data) {
                handleResponse((AddEdbSubResponse) data);
            }
        });
    }

    public final void deleteAlert(String Code, final ImageView iv_alert) {
        // A result of -1 means no subscription id is known for the code, so nothing is sent and no
        // toast is shown.
        int id = AlertDataManager.getInstance().getSubscribeId(Code);
        if (id == -1) {
            return;
        }
        InterfaceFactory.getInterface(AlertServiceBussiness.class, AlertServiceBussinessImpl.class, null).deleteSubscribes(id, new DefaultObjectListener() {
            public void handleResponse(ModifySubResponse response) {
                if (response.getRet()) {
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_delete_alert_success));
                    if (Code.equals(iv_alert.getTag()))
                        refreshAlertIcon(iv_alert, true);
                    else AlertDataManager.getInstance().refresh(null);
                } else
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_delete_alert_failure));
            }

            @Override
            public void onError(com.selmetix.sky.protocol.model.Error error, Token token, BaseHandle baseHandle, Object data) {
                super.onError(error, token, baseHandle, data);
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_delete_alert_failure));
            }

            @Override
            public void render(Object data) {
                handleResponse((ModifySubResponse) data);
            }
        });
    }

    /**
     * Posts the update with a delay of 20 through AsyncRunner. It then refreshes AlertDataManager
     * and sets the bell image from deleteStatus rather than from the refreshed state: closed after
     * a delete, open after an add.
     */
    public final void refreshAlertIcon(final ImageView iv_alert, boolean deleteStatus) {
        final boolean deleted = deleteStatus;
        AsyncRunner.create(new AsyncRunner.MessageCallback() {
            @Override
            public void handleMessage(Message message) {
                AlertDataManager.getInstance().refresh(null);
                if (deleted)
                    iv_alert.setImageResource(DrawableRes2.eco_alert_closed);
                else iv_alert.setImageResource(DrawableRes2.eco_alert);
            }
        }).post(20);
    }
}
