package windinfo.android.bussiness.setting.about;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.selmetix.log.log2.WLog2;

import java.io.File;

/**
 * The debug settings' floating log window (it needs the overlay permission): a small window over
 * the screens that lists today's log files and their sizes; a tap closes it.
 */
public class FloatingLogService extends Service {
    private TextView window;

    public static void start(Context context) {
        context.startService(new Intent(context, FloatingLogService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (window == null) {
            window = new TextView(this);
            window.setBackgroundColor(0xCC000000);
            window.setTextColor(0xFFFFFFFF);
            window.setOnClickListener(v -> stopSelf());
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            windowManager.addView(window, params);
        }
        StringBuilder text = new StringBuilder();
        File dir = WLog2.getTodayDir(this);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                text.append(file.getName()).append("  ").append(file.length()).append('\n');
            }
        }
        window.setText(text.length() == 0 ? "no log today" : text);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (window != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(window);
            window = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
