/*
 * Subclass of WfcSelfOrgFragment that supplies "windinfo_optional_bond_configer.xml" as its
 * configuration file name and adds newInstance4 as a factory returning a new instance.
 */
package windinfo.android.brimelin;

import com.selmetix.log.log1.Logger;

public class WfcBondSelfOrgFragment extends WfcSelfOrgFragment {
    public static WfcBondSelfOrgFragment newInstance4() {
        try {
            return new WfcBondSelfOrgFragment();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcBondSelfOrgFragment", t);
            return null;
        }
    }

    @Override
    public String getConfigFileName() {
        return "windinfo_optional_bond_configer.xml";
    }
}
