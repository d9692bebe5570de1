/*
 * Abstract binding for the activity_feedback layout: it holds the five views referenced from the
 * layout and the bound FeedbackViewModel, and offers static factories that either inflate the
 * layout or bind a view already inflated from it. Every factory passes R.layout.activity_feedback
 * to the data-binding runtime, whose mapper returns an ActivityFeedbackBindingImpl for that id, so
 * that class supplies setVm.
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

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.feedback.FeedbackViewModel mVm;
    /**
     * Each view field is final and non-null, assigned once by the constructor from the inflated
     * layout.
     */
    @NonNull
    public final android.widget.TextView btnCommit;
    @NonNull
    public final android.widget.EditText edtContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView textView25;
    @NonNull
    public final android.widget.TextView textView31;

    protected ActivityFeedbackBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.TextView btnCommit,
        @NonNull android.widget.EditText edtContent,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
        @NonNull android.widget.TextView textView25,
        @NonNull android.widget.TextView textView31
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.edtContent = edtContent;
        this.recyclerView = recyclerView;
        this.textView25 = textView25;
        this.textView31 = textView31;
    }



    /**
     * Abstract here; getVm only reads mVm, which stays null until a subclass assigns it.
     */
    public abstract void setVm(@Nullable com.obtafen.hylogy.ui.account.feedback.FeedbackViewModel vm);
    @Nullable
    public com.obtafen.hylogy.ui.account.feedback.FeedbackViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default component registered with DataBindingUtil; attachToRoot true adds the
     * inflated layout to root.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime inflates R.layout.activity_feedback and resolves its binding through the
        // mapper, so the result is an ActivityFeedbackBindingImpl.
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout parameters from a container are not applied and the root
        // view is returned unattached.
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_feedback, null, false, component);
    }

    /**
     * view must be the tagged root of an activity_feedback layout; an untagged one makes the
     * mapper throw RuntimeException and a different tag throws IllegalArgumentException.
     */
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFeedbackBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_feedback);
    }
}
