/*
 * The page that PageJumpFactory opens for function id 922602750001, which the first commit names but
 * does not hold: its layout and data source are not in the code (any fragment or view beside it is
 * still left out), so the page says what it is and shows its "no data" line. Its title is this
 * build's.
 */
package windinfo.android.bussiness.note.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class NoteListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.note_list_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        page.addView(empty);
        setContentView(page);
    }

    /** Opens the user's notes, those about the security when windCode names one. */
    public static void start(Context context, String windCode) {
        start(context, windCode, null);
    }

    /** As start(context, windCode), for the notes of type noteType. */
    public static void start(Context context, String windCode, String noteType) {
        Intent intent = new Intent(context, NoteListActivity.class);
        intent.putExtra("windcode", windCode);
        intent.putExtra("type", noteType);
        context.startActivity(intent);
    }
}
