/*
 * Creates the status view model, binds it to the bubble layout and fills a three-column grid from
 * ToolMenu's visible items. On every resume it picks the bubble status in a fixed order of
 * priority.
 */
package com.belreria.cleaner.main;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreria.cleaner.base.BaseFragment;
import com.easycleaner.cleaner.R;

import app.clean.recommend.JunkCleanRecommend;
import app.clean.recommend.PhoneBoostRecommend;
import app.home.list.HomeItemBinder;
import app.tools.menu.HomeStatusViewModel;
import app.tools.menu.ToolMenu;
import app.ui.binding.HomeBubbleBinding;
import app.util3.AppSettings;

/**
 * Home tab: the status bubble bound to HomeStatusViewModel, and the home menu under it. Each
 * time the tab shows, the bubble offers junk clean, then phone boost, then the virus scan, as
 * each may run again, else says all is well.
 */
public class HomeFragment extends BaseFragment<HomeBubbleBinding> {

    public HomeStatusViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Scoped to this fragment, the provider keeps one HomeStatusViewModel for the fragment's
        // life, which onResume writes to.
        viewModel = new ViewModelProvider(this).get(HomeStatusViewModel.class);
        // Tying the binding to the view's lifecycle lets bound values update the bubble only while
        // the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setItems(viewModel);

        RecyclerView homeList = binding.getRoot().findViewById(R.id.rv_home);
        homeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        homeList.setAdapter(new HomeItemBinder(new ToolMenu(getActivity()).getVisibleItems(), getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first check that holds wins: 1 for junk clean, 2 for phone boost, 3 once the time
        // since the run stored under 11 reaches getFunction2Interval, else 0. Example: with an
        // interval of 24 hours, a last run 25 hours ago and neither recommend available, the
        // status is 3.
        if (new JunkCleanRecommend(getActivity(), 0).isAvailable()) {
            viewModel.setStatus(1);
        } else if (new PhoneBoostRecommend(getActivity(), 0).isAvailable()) {
            viewModel.setStatus(2);
        } else if (System.currentTimeMillis() - AppSettings.getFunctionExcuseTime(11) >= AppSettings.getFunction2Interval()) {
            viewModel.setStatus(3);
        } else {
            viewModel.setStatus(0);
        }
    }
}
