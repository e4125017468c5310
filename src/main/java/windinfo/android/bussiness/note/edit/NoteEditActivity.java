/*
 * The note editor that the quote detail's toolbars open for a security ("写笔记"), which the first
 * commit names but does not hold. The cloud note service that the real page saves to is not in the
 * code, so the note of a security and note type is kept on the device; reopening the page shows it.
 */
package windinfo.android.bussiness.note.edit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class NoteEditActivity extends AppCompatActivity {
    static final String PREFS = "f5_notes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.note_edit_title);
        String windCode = getIntent().getStringExtra("windcode");
        String key = getIntent().getStringExtra("type") + ":" + windCode;
        SharedPreferences notes = getSharedPreferences(PREFS, MODE_PRIVATE);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView code = new TextView(this);
        code.setText(windCode);
        page.addView(code);
        EditText text = new EditText(this);
        text.setHint(R.string.note_edit_hint);
        text.setText(notes.getString(key, ""));
        page.addView(text);
        Button save = new Button(this);
        save.setText(R.string.financial_calendar_save);
        save.setOnClickListener(v -> {
            notes.edit().putString(key, text.getText().toString()).apply();
            Toast.makeText(this, R.string.note_edit_saved, Toast.LENGTH_SHORT).show();
            finish();
        });
        page.addView(save);
        setContentView(page);
    }

    /** Opens the editor for the note of type noteType about the security windCode. */
    public static void start(Context context, String windCode, String noteType) {
        Intent intent = new Intent(context, NoteEditActivity.class);
        intent.putExtra("windcode", windCode);
        intent.putExtra("type", noteType);
        context.startActivity(intent);
    }
}
