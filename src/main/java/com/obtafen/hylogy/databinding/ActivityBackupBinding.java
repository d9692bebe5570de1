/*
 * Declares the views and variables of the backup screen's binding: four view references fixed at
 * construction, a view model and a click proxy, plus static factories. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with the activity_backup layout. Each bind overload ends in
 * the base bind with that layout, and the short forms fill in DataBindingUtil's default component.
 * The setters are abstract, so the concrete subclass decides what a change triggers.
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

public abstract class ActivityBackupBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.backup.BackupViewModel mViewModel;
    /**
     * Subclass setters write these protected fields, and the getters below read them back.
     */
    @Bindable
    protected com.obtafen.hylogy.ui.account.backup.BackupActivity.ClickProxy mClickProxy;
    @NonNull
    public final android.widget.TextView btnBackup;
    @NonNull
    public final android.widget.TextView btnRestore;
    @NonNull
    public final android.widget.ImageView imageView10;
    @NonNull
    public final android.widget.TextView textView18;

    /**
     * _localFieldCount is the number of observable fields ViewDataBinding tracks for this binding.
     */
    protected ActivityBackupBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.TextView btnBackup,
        @NonNull android.widget.TextView btnRestore,
        @NonNull android.widget.ImageView imageView10,
        @NonNull android.widget.TextView textView18
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackup = btnBackup;
        this.btnRestore = btnRestore;
        this.imageView10 = imageView10;
        this.textView18 = textView18;
    }



    public abstract void setViewModel(@Nullable com.obtafen.hylogy.ui.account.backup.BackupViewModel viewModel);
    @Nullable
    public com.obtafen.hylogy.ui.account.backup.BackupViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.backup.BackupActivity.ClickProxy clickProxy);
    @Nullable
    public com.obtafen.hylogy.ui.account.backup.BackupActivity.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    @NonNull
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is forwarded unchanged; with a null root the layout is inflated without a
        // parent.
        return ViewDataBinding.<ActivityBackupBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_backup, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach flag give a detached tree that the caller must add to a
        // hierarchy.
        return ViewDataBinding.<ActivityBackupBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_backup, null, false, component);
    }

    public static ActivityBackupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBackupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_backup.
        return (ActivityBackupBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_backup);
    }
}
