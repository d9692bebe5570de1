/*
 * Keeps the sign-up screen's email field and agreement checkbox in two-way sync with the view
 * model's LiveData, and routes four button clicks to the click proxy. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits in one step and reapplies only the affected
 * views. Text and checked-state edits flow back through the two inverse listeners into the same
 * LiveData, while the click listeners read the proxy field only when a click arrives.
 */
package com.obtafen.hylogy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtafen.hylogy.BR;

/**
 * Implements the click callback interface so that the four per-button listeners created in the
 * constructor can hand clicks back by numeric id.
 */
public class ActivitySignUpBindingImpl extends ActivitySignUpBinding implements com.obtafen.hylogy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id table, so every one of the seven mapped views is
        // one the constructor takes by index from the mapBindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cbAgreeandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the checkbox's checked state changes and copies it into viewModel.isAgree; it
        // does nothing if the model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.isAgree.getValue()
            //         is viewModel.isAgree.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cbAgree.isChecked();
            // localize variables for thread safety
            // viewModel
            com.obtafen.hylogy.ui.account.signup.SignUpViewModel viewModel = mViewModel;
            // viewModel.isAgree
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAgree = null;

            if ((viewModel) != (null)) {
                viewModelIsAgree = viewModel.isAgree();
                if ((viewModelIsAgree) != (null)) {
                    // The observer registered for slot 1 in executeBindings reports this write
                    // back through onFieldChange, which marks bit 0x2 and rebinds the checkbox.
                    viewModelIsAgree.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the email field: the current text, read through getTextString, is copied
     * into viewModel.email.
     */
    private androidx.databinding.InverseBindingListener edtEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtEmail);
            // localize variables for thread safety
            // viewModel
            com.obtafen.hylogy.ui.account.signup.SignUpViewModel viewModel = mViewModel;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;

            if ((viewModel) != (null)) {
                viewModelEmail = viewModel.getEmail();
                if ((viewModelEmail) != (null)) {
                    // LiveData.setValue must run on the main thread, which is where the text
                    // watcher that calls this listener fires.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings returns the seven mapped views at indices 0 to 6, with index 0 being the root
     * LinearLayout.
     */
    public ActivitySignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots (0 for email, 1 for isAgree). Array indices: 1
        // edtEmail, 2 cbAgree, 3 user agreement, 4 privacy policy, 5 sign up, 6 sign in.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // Resets the tag of each mapped view now that the view is held in a field.
        this.btnPrivacyPolicy.setTag(null);
        this.btnSignIn.setTag(null);
        this.btnSignUp.setTag(null);
        this.btnUserAgreement.setTag(null);
        this.cbAgree.setTag(null);
        this.edtEmail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root view as belonging to this binding, so a later lookup on the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback7 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 10);
        // Must come after the listeners are created, because the 0x10 bit it sets is what makes
        // executeBindings attach mCallback7 to mCallback10 and the two inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x10 alone is enough because every
                // mask tested in executeBindings (0x17, 0x15, 0x16, 0x10) includes it, so all
                // views are rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, which holds from construction until the first
        // executeBindings clears the 0x10 set by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than viewModel and clickProxy, telling the caller the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obtafen.hylogy.ui.account.signup.SignUpViewModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.obtafen.hylogy.ui.account.signup.SignUpActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obtafen.hylogy.ui.account.signup.SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0x15 and 0x16, so a new model rereads both email and isAgree and
            // re-registers both LiveData slots. Listeners are not reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.signup.SignUpActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x8 appears in no mask in executeBindings, so this rebind changes no view; the
            // new proxy takes effect because click handling reads mClickProxy at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration: 0 for email, 1 for
     * isAgree. Any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        // Only the BR._all notice marks the field dirty; the method returns true only when it has
        // set a bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAgree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after setViewModel alone, dirtyFlags is 0x4. Since 0x4 & 0x17, 0x4 & 0x15 and 0x4 &
     * 0x16 are all nonzero, the email text and checkbox state are refreshed; 0x4 & 0x10 is zero,
     * so the listeners are left as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under the lock, so changes flagged during this pass
        // land in a fresh mDirtyFlags and request another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        java.lang.Boolean viewModelIsAgreeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAgree = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAgreeGetValue = false;
        // Read once. A null model leaves every local null, so both slots are registered with null,
        // the text is set to null and the box shows unchecked.
        com.obtafen.hylogy.ui.account.signup.SignUpViewModel viewModel = mViewModel;

        // 0x17 is the union of the two read masks below, so the block is skipped when only 0x8
        // (clickProxy) is set.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Ties slot 0 to the current email LiveData, even when it is null, replacing
                    // any earlier registration, so a replaced model's LiveData no longer drives
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            // Runs for bit 0x2, 0x4 or 0x10: an isAgree change, a new model, or a full
            // invalidation.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAgree
                        viewModelIsAgree = viewModel.isAgree();
                    }
                    updateLiveDataRegistration(1, viewModelIsAgree);


                    // When the value read here is null, safeUnbox below turns it into false, so
                    // the checkbox shows unchecked.
                    if (viewModelIsAgree != null) {
                        // read viewModel.isAgree.getValue()
                        viewModelIsAgreeGetValue = viewModelIsAgree.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAgree.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsAgreeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAgreeGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btnPrivacyPolicy.setOnClickListener(mCallback8);
            // Click listeners are attached only on a full invalidation (bit 0x10), which the
            // constructor's invalidateAll guarantees happens at least once.
            this.btnSignIn.setOnClickListener(mCallback10);
            this.btnSignUp.setOnClickListener(mCallback9);
            this.btnUserAgreement.setOnClickListener(mCallback7);
            // Passes null for the app-level checked listener, so the only reaction to a checked
            // change is the inverse listener that writes isAgree.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAgree, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbAgreeandroidCheckedAttrChanged);
            // Only the inverse listener is supplied; the before, on and after text callbacks are
            // null, so each text change just writes viewModel.email.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtEmailandroidTextAttrChanged);
        }
        // Uses the same mask as the block that computed the unboxed value, so this never applies
        // the false default unless the read actually produced it.
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAgree, androidxDatabindingViewDataBindingSafeUnboxViewModelIsAgreeGetValue);
        }
        // Uses the same mask as the email read above, so setText always gets the freshly read
        // value, or null when there is no model.
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmail, viewModelEmailGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.obtafen.hylogy.ui.account.signup.SignUpActivity.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;

        // With a null proxy, any click is ignored, and ids other than 7 to 10 fall through with no
        // action. Example: sourceId 9 from the sign-up button calls onSignUp only if the proxy is
        // set.
        switch(sourceId) {
            case 7: {
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onUserAgreed();
                }
                break;
            }
            case 8: {
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onPrivacyPolicy();
                }
                break;
            }
            case 9: {
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onSignUp();
                }
                break;
            }
            case 10: {
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onSignIn();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.isAgree
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): clickProxy
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
