/*
 * The page that PageJumpFactory opens for function id 922604720120, an area's LGFV applet. The first
 * commit names it but does not hold its layout, its map or its other tabs: the page holds the area's
 * financial resource (credit support) table, for the area whose code the jump hands on as
 * "_areaCode" (the key the LGFV detail pages read; none asks for every area). Its title is this
 * build's.
 */
package com.selmetix.bondappletimpl.lgfv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment;
import com.selmetix.bondappletimpl.lgfv.viewmodel.BondLGFVAreaViewModel;
import com.selmetix.bondbase.view.area.model.AreaNode;

import windinfo.android.brimelin.R;

public class BondLGFVMapAppletActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bond_lgfv_map_title);
        String areaCode = getIntent().getStringExtra("_areaCode");
        new ViewModelProvider(this).get(BondLGFVAreaViewModel.class)
                .setCurrentArea(new AreaNode(areaCode == null ? "" : areaCode, null));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BondFinancialResourceCreditSupportFragment())
                    .commit();
        }
    }
}
