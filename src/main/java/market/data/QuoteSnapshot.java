package market.data;

/**
 * Plain holder pairing an integer id and status with a string value.
 */
public class QuoteSnapshot {
    public int id;

    public String value;

    public int status;

}
