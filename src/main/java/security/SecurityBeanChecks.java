package security;

import android.text.TextUtils;

/**
 * Checks on a SecurityBean's category data.
 */
public final class SecurityBeanChecks {
    private SecurityBeanChecks() {
    }

    /**
     * Whether the category data classes the security as a bond: the category service fills the
     * Wind level-1 bond type (b_info_windl1type, CategoryModel.bondWindL1type) only for the codes
     * it answers as debt. A bean with no cached category is not known to be a bond.
     */
    public static boolean isBond(SecurityBean bean) {
        return bean != null && bean.category != null
                && !TextUtils.isEmpty(bean.category.bondWindL1type);
    }
}
