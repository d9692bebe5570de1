/*
 * Declares the binding for the language screen: a RecyclerView plus two bindable variables, a
 * LanguageViewModel and the list adapter. The getters return the stored fields, while the setters
 * are abstract so the concrete subclass decides which changes cause a rebind. Every static inflate
 * and bind method targets the activity_language layout; they differ only in the parent view and
 * the binding component passed on.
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

public abstract class ActivityLanguageBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.language.LanguageViewModel mVm;
    /**
     * The subclass hands this adapter to the RecyclerView during its bind pass.
     */
    @Bindable
    protected com.drakeet.multitype.MultiTypeAdapter mAdapter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
     * the base class.
     */
    protected ActivityLanguageBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }



    public abstract void setVm(@Nullable com.obtafen.hylogy.ui.account.language.LanguageViewModel vm);
    @Nullable
    public com.obtafen.hylogy.ui.account.language.LanguageViewModel getVm() {
        return mVm;
    }
    public abstract void setAdapter(@Nullable com.drakeet.multitype.MultiTypeAdapter adapter);
    @Nullable
    public com.drakeet.multitype.MultiTypeAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated layout
     * is added to root.
     */
    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_language, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_language, null, false, component);
    }

    /**
     * Expects the root of an inflated activity_language layout, since the result is cast to this
     * type.
     */
    public static ActivityLanguageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLanguageBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_language);
    }
}
