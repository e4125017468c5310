package helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONObject;

/**
 * Reads the contact that the system's contact picker gave back, for a web page: a JSON object
 * {"name": ..., "phone": ...} (a quoted empty object when the contact cannot be read).
 */
public final class ContactUtils {
    private ContactUtils() {
    }

    public static String getContactInfo(Uri contactUri, Context context) {
        JSONObject json = new JSONObject();
        if (contactUri == null || context == null) {
            return json.toJSONString();
        }
        try (Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                if (nameIndex >= 0) {
                    json.put("name", cursor.getString(nameIndex));
                }
                if (idIndex >= 0) {
                    json.put("phone", readPhone(context, cursor.getString(idIndex)));
                }
            }
        } catch (RuntimeException e) {
            // no permission or no such contact: the page gets what was read
        }
        return json.toJSONString();
    }

    private static String readPhone(Context context, String contactId) {
        try (Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
            if (phones != null && phones.moveToFirst()) {
                return phones.getString(0);
            }
        }
        return "";
    }
}
