/*
 * Declares the data-bound form of the activity_add_measure_info layout. It exposes one view,
 * textView13, and three bindable variables: the view model, a MultiTypeAdapter and a ClickProxy
 * from AddMeasureInfoActivity. Each variable has an abstract setter that the concrete subclass
 * implements and a getter that just returns the stored field. Inflation and binding go through
 * ViewDataBinding with either the default DataBindingComponent or one the caller supplies.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtafen.hylogy.R;
import com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoActivity;
import com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoViewModel;
import com.drakeet.multitype.MultiTypeAdapter;

public abstract class ActivityAddMeasureInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView13;

  /**
   * Each of the three fields is null until its setter is called, and getters return that null as
   * is.
   */
  @Bindable
  protected AddMeasureInfoViewModel mViewModel;

  @Bindable
  protected MultiTypeAdapter mAdapter;

  @Bindable
  protected AddMeasureInfoActivity.ClickProxy mClickProxy;

  /**
   * Only textView13 gets a typed field; other views in the layout are handled by the subclass
   * through its own binding expressions.
   */
  protected ActivityAddMeasureInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView13 = textView13;
  }

  /**
   * Like setAdapter and setClickProxy, the implementation is expected to store the value and
   * schedule a rebind, so views change on the next binding pass.
   */
  public abstract void setViewModel(@Nullable AddMeasureInfoViewModel viewModel);

  @Nullable
  public AddMeasureInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable MultiTypeAdapter adapter);

  @Nullable
  public MultiTypeAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClickProxy(@Nullable AddMeasureInfoActivity.ClickProxy clickProxy);

  @Nullable
  public AddMeasureInfoActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityAddMeasureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil, so this overload picks up its
    // binding adapters without the caller naming them.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddMeasureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_add_measure_info and builds its binding; attachToRoot is
    // passed straight through, so the root may be attached to the given parent here.
    return ViewDataBinding.<ActivityAddMeasureInfoBinding>inflateInternal(inflater, R.layout.activity_add_measure_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddMeasureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddMeasureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddMeasureInfoBinding>inflateInternal(inflater, R.layout.activity_add_measure_info, null, false, component);
  }

  @NonNull
  public static ActivityAddMeasureInfoBinding bind(@NonNull View view) {
    // Binds an already inflated root of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddMeasureInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the matching binding; the cast succeeds only if the view came from
    // activity_add_measure_info.
    return (ActivityAddMeasureInfoBinding)bind(component, view, R.layout.activity_add_measure_info);
  }
}
