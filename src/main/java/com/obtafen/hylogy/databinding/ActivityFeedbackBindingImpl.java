/*
 * Binds the feedback screen's layout. The constructor collects the root and five views found by id
 * into a six-slot array and hands the five views to the base class. No view takes a value from a
 * variable, so executeBindings only clears the dirty flags and setVm only stores the view model.
 * invalidateAll and the rebind it requests still run but change no view.
 */
package com.obtafen.hylogy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtafen.hylogy.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its own slot from 1 to 5. Slot 0 is the root, the only view whose tag is
        // cleared below.
        sViewsWithIds.put(R.id.textView25, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.textView31, 3);
        sViewsWithIds.put(R.id.edt_content, 4);
        sViewsWithIds.put(R.id.btn_commit, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the slots in its own parameter order, not slot order: 5,
        // 4, 2, 1, 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for everything dirty; no setter sets a bit, so after construction
                // only invalidateAll makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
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
        // 4 is the only variable id accepted; every other id returns false.
        if (4 == variableId) {
            setVm((com.obtafen.hylogy.ui.account.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obtafen.hylogy.ui.account.feedback.FeedbackViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read from the flags; resetting them makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
