package wind.android.f9.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selmetix.base.cache.F5Session;

/**
 * Opens a security's page from the enterprise library: the quote detail screen (action
 * windinfo.android.WindInfoSpeedDetailActivity) with the code as F5Session's only code.
 */
public final class EnterpriseJumpUtils {
    public static final String SPEED_DETAIL_ACTION = "windinfo.android.WindInfoSpeedDetailActivity";

    private EnterpriseJumpUtils() {
    }

    /** Whether code is a wind code with its market suffix (e.g. 600000.SH), which the detail screen can show. */
    public static boolean canJump(String windCode) {
        if (TextUtils.isEmpty(windCode)) {
            return false;
        }
        int dot = windCode.lastIndexOf('.');
        return dot > 0 && dot < windCode.length() - 1;
    }

    /** The intent that opens the security's quote detail screen, with the code as F5Session's only code. */
    public static Intent buildEnterpriseIntent(Context context, String windCode) {
        F5Session.getInstance().setWindCodes(new String[]{windCode});
        Intent intent = new Intent(SPEED_DETAIL_ACTION);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /** Opens the page of a company's code (a holder that is no listed security), when it has a market suffix. */
    public static void jumpToEnterprise(Context context, String windCode) {
        if (context != null && canJump(windCode)) {
            Intent intent = buildEnterpriseIntent(context, windCode);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** The same page, for the jump from a company's enterprise detail. */
    public static Intent buildEnterpriseIntentAlt(Context context, String windCode) {
        return buildEnterpriseIntent(context, windCode);
    }

    /** What the company info query answers of a code: the company's code (empty when it names none). */
    public static class CompanyInfoModel {
        public String companyCode;

        public String getCompanyCode() {
            return companyCode;
        }
    }

    /** Opens the page of the company that the company info query named (jumpToEnterprise). */
    public static void jumpToCompanyInfo(Activity activity, String companyCode) {
        jumpToEnterprise(activity, companyCode);
    }

    public static void jump(Activity activity, String windCode) {
        if (activity == null || TextUtils.isEmpty(windCode)) {
            return;
        }
        F5Session.getInstance().setWindCodes(new String[]{windCode});
        Intent intent = new Intent(SPEED_DETAIL_ACTION);
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }
}
