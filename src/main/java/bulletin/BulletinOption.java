package bulletin;

/**
 * One pick of the bulletin filters, as the bulletin list asks for it: the report type, the sector
 * code and the topic code it stands for (each empty when it stands for none), and the name under
 * which the filter lists it (postName).
 */
public class BulletinOption {
    public String reportType;
    public String sectorCode;
    public String topicCode;
    public String postName;
}
