package windinfo.android.bussiness.setting.mywind.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.selmetix.base.BaseActivity;

import windinfo.android.brimelin.R;

/**
 * Stand-in for the face check page (a face verification service that this build does not have).
 * It refuses: it says the check is not available and closes, so no account is verified.
 */
public class FaceAccountActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, R.string.face_check_unavailable, Toast.LENGTH_SHORT).show();
        finish();
    }
}
