/*
 * Bond variant of SelfOrgFragment that only changes the configuration file, picking the new or old
 * bond file by isNewConfigEnabled.
 */
package wind.android.org.main.fragment;

/**
 * 债券自选，使用债券专用的配置文件
 */
public class BondSelfOrgFragment extends SelfOrgFragment {
    public static BondSelfOrgFragment newInstance2() {
        return new BondSelfOrgFragment();
    }

    @Override
    public String getConfigFileName() {
        return isNewConfigEnabled() ? "windinfo_optional_bond_configer_new.xml" : "windinfo_optional_bond_configer.xml";
    }
}
