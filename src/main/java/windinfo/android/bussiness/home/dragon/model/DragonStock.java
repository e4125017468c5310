/*
 * Holds one stock record as plain strings plus a boolean flag. Getters and setters store and
 * return the values unchanged, except getSeats. getSeats checks the app language on every call
 * and, in English, swaps a fixed set of seat labels for localized resource strings, returning the
 * stored value for anything else. Every accessor wraps its body in a catch that logs under the
 * class name; getters then return null and setters return normally.
 */
package windinfo.android.bussiness.home.dragon.model;

import com.selmetix.init.iface.IData;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import app.ids.StringRes2;

import app.config.ResourceUtils2;

/**
 * Implements the com.selmetix IData interface. Prices, ratios and changes are kept as strings, so
 * any numeric parsing happens in the code that reads them.
 */
public class DragonStock implements IData {
    /**
     * Most fields are public, so code can bypass the setters and write them directly; values are
     * stored as given, null included.
     */
    public String changeRange;
    public String changeValue;
    public String chg;
    /**
     * enName is the only private field and is reachable only through getEnName and setEnName;
     * getName does not fall back to it.
     */
    private String enName;
    public String name;
    public String newPrice;
    public String onBillNum;
    public String purchaseRatio;
    public String seats;
    public String sellRatio;
    public String windCode;
    /**
     * isRalraTor has no accessor in this class and stays false until assigned directly.
     */
    public boolean isRalraTor;

    /**
     * Plain getters like this one return the field as stored, which is null if it was never set.
     */
    public String getChangeRange() {
        try {
            try {
                return this.changeRange;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public String getChangeValue() {
        try {
            try {
                return this.changeValue;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public String getChg() {
        try {
            try {
                return this.chg;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Returns the stored English name as is; only getSeats reacts to the language setting.
     */
    public String getEnName() {
        try {
            try {
                return this.enName;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public String getName() {
        try {
            try {
                return this.name;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public String getNewPrice() {
        try {
            try {
                return this.newPrice;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public String getOnBillNum() {
        try {
            try {
                return this.onBillNum;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public String getPurchaseRatio() {
        try {
            try {
                return this.purchaseRatio;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /** In English mode, maps the known Chinese seat labels to localized strings. */
    public String getSeats() {
        try {
            try {
                // The language is read on each call, so the same object returns different text
                // after a language switch; outside English the stored label comes back
                // untranslated.
                if (AppLanguageUtils.isEnglish()) {
                    // equals is called on the literal, so a null seats value skips every branch
                    // and null is returned without an exception. Matching is exact, so extra
                    // spaces or surrounding text produce no match.
                    if ("普通席位".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_IndividualsSlots);
                    } else if ("机构撤出".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_Institutional_withdrawal);
                    } else if ("机构介入".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_Institutions_involved);
                    } else if ("游资介入".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_Hot_money_involved);
                    } else if ("游资撤出".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_Hot_money_withdraw);
                    } else if ("高胜率席".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_High_winning_seats);
                    } else if ("实力游资".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_Power_of_money);
                    } else if ("机构撤出,游资撤出".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_jcyc);
                    } else if ("机构介入,游资介入".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_jjyj);
                    } else if ("机构介入,游资撤出".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_jjyj_yzcc);
                    } else if ("机构撤出,游资介入".equals(this.seats)) {
                        return ResourceUtils2.getString(StringRes2.nw_jcyj);
                    }
                }
                // Reached in non-English mode and for any English-mode label not in the list; the
                // stored value is returned as is.
                return this.seats;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                // A failing string lookup is logged and answered with null rather than with the
                // raw label.
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public String getSellRatio() {
        try {
            try {
                return this.sellRatio;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public String getWindCode() {
        try {
            try {
                return this.windCode;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Setters assign the argument directly with no trimming or validation, so setChangeRange("")
     * stores an empty string, not null.
     */
    public void setChangeRange(String str) {
        try {
            try {
                this.changeRange = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setChangeValue(String str) {
        try {
            try {
                this.changeValue = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setChg(String str) {
        try {
            try {
                this.chg = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * The only way to set the private enName.
     */
    public void setEnName(String str) {
        try {
            try {
                this.enName = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setName(String str) {
        try {
            try {
                this.name = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setNewPrice(String str) {
        try {
            try {
                this.newPrice = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setOnBillNum(String str) {
        try {
            try {
                this.onBillNum = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setPurchaseRatio(String str) {
        try {
            try {
                this.purchaseRatio = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Stored raw, with translation happening on read in getSeats, so only a value equal to one of
     * those literals is translated in English mode.
     */
    public void setSeats(String str) {
        try {
            try {
                this.seats = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setSellRatio(String str) {
        try {
            try {
                this.sellRatio = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Like every other setter here, it stores the reference it is given.
     */
    public void setWindCode(String str) {
        try {
            try {
                this.windCode = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.DragonStock", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }
}
