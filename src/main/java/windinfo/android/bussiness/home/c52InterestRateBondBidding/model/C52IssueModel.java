package windinfo.android.bussiness.home.c52InterestRateBondBidding.model;

/**
 * One interest-rate bond issue of the fixed-income server's "GetNewlyIssued" list (C52MainView).
 * Field names are the server's JSON keys. _bidState "2" is an issue still being bid; the amounts
 * are in 100 million yuan.
 */
public class C52IssueModel {
    public String _bondShortName;
    public String _windCode;
    public String _bondTermText;
    public String _inviteTime;
    public String _bidState;
    public String _chineseBondType;
    public double _planIssueAmount;
    public String _reallyIssueAmount;
    public String _saleFee;
    public String _weightedInterestRate;
    public String _Fx_1711;
    public double _ovrsubratio;
    public String _marginalMultiples;
}
