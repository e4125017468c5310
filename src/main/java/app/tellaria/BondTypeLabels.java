/*
 * Holds six public static, non-final label strings, so any caller can read them or reassign them
 * at run time.
 */
package app.tellaria;

public class BondTypeLabels {

    public static String treasuryBond = "国债";
    public static String policyBond = "政策";
    public static String governmentBond = "政府";
    public static String shortTerm = "短期";
    public static String mediumTermNote = "中期票据";
    public static String enterpriseBond = "企业";
}
