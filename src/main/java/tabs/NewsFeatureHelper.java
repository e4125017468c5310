package tabs;

import android.view.View;

import com.selmetix.init.component.ComponentFactory;

import java.util.ArrayList;

import app.webshell.plugin.ShellPlugin;
import app.webshell.plugin.ToolBarListener;

/**
 * news.NewsFeatureHelper under the name the main screen imports, with the main screen's tab bar:
 * the app's shell plugin (found through AutoService) gives the tabs' images and fills the bar.
 */
public class NewsFeatureHelper extends news.NewsFeatureHelper {
    /**
     * This build is the full edition, not the lite one.
     */
    private static final boolean LITE_MODE = false;

    public static boolean isLiteMode() {
        return LITE_MODE;
    }

    /**
     * Fills the four parallel lists of tab images: black style, white style, and the selected
     * images of each style.
     */
    public static void fillTabLists(ArrayList<Integer> imageList, ArrayList<Integer> imageWhiteList,
                                    ArrayList<Integer> imageFocusList, ArrayList<Integer> imageFocusWhiteList) {
        ShellPlugin plugin = ComponentFactory.get(ShellPlugin.class);
        if (plugin != null) {
            plugin.initImageLists(imageList, imageWhiteList, imageFocusList, imageFocusWhiteList);
        }
    }

    /**
     * Puts the tabs into the bar, with the images of the lists, and hands the bar's clicks to the
     * listener.
     */
    public static void setupToolBar(View toolBar, ArrayList<Integer> imageList, ArrayList<Integer> imageWhiteList,
                                    ArrayList<Integer> imageFocusList, ArrayList<Integer> imageFocusWhiteList,
                                    ToolBarListener listener) {
        ShellPlugin plugin = ComponentFactory.get(ShellPlugin.class);
        if (plugin != null) {
            plugin.initToolBar(toolBar, imageList, imageWhiteList, imageFocusList, imageFocusWhiteList, listener);
        }
    }
}
