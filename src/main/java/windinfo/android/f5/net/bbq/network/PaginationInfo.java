package windinfo.android.f5.net.bbq.network;

import java.util.ArrayList;

/** The page a bond cloud query asks for: its index from 0, its size, and conditions that locate it. */
public class PaginationInfo {
    public int pageIndex;
    public int pageSize;
    public ArrayList<FieldInEntity> Conditions = new ArrayList<>();
}
