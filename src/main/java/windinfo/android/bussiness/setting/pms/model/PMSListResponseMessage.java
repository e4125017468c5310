package windinfo.android.bussiness.setting.pms.model;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.api.data.ByteStreamReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The reply to a PMS data request (pms.request.PMSRequest): the table that the request's query
 * gives, each row as its cells by column name.
 * <p>
 * The first commit does not hold the reply's binary form. This build reads it as the table of its
 * sibling data query (com.selmetix.sky.business.SkyFund.CloudResponse), a guess: little-endian, the
 * column count and each column's name, then the row count and each row's cells, every text a short
 * byte length and UTF-8. A reply that does not read gives no rows.
 */
public class PMSListResponseMessage {
    protected final ArrayList<HashMap<String, String>> rows = new ArrayList<>();

    public void unSerialize(byte[] data, int length) {
        rows.clear();
        try {
            ByteStreamReader in = new ByteStreamReader(data, 0, length, false);
            List<String> columns = new ArrayList<>();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                columns.add(in.readString(in.readShort() & 0xFFFF));
            }
            int rowCount = in.readInt();
            for (int r = 0; r < rowCount; r++) {
                HashMap<String, String> row = new HashMap<>();
                for (String column : columns) {
                    row.put(column, in.readString(in.readShort() & 0xFFFF));
                }
                rows.add(row);
            }
        } catch (IOException | RuntimeException e) {
            LogHelper.w("PMSListResponseMessage", "reply not read: " + e);
            rows.clear();
        }
    }

    /** The rows, each a map of column name to cell. */
    public ArrayList<HashMap<String, String>> getResult() {
        return rows;
    }
}
