package windinfo.android.bussiness.setting.about;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ThreadUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The debug settings' HTTP test: asks the address typed in with a GET and shows the answer's code
 * and the start of its body, or the error.
 */
public class HttpTestDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        EditText urlEdit = new EditText(requireContext());
        urlEdit.setHint("https://");
        TextView resultText = new TextView(requireContext());
        content.addView(urlEdit);
        content.addView(resultText);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("Http")
                .setView(content)
                .setPositiveButton("GET", null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String url = urlEdit.getText().toString().trim();
            resultText.setText("...");
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                        String body = response.body() == null ? "" : response.body().string();
                        return response.code() + "\n" + (body.length() > 500 ? body.substring(0, 500) : body);
                    } catch (Exception e) {
                        return String.valueOf(e);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    resultText.setText(result);
                }
            });
        }));
        return dialog;
    }
}
