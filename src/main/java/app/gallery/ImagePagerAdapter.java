/*
 * Supplies a view pager with one ImageViewFragment per image path and rebuilds all pages whenever
 * the path list is replaced.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmetix.info.browser.ImageViewFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends FragmentPagerAdapter {
    public List<String> imagePaths = new ArrayList<>();
    private long baseId = 0;

    public ImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setImagePaths(List<String> imagePaths) {
        // Advancing baseId by the old count gives new pages ids unused by earlier ones, so cached
        // fragments are not reused; for example, three old paths make the new ids start at 3.
        baseId += this.imagePaths.size();
        this.imagePaths.clear();
        // A null list leaves the adapter empty.
        if (imagePaths != null) {
            this.imagePaths.addAll(imagePaths);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        List<String> paths = imagePaths;
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Fragment getItem(int position) {
        String imagePath = imagePaths.get(position);
        return ImageViewFragment.newInstance(imagePath);
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every existing page be recreated after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
