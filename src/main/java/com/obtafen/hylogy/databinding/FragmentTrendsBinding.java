/*
 * Abstract binding for the fragment_trends layout. It holds final references to fifteen child
 * views: navigation and action TextViews, a BloodPressureChart, a CardView, a RecyclerView, a
 * TabLayout and the views for the selected chart point. It also declares two bindable variables, a
 * TrendsViewModel named mVm and the fragment's ClickProxy. The setters are abstract, so the
 * concrete subclass decides what an assignment triggers, while the getters return the stored
 * fields. The inflate and bind overloads pass the fragment_trends layout id to ViewDataBinding,
 * with DataBindingUtil's default component when none is supplied.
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

public abstract class FragmentTrendsBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.main.trends.TrendsViewModel mVm;
    @Bindable
    protected com.obtafen.hylogy.ui.main.trends.TrendsFragment.ClickProxy mClickProxy;
    @NonNull
    public final android.widget.TextView btnAdd;
    @NonNull
    public final android.widget.TextView btnBluetooth;
    @NonNull
    public final android.widget.TextView btnLastWeek;
    @NonNull
    public final android.widget.TextView btnMore;
    @NonNull
    public final android.widget.TextView btnNextWeek;
    @NonNull
    public final android.widget.TextView btnPickDate;
    /**
     * The chart's type is the project's own BloodPressureChart widget, so callers can use its
     * specific API without casting.
     */
    @NonNull
    public final com.obtafen.hylogy.widget.BloodPressureChart chart;
    @NonNull
    public final androidx.cardview.widget.CardView cvHistory;
    /**
     * This is a RecyclerView reference only; adapter assignment is left to callers or the
     * subclass.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * A material TabLayout; tab setup is not done in this class.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView tvChartSelectDate;
    @NonNull
    public final android.widget.TextView tvChartSelectValue;
    /**
     * Despite its tv prefix this is a LinearLayout, so treat it as a container rather than a text
     * view.
     */
    @NonNull
    public final android.widget.LinearLayout tvChartSelected;
    @NonNull
    public final android.widget.TextView tvChartTitle;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The subclass supplies every view reference, and all are final, so a layout change means
     * updating this parameter list and its assignments together.
     */
    protected FragmentTrendsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.TextView btnAdd,
        @NonNull android.widget.TextView btnBluetooth,
        @NonNull android.widget.TextView btnLastWeek,
        @NonNull android.widget.TextView btnMore,
        @NonNull android.widget.TextView btnNextWeek,
        @NonNull android.widget.TextView btnPickDate,
        @NonNull com.obtafen.hylogy.widget.BloodPressureChart chart,
        @NonNull androidx.cardview.widget.CardView cvHistory,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
        @NonNull com.google.android.material.tabs.TabLayout tabLayout,
        @NonNull android.widget.TextView tvChartSelectDate,
        @NonNull android.widget.TextView tvChartSelectValue,
        @NonNull android.widget.LinearLayout tvChartSelected,
        @NonNull android.widget.TextView tvChartTitle,
        @NonNull android.widget.TextView tvTitle
    ) {
        // The local field count goes to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnBluetooth = btnBluetooth;
        this.btnLastWeek = btnLastWeek;
        this.btnMore = btnMore;
        this.btnNextWeek = btnNextWeek;
        this.btnPickDate = btnPickDate;
        this.chart = chart;
        this.cvHistory = cvHistory;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.tvChartSelectDate = tvChartSelectDate;
        this.tvChartSelectValue = tvChartSelectValue;
        this.tvChartSelected = tvChartSelected;
        this.tvChartTitle = tvChartTitle;
        this.tvTitle = tvTitle;
    }



    /**
     * The subclass determines whether a new view model marks bindings dirty.
     */
    public abstract void setVm(@Nullable com.obtafen.hylogy.ui.main.trends.TrendsViewModel vm);
    @Nullable
    public com.obtafen.hylogy.ui.main.trends.TrendsViewModel getVm() {
        return mVm;
    }
    /**
     * The subclass determines what assigning the click proxy triggers.
     */
    public abstract void setClickProxy(@Nullable com.obtafen.hylogy.ui.main.trends.TrendsFragment.ClickProxy clickProxy);
    @Nullable
    public com.obtafen.hylogy.ui.main.trends.TrendsFragment.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    @NonNull
    public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_trends and returns the binding for it; attachToRoot
        // decides whether the view is added under root.
        return ViewDataBinding.<FragmentTrendsBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.fragment_trends, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated without a parent and is not attached.
        return ViewDataBinding.<FragmentTrendsBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.fragment_trends, null, false, component);
    }

    public static FragmentTrendsBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTrendsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding ViewDataBinding finds or creates for the view, which must come from
        // the fragment_trends layout.
        return (FragmentTrendsBinding)bind(component, view, com.obtafen.hylogy.R.layout.fragment_trends);
    }
}
