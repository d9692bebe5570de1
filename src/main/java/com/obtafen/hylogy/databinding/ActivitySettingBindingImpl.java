/*
 * Connects the settings layout to its variables. The MultiTypeAdapter is placed on the
 * RecyclerView, and clicks on the logout button are forwarded to the click proxy's onLogout.
 * setAdapter and setClickProxy set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits, then applies the adapter and, on the first pass only, the click listener.
 * No LiveData is observed, so onFieldChange never reports a change.
 */
package com.obtafen.hylogy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtafen.hylogy.BR;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.obtafen.hylogy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no views listed by id and no included layouts, mapBindings locates each bound view
        // by its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means no observed fields. In the array, slot 0 is the root, slot 1 the
        // RecyclerView and slot 2 the logout button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.btnLogout.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 14);
        // Runs after mCallback14 exists, because the first pass attaches that listener to
        // btnLogout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches both the 0x9 mask and the 0x8 mask, so the first pass sets the
                // adapter and attaches the click listener.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((com.drakeet.multitype.MultiTypeAdapter) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.obtafen.hylogy.ui.account.setting.SettingActivity.ClickProxy) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.obtafen.hylogy.ui.account.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.drakeet.multitype.MultiTypeAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 lies in 0x9, so the next pass swaps the RecyclerView's adapter. With flags
            // 0x1, the test 0x1 & 0x8 gives 0, so the click listener is not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.setting.SettingActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No binding reads bit 0x2, since 0x2 & 0x9 and 0x2 & 0x8 are both 0. The click
            // handler reads mClickProxy when the click happens, so a new proxy takes effect
            // without a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obtafen.hylogy.ui.account.setting.SettingViewModel ViewModel) {
        // Stores the view model only. It sets no flag and requests no rebind, and executeBindings
        // never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drakeet.multitype.MultiTypeAdapter adapter = mAdapter;
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.btnLogout.setOnClickListener(mCallback14);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.obtafen.hylogy.ui.account.setting.SettingActivity.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;

        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
            // sourceId is not checked because only mCallback14 feeds this method. A click that
            // arrives before any proxy is set does nothing.
            clickProxy.onLogout();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): clickProxy
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
