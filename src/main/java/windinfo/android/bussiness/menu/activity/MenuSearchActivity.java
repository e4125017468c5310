/*
 * The page that PageJumpFactory opens for function id 922605110001, the menu's function search,
 * which the first commit names but does not hold: a search box over the function search view
 * (FunctionSearchView), which lists the user's apps and the thematic data pages whose names hold
 * the text typed. Its title is this build's.
 */
package windinfo.android.bussiness.menu.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;
import windinfo.android.bussiness.search.view.FunctionSearchView;

public class MenuSearchActivity extends AppCompatActivity {
    public EditText searchBox;
    public FunctionSearchView functionSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_search_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        searchBox = new EditText(this);
        searchBox.setHint(R.string.menu_search_title);
        searchBox.setSingleLine(true);
        page.addView(searchBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        functionSearchView = new FunctionSearchView(this);
        page.addView(functionSearchView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(page);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                functionSearchView.updateSearchResults(s.toString().trim());
            }
        });
    }
}
