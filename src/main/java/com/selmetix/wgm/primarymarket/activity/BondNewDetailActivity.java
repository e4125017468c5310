/*
 * Shows the details of one bond issue received through the launching Intent. onCreate inflates the
 * binding, sets the title and reads the extras in initData, then builds the rows in initView.
 * initView needs the fields that initData fills, so the order matters. Each row is a separate
 * inflated item added to one container, labelled from string resources. Rows whose value is empty
 * show "--". If the item extra is absent, the container is left empty and the heading is not set.
 */
package com.selmetix.wgm.primarymarket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selmetix.wgm.base.WgmBaseActivity;
import com.selmetix.wgm.primarymarket.model.BondNewItem;

import app.config.ResourceUtils2;

import res.ResIds;
import res.ResLayouts;
import res.ActionIds;

import databinding.BondStockDistributionViewModel;

public class BondNewDetailActivity extends WgmBaseActivity {
    /**
     * Its root becomes the content view. detailContainer receives the rows and categoryNames shows
     * the heading.
     */
    public BondStockDistributionViewModel binding;
    public BondNewItem bondNewItem;
    /**
     * Passed to getTitleByProgress to pick the heading; it is null when the launching Intent has
     * no such extra.
     */
    public String progressType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BondStockDistributionViewModel.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        navigationBar.setTitle(getString(ActionIds.home_bond_lv1));
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        bondNewItem = (BondNewItem) intent.getSerializableExtra("bondNewItemContent");
        progressType = intent.getStringExtra("progressType");
    }

    private void initView() {
        // Clearing first means calling initView again rebuilds the rows instead of appending
        // duplicates.
        binding.detailContainer.removeAllViews();
        if (bondNewItem != null) {
            binding.categoryNames.setText(bondNewItem.getTitleByProgress(progressType));
            addDetailItem(getString(ActionIds.bond_date), bondNewItem.getDate());
            addDetailItem(getString(ActionIds.bond_issue_user), bondNewItem.getNomIssuerName());
            addDetailItem(getString(ActionIds.bond_issue_user_name), bondNewItem.getCreditSimpCompanyName());
            addDetailItem(getString(ActionIds.bond_issue_status), bondNewItem.getProgress());
            addDetailItem(getString(ActionIds.bond_issue_struct), bondNewItem.getStruct());
            addDetailItem(getString(ActionIds.bond_issue_guarantee_Name), bondNewItem.getGuaranteeName());
            addDetailItem(getString(ActionIds.bond_issue_expire_bond_rate), bondNewItem.getExpireBondRate());
            // The unit string and currency name are appended only when the scale is non-empty. For
            // example, a scale of "5" gives "5" + unit + currency, while an empty scale leaves ""
            // and the row shows "--".
            addDetailItem(getString(ActionIds.bond_issue_amount), bondNewItem.getExpireScale() + (TextUtils.isEmpty(bondNewItem.getExpireScale()) ? "" : getString(ActionIds.bond_issue_billion) + bondNewItem.getCurrencyCodeName()));
            addDetailItem(getString(ActionIds.bond_issue_bond_term), bondNewItem.getBondTerm());
            addDetailItem(getString(ActionIds.bond_issue_currency_code), bondNewItem.getCurrencyCodeName());
            addDetailItem(getString(ActionIds.bond_issue_rate_type), bondNewItem.getRateType());
            addDetailItem(getString(ActionIds.bond_issue_bond_type_desc), bondNewItem.getBondTypeDesc());
            addDetailItem(getString(ActionIds.bond_issue_ipg), bondNewItem.getIPT());
            addDetailItem(getString(ActionIds.bond_issue_fpg), bondNewItem.getFPT());
            addDetailItem(getString(ActionIds.bond_issue_mode), bondNewItem.getIssueMode());
            addDetailItem(getString(ActionIds.bond_issue_price), bondNewItem.getIssuePrice());
            // The percent sign is added only when a rate is present: "3.5" shows "3.5%", and an
            // empty rate shows "--".
            addDetailItem(getString(ActionIds.bond_issue_rate), bondNewItem.getIssueRate() + (TextUtils.isEmpty(bondNewItem.getIssueRate()) ? "" : "%"));
            addDetailItem(getString(ActionIds.bond_issue_bond_rate), bondNewItem.getBondRate() + (TextUtils.isEmpty(bondNewItem.getBondRate()) ? "" : "%"));
            addDetailItem(getString(ActionIds.bond_issue_close_date), bondNewItem.getCloseDate());
            addDetailItem(getString(ActionIds.bond_issue_due_date), bondNewItem.getDueDate());
            // If both parts are empty the row shows "--". Otherwise it reads minimum/denomination,
            // with the currency name after each non-empty side; for example "100" and "100" with
            // currency C give "100C/100C".
            if (TextUtils.isEmpty(bondNewItem.getMinDealUnit()) && TextUtils.isEmpty(bondNewItem.getDenomination())) {
                addDetailItem(getString(ActionIds.bond_issue_detail), "--");
            } else {
                addDetailItem(getString(ActionIds.bond_issue_detail), bondNewItem.getMinDealUnit() + (TextUtils.isEmpty(bondNewItem.getMinDealUnit()) ? "" : bondNewItem.getCurrencyCodeName()) + "/" + bondNewItem.getDenomination() + (TextUtils.isEmpty(bondNewItem.getDenomination()) ? "" : bondNewItem.getCurrencyCodeName()));
            }
            addDetailItem(getString(ActionIds.bond_issue_main_bank), bondNewItem.getMainBank());
            // An empty key marks the underwriter row. addDetailItem gives it a fixed institution
            // heading instead of a label, and drops it entirely when the description is also
            // empty.
            addDetailItem("", bondNewItem.getUnderwriterDesc());
        }
    }

    /**
     * A row is skipped only when both key and value are empty. A labelled row with no value still
     * appears with "--". Labelled rows put the title on the left and right-align the value; an
     * empty key switches to the institution heading with a left-aligned value.
     */
    public final void addDetailItem(String key, String value) {
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(value)) {
            return;
        }
        // A fresh row is inflated without a parent each time and attached to detailContainer at
        // the end, so rows appear in call order.
        View itemView = View.inflate(this, ResLayouts.issue_new_bond_detail_item, null);
        TextView textTitle = itemView.findViewById(ResIds.tv_title);
        TextView bondTitle = itemView.findViewById(ResIds.tv_bond_title);
        TextView textValue = itemView.findViewById(ResIds.tv_value);
        if (TextUtils.isEmpty(key)) {
            textTitle.setVisibility(View.GONE);
            bondTitle.setVisibility(View.VISIBLE);
            bondTitle.setText(ResourceUtils2.getString(ActionIds.bond_issue_institution));
            textValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            textTitle.setVisibility(View.VISIBLE);
            bondTitle.setVisibility(View.GONE);
            textTitle.setText(key);
            textValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        }
        textValue.setText(TextUtils.isEmpty(value) ? "--" : value);

        binding.detailContainer.addView(itemView);
    }
}
