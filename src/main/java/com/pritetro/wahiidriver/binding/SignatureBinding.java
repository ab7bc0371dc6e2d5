/*
 * Declares the typed handle for the fragment_signature layout, with its buttons, checkbox,
 * containers, labels and divider view as final fields. It also holds a signature fragment and an
 * order view model as layout variables. Static inflate and bind factories go through
 * DataBindingUtil with R.layout.fragment_signature and use the default binding component when none
 * is given. A subclass implements setViewmodel and setFragment to store the variables and refresh
 * the views, while getViewmodel and getFragment return the stored values, which are null until
 * set.
 */
package com.pritetro.wahiidriver.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ui.order.OrderViewModel;
import com.pritetro.wahiidriver.ui.signature.SignatureFragment;

/**
 * Abstract: view lookup and binding logic belong to a subclass, which passes the views it finds to
 * the constructor.
 */
public abstract class SignatureBinding extends ViewDataBinding {

    @NonNull
    public final Button btnClear;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final CheckBox cbClientUnavailable;

    @NonNull
    public final ConstraintLayout clBackground;

    @NonNull
    public final ConstraintLayout clSignature;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView tvTotalGallons;

    /**
     * Typed as plain View, so only generic View operations are available on it.
     */
    @NonNull
    public final View vLine;

    /**
     * Written only through a subclass's setFragment, and null until then.
     */
    protected SignatureFragment mFragment;

    protected OrderViewModel mViewmodel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the views passed in
     * must come from fragment_signature.
     */
    protected SignatureBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnClear, Button btnDone, CheckBox cbClientUnavailable, ConstraintLayout clBackground, ConstraintLayout clSignature, TextView textView, TextView textView2, TextView textView3, TextView tvTotalGallons, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnDone = btnDone;
        this.cbClientUnavailable = cbClientUnavailable;
        this.clBackground = clBackground;
        this.clSignature = clSignature;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.tvTotalGallons = tvTotalGallons;
        this.vLine = vLine;
    }

    /**
     * The subclass decides when the new view model reaches the views; this declaration fixes only
     * the signature.
     */
    public abstract void setViewmodel(@Nullable OrderViewModel mViewmodel);

    @Nullable
    public OrderViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static SignatureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The default component is null unless the app installed one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignatureBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                           @Nullable androidx.databinding.DataBindingComponent component) {
        // Inflates with no parent and no attach, so the root's layout params are not resolved
        // against a container.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_signature, null, false, component);
    }

    @NonNull
    public static SignatureBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                           @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignatureBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                           @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_signature, root, attachToRoot, component);
    }

    @NonNull
    public static SignatureBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SignatureBinding bind(@NonNull android.view.View view,
                                        @Nullable androidx.databinding.DataBindingComponent component) {
        // The cast assumes view is the root of a fragment_signature inflation.
        return (SignatureBinding) bind(component, view, R.layout.fragment_signature);
    }

    public abstract void setFragment(@Nullable SignatureFragment mFragment);

    @Nullable
    public SignatureFragment getFragment() {
        return mFragment;
    }


}
