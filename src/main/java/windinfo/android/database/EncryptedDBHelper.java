package windinfo.android.database;

import android.content.Context;

import com.selmetix.db.DBHelperConfig;
import com.selmetix.db.DatabaseHelper;

/**
 * The helper of the app's own database (WindInfo_Encrypted.db) that WindInfoConfig opens with the
 * key of the device's key store. This build links no SQLCipher, so the file is a plain SQLite
 * file: the key is kept in the config (getConfig().getKey()) but not applied.
 */
public class EncryptedDBHelper extends DatabaseHelper {
    public EncryptedDBHelper(Context context, DBHelperConfig config) {
        super(context, config);
    }
}
