package windinfo.android.bussiness.edb;

import windinfo.android.bussiness.edb.domain.model.EDBStarModel;

/**
 * A starred indicator as the collection list shows it.
 */
public class EDBCollectionModel extends EDBStarModel {
    /** The latest value, its date (yyyyMMdd) and the frequency label, as the last EDB data reply gave them. */
    public String currentValue;
    public String currentUpdateDate;
    public String currentFreq;

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getCurrentUpdateDate() {
        return currentUpdateDate;
    }

    public void setCurrentUpdateDate(String currentUpdateDate) {
        this.currentUpdateDate = currentUpdateDate;
    }

    public String getCurrentFreq() {
        return currentFreq;
    }

    public void setCurrentFreq(String currentFreq) {
        this.currentFreq = currentFreq;
    }
}
