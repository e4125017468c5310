package wind.android.f9.activity.bond.government.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The request body that the fixed-income server's AjaxRedisUnlockHandler takes (sent as JSON in
 * the "data" field): the method to run and its ordered parameters.
 */
public class EconPostModel {
    public String MethodAlias;
    public List<String> Parameter = new ArrayList<>();
}
