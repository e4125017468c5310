package edbdata;

/**
 * What an EDB series is asked for, one record of the EDB data request: the indicator codes
 * (comma separated), extra parameters of the query (empty for the plain series), the date range
 * (yyyyMMdd, empty for the whole series), how many values (0 for all) and a flag (0 for the plain
 * series). The request writes the codes in its record's code slot and the extra parameters in its
 * name slot.
 */
public class EdbRequest {
    public String indicatorCodes;
    public String extraParams;
    public String startDate = "";
    public String endDate = "";
    public int count;
    public byte flag;

    public String getCode() {
        return indicatorCodes;
    }

    public String getName() {
        return extraParams;
    }
}
