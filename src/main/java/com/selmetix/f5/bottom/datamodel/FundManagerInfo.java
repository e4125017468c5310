package com.selmetix.f5.bottom.datamodel;

/** A fund's manager: name and the date the manager took the fund ("yyyy-MM-dd"). */
public class FundManagerInfo {
    private String name;
    private String jobYear;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobYear() {
        return jobYear;
    }

    public void setJobYear(String jobYear) {
        this.jobYear = jobYear;
    }
}
