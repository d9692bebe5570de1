/*
 * Exposes the verification-code screen's code input, countdown text, and continue and resend
 * buttons. It also holds two bound variables: a VerificationCodeViewModel and that activity's
 * ClickProxy. Every factory method ends in ViewDataBinding.inflateInternal or bind with the
 * activity_verification_code layout, and the library returns the concrete subclass, whose
 * constructor assigns the final view fields. Callers set the model and proxy after creation; the
 * subclass then keeps the code text in step with the model and forwards resend and continue clicks
 * to the proxy.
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

public abstract class ActivityVerificationCodeBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeViewModel mViewModel;
    /**
     * The subclass looks this up when a button is clicked, not when bindings run.
     */
    @Bindable
    protected com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeActivity.ClickProxy mClickProxy;
    @NonNull
    public final android.widget.TextView btnContinue;
    @NonNull
    public final android.widget.TextView btnResend;
    @NonNull
    public final android.widget.EditText edtCode;
    /**
     * tvCountDown is exposed for direct use; the subclass binds no expression to it.
     */
    @NonNull
    public final android.widget.TextView tvCountDown;

    /**
     * The view arguments come from the subclass's mapped-view array, cast in the order declared
     * here.
     */
    protected ActivityVerificationCodeBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.TextView btnContinue,
        @NonNull android.widget.TextView btnResend,
        @NonNull android.widget.EditText edtCode,
        @NonNull android.widget.TextView tvCountDown
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnResend = btnResend;
        this.edtCode = edtCode;
        this.tvCountDown = tvCountDown;
    }



    /**
     * The subclass stores the model, sets its dirty bit and requests a rebind, which then reads
     * viewModel.code.
     */
    public abstract void setViewModel(@Nullable com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeViewModel viewModel);
    @Nullable
    public com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeActivity.ClickProxy clickProxy);
    @Nullable
    public com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeActivity.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    /**
     * Delegates with the default component; the deprecated overload below takes an explicit one.
     */
    @NonNull
    public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVerificationCodeBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_verification_code, root, attachToRoot, component);
    }

    /**
     * No parent and no attachment; the caller installs the returned root view.
     */
    @NonNull
    public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityVerificationCodeBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_verification_code, null, false, component);
    }

    /**
     * Wraps a hierarchy already inflated from activity_verification_code instead of inflating a
     * new one.
     */
    public static ActivityVerificationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVerificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVerificationCodeBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_verification_code);
    }
}
