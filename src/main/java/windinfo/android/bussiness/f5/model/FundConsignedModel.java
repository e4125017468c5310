package windinfo.android.bussiness.f5.model;

/** A fund's consignment (the fund toolbar's consigned purchase); the toolbar only keeps it. */
public class FundConsignedModel {
}
