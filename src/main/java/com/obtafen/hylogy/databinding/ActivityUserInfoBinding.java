/*
 * Gives typed access to the user-info screen's avatar image, username text, edit, finish and nav
 * buttons and recycler view. It also holds one bound variable of type UserInfoViewModel, named vm.
 * The static inflate and bind methods all resolve to the activity_user_info layout through
 * ViewDataBinding, which returns the concrete subclass that fills these final fields. The binding
 * attaches no listeners or adapters to the exposed views itself; callers work with the public
 * fields directly.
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

public abstract class ActivityUserInfoBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.obtafen.hylogy.ui.account.userinfo.UserInfoViewModel mVm;
    @NonNull
    public final android.widget.ImageView btnAvatar;
    @NonNull
    public final android.widget.TextView btnEdit;
    @NonNull
    public final android.widget.TextView btnFinish;
    @NonNull
    public final android.widget.TextView btnNav;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvUsername;

    /**
     * In the shown subclass, _localFieldCount is zero: no observable values are tracked for this
     * layout.
     */
    protected ActivityUserInfoBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount,
        @NonNull android.widget.ImageView btnAvatar,
        @NonNull android.widget.TextView btnEdit,
        @NonNull android.widget.TextView btnFinish,
        @NonNull android.widget.TextView btnNav,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
        @NonNull android.widget.TextView tvUsername
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAvatar = btnAvatar;
        this.btnEdit = btnEdit;
        this.btnFinish = btnFinish;
        this.btnNav = btnNav;
        this.recyclerView = recyclerView;
        this.tvUsername = tvUsername;
    }



    /**
     * The shown implementation only stores the value, so setting vm changes no view.
     */
    public abstract void setVm(@Nullable com.obtafen.hylogy.ui.account.userinfo.UserInfoViewModel vm);
    @Nullable
    public com.obtafen.hylogy.ui.account.userinfo.UserInfoViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot true the inflated hierarchy is added to root; with false, root is used
     * only for layout parameters, if given.
     */
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_user_info, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching; the caller places the returned root view
     * itself.
     */
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.obtafen.hylogy.R.layout.activity_user_info, null, false, component);
    }

    /**
     * Wraps a hierarchy already inflated from activity_user_info; the result is cast to this type.
     */
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserInfoBinding)bind(component, view, com.obtafen.hylogy.R.layout.activity_user_info);
    }
}
