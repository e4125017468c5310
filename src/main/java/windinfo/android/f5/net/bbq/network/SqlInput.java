package windinfo.android.f5.net.bbq.network;

import java.util.ArrayList;

/**
 * A bond cloud query (BBQ, NCD, the bond watchlist): the conditions that all must hold, the
 * conditions of which one must hold, the sort orders, the page and the fields to return, by their
 * ids. The first commit gives no wire form for it; its callers fill these public fields by name
 * (and BBQBondDataSource logs it as Gson's JSON), so BondRequestManager sends it as that JSON. The
 * lists start empty, so callers may add to them at once.
 */
public class SqlInput {
    public ArrayList<FieldInEntity> Conditions = new ArrayList<>();
    public ArrayList<FieldInEntity> ConditionsOr = new ArrayList<>();
    public ArrayList<Orderentity> Orders = new ArrayList<>();
    public PaginationInfo PageInfo = new PaginationInfo();
    public short[] returnField = new short[0];
}
