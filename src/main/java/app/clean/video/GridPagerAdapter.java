/*
 * Feeds a ViewPager from a list of prebuilt GridView pages: instantiateItem attaches the page at a
 * position and returns that same view as the page key, isViewFromObject matches by identity, and
 * destroyItem detaches it.
 */
package app.clean.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import app.cleaner.model.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose pages are grid views.
 */
public class GridPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<AppItem> items = new ArrayList<>();
    public AdapterView.OnItemClickListener itemClickListener;
    public List<GridView> pages = new ArrayList<>();

    public GridPagerAdapter(Context context) {
        this.context = context;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        // The page count comes only from pages, so GridViews must be added there before the pager
        // asks for a count.
        return this.pages.size();
    }

    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every existing page is
        // treated as removed and the pager rebuilds all of them.
        return -2;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.pages.get(position));
        return this.pages.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
