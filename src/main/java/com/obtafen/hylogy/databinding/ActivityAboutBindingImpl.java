/*
 * Implements the activity_about binding. The constructor maps the layout's views into an array by
 * tag and by id, clears the tags and schedules a first pass. After that, setVm and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits and pushes only the affected values into the views. Bit 0x1 stands for the view model and
 * bit 0x2 for the expressions that do not depend on it. All access to mDirtyFlags is under the
 * instance lock because setters may run on other threads.
 */
package com.obtafen.hylogy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obtafen.hylogy.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression carry no tag, so they are found by id: imageView3 lands
        // in slot 5 and textView33 in slot 6 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.textView33, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total slot count: root 0, tvVersion 1, btnOfficialWebsite 2, btnUserAgreement
        // 3, btnPrivacyPolicy 4, plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the mapping above; a mismatch would cast the wrong view
        // and fail or bind the wrong widget.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed to find the views during mapping, so they are cleared once
        // each view is in its field.
        this.btnOfficialWebsite.setTag(null);
        this.btnPrivacyPolicy.setTag(null);
        this.btnUserAgreement.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVersion.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this overwrites the all-ones value with just
        // 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, yet the first pass still fills both texts, because the text
                // block tests the wider mask 0x3.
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
        // Any other id leaves this binding unchanged and returns false, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 4 is the binding id of the vm variable
        if (4 == variableId) {
            setVm((com.obtafen.hylogy.ui.account.about.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obtafen.hylogy.ui.account.about.AboutViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps bits already pending, so a setVm during an invalidation still leaves
            // the static work queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields, as the 0 count given to the superclass shows,
        // so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setVm arriving after this point sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmOfficialWebsite = null;
        com.obtafen.hylogy.ui.account.about.AboutViewModel vm = mVm;
        java.lang.String vmVersion = null;

        // Example: after a setVm, dirtyFlags is 0x1; 0x1 & 0x3 is non-zero, so the texts refresh,
        // while 0x1 & 0x2 is zero, so the underline calls are skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    vmOfficialWebsite = vm.getOfficialWebsite();
                    vmVersion = vm.getVersion();
                }
        }
        // Set only by invalidateAll, so the underline adapter runs on the first pass and after a
        // full invalidation, not on every view-model change.
        if ((dirtyFlags & 0x2L) != 0) {

            com.obtafen.hylogy.ui.common.adapter.CommonBindingAdapterKt.underline(this.btnOfficialWebsite, true);
            com.obtafen.hylogy.ui.common.adapter.CommonBindingAdapterKt.underline(this.btnPrivacyPolicy, true);
            com.obtafen.hylogy.ui.common.adapter.CommonBindingAdapterKt.underline(this.btnUserAgreement, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOfficialWebsite, vmOfficialWebsite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, vmVersion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
