package debt.optional;

import java.util.List;

import model.DebtModel;

/** The bond watchlist's view, which DebtOptionalPresenter hands its results to. */
public interface DebtOptionalView {
    /** A bond cloud query brought no rows. */
    void onError();

    /** The watchlist's bonds with their best quotes, oldest quote first. */
    void onDataBack(List<DebtModel> list);

    /** The watchlist's bonds by code, name, term and rating only (request type 13). */
    void onSimpleDataBack(List<DebtModel> list);

    /** Changed values of bonds already shown (pushes, real-time quotes, valuations), by code. */
    void updateQuoteItems(List<DebtModel> list);
}
