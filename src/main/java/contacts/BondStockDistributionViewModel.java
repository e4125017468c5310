package contacts;

import com.alibaba.fastjson.annotation.JSONField;

/** A contact that a web page asks to add to the phone book: family name, given name and phone number. */
public class BondStockDistributionViewModel {
    @JSONField(name = "FamilyName")
    public String familyName;
    @JSONField(name = "GivenName")
    public String givenName;
    @JSONField(name = "Phone")
    public String phone;
}
