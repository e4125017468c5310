package windinfo.android.f5.view.bond;

import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.business.SkyFund;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The reply of a bond cloud query (a SqlInput) read as a sky message: the query table that
 * SkyFund.DebtCloudResponse reads, its rows (result) and each column name's index (nameList).
 */
public class BondCloudResponse extends SkyMessage {
    protected final ArrayList<List<String>> result = new ArrayList<>();
    protected final HashMap<String, Integer> nameList = new HashMap<>();

    @Override
    public boolean unSerializeBody(byte[] buffer, int offset, int length) {
        SkyFund.DebtCloudResponse table = new SkyFund.DebtCloudResponse();
        table.unSerialize(offset == 0 ? buffer : Arrays.copyOfRange(buffer, offset, offset + length), length);
        result.clear();
        result.addAll(table.getResult());
        nameList.clear();
        nameList.putAll(table.getNameList());
        return true;
    }

    public ArrayList<List<String>> getResult() {
        return result;
    }

    public HashMap<String, Integer> getNameList() {
        return nameList;
    }
}
