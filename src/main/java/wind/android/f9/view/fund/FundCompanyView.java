package wind.android.f9.view.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wind.android.f9.model.Fund;
import wind.android.f9.model.FundCompany;
import wind.android.f9.view.base.ExpandableListPageView;
import windinfo.android.brimelin.R;

/**
 * The F9 fund company page's view: above, the fund's company (its name and basic information, one
 * "label: value" line each); below, the company's funds page by page, each its name and code, then
 * its type, latest scale and this year's return.
 */
public class FundCompanyView extends ExpandableListPageView {
    private final LinearLayout header;
    private final List<String> rows = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public FundCompanyView(Context context) {
        this(context, null);
    }

    public FundCompanyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        addHeaderView(header, null, false);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows);
        setAdapter(adapter);
    }

    /** Shows the company of fund (its fundComplany); nothing for a fund without one. */
    public void setFundCompanyInfo(Fund fund) {
        header.removeAllViews();
        FundCompany company = fund == null ? null : fund.fundComplany;
        if (company == null) {
            return;
        }
        line(R.string.fund_company_name, company.companyName);
        line(R.string.f9_fund_company_establish_date, company.establishDate);
        line(R.string.f9_fund_company_invest_director, company.investDirector);
        line(R.string.f9_fund_company_fund_count, company.fundCount);
        line(R.string.f9_fund_company_asset_scale, company.assetScale);
        line(R.string.f9_fund_company_scale_ranking, company.scaleRanking);
        line(R.string.f9_fund_company_telephone, company.telephone);
        line(R.string.f9_fund_company_website, company.website);
        line(R.string.f9_fund_company_address, company.address);
    }

    private void line(int label, String value) {
        TextView text = new TextView(getContext());
        text.setText(getContext().getString(label) + "：" + (value == null ? "--" : value));
        text.setPadding(24, 8, 24, 8);
        header.addView(text);
    }

    /** Shows the funds of a page: the first page replaces the list, a next page is added to it. */
    public void setListData(List<Fund> funds) {
        if (!addPage()) {
            rows.clear();
        }
        for (Fund fund : funds) {
            rows.add(fund.fundName + " " + fund.windCode + "\n" + fund.fundType + "  " + fund.lasestScale + "  " + fund.thisYearAD);
        }
        adapter.notifyDataSetChanged();
    }
}
