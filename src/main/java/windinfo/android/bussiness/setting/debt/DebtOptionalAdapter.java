/*
 * Binds DebtItem rows for a bond list whose columns depend on mode: mode 0 fills the three agency
 * columns from the item's agency fields, and mode 1 fills them from its broker fields and shows
 * the broker's name. getView reuses rows through ViewHolder and replaces each empty text with
 * "--". It picks CFETS or exchange figures by whether the market code ends in ".IB", and swaps the
 * agency columns for lock placeholders when the permission check fails. A separate flag check
 * chooses between 中债, 中证, a dashed block or the no-auth layout for the valuation block.
 */
package windinfo.android.bussiness.setting.debt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.bondbase.permission.BondPermissionManager;
import com.selmetix.log.log1.Logger;

import bonddata.DebtItem;

import java.util.List;

import res.R;

import theme.ThemeUtils;

import ui.AutoScaleTextView;
import ui.quote.ChangeColors;
import ui.wui.adapter.ListBaseAdapter;

import app.config.NumberUtils2;
import utils.ResourceUtils;

public class DebtOptionalAdapter extends ListBaseAdapter<DebtItem> {

    /**
     * mode 0 is the market-maker view and mode 1 the broker view. It starts at 0 and can be set
     * directly or through setMode. Any other value skips all quote binding, so those columns keep
     * whatever a recycled row held, and hasAuth stays false, which shows the locks.
     */
    public int mode;

    public DebtOptionalAdapter(Context context) {
        super(context);
    }

    /**
     * clearData and setItems both go through ListBaseAdapter.setData; clearData hands it null
     * rather than an empty list.
     */
    public void clearData() {
        try {
            super.setData(null);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalAdapter", th);
        }
    }

    public void setItems(List<DebtItem> list) {
        try {
            super.setData(list);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalAdapter", th);
        }
    }

