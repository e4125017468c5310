/*
 * Holds one mutable text value, with no behaviour.
 */
package monitor.model;

public class MessageHolder {

    public String text;

}
