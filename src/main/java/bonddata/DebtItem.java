package bonddata;

import lombok.Getter;
import lombok.Setter;

/**
 * One row of the bond watchlist's list (windinfo.android.bussiness.setting.debt.DebtOptionalAdapter):
 * a bond with its term and rating, the market makers' or a broker's three values, the three values
 * of its trading place (CFETS for an interbank ".IB" code, else the exchange) in either mode, and its
 * China bond (zhongzhai) and CSI (zhongzheng) valuation yields with their flags ("1": the bond has
 * one). A value that its source did not give stays null (the list shows "--").
 */
@Getter
@Setter
public class DebtItem {
    private String bondCode;
    private String marketCode;
    private String bondName;
    private String remainingTerm;
    private String corporate;
    private String broker;
    private String agencyOne;
    private String agencyTwo;
    private String agencyThree;
    private String cfetsOne;
    private String cfetsTwo;
    private String cfetsThree;
    private String exchangeOne;
    private String exchangeTwo;
    private String exchangeThree;
    private String brokerOne;
    private String brokerTwo;
    private String brokerThree;
    private String cfetsBrokerOne;
    private String cfetsBrokerTwo;
    private String cfetsBrokerThree;
    private String exchangeBrokerOne;
    private String exchangeBrokerTwo;
    private String exchangeBrokerThree;
    private String zhongzhaiFlag;
    private String zhongzhaiYield;
    private String zhongzhaiYieldBp;
    private String zhongzhengFlag;
    private String zhongzhengYield;
    private String zhongzhengYieldBp;
}
