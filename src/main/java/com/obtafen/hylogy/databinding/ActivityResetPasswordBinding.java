/*
 * Gives typed access to the reset-password layout: the reset-code button, the email field and a
 * bindable ResetPasswordViewModel. Callers get an instance from an inflate overload or from bind,
 * then hand over the view model with setVm. The subclass that implements setVm decides how the
 * views react to it. Every inflate and bind path ends in a ViewDataBinding helper given
 * R.layout.activity_reset_password, so each one yields this binding type.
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

public abstract class ActivityResetPasswordBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.resetpassword.ResetPasswordViewModel mVm;
    @NonNull
    public final android.widget.TextView btnGetResetCode;
    @NonNull
    public final android.widget.EditText editTextTextEmailAddress;

    /**
     * Keeps the two views that the subclass pulls from the layout. _localFieldCount goes to the
     * base class, which sizes its table of observed fields by it.
     */
    protected ActivityResetPasswordBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.TextView btnGetResetCode,
        @NonNull android.widget.EditText editTextTextEmailAddress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetResetCode = btnGetResetCode;
        this.editTextTextEmailAddress = editTextTextEmailAddress;
    }



    /**
     * Abstract, so the implementing subclass can mark its dirty flags and request a rebind when
     * the view model changes.
     */
    public abstract void setVm(@Nullable com.obtafen.hylogy.ui.account.resetpassword.ResetPasswordViewModel vm);
    @Nullable
    public com.obtafen.hylogy.ui.account.resetpassword.ResetPasswordViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot on to the layout inflater, so with attachToRoot true the
        // new views are added under root.
        return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_reset_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_reset_password, null, false, component);
    }

    public static ActivityResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when view is the root of an inflated activity_reset_password layout.
        return (ActivityResetPasswordBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_reset_password);
    }
}
