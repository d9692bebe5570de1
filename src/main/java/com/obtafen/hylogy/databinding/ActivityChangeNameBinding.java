/*
 * Holds direct references to the change-name screen's root ConstraintLayout, a TextView, an
 * EditText and another TextView through androidx view binding, with no variables or rebinding.
 * inflate builds the view tree and hands it to bind. bind looks each child up by id and fails with
 * a NullPointerException naming the first id it cannot find.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;

public final class ActivityChangeNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnChange;

    @NonNull
    public final EditText edtValue;

    @NonNull
    public final TextView tvName;

    private ActivityChangeNameBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnChange, @NonNull EditText edtValue, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnChange = btnChange;
        this.edtValue = edtValue;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached and added afterwards. When attachToParent is true,
        // parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.activity_change_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeNameBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path, with id still holding
        // the id that was not found.
        missingId: {
            id = R.id.btn_change;
            TextView btnChange = (TextView) rootView.findViewById(id);
            if (btnChange == null) {
                break missingId;
            }

            id = R.id.edt_value;
            EditText edtValue = (EditText) rootView.findViewById(id);
            if (edtValue == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, otherwise this cast throws.
            return new ActivityChangeNameBinding((ConstraintLayout) rootView, btnChange, edtValue,
                    tvName);
        }
        // Example: if edt_value is absent, id holds R.id.edt_value and the message ends with that
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
