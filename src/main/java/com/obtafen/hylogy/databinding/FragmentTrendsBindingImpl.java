/*
 * Binds the trends screen layout to a TrendsViewModel and a TrendsFragment.ClickProxy. The view
 * model's selectedTitle LiveData supplies the text of tvChartTitle, and a click on btnAdd goes
 * through one OnClickListener callback to clickProxy.onAddMeasureInfo(). The setters and LiveData
 * changes set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits under the object's lock, then updates only the views the set bits affect. Bit 0x1
 * stands for selectedTitle, 0x2 for vm, 0x4 for clickProxy and 0x8 for a full invalidation.
 */
package com.obtafen.hylogy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtafen.hylogy.BR;
import com.obtafen.hylogy.R;

public class FragmentTrendsBindingImpl extends FragmentTrendsBinding implements com.obtafen.hylogy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that the private constructor reads.
        // Slots 0, 1 and 2 are not listed here, and slot 0 holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_bluetooth, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.btn_last_week, 6);
        sViewsWithIds.put(R.id.tv_chart_selected, 7);
        sViewsWithIds.put(R.id.tv_chart_select_value, 8);
        sViewsWithIds.put(R.id.tv_chart_select_date, 9);
        sViewsWithIds.put(R.id.btn_next_week, 10);
        sViewsWithIds.put(R.id.btn_pick_date, 11);
        sViewsWithIds.put(R.id.chart, 12);
        sViewsWithIds.put(R.id.cv_history, 13);
        sViewsWithIds.put(R.id.btn_more, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
    }
    // views
    @NonNull
    private final com.obtafen.hylogy.widget.TrendsScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public FragmentTrendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index from 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTrendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. It matches the single local field id 0 that
        // onFieldChange and updateLiveDataRegistration use.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.obtafen.hylogy.widget.BloodPressureChart) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.btnAdd.setTag(null);
        this.tvChartTitle.setTag(null);
        this.mboundView0 = (com.obtafen.hylogy.widget.TrendsScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 15);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with 0x8. That flag is
        // the only case in which executeBindings attaches mCallback15 to btnAdd.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 falls inside the 0xb mask, so the next pass
                // also reads selectedTitle again.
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
        if (BR.vm == variableId) {
            setVm((com.obtafen.hylogy.ui.main.trends.TrendsViewModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.obtafen.hylogy.ui.main.trends.TrendsFragment.ClickProxy) variable);
        }
        else {
            // Returns false for any id other than vm or clickProxy, so the caller can tell the
            // variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obtafen.hylogy.ui.main.trends.TrendsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Example: after setVm, dirtyFlags is 0x2, and 0x2 & 0xb is not zero. The next pass
            // therefore reads the new view model's selectedTitle, moves the observation to it and
            // sets the title text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.obtafen.hylogy.ui.main.trends.TrendsFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // 0x4 lies outside the 0xb mask, so the rebind it triggers changes no view. The new
            // proxy takes effect when _internalCallbackOnClick reads mClickProxy at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectedTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectedTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmSelectedTitle, int fieldId) {
        // Only a change to the whole object (BR._all) marks flag 0x1. Returning true makes the
        // base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and then zeroing them under the lock means that flags set while
            // this pass runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmSelectedTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSelectedTitle = null;
        com.obtafen.hylogy.ui.main.trends.TrendsViewModel vm = mVm;

        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    // If vm is null, vmSelectedTitle stays null. The registration for id 0 is then
                    // dropped and the title text is set to null.
                    if (vm != null) {
                        // read vm.selectedTitle
                        vmSelectedTitle = vm.getSelectedTitle();
                    }
                    // Points observer slot 0 at the current LiveData, or at none, so that later
                    // value changes reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, vmSelectedTitle);


                    if (vmSelectedTitle != null) {
                        // read vm.selectedTitle.getValue()
                        vmSelectedTitleGetValue = vmSelectedTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.btnAdd.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChartTitle, vmSelectedTitleGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.obtafen.hylogy.ui.main.trends.TrendsFragment.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;

        // sourceId is not checked, because this class creates only one callback, the one with id
        // 15. When clickProxy is null, the click does nothing.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
            clickProxy.onAddMeasureInfo();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.selectedTitle
        flag 1 (0x2L): vm
        flag 2 (0x4L): clickProxy
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
