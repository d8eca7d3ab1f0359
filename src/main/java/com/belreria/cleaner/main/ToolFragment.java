/*
 * Lists ToolMenu's default items one per row in a vertical RecyclerView through ToolItemBinder.
 */
package com.belreria.cleaner.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belreria.cleaner.base.BaseFragment;
import com.easycleaner.cleaner.R;

import app.home.list.ToolItemBinder;
import app.tools.menu.ToolMenu;
import app.ui.binding.ToolListBinding;

/**
 * Tools tab: every feature in its group, from ToolMenu.getDefaultItems.
 */
public class ToolFragment extends BaseFragment<ToolListBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Unlike the home grid, which shows only the visible items, this list takes the full
        // default set.
        binding.toolRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.toolRecycler.setAdapter(new ToolItemBinder(new ToolMenu(getActivity()).getDefaultItems(), getContext()));
    }
}
