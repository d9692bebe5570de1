/*
 * Declares the health report screen's binding: twenty-five view references fixed at construction,
 * one view model variable mVm, and static factories for the activity_health_report layout. The
 * constructor passes the component, root and local field count to ViewDataBinding, then stores
 * each view it is given. setVm is abstract, so the concrete class decides whether a new view model
 * triggers a rebind, while getVm returns the stored field. inflate overloads go through
 * ViewDataBinding.inflateInternal and bind overloads through the base bind. The short forms use
 * DataBindingUtil's default component.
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

public abstract class ActivityHealthReportBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.healthreport.HealthReportViewModel mVm;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    /**
     * chart and the two DotView fields are typed as the app's own widget classes, so callers reach
     * their specific methods without casting.
     */
    @NonNull
    public final com.obtafen.hylogy.widget.BloodPressureChart chart;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    /**
     * A Guideline only positions other children and draws nothing, yet it is kept as a field like
     * any view with an id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline2;
    @NonNull
    public final com.obtafen.hylogy.widget.DotView imageView13;
    @NonNull
    public final com.obtafen.hylogy.widget.DotView imageView14;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView15;
    @NonNull
    public final android.widget.TextView textView19;
    @NonNull
    public final android.widget.TextView textView20;
    @NonNull
    public final android.widget.TextView textView21;
    @NonNull
    public final android.widget.TextView textView24;
    @NonNull
    public final android.widget.TextView textView26;
    @NonNull
    public final android.widget.TextView textView28;
    @NonNull
    public final android.widget.TextView textView30;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.TextView tvAverageData;
    @NonNull
    public final android.widget.TextView tvDateRange;
    @NonNull
    public final android.widget.TextView tvHighDataPercent;
    @NonNull
    public final android.widget.TextView tvLowDataPercent;
    @NonNull
    public final android.widget.TextView tvUsername;
    @NonNull
    public final android.widget.TextView tvYear;
    /**
     * view, view3 and view4 are typed only as View, so callers get just the base View API.
     */
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.view.View view3;
    @NonNull
    public final android.view.View view4;

    /**
     * Parameters arrive in the same order as the fields and each one is stored once.
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected ActivityHealthReportBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull androidx.cardview.widget.CardView cardView,
        @NonNull com.obtafen.hylogy.widget.BloodPressureChart chart,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout content,
        @NonNull androidx.constraintlayout.widget.Guideline guideline2,
        @NonNull com.obtafen.hylogy.widget.DotView imageView13,
        @NonNull com.obtafen.hylogy.widget.DotView imageView14,
        @NonNull android.widget.TextView textView10,
        @NonNull android.widget.TextView textView15,
        @NonNull android.widget.TextView textView19,
        @NonNull android.widget.TextView textView20,
        @NonNull android.widget.TextView textView21,
        @NonNull android.widget.TextView textView24,
        @NonNull android.widget.TextView textView26,
        @NonNull android.widget.TextView textView28,
        @NonNull android.widget.TextView textView30,
        @NonNull android.widget.TextView textView7,
        @NonNull android.widget.TextView tvAverageData,
        @NonNull android.widget.TextView tvDateRange,
        @NonNull android.widget.TextView tvHighDataPercent,
        @NonNull android.widget.TextView tvLowDataPercent,
        @NonNull android.widget.TextView tvUsername,
        @NonNull android.widget.TextView tvYear,
        @NonNull android.view.View view,
        @NonNull android.view.View view3,
        @NonNull android.view.View view4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.chart = chart;
        this.content = content;
        this.guideline2 = guideline2;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.textView10 = textView10;
        this.textView15 = textView15;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView24 = textView24;
        this.textView26 = textView26;
        this.textView28 = textView28;
        this.textView30 = textView30;
        this.textView7 = textView7;
        this.tvAverageData = tvAverageData;
        this.tvDateRange = tvDateRange;
        this.tvHighDataPercent = tvHighDataPercent;
        this.tvLowDataPercent = tvLowDataPercent;
        this.tvUsername = tvUsername;
        this.tvYear = tvYear;
        this.view = view;
        this.view3 = view3;
        this.view4 = view4;
    }



    public abstract void setVm(@Nullable com.obtafen.hylogy.ui.account.healthreport.HealthReportViewModel vm);
    @Nullable
    public com.obtafen.hylogy.ui.account.healthreport.HealthReportViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever component was registered as the
        // default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_health_report and returns the binding created for it,
        // typed as this class.
        return ViewDataBinding.<ActivityHealthReportBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_health_report, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach flag leave the returned root unattached; the caller must
        // add it to a hierarchy.
        return ViewDataBinding.<ActivityHealthReportBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_health_report, null, false, component);
    }

    public static ActivityHealthReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHealthReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_health_report.
        return (ActivityHealthReportBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_health_report);
    }
}
