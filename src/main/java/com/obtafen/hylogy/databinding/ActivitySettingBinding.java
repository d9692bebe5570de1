/*
 * Gives typed access to the settings layout: a logout button, a RecyclerView, and three bindable
 * variables for a SettingViewModel, a MultiTypeAdapter and a click proxy. Callers create it with
 * an inflate overload or with bind, then supply the variables through the abstract setters. The
 * implementing subclass decides which of those variables touch the views. Each getter returns the
 * last value set, which stays null until its setter runs.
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

public abstract class ActivitySettingBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.setting.SettingViewModel mViewModel;
    @Bindable
    protected com.drakeet.multitype.MultiTypeAdapter mAdapter;
    @Bindable
    protected com.obtafen.hylogy.ui.account.setting.SettingActivity.ClickProxy mClickProxy;
    @NonNull
    public final android.widget.TextView btnLogout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Keeps the two views handed over by the subclass. _localFieldCount sizes the base class's
     * table of observed fields.
     */
    protected ActivitySettingBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.TextView btnLogout,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.recyclerView = recyclerView;
    }



    /**
     * Abstract, so the implementing subclass decides whether a new value triggers a rebind.
     */
    public abstract void setViewModel(@Nullable com.obtafen.hylogy.ui.account.setting.SettingViewModel viewModel);
    @Nullable
    public com.obtafen.hylogy.ui.account.setting.SettingViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The implementing subclass places the adapter set here on recyclerView during its next
     * binding pass.
     */
    public abstract void setAdapter(@Nullable com.drakeet.multitype.MultiTypeAdapter adapter);
    @Nullable
    public com.drakeet.multitype.MultiTypeAdapter getAdapter() {
        return mAdapter;
    }
    /**
     * The implementing subclass calls the proxy set here when btnLogout is clicked, reading it at
     * click time.
     */
    public abstract void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.setting.SettingActivity.ClickProxy clickProxy);
    @Nullable
    public com.obtafen.hylogy.ui.account.setting.SettingActivity.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot on to the layout inflater, so with attachToRoot true the
        // new views are added under root.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when view is the root of an inflated activity_setting layout.
        return (ActivitySettingBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_setting);
    }
}
