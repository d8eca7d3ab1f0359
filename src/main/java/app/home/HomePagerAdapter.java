/*
 * Feeds ViewPager2 from a caller-given fragment list. The page count is the list size, and each
 * position returns the fragment stored at that index.
 */
package app.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class HomePagerAdapter extends FragmentStateAdapter {

  public List<Fragment> fragments;

  public HomePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
      List<Fragment> fragments) {
    super(fragmentManager, lifecycle);
    this.fragments = fragments;
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    // Returns the stored instance rather than building a new one, so the list needs exactly one
    // fragment per page and position must stay below its size.
    return fragments.get(position);
  }

  @Override
  public int getItemCount() {
    return fragments.size();
  }
}
