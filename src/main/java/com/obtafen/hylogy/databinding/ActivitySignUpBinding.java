/*
 * Holds typed references to the sign-up screen's views and to two bound variables, a
 * SignUpViewModel and a ClickProxy. It also offers static factories that inflate or attach the
 * activity_sign_up layout. Each factory ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, and the library returns the concrete subclass, whose constructor fills the final view
 * fields. Callers get a binding and then set the two variables through the abstract setters before
 * the views show model data or react to clicks.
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

public abstract class ActivitySignUpBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.signup.SignUpViewModel mViewModel;
    /**
     * The subclass reads this field only when a click arrives, so clicks made while it is null do
     * nothing.
     */
    @Bindable
    protected com.obtafen.hylogy.ui.account.signup.SignUpActivity.ClickProxy mClickProxy;
    @NonNull
    public final android.widget.TextView btnPrivacyPolicy;
    @NonNull
    public final android.widget.TextView btnSignIn;
    @NonNull
    public final android.widget.TextView btnSignUp;
    @NonNull
    public final android.widget.TextView btnUserAgreement;
    @NonNull
    public final android.widget.CheckBox cbAgree;
    @NonNull
    public final android.widget.EditText edtEmail;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
     * arrive already cast from the subclass's array of mapped views.
     */
    protected ActivitySignUpBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.TextView btnPrivacyPolicy,
        @NonNull android.widget.TextView btnSignIn,
        @NonNull android.widget.TextView btnSignUp,
        @NonNull android.widget.TextView btnUserAgreement,
        @NonNull android.widget.CheckBox cbAgree,
        @NonNull android.widget.EditText edtEmail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnSignIn = btnSignIn;
        this.btnSignUp = btnSignUp;
        this.btnUserAgreement = btnUserAgreement;
        this.cbAgree = cbAgree;
        this.edtEmail = edtEmail;
    }



    /**
     * The subclass stores the model, marks it dirty and requests a rebind; the getter below just
     * returns the stored field.
     */
    public abstract void setViewModel(@Nullable com.obtafen.hylogy.ui.account.signup.SignUpViewModel viewModel);
    @Nullable
    public com.obtafen.hylogy.ui.account.signup.SignUpViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.signup.SignUpActivity.ClickProxy clickProxy);
    @Nullable
    public com.obtafen.hylogy.ui.account.signup.SignUpActivity.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated hierarchy is added
     * to root.
     */
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_sign_up, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must install the returned root
     * view itself.
     */
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_sign_up, null, false, component);
    }

    /**
     * Wraps a hierarchy already inflated from activity_sign_up instead of inflating a new one; the
     * result is cast to this type.
     */
    public static ActivitySignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySignUpBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_sign_up);
    }
}
