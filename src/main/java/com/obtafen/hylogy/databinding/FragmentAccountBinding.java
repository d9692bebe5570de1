/*
 * Abstract binding for the fragment_account layout, exposing its RecyclerView and two bindable
 * variables: an AccountViewModel and a MultiTypeAdapter. The setters are abstract, so the concrete
 * subclass decides what each assignment triggers, while the getters just return the stored fields.
 * Every inflate and bind overload hands the fragment_account layout id to ViewDataBinding. The
 * non-deprecated forms supply DataBindingUtil's default component.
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

public abstract class FragmentAccountBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.main.account.AccountViewModel mViewModel;
    @Bindable
    protected com.drakeet.multitype.MultiTypeAdapter mAdapter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * _localFieldCount is passed to ViewDataBinding, which uses it to size its tracking of
     * observed fields. The recyclerView reference is fixed at construction.
     */
    protected FragmentAccountBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }



    /**
     * The subclass decides whether setting the view model marks bindings dirty or schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable com.obtafen.hylogy.ui.main.account.AccountViewModel viewModel);
    @Nullable
    public com.obtafen.hylogy.ui.main.account.AccountViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The subclass decides what storing the adapter triggers. The getter below only reads the
     * field.
     */
    public abstract void setAdapter(@Nullable com.drakeet.multitype.MultiTypeAdapter adapter);
    @Nullable
    public com.drakeet.multitype.MultiTypeAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. With attachToRoot true, the
        // view is attached under root.
        return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.fragment_account, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and is not attached, so the caller must place the
        // root itself.
        return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.fragment_account, null, false, component);
    }

    public static FragmentAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // This casts whatever binding ViewDataBinding finds or creates for the view. The view is
        // expected to come from the fragment_account layout.
        return (FragmentAccountBinding)bind(component, view, com.obtafen.hylogy.R.layout.fragment_account);
    }
}
