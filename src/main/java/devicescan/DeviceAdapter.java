/*
 * Shows device models in a RecyclerView, one row per device with its name, login time, an optional
 * selection radio button and a remove control. setDevices refills the adapter's list and refreshes
 * every row; onCreateViewHolder and onBindViewHolder delegate to typed helpers that inflate a row
 * and fill it through DeviceViewHolder.bind. A tap on the remove control hands the device stored
 * in that control's tag to the OnDeviceClickListener. Most methods catch any Throwable and log it,
 * returning 0 or null where a value is needed.
 */
package devicescan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.log.log1.Logger;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;

import windinfo.android.bussiness.scan.model.DeviceModel;

public class DeviceAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for all positions; setDevices clears and refills this same list object instead
     * of replacing the reference.
     */
    public List<DeviceModel> devices = new ArrayList<>();

    public LayoutInflater inflater;

    public OnDeviceClickListener listener;
    /**
     * Read on every bind to show or hide the radio button, so changing it affects a row only once
     * that row is bound again.
     */
    public boolean selectMode = false;


    public interface OnDeviceClickListener{
        void onDeviceClick(DeviceModel device);
    }

    public DeviceAdapter(Context context,OnDeviceClickListener listener){
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        try {
            return devices.size();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.adapter.DeviceAdapter", e);
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createDeviceViewHolder(parent, viewType);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.adapter.DeviceAdapter", e);
            return null;
        }
    }

    @NonNull
    public DeviceViewHolder createDeviceViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            return new DeviceViewHolder(inflater.inflate(LayoutRes2.item_manager_device,parent,false));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.adapter.DeviceAdapter", e);
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because every holder this adapter creates comes from
            // createDeviceViewHolder.
            bindViewHolder((DeviceViewHolder) holder,position);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.adapter.DeviceAdapter", e);
        }
    }

    public void bindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        try {
            DeviceModel model = ListUtils.get(devices,position);
            holder.bind(model,selectMode );
            // A fresh click listener is set on each bind, replacing the one from the holder's
            // previous row; it reads the device from the view's tag rather than capturing
            // position, so a recycled row reports the device it currently shows.
            DeviceViewHolder.getRemoveButton(holder).setOnClickListener(v->{
                try {
                    DeviceModel m = (DeviceModel) v.getTag();
                    if(listener!=null){
                        listener.onDeviceClick(m);
                    }
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.adapter.DeviceAdapter", e);
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.adapter.DeviceAdapter", e);
        }
    }

    public void setDevices(List<DeviceModel> devices){
        try {
            // The list is emptied before adding, so calling setDevices twice with the same list
            // shows its items once, not twice; notifyDataSetChanged then rebinds every visible
            // row.
            ListUtils.clear(this.devices);;
            ListUtils.addAll(this.devices,devices);;
            notifyDataSetChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.adapter.DeviceAdapter", e);
        }
    }

    public static class DeviceViewHolder  extends RecyclerView.ViewHolder {
        public TextView deviceName;
        public TextView loginTime;
        public RadioButton selectBox;
        public TextView removeButton;


        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(ViewIds.device_name);
            loginTime = itemView.findViewById(ViewIds.login_time);
            selectBox = itemView.findViewById(ViewIds.device_select);;
            removeButton = itemView.findViewById(ViewIds.remove_device);
        }

        public static TextView getRemoveButton(DeviceViewHolder holder) {
            try {
                return holder.removeButton;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.adapter.DeviceAdapter$DeviceViewHolder", e);
                return null;
            }
        }

        public void bind(DeviceModel device, boolean selectMode) {

            if(device == null){
                return;
            }

            try {
                deviceName.setText(device.computerName);
                loginTime.setText(device.loginDate);
                // GONE rather than INVISIBLE, so the radio button takes no space outside select
                // mode.
                if(selectMode){
                    selectBox.setChecked(device.isSelect);
                    selectBox.setVisibility(View.VISIBLE);
                }else{
                    selectBox.setVisibility(View.GONE);
                }

                // The remove button's click handler in bindViewHolder reads this tag to know which
                // device was tapped.
                removeButton.setTag(device);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.adapter.DeviceAdapter$DeviceViewHolder", e);
            }
        }


    }
}
