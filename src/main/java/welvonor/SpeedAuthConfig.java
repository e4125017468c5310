/*
 * Turns the product right codes of the logged-in account into a sorted array of numeric right IDs
 * for the speed API. getRightIds fetches the auth data and returns an empty array when there is
 * none or when it holds no rights. Otherwise it checks known codes by exact string match and adds
 * the matching IDs; some codes give a fallback ID when absent, and 155 is added unconditionally.
 * Which codes count also depends on the AppEnv isAllA flag, and logSpeed records the two empty
 * cases.
 */
package welvonor;

import androidx.annotation.NonNull;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import env.AppEnv;
import speedapi.SpeedAuthProvider;

public class SpeedAuthConfig implements SpeedAuthProvider {

    @Override
    @NonNull
    public int[] getRightIds() {
        try {
            // Null auth data and an empty rights list both give an empty array, while any caught
            // exception gives null, so callers must handle both results.
            AuthData authData = SkyProcessor.P().L();
            if (authData == null) {
                logSpeed("Speed 登录获取权限 authdata = null ");
                return new int[]{};
            }
            // Rights are matched with List.contains, so codes must match exactly, including case.
            List<String> acs = authData.productRights;
            if (acs == null || acs.size() <= 0) {
                logSpeed("Speed 登录获取权限 账号无权限 ");
                return new int[]{};
            }

            // Each ID is added by at most one branch, so the list holds no duplicates.
            List<Integer> rightIds = new ArrayList<>();
            // isAllA is read once, so every branch in one call sees the same mode.
            boolean isAllA = AppEnv.INSTANCE.isAllA();
            // With isAllA, each of these four checks always adds one ID: the first when the code
            // is present, otherwise the second. For example, 51 is added when EQ_HQ_SSERQ_L1 is
            // present and 111 when it is not.
            if (isAllA) {
                if (authData.productRights.contains("EQ_HQ_SSERQ_L1")) {
                    rightIds.add(51);
                } else {
                    rightIds.add(111);
                }

                if (authData.productRights.contains("CM_HQ_SSERQ_L1")) {
                    rightIds.add(53);
                } else {
                    rightIds.add(153);
                }

                if (authData.productRights.contains("EQ_HQ_SZSERQ_L1")) {
                    rightIds.add(52);
                } else {
                    rightIds.add(112);
                }

                if (authData.productRights.contains("CM_HQ_SZSERQ_L1")) {
                    rightIds.add(54);
                } else {
                    rightIds.add(154);
                }
            }

            // In this block and the market blocks that follow, the mode without isAllA accepts
            // extra alternative codes for the same ID, which isAllA ignores.
            if (isAllA) {
                if (authData.productRights.contains("F_HKRQ")) {
                    rightIds.add(2);
                }
            } else {
                if (authData.productRights.contains("F_HKRQ")) {
                    rightIds.add(2);
                } else if (authData.productRights.contains("EQ_HQ_HK_FREERQ")) {
                    rightIds.add(2);
                }
            }

            if (isAllA) {
                if (authData.productRights.contains("F_RQ_HKPRS_L1")) {
                    rightIds.add(41);
                } else if (authData.productRights.contains("F_RQ_HKPRS")) {
                    rightIds.add(41);
                }
            } else {
                if (authData.productRights.contains("F_RQ_HKPRS_L1")) {
                    rightIds.add(41);
                } else if (authData.productRights.contains("F_RQ_HKPRS")) {
                    rightIds.add(41);
                } else if (authData.productRights.contains("CM_HQ_HKPRS_MAINLAND_FREE")) {
                    rightIds.add(41);
                }
            }

            if (isAllA) {
                if (authData.productRights.contains("F_NASDAQRQ")) {
                    rightIds.add(15);
                }
            } else {
                if (authData.productRights.contains("F_NASDAQRQ")) {
                    rightIds.add(15);
                } else if (authData.productRights.contains("EQ_HQ_NASDAQRQ_MAINLAND")) {
                    rightIds.add(15);
                }
            }

            if (isAllA) {
                if (authData.productRights.contains("F_NYSERQ")) {
                    rightIds.add(16);
                }
            } else {
                if (authData.productRights.contains("F_NYSERQ")) {
                    rightIds.add(16);
                } else if (authData.productRights.contains("EQ_HQ_NYSERQ_MAINLAND")) {
                    rightIds.add(16);
                }
            }

            if (isAllA) {
                if (authData.productRights.contains("F_AMEXRQ")) {
                    rightIds.add(17);
                }
            } else {
                if (authData.productRights.contains("F_AMEXRQ")) {
                    rightIds.add(17);
                } else if (authData.productRights.contains("EQ_HQ_AMEXRQ_MAINLAND")) {
                    rightIds.add(17);
                }
            }


            if (isAllA) {
                if (authData.productRights.contains("EQ_HQ_ARCARQ")) {
                    rightIds.add(33);
                }
            } else {
                if (authData.productRights.contains("EQ_HQ_ARCARQ")) {
                    rightIds.add(33);
                } else if (authData.productRights.contains("EQ_HQ_ARCARQ_MAINLAND")) {
                    rightIds.add(33);
                }
            }

            // From here on the checks do not depend on isAllA, except for the CFFRQ block further
            // down.
            if (authData.productRights.contains("EQ_HQ_OTCRQ")) {
                rightIds.add(65);
            }

            if (authData.productRights.contains("EQ_HQ_TSERQ")) {
                rightIds.add(58);
            }
            if (authData.productRights.contains("EQ_HQ_ADXRQ")) {
                rightIds.add(62);
            }

            if (authData.productRights.contains("EQ_HQ_KLSERQ")) {
                rightIds.add(61);
            }

            if (authData.productRights.contains("CM_HQ_MDERQ")) {
                rightIds.add(57);
            }

            if (authData.productRights.contains("EQ_HQ_DFMRQ")) {
                rightIds.add(63);
            }

            if (authData.productRights.contains("EQ_HQ_TDRQ")) {
                rightIds.add(64);
            }

            if (authData.productRights.contains("EQ_HQ_KSERQ")) {
                rightIds.add(59);
            }

            if (authData.productRights.contains("EQ_HQ_BSEINRQ")) {
                rightIds.add(60);
            }

            if (authData.productRights.contains("EQ_HQ_SIXRQ")) {
                rightIds.add(67);
            }

            if (authData.productRights.contains("EQ_HQ_EURONEXTRQ")) {
                rightIds.add(66);
            }

            if (authData.productRights.contains("CM_HQ_EURONEXT")) {
                rightIds.add(70);
            }

            if (authData.productRights.contains("IDX_HQ_MICEX")) {
                rightIds.add(46);
            }
            // 不做权限控制
            rightIds.add(155);

            if (authData.productRights.contains("CM_SGX_FUTURE")) {
                rightIds.add(43);
            }

            if (authData.productRights.contains("CM_TCM_RUBBER")) {
                rightIds.add(44);
            }

            // Like the first block, isAllA always adds either 5 or 130; without it neither ID is
            // added.
            if (isAllA) {
                if (authData.productRights.contains("CM_HQ_CFFRQ_L1")) {
                    rightIds.add(5);
                } else {
                    rightIds.add(130);
                }
            }

            if (authData.productRights.contains("F_NYMEXRQ")) {
                rightIds.add(20);
            }

            if (authData.productRights.contains("F_COMEXRQ")) {
                rightIds.add(21);
            }

            if (authData.productRights.contains("F_CMERQ")) {
                rightIds.add(19);
            }

            if (authData.productRights.contains("F_CBOTRQ")) {
                rightIds.add(18);
            }

            // Either of the two codes grants 22.
            if (authData.productRights.contains("F_LMERQ") || authData.productRights.contains("CM_HQ_LMERQ_L1")) {
                rightIds.add(22);
            }
            if (authData.productRights.contains("F_NYBOTRQ")) {
                rightIds.add(24);
            }
            if (authData.productRights.contains("F_IPERQ")) {
                rightIds.add(23);
            }

            if (authData.productRights.contains("FX_HQ_CSWAP")) {
                rightIds.add(189);
            }
            // Inverted test: 198 is added when FX_DC_CFETS_HQ_FX is absent.
            if (!authData.productRights.contains("FX_DC_CFETS_HQ_FX")) {
                rightIds.add(198);
            }
            // 排序
            Collections.sort(rightIds);
            // 装载权限
            int[] aryRightIds = new int[rightIds.size()];
            // Unboxes the sorted list. With isAllA and only F_HKRQ, the list is built as 111, 153,
            // 112, 154, 2, 155, 130, 198, and the array returned is [2, 111, 112, 130, 153, 154,
            // 155, 198]. Without isAllA and with only EQ_HQ_HK_FREERQ, the result is [2, 155,
            // 198].
            for (int i = 0; i < rightIds.size(); i++) {
                aryRightIds[i] = rightIds.get(i);
            }
            return aryRightIds;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.SpeedAuthConfig", t);
        }
        return null;
    }

    /**
     * Writes under the "speed" log tag; a failure while logging is itself caught and logged.
     */
    public final void logSpeed(String text) {
        try {
            Logger.getInstance().writeLog("speed", text);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.SpeedAuthConfig", t);
        }
    }
}
