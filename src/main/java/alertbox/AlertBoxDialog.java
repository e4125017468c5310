/*
 * Shows a themed dialog whose text view, once tapped, closes the dialog and opens a settings
 * screen chosen by the integer type given at construction. The constructor stores the context,
 * type and extra info string, and publishes the dialog through a static field that dismiss clears.
 * For two types the target screen is not fixed: a security code is looked up asynchronously, and
 * the callback picks either the bond or the general price alert settings. A progress indicator
 * stays on screen during the lookup.
 */
package alertbox;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;
import com.selmetix.log.log1.Logger;

import codetype.FundCodeUtil;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import v7.ThemeUtils;

import windinfo.android.bussiness.pricealert.BondPriceAlertSettingActivity;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;
import windinfo.android.bussiness.setting.setting.AlertManageActivity;

public class AlertBoxDialog extends Dialog implements View.OnClickListener {
    /**
     * Starts every activity, and for the two lookup types is cast to BaseActivity to show and hide
     * progress, so those types need a BaseActivity context.
     */
    public Context context;
    public TextView leftTextView;
    /**
     * Picks the layout in onCreate (1079 gets the alternate one) and the destination in
     * jumpToSetting; values not listed there fall to the default branch.
     */
    public int type;
    /**
     * Set only through setSecurityCode and read only for type 1074, which does nothing while it is
     * null or empty.
     */
    public String securityCode;
    /**
     * Comma-separated text read only for type 2000; the code is taken from its third field, after
     * the first colon.
     */
    public String jumpInfo;
    /**
     * Points at the most recently constructed dialog, overwritten by each new constructor even if
     * an earlier dialog is still open, and set back to null in dismiss.
     */
    public static AlertBoxDialog instance;
    public AlertBoxDialog(Context context, int theme,int type,String jumpInfo) {
        super(context, theme);
        this.context = context;
        instance = this;
        this.type = type;
        this.jumpInfo = jumpInfo;
    }

