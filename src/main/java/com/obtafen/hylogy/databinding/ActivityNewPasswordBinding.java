/*
 * Declares the binding for the new-password screen: the save button, the two password fields, and
 * two bindable variables, the NewPasswordViewModel and the activity's ClickProxy. The getters
 * return the stored fields, while the setters are abstract so the concrete subclass can mark its
 * dirty flags and rebind. Every inflate and bind overload targets the activity_new_password
 * layout. The overloads without a component argument use the default component from
 * DataBindingUtil.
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

public abstract class ActivityNewPasswordBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.newpassword.NewPasswordViewModel mViewModel;
    /**
     * Receives the save button's click; the subclass reads this field at the moment of the click.
     */
    @Bindable
    protected com.obtafen.hylogy.ui.account.newpassword.NewPasswordActivity.ClickProxy mClickProxy;
    /**
     * The view fields are final and are set once in the constructor from the slots the subclass
     * maps.
     */
    @NonNull
    public final android.widget.TextView btnSave;
    @NonNull
    public final android.widget.EditText edtNewPassword;
    @NonNull
    public final android.widget.EditText edtRepeatPassword;

    /**
     * The subclass passes the views in this order: button, new password field, repeated password
     * field.
     */
    protected ActivityNewPasswordBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.TextView btnSave,
        @NonNull android.widget.EditText edtNewPassword,
        @NonNull android.widget.EditText edtRepeatPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.edtNewPassword = edtNewPassword;
        this.edtRepeatPassword = edtRepeatPassword;
    }



    public abstract void setViewModel(@Nullable com.obtafen.hylogy.ui.account.newpassword.NewPasswordViewModel viewModel);
    @Nullable
    public com.obtafen.hylogy.ui.account.newpassword.NewPasswordViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.newpassword.NewPasswordActivity.ClickProxy clickProxy);
    @Nullable
    public com.obtafen.hylogy.ui.account.newpassword.NewPasswordActivity.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root.
     */
    @NonNull
    public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewPasswordBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_new_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewPasswordBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_new_password, null, false, component);
    }

    /**
     * Expects the root of an inflated activity_new_password layout, since the result is cast to
     * this type.
     */
    public static ActivityNewPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNewPasswordBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_new_password);
    }
}
