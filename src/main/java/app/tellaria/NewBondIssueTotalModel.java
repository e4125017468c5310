/*
 * Carries a name, an integer total and a unit; the fields are public and non-final, so code can
 * read or change them without the getters.
 */
package app.tellaria;

public class NewBondIssueTotalModel {

    public String name;
    public int total;
    public String unit;

    public NewBondIssueTotalModel(String name, int total, String unit) {
        this.name = name;
        this.total = total;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public String getUnit() {
        return unit;
    }
}