    /**
     * Types 1061, 1072 and 1089 open the alert management screen with JUMP_INDEX_TAG 4, 1 and 3.
     * Any unlisted type, 1079 included, gets index 2. Types 1074 and 2000 resolve a security code
     * first and pick the screen in the callback.
     */
    public final void jumpToSetting(){
        Intent jumpIntent;
        switch (type){
            case 1061:
                jumpIntent = new Intent(this.context, AlertManageActivity.class);
                jumpIntent.putExtra("JUMP_INDEX_TAG", 4);
                this.context.startActivity(jumpIntent);
                break;
            case 1072:
                jumpIntent = new Intent(this.context, AlertManageActivity.class);
                jumpIntent.putExtra("JUMP_INDEX_TAG", 1);
                this.context.startActivity(jumpIntent);
                break;
            case 1074:
                // With no code set, a click on a type-1074 dialog just closes it, so
                // setSecurityCode has to be called before the user taps.
                if(!TextUtils.isEmpty(securityCode)){
                    ((BaseActivity)context).showProgressMum();
                    // The result comes back asynchronously; the callback's own code argument, not
                    // the field, becomes the extra, and progress shown above is hidden only there.
                    FundCodeUtil.queryCodeType(securityCode, new FundCodeUtil.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, String securityCode) {
                            // Any failure in the callback, such as a context that is not a
                            // BaseActivity, is logged here instead of reaching the lookup's
                            // caller.
                            try {
                                if(context == null) return;
                                ((BaseActivity)context).hideProgressMum();
                                Intent intent;
                                // These result codes are routed to the bond price alert settings.
                                if(resultCode == 4 || resultCode == 5 || resultCode == 11
                                        || resultCode == 10 || resultCode == -2 || resultCode == -3
                                        || resultCode == -4 || resultCode == -5){
                                    // Eight result codes (4, 5, 10, 11 and -2 through -5) select
                                    // the bond screen; every other code, e.g. 0 or 1, goes to the
                                    // general price alert screen.
                                    intent = new Intent(context, BondPriceAlertSettingActivity.class);
                                }else {
                                    intent = new Intent(context, PriceAlertSettingActivity.class);
                                }
                                intent.putExtra("windcode",securityCode);
                                if(context != null)
                                    context.startActivity(intent);
                            }catch (Throwable e){
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxDialog$2",e);
                            }
                        }
                    });
                }
                break;
            case 1089:
                jumpIntent = new Intent(this.context, AlertManageActivity.class);
                jumpIntent.putExtra("JUMP_INDEX_TAG", 3);
                this.context.startActivity(jumpIntent);
                break;
            case 2000:
                // With an empty jumpInfo nothing is opened for this type.
                if (!TextUtils.isEmpty(jumpInfo)) {
                    // jumpInfo needs at least three comma fields. The code is whatever follows the
                    // first colon of the third field, or the whole field if it has no colon, since
                    // indexOf then returns -1 and the start becomes 0. For "x,y,k:ABC" the code is
                    // "ABC".
                    String[] datas = jumpInfo.split(",");
                    String codeInfo = datas[2];
                    int index = codeInfo.indexOf(":") + 1;
                    String securityCode = codeInfo.substring(index);
                    if(!TextUtils.isEmpty(securityCode)){
                        ((BaseActivity)context).showProgressMum();
                        // Same lookup and routing as type 1074, using the code parsed from
                        // jumpInfo instead of the field.
                        FundCodeUtil.queryCodeType(securityCode, new FundCodeUtil.ResultCallback() {
                            @Override
                            public void onResult(int resultCode, String securityCode) {
                                try {
                                    if(context == null) return;
                                    ((BaseActivity)context).hideProgressMum();
                                    Intent intent;
                                    // These result codes are routed to the bond price alert settings.
                                    if(resultCode == 4 || resultCode == 5 || resultCode == 11
                                            || resultCode == 10 || resultCode == -2 || resultCode == -3
                                            || resultCode == -4 || resultCode == -5){
                                        intent = new Intent(context, BondPriceAlertSettingActivity.class);
                                    }else {
                                        intent = new Intent(context, PriceAlertSettingActivity.class);
                                    }
                                    intent.putExtra("windcode",securityCode);
                                    if(context != null)
                                        context.startActivity(intent);
                                }catch (Throwable e){
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxDialog$1", e);
                                }
                            }
                        });
                    }
                }
                break;
            default:
                jumpIntent = new Intent(this.context, AlertManageActivity.class);
                jumpIntent.putExtra("JUMP_INDEX_TAG", 2);
                this.context.startActivity(jumpIntent);
                break;
        }
    }

    /**
     * Only type 1074 reads this value, and only when the dialog is clicked.
     */
    public void setSecurityCode(String securityCode){
        try {
            this.securityCode = securityCode;
        }catch (Throwable ex){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxDialog", ex);
        }
    }


    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // instance is cleared only after super.dismiss returns normally; if it throws, the
            // catch logs it and instance keeps pointing at this dialog.
            instance = null;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxDialog",e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Dismissing first means instance is already null while jumpToSetting runs. Any
            // exception from either call, such as a jumpInfo with fewer than three fields, is
            // logged here.
            dismiss();
            jumpToSetting();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxDialog",e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Both layouts must contain the txt_left and main_body views, otherwise findViewById
            // yields null and the resulting failure is logged.
            if(type == 1079){
                setContentView(LayoutRes2.view_dialog_alert_box_eco);
            }else {
                setContentView(LayoutRes2.view_dialog_alert_box);
            }
            leftTextView = (TextView)this.findViewById(ViewIds.txt_left);
            leftTextView.setOnClickListener(this);
            // Chooses one of the two backgrounds for the main body according to the current theme.
            ThemeUtils.setBackgroundByTheme(this.findViewById(ViewIds.main_body),       DrawableRes2.bg_alertbox_edit_b,
                    DrawableRes2.bg_alertbox_edit_w);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxDialog",e);
        }
    }

    /**
     * Returns the dialog's context field; for a null dialog the field access throws, which is
     * logged, and null is returned.
     */
    public static Context contextOf(AlertBoxDialog dialog) {
        try {
            return dialog.context;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxDialog", throwable);
        }
        return null;
    }
}
