/*
 * Hosts one of two child list fragments in a container and swaps between them by the currently
 * selected group name: the bond variant for the fixed bond group and the general one otherwise.
 * The group name comes from LiveData held by RalraTorManager, which is observed once the view
 * exists and seeded from the manager's current group. Any setup failure falls back to the general
 * list. Each resume may show a blocking sync prompt driven by a static flag in
 * SyncOptStockManager. On the first view creation it also shows a guide dialog and an optional tip
 * popup, dimming the host activity's window while they are up and restoring it afterwards.
 */
package wind.android.org.main.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import res.DrawableIds;
import res.ViewIds;
import res.LayoutIds;
import res.StringIds;
import res.StyleIds;

import com.bumptech.glide.Glide;
import com.selmetix.base.RootFragment;
import com.selmetix.base.config.myapp.manager.SyncOptStockManager;
import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.model.SelfGroup;
import com.selmetix.util.AppLanguageUtils;

import app.config.ResourceUtils2;
import app.config.ConfigStore;

import ralrator.RalraTorManager;

import viewmodel.SelfViewModel;

import ui.wui.dialog.WAlertDialog;

import theme.ThemeUtils;

public class SelfOrgFragmentProxy extends RootFragment{
    public static final String TAG = SelfOrgFragmentProxy.class.getSimpleName() + ">>";

    public SelfViewModel viewModel;
    public FrameLayout flContainer;
    /**
     * The child now shown; switchToFragment compares against it to skip redundant switches and
     * removes it when another child takes over.
     */
    public Fragment currentFragment;

    /**
     * Maps each group-name update to a child: a null state falls back to the general list, and
     * only an exact match with the bond group name selects the bond list.
     */
    public Observer<StateData<String>> stateObserver = new Observer<StateData<String>>() {
        @Override
        public void onChanged(StateData<String> stringStateData) {
            if (stringStateData == null){
                switchToFragment("others");
                Logger.getInstance().writeLog("RalraTor","stringStateData is null");
                return;
            }

            String sectorName = "我的自选债";
            String selfGroupName = stringStateData.getData();
            // Calling equals on the constant keeps a null group name from throwing; it simply goes
            // to the general list.
            if (sectorName.equals(selfGroupName)){
                switchToFragment("bond");
                Logger.getInstance().writeLog("RalraTor","switch is bond");
            }else {
                switchToFragment("others");
                Logger.getInstance().writeLog("RalraTor","switch is others");
            }
        }
    };

    /**
     * Forwards a tab position to the shown child; BondSelfOrgFragment passes the check too since
     * it extends SelfOrgFragment, and nothing happens before any child is shown.
     */
    public void setChildPage(int pos) {
        if (currentFragment!=null && currentFragment instanceof SelfOrgFragment){
            ((SelfOrgFragment)currentFragment).setCurrentTab(pos);
        }

    }

