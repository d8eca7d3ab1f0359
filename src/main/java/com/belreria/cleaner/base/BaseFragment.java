/*
 * Base for data-bound fragments. onCreateView inflates the layout named by getLayoutId into
 * binding without attaching it, and initViews runs later from onActivityCreated, so subclasses can
 * use binding there.
 */
package com.belreria.cleaner.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<BINDING extends ViewDataBinding> extends Fragment {

    public BINDING binding;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public BaseFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so binding is already set when subclasses build their views.
        initViews(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(),
            container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
