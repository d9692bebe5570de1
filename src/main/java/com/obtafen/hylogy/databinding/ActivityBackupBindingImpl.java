/*
 * Implements the backup screen binding. It maps the root ConstraintLayout, two buttons and two
 * id-only views, then wires the backup and restore buttons to click wrappers with source ids 1 and
 * 2. Listeners are attached only when bit 0x4 is set, which the constructor ensures through
 * invalidateAll. A tap reaches _internalCallbackOnClick, which switches on the source id and calls
 * onBackup or onRestore on the current click proxy, so the proxy can change without the listeners
 * being re-attached.
 */
package com.obtafen.hylogy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtafen.hylogy.R;

public class ActivityBackupBindingImpl extends ActivityBackupBinding implements com.obtafen.hylogy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // imageView10 and textView18 are located by id into slots 3 and 4. Slots 1 and 2 are the
        // tagged buttons and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView10, 3);
        sViewsWithIds.put(R.id.textView18, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 5 covers the root plus the four views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only views located through tags have their tags cleared; the two id-only views are not
        // touched.
        this.btnBackup.setTag(null);
        this.btnRestore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 1);
        // Source id 1 leads to onBackup and id 2 to onRestore in _internalCallbackOnClick.
        mCallback2 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so it alone causes the listeners to
                // be attached.
                mDirtyFlags = 0x4L;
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
        // Id 1 is not handled here and falls through to false; ids 2 and 3 select the click proxy
        // and the view model.
        if (2 == variableId) {
            setClickProxy((com.obtafen.hylogy.ui.account.backup.BackupActivity.ClickProxy) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.obtafen.hylogy.ui.account.backup.BackupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable com.obtafen.hylogy.ui.account.backup.BackupActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Example: after setClickProxy, dirtyFlags is 0x1 and 0x1 & 0x4 is zero, so no view
            // changes; the new proxy takes effect on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obtafen.hylogy.ui.account.backup.BackupViewModel ViewModel) {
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
        com.obtafen.hylogy.ui.account.backup.BackupActivity.ClickProxy clickProxy = mClickProxy;

        if ((dirtyFlags & 0x4L) != 0) {
            this.btnBackup.setOnClickListener(mCallback1);
            this.btnRestore.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        com.obtafen.hylogy.ui.account.backup.BackupActivity.ClickProxy clickProxy = mClickProxy;


        // An unknown source id matches no case and the tap is ignored; in each case a null proxy
        // also makes the tap do nothing.
        switch(sourceId) {
            case 1: {
                // clickProxy
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    // clickProxy.onBackup()
                    clickProxy.onBackup();
                }
                break;
            }
            case 2: {
                // clickProxy
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    // clickProxy.onRestore()
                    clickProxy.onRestore();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
