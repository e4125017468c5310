package windinfo.android.bussiness.f5.tools;

import android.content.Context;

/** F5PopWindow (the reminder popup) under the name the other bonds' toolbar uses. */
public class MessageParser extends F5PopWindow {
    public MessageParser(Context context, String windCode) {
        super(context, windCode);
    }

    public void showAtLocation(int gravity, int x, int y) {
        showWithGravity(gravity, x, y);
    }
}
