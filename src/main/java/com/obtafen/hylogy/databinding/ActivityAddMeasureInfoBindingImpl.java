/*
 * Connects the add-measure-info layout to its variables through androidx data binding. The
 * constructor maps the root layout, a RecyclerView and a text view from the inflated tree, then
 * marks everything dirty. Each setter stores a variable, sets its bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock and pushes
 * only the affected values into views. A tap on the text view goes through mCallback3 to
 * _internalCallbackOnClick, which reads whatever click proxy is current at that moment.
 */
package com.obtafen.hylogy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing Listener lets the OnClickListener wrapper built in the constructor, which is handed
 * this object and source id 1, report taps back to _internalCallbackOnClick.
 */
public class ActivityAddMeasureInfoBindingImpl extends ActivityAddMeasureInfoBinding implements com.obtafen.hylogy.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null, so no view is located by id alone and every slot of the
     * bindings array comes from a tagged view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityAddMeasureInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 is the root ConstraintLayout, 1 the RecyclerView and 2
        // the TextView that the base class exposes as textView13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAddMeasureInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.textView13.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.obtafen.hylogy.generated.callback.OnClickListener(this, 1);
        // The listener exists before invalidateAll, so the first executeBindings pass never
        // attaches a null mCallback3.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies outside the adapter bit 0x1 and the click proxy bit 0x2, and it passes
                // both masks tested in executeBindings, so it re-applies the adapter and the
                // listener.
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
        // Ids 1, 2 and 3 select adapter, clickProxy and viewModel; any other id changes nothing
        // and returns false.
        if (1 == variableId) {
            setAdapter((com.drakeet.multitype.MultiTypeAdapter) variable);
        }
        else if (2 == variableId) {
            setClickProxy((com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoActivity.ClickProxy) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.drakeet.multitype.MultiTypeAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x2 is set, but executeBindings tests no mask that contains it: the proxy is
            // read at click time rather than pushed into a view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoViewModel ViewModel) {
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
            // Flags are copied and zeroed under the lock, so a setter running meanwhile leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drakeet.multitype.MultiTypeAdapter adapter = mAdapter;
        com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoActivity.ClickProxy clickProxy = mClickProxy;

        // Example: after only setAdapter, dirtyFlags is 0x1. 0x1 & 0x9 is nonzero, so the adapter
        // is applied, and 0x1 & 0x8 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            mboundView1.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.textView13.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoActivity.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // The proxy is read once into a local, so the check and the call use one reference.
        // sourceId is ignored because only id 1 exists here, and a null proxy makes the tap do
        // nothing.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {


            clickProxy.onAddMeasureInfo();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
