package wind.android.org.org.editgroup.editplate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.selfstockapi.model.SelfGroup;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;
import windinfo.android.brimelin.R;

/**
 * Makes a new watch-list group (板块) from the name typed in. On success it returns RESULT_OK
 * with the new group's "sectorId" and "sectorName".
 */
public class OptionalPlateActivity extends AppCompatActivity {
    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        TextView title = new TextView(this);
        title.setTextSize(18f);
        title.setText(R.string.new_plate);
        root.addView(title);
        nameInput = new EditText(this);
        nameInput.setHint(R.string.plate_name_hint);
        nameInput.setSingleLine(true);
        root.addView(nameInput);
        Button save = new Button(this);
        save.setText(R.string.sure);
        save.setOnClickListener(v -> createPlate());
        root.addView(save);
        setContentView(root);
    }

    private void createPlate() {
        String name = nameInput.getText().toString().trim();
        RalraTorApi api = ServiceLocator.get(RalraTorApi.class);
        if (TextUtils.isEmpty(name) || api == null) {
            return;
        }
        api.createGroup(api.getDefaultGroupId(), name, 0);
        for (SelfGroup group : api.getGroupList()) {
            if (name.equals(group.sectorName)) {
                Intent data = new Intent();
                data.putExtra("sectorId", group.sectorId);
                data.putExtra("sectorName", group.sectorName);
                setResult(Activity.RESULT_OK, data);
                finish();
                return;
            }
        }
    }
}
