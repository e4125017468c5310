package rtc.api.netservice;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list the live server pages through: the items, the page's number, the total and
 * whether more pages follow.
 */
public class CommonList<T> {
    public List<T> list = new ArrayList<>();
    public int pageNum;
    public int total;
    public boolean hasMore;
}
