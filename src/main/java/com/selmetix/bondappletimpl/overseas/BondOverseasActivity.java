/*
 * The page that PageJumpFactory opens for function id 922603250006 (overseas bonds): the first
 * commit names it but does not hold it; its overseas bond quote screen is
 * OverseasBondQuotationActivity, which this page is.
 */
package com.selmetix.bondappletimpl.overseas;

import com.selmetix.oversea.overseabond.OverseasBondQuotationActivity;

public class BondOverseasActivity extends OverseasBondQuotationActivity {
}
