/*
 * Abstract binding for the fragment_measure layout. It holds two bindable variables, a
 * MeasureViewModel and the fragment's ClickProxy, and exposes no individual child views. The
 * setters are abstract and implemented by the concrete subclass, and the getters return the stored
 * fields. Every inflate and bind overload passes the fragment_measure layout id to
 * ViewDataBinding, using DataBindingUtil's default component unless one is given.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMeasureBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.main.measure.MeasureViewModel mViewModel;
    @Bindable
    protected com.obtafen.hylogy.ui.main.measure.MeasureFragment.ClickProxy mClickProxy;

    protected FragmentMeasureBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
    ) {
        // The local field count is forwarded so ViewDataBinding can size its observed-field
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
    }



    /**
     * The subclass decides how the view model is stored and whether it affects bindings.
     */
    public abstract void setViewModel(@Nullable com.obtafen.hylogy.ui.main.measure.MeasureViewModel viewModel);
    @Nullable
    public com.obtafen.hylogy.ui.main.measure.MeasureViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The subclass chooses what setting the click proxy triggers.
     */
    public abstract void setClickProxy(@Nullable com.obtafen.hylogy.ui.main.measure.MeasureFragment.ClickProxy clickProxy);
    @Nullable
    public com.obtafen.hylogy.ui.main.measure.MeasureFragment.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    @NonNull
    public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_measure under the given root and returns its binding.
        // attachToRoot controls whether the view is added to that root.
        return ViewDataBinding.<FragmentMeasureBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.fragment_measure, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and left unattached.
        return ViewDataBinding.<FragmentMeasureBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.fragment_measure, null, false, component);
    }

    public static FragmentMeasureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMeasureBinding bind(@NonNull View view, @Nullable Object component) {
        // This casts the binding found or created for the view, so the view must be the root of a
        // fragment_measure layout.
        return (FragmentMeasureBinding)bind(component, view, com.obtafen.hylogy.R.layout.fragment_measure);
    }
}
