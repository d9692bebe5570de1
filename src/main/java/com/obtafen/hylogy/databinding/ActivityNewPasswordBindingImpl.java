/*
 * Binds the new-password screen in both directions. The two EditTexts show viewModel.newPassword
 * and viewModel.repeatPassword, and each edit writes the typed text back into the same
 * MutableLiveData through an inverse listener. Setters and LiveData changes set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits and reruns only
 * the groups whose masks they hit. A click on the save button goes through mCallback13 into
 * _internalCallbackOnClick, which calls onSaveAndSignIn on the current ClickProxy.
 */
package com.obtafen.hylogy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtafen.hylogy.BR;

public class ActivityNewPasswordBindingImpl extends ActivityNewPasswordBinding implements com.obtafen.hylogy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are empty because every view is found through its binding tag: the root in
        // slot 0, the fields in slots 1 and 2, and the button in slot 3, giving 4 slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings installs, whenever the field's text
        // changes; it copies the text into viewModel.newPassword.
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.getValue()
            //         is viewModel.newPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtNewPassword);
            // localize variables for thread safety
            // viewModel
            com.obtafen.hylogy.ui.account.newpassword.NewPasswordViewModel viewModel = mViewModel;
            // viewModel.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;

            // If the view model or its LiveData is null, the typed text is dropped. Setting the
            // LiveData leads to onFieldChange and a rebind, whose setText finds the same text and
            // leaves the field alone.
            if ((viewModel) != (null)) {
                viewModelNewPassword = viewModel.getNewPassword();
                if ((viewModelNewPassword) != (null)) {
                    viewModelNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the listener above, but for the repeat field and viewModel.repeatPassword.
     */
    private androidx.databinding.InverseBindingListener edtRepeatPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeatPassword.getValue()
            //         is viewModel.repeatPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtRepeatPassword);
            // localize variables for thread safety
            // viewModel
            com.obtafen.hylogy.ui.account.newpassword.NewPasswordViewModel viewModel = mViewModel;
            // viewModel.repeatPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRepeatPassword = null;

            if ((viewModel) != (null)) {
                viewModelRepeatPassword = viewModel.getRepeatPassword();
                if ((viewModelRepeatPassword) != (null)) {
                    viewModelRepeatPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityNewPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNewPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: id 0 for viewModel.newPassword and id 1 for viewModel.repeatPassword,
        // matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.btnSave.setTag(null);
        this.edtNewPassword.setTag(null);
        this.edtRepeatPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 13);
        // Runs after mCallback13 is created, because the first pass installs that listener on
        // btnSave.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit tied to no variable, and it lies in every mask in
                // executeBindings. So the next pass reinstalls the listeners and refreshes both
                // fields.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than BR.viewModel and BR.clickProxy, so callers setting
        // variables by id learn that this layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obtafen.hylogy.ui.account.newpassword.NewPasswordViewModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.obtafen.hylogy.ui.account.newpassword.NewPasswordActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both the 0x15 and 0x16 masks, so a new view model makes the next pass re-read
     * and re-observe both password LiveData objects.
     */
    public void setViewModel(@Nullable com.obtafen.hylogy.ui.account.newpassword.NewPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in no mask of executeBindings, so the requested pass changes no view. The new
     * proxy still takes effect because the click handler reads mClickProxy when the click happens.
     */
    public void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.newpassword.NewPasswordActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for a tracked field makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRepeatPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive as BR._all, and only then is bit 0x1 set; the 0x15 mask turns that
     * bit into a fresh read of newPassword.
     */
    private boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeatPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRepeatPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: the user types in the repeat field, the listener sets repeatPassword, and
     * onFieldChange sets 0x2. Since 0x2 hits 0x17 and 0x16 but not 0x15, only the repeat field is
     * re-read and re-set, while the new password field keeps its last value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass set new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
        java.lang.String viewModelRepeatPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRepeatPassword = null;
        com.obtafen.hylogy.ui.account.newpassword.NewPasswordViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
                    // Re-registers slot 0 each time this group runs, replacing the observer on a
                    // previous view model's LiveData; null removes it. Slot 1 is handled the same
                    // way below.
                    updateLiveDataRegistration(0, viewModelNewPassword);


                    if (viewModelNewPassword != null) {
                        // read viewModel.newPassword.getValue()
                        viewModelNewPasswordGetValue = viewModelNewPassword.getValue();
                    }
            }

            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.repeatPassword
                        viewModelRepeatPassword = viewModel.getRepeatPassword();
                    }
                    updateLiveDataRegistration(1, viewModelRepeatPassword);


                    if (viewModelRepeatPassword != null) {
                        // read viewModel.repeatPassword.getValue()
                        viewModelRepeatPasswordGetValue = viewModelRepeatPassword.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btnSave.setOnClickListener(mCallback13);
            // These depend on no variable and run only when 0x10 is set. So the watchers and the
            // click listener are installed after construction or invalidateAll, not on every
            // change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtRepeatPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtRepeatPasswordandroidTextAttrChanged);
        }
        // setText skips the update when the field already shows this text, so the cursor survives
        // while the user types.
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtNewPassword, viewModelNewPasswordGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtRepeatPassword, viewModelRepeatPasswordGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.obtafen.hylogy.ui.account.newpassword.NewPasswordActivity.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;

        // sourceId is not checked, so every click routed here calls onSaveAndSignIn. When no proxy
        // is set at the time of the click, the click does nothing.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
            clickProxy.onSaveAndSignIn();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.newPassword
        flag 1 (0x2L): viewModel.repeatPassword
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): clickProxy
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
