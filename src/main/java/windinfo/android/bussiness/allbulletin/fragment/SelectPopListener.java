/*
 * Handles a pick from the single-select filter pop-up. It stores the pick in WelsaTiaFragment's
 * static theme slot or its other slot, and rebuilds the shared selectedOptions from those two
 * slots. It then reloads the fragment's list and posts a PopResultCallback so the anchor's label
 * shows the pick.
 */
package windinfo.android.bussiness.allbulletin.fragment;

import android.text.TextUtils;
import android.view.View;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import app.ids.StringRes2;

import handler.AsyncRunner;

import ui.menu.SingleSelectPopView;

import model.BulletinOption;

public class SelectPopListener implements SingleSelectPopView.SelectListener
{

    public final WelsaTiaFragment fragment;


    public final View view;

    public SelectPopListener(WelsaTiaFragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

    public void onItemPicked(BulletinOption option)
    {
        // A null option is ignored, as is one with neither a code nor an id; selections and labels
        // stay untouched.
        if (option != null && (!TextUtils.isEmpty(option.code) || !TextUtils.isEmpty(option.id)))
        {
            // The anchor's view tag decides the slot. The theme button's tag puts the pick in the
            // theme slot, and any other anchor (market, industry, region) shares the second slot,
            // so a market pick replaces an earlier industry pick.
            if (WelsaTiaFragment.getThemeTag(fragment).equals(view.getTag()))
            {
                WelsaTiaFragment.setSelectedTheme(option);
            }
            else
            {
                WelsaTiaFragment.setSelectedOther(option);
            }

            // For example, theme A kept and market B just picked gives selectedOptions = [A, B],
            // so the list holds at most two entries.
            WelsaTiaFragment.selectedOptions.clear();
            if (WelsaTiaFragment.getSelectedTheme() != null)
                ListUtils.add(WelsaTiaFragment.selectedOptions, WelsaTiaFragment.getSelectedTheme());
            if (WelsaTiaFragment.getSelectedOther() != null)
                ListUtils.add(WelsaTiaFragment.selectedOptions, WelsaTiaFragment.getSelectedOther());


            if (TextUtils.equals((CharSequence) WelsaTiaFragment.getTabTitles(fragment).elementAt(WelsaTiaFragment.getTabIndex(fragment)), ResourceUtils2.getString(StringRes2.nw_Optional_Shares)) && ListUtils.isNotEmpty(WelsaTiaFragment.selectedOptions))
            {
                WelsaTiaFragment.applySelectedCodes(fragment, ListUtils.get(WelsaTiaFragment.selectedOptions, 0), null);
            }

            WelsaTiaFragment.getListView(fragment).setSectorData(WelsaTiaFragment.selectedOptions, WelsaTiaFragment.getTabView(fragment).getSelectedString());

            AsyncRunner.of(new PopResultCallback(this, option)).sendMessage(0);
        }
    }




    @Override
    public void select(Object op) {
        onItemPicked((BulletinOption) op);
    }
}
