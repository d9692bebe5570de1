/*
 * Gives typed access to the sign-in layout: three text buttons (forget password, sign in, sign
 * up), the email and password fields, and bindable SignInViewModel and click-proxy variables.
 * Callers create it with an inflate overload or with bind, then supply the variables through the
 * abstract setters. The implementing subclass turns those setters into view updates and click
 * routing. Each getter returns the last value set, which is null until its setter runs.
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

public abstract class ActivitySignInBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.signin.SignInViewModel mViewModel;
    @Bindable
    protected com.obtafen.hylogy.ui.account.signin.SignInActivity.ClickProxy mClickProxy;
    @NonNull
    public final android.widget.TextView btnForgetPwd;
    @NonNull
    public final android.widget.TextView btnSignIn;
    @NonNull
    public final android.widget.TextView btnSignUp;
    @NonNull
    public final android.widget.EditText edtEmail;
    @NonNull
    public final android.widget.EditText edtPwd;

    /**
     * Keeps the five views that the subclass pulls from the layout. _localFieldCount sizes the
     * base class's table of observed fields.
     */
    protected ActivitySignInBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.TextView btnForgetPwd,
        @NonNull android.widget.TextView btnSignIn,
        @NonNull android.widget.TextView btnSignUp,
        @NonNull android.widget.EditText edtEmail,
        @NonNull android.widget.EditText edtPwd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgetPwd = btnForgetPwd;
        this.btnSignIn = btnSignIn;
        this.btnSignUp = btnSignUp;
        this.edtEmail = edtEmail;
        this.edtPwd = edtPwd;
    }



    /**
     * Abstract, so the implementing subclass can mark its flags and rebind both text fields when
     * the view model changes.
     */
    public abstract void setViewModel(@Nullable com.obtafen.hylogy.ui.account.signin.SignInViewModel viewModel);
    @Nullable
    public com.obtafen.hylogy.ui.account.signin.SignInViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The implementing subclass reads this proxy at click time to dispatch the three buttons.
     */
    public abstract void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.signin.SignInActivity.ClickProxy clickProxy);
    @Nullable
    public com.obtafen.hylogy.ui.account.signin.SignInActivity.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot on to the layout inflater, so with attachToRoot true the
        // new views are added under root.
        return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_sign_in, null, false, component);
    }

    public static ActivitySignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when view is the root of an inflated activity_sign_in layout.
        return (ActivitySignInBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_sign_in);
    }
}
