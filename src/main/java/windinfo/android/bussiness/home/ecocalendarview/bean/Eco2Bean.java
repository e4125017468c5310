/*
 * Holds an economic calendar response: a code and message, plus a list of date groups, each with
 * its index events. Fields start as empty strings, zeros or empty lists, while forecast, previous
 * and present start as null.
 */
package windinfo.android.bussiness.home.ecocalendarview.bean;

import base.data.IData;

import java.util.ArrayList;
import java.util.List;

public class Eco2Bean implements IData {
    public int code = 0;
    public String msg = "";
    public List<EcoDateBean> data = new ArrayList<>();

    public static class EcoDateBean implements IData {
        public long date = 0;
        public List<EcoIndexBean> ecoIndexBeanList = new ArrayList<>();
    }

    public static class EcoIndexBean implements IData {
        public String afterSwitchTime = "";
        public long afterSwitchDate = 0L;
        public long afterSwitchTimestamp = 0L;
        public String publishDate = "";
        /**
         * These three values have no default, so they remain null unless set; correct starts at
         * zero instead.
         */
        public Double forecast;
        public Double previous;
        public Double present;
        public String countryNameCN = "";
        public String countryNameEN = "";
        public String eventNameCN = "";
        public String eventNameEN = "";
        /**
         * starLevel and dataType are kept as strings here, while the request bean sends them as
         * integer lists.
         */
        public String starLevel = "0";
        public String dataType = "0";
        public String edbIndexCode = "";
        public String edbIndexDisplayCode = "";
        public Double correct = 0d;
        public boolean beCollect = false;
        public boolean beCustom = false;
        public int customId = 0;
        public boolean beRemind = false;
        public String freq = "";
        public String indicatorMonth = "";
    }
}