    public void setMode(int mode){
        try {
            this.mode=mode;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalAdapter", th);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            View view;
            ViewHolder viewHolder;
            // A new row is inflated once and its child lookups are cached in a ViewHolder kept as
            // the view's tag; a recycled convertView reuses that holder. Because rows are reused,
            // each text, color and visibility must be set on every path below, or a value from the
            // previous item stays on screen.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_adapter_debtoptional, null);
                viewHolder = new ViewHolder();
                viewHolder.bondName = view.findViewById(R.id.tv_bondname);
                viewHolder.remainingTerm = view.findViewById(R.id.tv_remainingterm);
                viewHolder.corporate = view.findViewById(R.id.tv_corporate);
                viewHolder.orgName = view.findViewById(R.id.tv_orgname);
                viewHolder.agencyColOne = view.findViewById(R.id.tv_agency_colone);
                viewHolder.agencyColOneLock = view.findViewById(R.id.tv_agency_colone_lock);
                viewHolder.agencyColTwo = view.findViewById(R.id.tv_agency_coltwo);
                viewHolder.agencyColTwoLock = view.findViewById(R.id.tv_agency_coltwo_lock);
                viewHolder.agencyColThree = view.findViewById(R.id.tv_agency_colthree);
                viewHolder.agencyColThreeLock = view.findViewById(R.id.tv_agency_colthree_lock);
                viewHolder.titleType = view.findViewById(R.id.tv_title_type);
                viewHolder.tdColOne = view.findViewById(R.id.tv_td_colone);
                viewHolder.tdColTwo = view.findViewById(R.id.tv_td_coltwo);
                viewHolder.tdColThree = view.findViewById(R.id.tv_td_colthree);
                viewHolder.titleCb = view.findViewById(R.id.tv_title_cb);
                viewHolder.yieldRateCnbd = view.findViewById(R.id.tv_yieldrate_cnbd);
                viewHolder.yieldRateBpCnbd = view.findViewById(R.id.tv_yieldRatebp_cnbd);

                viewHolder.layoutAuth = view.findViewById(R.id.layout_auth);
                viewHolder.layoutNoauth = view.findViewById(R.id.layout_noauth);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A null item returns the row unchanged, so a recycled view still shows the previous
            // item's values.
            DebtItem item = getItemData(position);
            if (item == null) {
                return view;
            }

            String bondName = TextUtils.isEmpty(item.getBondName()) ? "--" : item.getBondName();
            viewHolder.bondName.setText(bondName);
            String remainingTerm = TextUtils.isEmpty(item.getRemainingTerm()) ? "--" : item.getRemainingTerm();
            viewHolder.remainingTerm.setText(remainingTerm);
            String corporate = TextUtils.isEmpty(item.getCorporate()) ? "--" : item.getCorporate();
            viewHolder.corporate.setText(corporate);
            // When the item has no broker, the bond_bbq_broker string is used instead; in mode 1
            // that default name counts as authorized at the check below.
            String broker = TextUtils.isEmpty(item.getBroker()) ? ResourceUtils.getString(R.string.bond_bbq_broker) : item.getBroker();

            boolean hasAuth = false;
            if(mode == 0){
                // 判断做市商是否有权限
                hasAuth = BondPermissionManager.instance.hasAgencyPermission();
                viewHolder.orgName.setText(ResourceUtils.getString(R.string.bond_bbq_broker));
                String agencyColOne = TextUtils.isEmpty(item.getAgencyOne()) ? "--" : item.getAgencyOne();
                viewHolder.agencyColOne.setText(agencyColOne);
                // A fixed color value, also used for tdColOne below, instead of a color derived
                // from the figure.
                viewHolder.agencyColOne.setTextColor(-678365);

                String agencyColTwo = TextUtils.isEmpty(item.getAgencyTwo()) ? "--" : item.getAgencyTwo();
                viewHolder.agencyColTwo.setText(agencyColTwo);
                // The color comes from ChangeColors for the numeric value of the raw field, with 0
                // given to parseFloat as its fallback argument; the displayed text may be "--"
                // while the color is based on that fallback.
                viewHolder.agencyColTwo.setTextColor(ChangeColors.getColor(NumberUtils2.parseFloat(item.getAgencyTwo(), 0)));

                String agencyColThree = TextUtils.isEmpty(item.getAgencyThree()) ? "--" : item.getAgencyThree();
                viewHolder.agencyColThree.setText(agencyColThree);

                ThemeUtils.setTextColor(viewHolder.agencyColThree, getContext().getResources(), R.color.default_cloud_value_b
                        , R.color.default_cloud_value_w);

                ThemeUtils.setTextColor(viewHolder.tdColThree, getContext().getResources(), R.color.default_cloud_value_b, R.color.default_cloud_value_w);

                viewHolder.tdColOne.setTextColor(-678365);

                // A market code ending in ".IB" takes the CFETS getters and the "CFETS" title; any
                // other suffix takes the exchange getters. A null market code throws here and ends
                // in the catch at the bottom, which returns null for this row.
                if (item.getMarketCode().endsWith(".IB")) {
                    viewHolder.titleType.setText("CFETS");

                    String tdColTwo_Yield= TextUtils.isEmpty(item.getCfetsOne()) ? "--" : item.getCfetsOne();
                    viewHolder.tdColOne.setText(tdColTwo_Yield);

                    String tdColTwo_Netp = TextUtils.isEmpty(item.getCfetsTwo()) ? "--" : item.getCfetsTwo();
                    viewHolder.tdColTwo.setText(tdColTwo_Netp);
                    viewHolder.tdColTwo.setTextColor(ChangeColors.getColor(NumberUtils2.parseFloat(item.getCfetsTwo(), 0)));

                    String tdColThree_Fullp = TextUtils.isEmpty(item.getCfetsThree()) ? "--" : item.getCfetsThree();
                    viewHolder.tdColThree.setText(tdColThree_Fullp);
                } else {
                    viewHolder.titleType.setText(R.string.debt_exchange);

                    String tdColTwo_Yield = TextUtils.isEmpty(item.getExchangeOne()) ? "--" : item.getExchangeOne();
                    viewHolder.tdColOne.setText(tdColTwo_Yield);

                    String tdColTwo_Netp = TextUtils.isEmpty(item.getExchangeTwo()) ? "--" : item.getExchangeTwo();
                    viewHolder.tdColTwo.setText(tdColTwo_Netp);
                    viewHolder.tdColTwo.setTextColor(ChangeColors.getColor(NumberUtils2.parseFloat(item.getExchangeTwo(), 0)));

                    String tdColThree_Fullp = TextUtils.isEmpty(item.getExchangeThree()) ? "--" : item.getExchangeThree();
                    viewHolder.tdColThree.setText(tdColThree_Fullp);
                }
            }else if(mode==1){
                // Permission is checked per bond and broker only when a real broker name is
                // present. For example, an item with an empty broker shows the default name and is
                // authorized without any check, while a named broker depends on
                // hasBrokerPermission for that bond code.
                if (!ResourceUtils.getString(R.string.bond_bbq_broker).equals(broker)) {
                    // 判断经纪商是否有权限
                    hasAuth = BondPermissionManager.instance.hasBrokerPermission(item.getBondCode(), item.getBroker());
                } else {
                    hasAuth = true;
                }

                viewHolder.orgName.setText(broker);

                String agencyColOne = TextUtils.isEmpty(item.getBrokerOne()) ? "--" : item.getBrokerOne();
                viewHolder.agencyColOne.setText(agencyColOne);
                // In mode 1, the first column always gets ChangeColors' color for 1 and the second
                // its color for -1, whatever the values are; the same pair is used for tdColOne
                // and tdColTwo below.
                viewHolder.agencyColOne.setTextColor(ChangeColors.getColor(1));

                String agencyColTwo = TextUtils.isEmpty(item.getBrokerTwo()) ? "--" : item.getBrokerTwo();
                viewHolder.agencyColTwo.setText(agencyColTwo);
                viewHolder.agencyColTwo.setTextColor(ChangeColors.getColor(-1));

                String agencyColThree = TextUtils.isEmpty(item.getBrokerThree()) ? "--" : item.getBrokerThree();
                viewHolder.agencyColThree.setText(agencyColThree);

                ThemeUtils.setTextColor(viewHolder.agencyColThree, getContext().getResources(), R.color.wind_neutral_second_text_color_black
                        , R.color.wind_neutral_second_text_color_white);

                ThemeUtils.setTextColor(viewHolder.tdColThree, getContext().getResources(), R.color.wind_neutral_second_text_color_black
                        , R.color.wind_neutral_second_text_color_white);

                if (item.getMarketCode().endsWith(".IB")) {
                    viewHolder.titleType.setText("CFETS");

                    String tdColOne_BuyPrice = TextUtils.isEmpty(item.getCfetsBrokerOne()) ? "--" : item.getCfetsBrokerOne();
                    viewHolder.tdColOne.setText(tdColOne_BuyPrice);
                    viewHolder.tdColOne.setTextColor(ChangeColors.getColor(1));

                    String tdColTwo_BuyVol = TextUtils.isEmpty(item.getCfetsBrokerTwo()) ? "--" : item.getCfetsBrokerTwo();
                    viewHolder.tdColTwo.setText(tdColTwo_BuyVol);
                    viewHolder.tdColTwo.setTextColor(ChangeColors.getColor(-1));

                    String tdColThree_OpenVol = TextUtils.isEmpty(item.getCfetsBrokerThree()) ? "--" : item.getCfetsBrokerThree();
                    viewHolder.tdColThree.setText(tdColThree_OpenVol);
                } else {
                    viewHolder.titleType.setText(R.string.debt_exchange);

                    String tdColOne_BuyPrice = TextUtils.isEmpty(item.getExchangeBrokerOne()) ? "--" : item.getExchangeBrokerOne();
                    viewHolder.tdColOne.setText(tdColOne_BuyPrice);
                    viewHolder.tdColOne.setTextColor(ChangeColors.getColor(1));

                    String tdColTwo_BuyVol = TextUtils.isEmpty(item.getExchangeBrokerTwo()) ? "--" : item.getExchangeBrokerTwo();
                    viewHolder.tdColTwo.setText(tdColTwo_BuyVol);
                    viewHolder.tdColTwo.setTextColor(ChangeColors.getColor(-1));

                    String tdColThree_OpenVol = TextUtils.isEmpty(item.getExchangeBrokerThree()) ? "--" : item.getExchangeBrokerThree();
                    viewHolder.tdColThree.setText(tdColThree_OpenVol);
                }

            }


            // Only the three agency columns are locked: they are hidden and their lock layouts
            // shown when hasAuth is false. The td columns stay visible either way. All six
            // visibilities are set on both branches so a recycled row never keeps the previous
            // row's state.
            if (hasAuth) {
                viewHolder.agencyColOne.setVisibility(View.VISIBLE);
                viewHolder.agencyColTwo.setVisibility(View.VISIBLE);
                viewHolder.agencyColThree.setVisibility(View.VISIBLE);

                viewHolder.agencyColOneLock.setVisibility(View.GONE);
                viewHolder.agencyColTwoLock.setVisibility(View.GONE);
                viewHolder.agencyColThreeLock.setVisibility(View.GONE);
            } else {
                viewHolder.agencyColOne.setVisibility(View.GONE);
                viewHolder.agencyColTwo.setVisibility(View.GONE);
                viewHolder.agencyColThree.setVisibility(View.GONE);

                viewHolder.agencyColOneLock.setVisibility(View.VISIBLE);
                viewHolder.agencyColTwoLock.setVisibility(View.VISIBLE);
                viewHolder.agencyColThreeLock.setVisibility(View.VISIBLE);
            }

            String flagCnbdZhongzhai = item.getZhongzhaiFlag(); // 是否有中债报价
            String flagCnbdZhongzheng = item.getZhongzhengFlag(); // 是否有中证报价

            // Order matters: a 中债 flag of "1" wins even when the 中证 flag is also "1". Examples:
            // flags "0" and "1" give the 中证 block; both flags empty give a dashed block; any other
            // mix, such as "0" and empty or "0" and "0", falls to the else branch and shows
            // layoutNoauth instead.
            if (!TextUtils.isEmpty(flagCnbdZhongzhai) && "1".equals(flagCnbdZhongzhai)) {
                viewHolder.layoutAuth.setVisibility(View.VISIBLE);
                viewHolder.layoutNoauth.setVisibility(View.GONE);

                viewHolder.titleCb.setText(R.string.debt_zhongzhai);

                String yieldCnbd = TextUtils.isEmpty(item.getZhongzhaiYield()) ? "--" : item.getZhongzhaiYield();
                viewHolder.yieldRateCnbd.setText(yieldCnbd);
                // The same local variable is reused for the BP value; the second ternary is
                // written in the opposite order but gives the same "--" fallback.
                yieldCnbd = !TextUtils.isEmpty(item.getZhongzhaiYieldBp()) ? item.getZhongzhaiYieldBp() : "--";
                viewHolder.yieldRateBpCnbd.setText(yieldCnbd);


            } else if (!TextUtils.isEmpty(flagCnbdZhongzheng) && "1".equals(flagCnbdZhongzheng)) {
                viewHolder.layoutAuth.setVisibility(View.VISIBLE);
                viewHolder.layoutNoauth.setVisibility(View.GONE);

                viewHolder.titleCb.setText(R.string.debt_zhongzheng);

                String yieldCnbd = TextUtils.isEmpty(item.getZhongzhengYield()) ? "--" : item.getZhongzhengYield();
                viewHolder.yieldRateCnbd.setText(yieldCnbd);
                yieldCnbd = !TextUtils.isEmpty(item.getZhongzhengYieldBp()) ? item.getZhongzhengYieldBp() : "--";
                viewHolder.yieldRateBpCnbd.setText(yieldCnbd);

            } else if (TextUtils.isEmpty(flagCnbdZhongzhai) && TextUtils.isEmpty(flagCnbdZhongzheng)) {  //无中证无中债
                viewHolder.layoutAuth.setVisibility(View.VISIBLE);
                viewHolder.layoutNoauth.setVisibility(View.GONE);

                viewHolder.titleCb.setText("--");
                viewHolder.yieldRateCnbd.setText("--");
                viewHolder.yieldRateBpCnbd.setText("--");

            } else {
                viewHolder.layoutAuth.setVisibility(View.GONE);
                viewHolder.layoutNoauth.setVisibility(View.VISIBLE);
            }
            return view;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalAdapter", th);
            // Any exception while binding, for example a null market code, is logged, and null is
            // returned in place of a row view.
            return null;
        }
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById. The agency columns hold
     * agency figures in mode 0 and broker figures in mode 1; the td columns hold CFETS or exchange
     * figures according to the market code.
     */
    public static class ViewHolder {
        public AutoScaleTextView bondName;
        public TextView remainingTerm;
        public TextView corporate;
        public TextView orgName;
        public TextView agencyColOne;                      //- 机构1   / 经纪1
        public LinearLayout agencyColOneLock;              //- 机构1 权限锁定  / 经纪1 权限锁定
        public TextView agencyColTwo;                      //- 机构2   / 经纪2
        public LinearLayout agencyColTwoLock;              //- 机构2 权限锁定  / 经纪2 权限锁定
        public TextView agencyColThree;                    //- 机构3   / 经纪3
        public LinearLayout agencyColThreeLock;            //- 机构3 权限锁定  / 经纪3 权限锁定
        public TextView titleType;                  //-- 交易所/cfets
        public TextView tdColOne;
        public TextView tdColTwo;
        public TextView tdColThree;
        public TextView titleCb;                    //-- cnbd 标题
        public TextView yieldRateCnbd;              //-- yieldRate 收益率(%)
        public TextView yieldRateBpCnbd;            //-- yieldRateBp 收益率(BP)

        /**
         * These two layouts are switched by the 中债/中证 flags, not by hasAuth; the permission result
         * only drives the agency column locks.
         */
        public LinearLayout layoutAuth;
        public LinearLayout layoutNoauth;
    }

}
