/*
 * Sets up the title bar of the inherited self-selected list screen. It shows the sort container
 * and puts the manager's selected group name in the title, shortened by trimTitle. It picks the
 * title colour and edit icon from the global style type. It wires two taps: the title opens or
 * closes the group popup, and the edit button launches the edit screen. The inherited fields
 * rootView, titleSortView, currentGroupName, popupWindow, plateSelectView, groups and groupsLoaded
 * are shared with the parent, so this method only configures them.
 */
package windinfo.android.brimelin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.selfstockapi.model.SelfGroup;

import ralrator.RalraTorManager;

import wind.android.org.main.fragment.SelfOrgFragment;
import wind.android.org.org.editgroup.activity.SelfStockEditActivity;

public class WfcSelfOrgFragment extends SelfOrgFragment {
    public RelativeLayout sortViewContainer;
    public ImageView editButton;

    public static WfcSelfOrgFragment newInstance() {
        return new WfcSelfOrgFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initTitleAndToolbar() {
        sortViewContainer = rootView.findViewById(R.id.wfc_title_sort_view);
        sortViewContainer.setVisibility(View.VISIBLE);

        editButton = rootView.findViewById(R.id.title_edit_self_org_iv);
        titleSortView = rootView.findViewById(R.id.title_sort_view);
        titleSortView.setTextSize(18f);
        titleSortView.setShowLogo(false);

        // A non-empty sectorName on the selected group replaces currentGroupName; a null group or
        // an empty name keeps the inherited value.
        SelfGroup group = RalraTorManager.getInstance().getSelectedGroup();
        if (group != null) {
            String sectorName = group.sectorName;
            if (!TextUtils.isEmpty(sectorName)) {
                currentGroupName = sectorName;
            }
        }
        titleSortView.setText(trimTitle(currentGroupName));

        // Only STYLE_BLACK gets the _b title colour; every other style gets _w.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            titleSortView.setTextColor(getResources().getColor(R.color.default_base_title_color_b));
        } else {
            titleSortView.setTextColor(getResources().getColor(R.color.default_base_title_color_w));
        }

        // This test checks STYLE_WHITE instead, so any style other than white, black included,
        // gets the black edit icon.
        int editIconRes = CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? R.drawable.self_edit_white : R.drawable.self_edit_black;
        editButton.setImageResource(editIconRes);

        // Toggles the group selection popup below the title
        titleSortView.setOnClickListener(v -> {
            try {
                // A tap while the popup is open and the activity is alive closes it; any other tap
                // falls through to opening it.
                if (popupWindow.isShowing() && isActivityAlive()) {
                    popupWindow.dismiss();
                } else {
                    // After groups have loaded, a title drawn without its arrow ignores taps, so
                    // no popup opens.
                    if (groupsLoaded && !titleSortView.getShowArrow()) {
                        return;
                    }

                    if (popupWindow != null && plateSelectView != null && isActivityAlive()) {
                        plateSelectView.updateGroups(groups);
                        popupWindow.setWidth(UIScreen.getScreenWidth(getContext()));
                        // The popup spans the full screen width and drops 10 px up from the title;
                        // this fragment is passed as the show callback.
                        popupWindow.showDropDownWithCallback(titleSortView, 0, -10, this);
                    }
                    // The arrow turns up even when the null or liveness check above skipped
                    // showing the popup.
                    titleSortView.setArrowUp(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        editButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SelfStockEditActivity.class);
            intent.putExtra("groupName", currentGroupName);
            // The edit result returns under request code 808.
            startActivityForResult(intent, 808);
        });

        loadConfigs();
        setupPlateSelectView();
    }
}
