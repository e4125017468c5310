/*
 * Contract for a fund row supplying column values and its manager's name and id.
 */
package app.fund.manager;

public interface FundColumnInfo {

    String getFundCode();

    String getColumn1ID();

    String getColumn1Data();

    String getColumn2Data();

    String getManagerName();

    String getManagerID();
}
