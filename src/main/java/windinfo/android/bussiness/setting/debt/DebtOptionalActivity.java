/*
 * The bond watchlist, which PageJumpFactory opens for function id 922601750034 (the first commit
 * names the page and holds its presenter, DebtOptionalPresenter, and its rows' adapter,
 * DebtOptionalAdapter, but not the page itself). It lists the brokers' quotes of the bonds in the
 * current watchlist group (the app's watchlist, RalraTorManager), one row a bond and broker, in the
 * adapter's broker mode; the pushes, real-time quotes and valuations that follow change the rows.
 * How a model's values fill a row's columns is this build's reading of their names.
 */
package windinfo.android.bussiness.setting.debt;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.selfstockapi.model.SelfChildInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import bonddata.DebtItem;
import debt.optional.DebtOptionalPresenter;
import debt.optional.DebtOptionalView;
import model.DebtModel;
import ralrator.RalraTorManager;
import windinfo.android.brimelin.R;

public class DebtOptionalActivity extends AppCompatActivity implements DebtOptionalView {
    /** The bond query's request type of the watchlist's quotes. */
    private static final int REQUEST_TYPE = 11;

    /** The rows by bond code and broker, in the order they first came. */
    private final LinkedHashMap<String, DebtItem> items = new LinkedHashMap<>();
    /**
     * The latest real-time quote, China bond and CSI valuation of each bond (by its code and that
     * kind), which the bond's rows made later take too.
     */
    private final LinkedHashMap<String, DebtModel> bondValues = new LinkedHashMap<>();
    private DebtOptionalAdapter adapter;
    private DebtOptionalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.debt_optional_title);
        FrameLayout page = new FrameLayout(this);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        empty.setGravity(Gravity.CENTER);
        page.addView(list);
        page.addView(empty);
        list.setEmptyView(empty);
        adapter = new DebtOptionalAdapter(this);
        adapter.setMode(1);
        list.setAdapter(adapter);
        setContentView(page);

        presenter = new DebtOptionalPresenter(this);
        List<String> codes = new ArrayList<>();
        for (SelfChildInfo info : RalraTorManager.getInstance().getSelfChild().elements) {
            codes.add(info.windCode);
        }
        if (!codes.isEmpty()) {
            String[] array = codes.toArray(new String[0]);
            presenter.requestBondData(REQUEST_TYPE, DebtOptionalPresenter.extendedFieldIds, codes);
            presenter.subscribeBondData(REQUEST_TYPE, codes);
            presenter.requestValuationData(array);
            presenter.updateCodes(array);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onError() {
        runOnUiThread(() -> show(new ArrayList<>()));
    }

    @Override
    public void onDataBack(List<DebtModel> list) {
        runOnUiThread(() -> show(list));
    }

    @Override
    public void onSimpleDataBack(List<DebtModel> list) {
        runOnUiThread(() -> show(list));
    }

    @Override
    public void updateQuoteItems(List<DebtModel> list) {
        runOnUiThread(() -> {
            for (DebtModel model : list) {
                merge(model);
            }
            adapter.setItems(new ArrayList<>(items.values()));
        });
    }

    private void show(List<DebtModel> list) {
        items.clear();
        for (DebtModel model : list) {
            merge(model);
        }
        adapter.setItems(new ArrayList<>(items.values()));
    }

    /**
     * A bid or offer goes to the row of its bond and broker (made when new): the bid price, the
     * offer price and the newer quote's size (a bid's volume, an offer's amount) are the broker's
     * three values. Real-time quotes (bid, ask, amount) and valuations go to every row of the bond,
     * and to the rows that its later quotes make.
     */
    private void merge(DebtModel model) {
        String code = model.getWindCode();
        if (code == null) {
            return;
        }
        List<DebtItem> rows = new ArrayList<>();
        if (model.getQuoteType() == 1 || model.getQuoteType() == 4) {
            String key = code + "|" + model.getAgencyName();
            DebtItem item = items.get(key);
            if (item == null) {
                item = new DebtItem();
                item.setBondCode(code);
                item.setMarketCode(code);
                item.setBroker(model.getAgencyName());
                items.put(key, item);
                for (String kind : new String[] {"real", "cnbd", "csi"}) {
                    DebtModel value = bondValues.get(code + "|" + kind);
                    if (value != null) {
                        fill(item, value);
                    }
                }
            }
            if (model.getQuoteType() == 1) {
                item.setBrokerOne(model.getBidPrice());
                item.setBrokerThree(model.getBidCount());
            } else {
                item.setBrokerTwo(model.getOfrPrice());
                item.setBrokerThree(model.getOfrAmount());
            }
            rows.add(item);
        } else {
            String kind = model.getCnbdFlag() != null ? "cnbd" : model.getCsiFlag() != null ? "csi" : "real";
            bondValues.put(code + "|" + kind, model);
            for (DebtItem item : items.values()) {
                if (code.equals(item.getBondCode())) {
                    rows.add(item);
                }
            }
        }
        for (DebtItem item : rows) {
            fill(item, model);
        }
    }

    private static void fill(DebtItem item, DebtModel model) {
        boolean interbank = item.getBondCode().endsWith(".IB");
        if (model.getBondName() != null) {
            item.setBondName(model.getBondName());
        }
        if (model.getTerm() != null) {
            item.setRemainingTerm(model.getTerm());
        }
        if (model.getRating() != null) {
            item.setCorporate(model.getRating());
        }
        if (model.getRealBid() != null) {
            if (interbank) item.setCfetsBrokerOne(model.getRealBid()); else item.setExchangeBrokerOne(model.getRealBid());
        }
        if (model.getRealAsk() != null) {
            if (interbank) item.setCfetsBrokerTwo(model.getRealAsk()); else item.setExchangeBrokerTwo(model.getRealAsk());
        }
        if (model.getRealAmount() != null) {
            if (interbank) item.setCfetsBrokerThree(model.getRealAmount()); else item.setExchangeBrokerThree(model.getRealAmount());
        }
        if (model.getCnbdFlag() != null) {
            item.setZhongzhaiFlag(model.getCnbdFlag());
            item.setZhongzhaiYield(model.getCnbdYield());
        }
        if (model.getCsiFlag() != null) {
            item.setZhongzhengFlag(model.getCsiFlag());
            item.setZhongzhengYield(model.getCsiYield());
        }
    }
}
