package windinfo.android.bussiness.edb.domain.model;

import com.selmetix.util.AppLanguageUtils;

/**
 * An EDB indicator's description: its names, units, meaning, country and source in Chinese and
 * English, its update frequency (timeFrequency "1" daily to "6" yearly), its date range and last
 * update (yyyyMMdd) and the decimal places its values are shown with (precise, null when not
 * given). The ...Display methods give the text in the app's language, the Chinese one when the
 * English one is missing.
 */
public class EdbDetailInfoModel {
    private String name;
    private String unit;
    private String enName;
    private String enUnit;
    private String meaning;
    private String enMeaning;
    private String country;
    private String enCountry;
    private String source;
    private String enSource;
    private String timeFrequency;
    private String beginYear;
    private String endYear;
    private String upDate;
    private Integer precise;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnUnit() {
        return enUnit;
    }

    public void setEnUnit(String enUnit) {
        this.enUnit = enUnit;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getEnMeaning() {
        return enMeaning;
    }

    public void setEnMeaning(String enMeaning) {
        this.enMeaning = enMeaning;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEnCountry() {
        return enCountry;
    }

    public void setEnCountry(String enCountry) {
        this.enCountry = enCountry;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEnSource() {
        return enSource;
    }

    public void setEnSource(String enSource) {
        this.enSource = enSource;
    }

    public String getTimeFrequency() {
        return timeFrequency;
    }

    public void setTimeFrequency(String timeFrequency) {
        this.timeFrequency = timeFrequency;
    }

    public String getBeginYear() {
        return beginYear;
    }

    public void setBeginYear(String beginYear) {
        this.beginYear = beginYear;
    }

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public String getUpDate() {
        return upDate;
    }

    public void setUpDate(String upDate) {
        this.upDate = upDate;
    }

    public Integer getPrecise() {
        return precise;
    }

    public void setPrecise(Integer precise) {
        this.precise = precise;
    }

    public String nameDisplay() {
        return display(name, enName);
    }

    public String unitDisplay() {
        return display(unit, enUnit);
    }

    public String meaningDisplay() {
        return display(meaning, enMeaning);
    }

    public String countryDisplay() {
        return display(country, enCountry);
    }

    public String sourceDisplay() {
        return display(source, enSource);
    }

    private static String display(String chinese, String english) {
        if (AppLanguageUtils.isChinese() || english == null || english.isEmpty()) {
            return chinese;
        }
        return english;
    }
}