    /**
     * 需要同步时弹出同步确认框
     */
    public final void showAsyncOptDialog() {
        // Only prompts while the static flag is set, and both buttons clear it, so the prompt
        // shows once per pending sync even though onResume calls this every time.
        if (SyncOptStockManager.needSync) {
            WAlertDialog dialog = new WAlertDialog(getActivity(), "", ResourceUtils2.getString(StringIds.async_opt), ResourceUtils2.getString(StringIds.sure));
            dialog.setPositiveButton(ResourceUtils2.getString(StringIds.sure), (dialog1, which) -> onSyncOptPositive(dialog1, which));
            dialog.setNegativeButton(ResourceUtils2.getString(StringIds.cancel), (dialog1, which) -> onSyncOptNegative(dialog1, which));
            // Not cancelable, so the user must pick a button, and one of the handlers below runs
            // to clear the flag.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 同步弹窗取消时
     */
    public static void onSyncOptNegative(DialogInterface dialog, int which) {
        // Cancel stores type 1 while confirm stores type 0; both then clear needSync.
        SyncOptStockManager.setType(1);
        SyncOptStockManager.needSync = false;
    }

    /**
     * 同步弹窗确认时
     */
    public static void onSyncOptPositive(DialogInterface dialog, int which) {
        SyncOptStockManager.setType(0);
        SyncOptStockManager.needSync = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the sync flag on every return to the foreground.
        showAsyncOptDialog();
    }

    public static SelfOrgFragmentProxy newInstance() {
        return new SelfOrgFragmentProxy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try{
            Logger.getInstance().writeLog("RalraTor","onViewCreated");
            super.onViewCreated(view, savedInstanceState);
            flContainer = (FrameLayout) view.findViewById(ViewIds.fl_container);

            // Scoped to the activity, so this instance is shared with other fragments of the same
            // activity rather than owned by this one.
            viewModel = new ViewModelProvider(getActivity()).get(SelfViewModel.class);
            // Bound to the view lifecycle, so the observer goes away with the view and is not
            // stacked up again if the view is recreated.
            RalraTorManager.getInstance().getGroupNameData().observe(getViewLifecycleOwner(), stateObserver);

            // Seeds the shared name with the manager's current group, and the switch then happens
            // through stateObserver; a null group or an empty name goes straight to the general
            // list instead.
            SelfGroup selfGroup = RalraTorManager.getInstance().getCurrentGroup();
            Logger.getInstance().writeLog("RalraTor","selfGroup is null"+(selfGroup == null));
            if (selfGroup != null){
                String sectorName = selfGroup.sectorName;
                Logger.getInstance().writeLog("RalraTor","selfGroup name is "+selfGroup.sectorName);
                if (!TextUtils.isEmpty(sectorName)){
                    RalraTorManager.getInstance().getGroupNameData().setData(sectorName);
                }else {
                    switchToFragment("others");
                }
            }else {
                switchToFragment("others");
                Logger.getInstance().writeLog("RalraTor","init default group ");
            }
        }catch (Throwable e){
            // Even when setup fails, the general list is still shown, so the container is not left
            // empty.
            switchToFragment("others");
            Logger.getInstance().writeLog("RalraTor","SelfGroup init error: "+e.getMessage());
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
        }

        try{
            // The flag defaults to true and is cleared right after the guide is shown, so the
            // guide appears only until it has been shown once without throwing.
            if (ConfigStore.getInstance().getBoolean("SHOW_ADD_MONITORING_SECURITY", true)) {
                showSecurityGuideDialog();
                ConfigStore.getInstance().putBoolean("SHOW_ADD_MONITORING_SECURITY", false);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.org.main.fragment.SelfOrgFragmentProxy", e);
        }
    }

    /**
     * Shows the child for key, creating it on first use with key as its tag so later lookups find
     * it; any key other than bond yields the general list. commitNow applies each transaction at
     * once, so the tag lookup and currentFragment stay in step. The previous child is removed, not
     * hidden, so switching back recreates it. Example: a call with others and then one with bond
     * creates and shows the general list, then adds the bond list and removes the general one; a
     * later others call finds no tag and builds a new general list.
     */
    public void switchToFragment(String key){
        Fragment switchTo = getChildFragmentManager().findFragmentByTag(key);
        if (switchTo == null) {
            if (key.equals("bond")){
                switchTo = BondSelfOrgFragment.newInstance2();
            }else {
                switchTo = SelfOrgFragment.newInstance();
            }
            // The child receives the proxy's own arguments, which may be null.
            switchTo.setArguments(getArguments());
            Logger.getInstance().writeLog("RalraTor","switch2Fragment add new fragment ");
            getChildFragmentManager().beginTransaction().add(ViewIds.fl_container,switchTo,key).commitNow();
        } else {
            // Reselecting the child already shown is a no-op.
            if (currentFragment != null && currentFragment == switchTo){
                Logger.getInstance().writeLog("RalraTor","switch2Fragment return");
                return;
            }
        }

        if (currentFragment == null) {
            Logger.getInstance().writeLog("RalraTor","switch2Fragment show fragment");
            getChildFragmentManager().beginTransaction().show(switchTo).commitNow();
            currentFragment = switchTo;
        } else {
            Logger.getInstance().writeLog("RalraTor","switch2Fragment hide and show fragment");
            getChildFragmentManager().beginTransaction().remove(currentFragment).show(switchTo).commitNow();
            currentFragment = switchTo;
        }
    }

    /**
     * Shows a full-screen guide with a transparent background and sets the activity window alpha
     * to 0.7 while it is up.
     */
    public final void showSecurityGuideDialog() {
        // One-element array so the lambdas below can change the flag; it stays true unless the
        // know more button was pressed.
        final boolean[] showGuide = {true};

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(LayoutIds.dialog_add_monitoring_security_guide);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        ImageView icon_add_monitoring_security = (ImageView) dialog.findViewById(ViewIds.icon_add_monitoring_security);
        // Picks the Chinese or English image, each in a theme-dependent black or white variant
        // chosen by ThemeUtils.
        if (AppLanguageUtils.isChinese()) {
            icon_add_monitoring_security.setImageResource(ThemeUtils.getThemeRes(DrawableIds.icon_add_monitoring_security_guide_black, DrawableIds.icon_add_monitoring_security_guide_white));
        } else {
            icon_add_monitoring_security.setImageResource(ThemeUtils.getThemeRes(DrawableIds.icon_add_monitoring_security_guide_black_en, DrawableIds.icon_add_monitoring_security_guide_white_en));
        }

        dialog.show();
        // lp is the activity window's attribute object, and the same instance is passed on and
        // changed again when alpha is restored.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);

        dialog.setOnDismissListener(dialog1 -> onGuideDismiss(showGuide, lp, dialog1));
        dialog.findViewById(ViewIds.know_more).setOnClickListener(view -> onKnowMoreClicked(showGuide, dialog, lp, view));
    }

    /**
     * Restores full alpha on dismiss unless the tip popup is taking over, in which case the
     * popup's dismiss listener restores it instead.
     */
    public final void onGuideDismiss(boolean[] showGuide, WindowManager.LayoutParams lp, DialogInterface dialog) {
        if (showGuide[0]) {
            lp.alpha = 1.0f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(lp);
        }
    }

    public final void onKnowMoreClicked(boolean[] showGuide, Dialog dialog, WindowManager.LayoutParams lp, View view) {
        // Must be cleared before dismiss, because dismiss runs onGuideDismiss, which would
        // otherwise undim the window before the popup opens.
        showGuide[0] = false;
        dialog.dismiss();
        showSecurityTipPopup(lp);
    }

    public final void showSecurityTipPopup(WindowManager.LayoutParams lp) {
        View content = getLayoutInflater().inflate(LayoutIds.dialog_add_monitoring_security_tip, null);
        // Focusable popup with a transparent background and outside touches enabled, so tapping
        // outside or the now use button dismisses it; the window stays dimmed until then.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        ImageView add_monitoring_security_guide = (ImageView) content.findViewById(ViewIds.add_monitoring_security_guide);
        // Loads an animated GIF in the dark or light variant picked by ThemeUtils.
        Glide.with(this).asGif()
                .load(ThemeUtils.getThemeRes(DrawableIds.gif_add_monitoring_security_guide_black, DrawableIds.gif_add_monitoring_security_guide_white))
                .into(add_monitoring_security_guide);
        content.findViewById(ViewIds.now_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        popup.setOutsideTouchable(true);
        // Anchored to the bottom of this fragment's root view, which must exist when this is
        // called.
        popup.showAtLocation(getView(), Gravity.BOTTOM, 0, -2);
        popup.setOnDismissListener(() -> restoreWindowAlpha(lp));
    }

    /**
     * Undoes the dimming by setting alpha back to 1 on the shared window attributes.
     */
    public final void restoreWindowAlpha(WindowManager.LayoutParams lp) {
        lp.alpha = 1.0f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fl_container frame inside it holds the child lists.
        return inflater.inflate(LayoutIds.main_fragment_proxy, null);
    }

    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the black or white app theme to the host activity once the activity exists.
        ThemeUtils.applyTheme(getActivity(), StyleIds.AppTheme_RalraTor_black, StyleIds.AppTheme_RalraTor_white);
    }
}
