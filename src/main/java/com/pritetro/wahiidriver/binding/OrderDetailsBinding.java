/*
 * Declares the typed handle for the fragment_order_details layout: one final field per view that
 * has an id, plus two layout variables, a view model and an order-details fragment. A concrete
 * subclass stores and binds those variables. Callers get an instance through the static inflate or
 * bind factories, which all go through DataBindingUtil with R.layout.fragment_order_details and
 * use the default binding component when none is given. The subclass receives variables through
 * setViewmodel and setFragment, and getViewmodel and getFragment return whatever was last stored,
 * which may be null.
 */
package com.pritetro.wahiidriver.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ui.order.OrderDetailsFragment;
import com.pritetro.wahiidriver.ui.order.OrderViewModel;

/**
 * Holders of this type see only view fields and variable accessors; OrderDetailsBindingImpl
 * supplies the view lookup, dirty tracking and the code that writes text, visibility and
 * listeners.
 */
public abstract class OrderDetailsBinding extends ViewDataBinding {

    /**
     * Of the four buttons, btnContactClient, btnGoToGPS and btnStartDelivery receive click
     * listeners from the subclass; btnDeliveryComplete is only exposed.
     */
    @NonNull
    public final Button btnContactClient;

    @NonNull
    public final Button btnDeliveryComplete;

    @NonNull
    public final Button btnGoToGPS;

    @NonNull
    public final Button btnStartDelivery;

    /**
     * The cl* containers for comments, delivery date, fuel type, location, specs and user name
     * have their visibility switched by the subclass according to the order's data.
     */
    @NonNull
    public final ConstraintLayout clComments;

    @NonNull
    public final ConstraintLayout clCompleteDelivery;

    @NonNull
    public final ConstraintLayout clDeliveryDate;

    @NonNull
    public final ConstraintLayout clFuelType;

    @NonNull
    public final ConstraintLayout clLocation;

    @NonNull
    public final ConstraintLayout clSpecs;

    @NonNull
    public final ConstraintLayout clStartDelivery;

    @NonNull
    public final ConstraintLayout clUserName;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final ImageView ivCommentsIcon;

    @NonNull
    public final ImageView ivDeliveryDateIcon;

    @NonNull
    public final ImageView ivFuelTypeIcon;

    @NonNull
    public final ImageView ivLocationIcon;

    @NonNull
    public final ImageView ivSpecsIcon;

    @NonNull
    public final ImageView ivUserIcon;

    @NonNull
    public final ConstraintLayout orderDetailList;

    @NonNull
    public final TextView tvComments;

    @NonNull
    public final TextView tvDeliveryDate;

    @NonNull
    public final TextView tvFuelType;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvSpecs;

    @NonNull
    public final TextView tvUserName;

    /**
     * Last fragment passed to setFragment, written only by the subclass setter and null until
     * then.
     */
    protected OrderDetailsFragment mFragment;

    /**
     * Last view model passed to setViewmodel, likewise null until the subclass setter runs.
     */
    protected OrderViewModel mViewmodel;

    /**
     * Stores views the subclass has already found. _localFieldCount tells the base class how many
     * observable fields the subclass tracks; OrderDetailsBindingImpl passes one, for the order
     * LiveData.
     */
    protected OrderDetailsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnContactClient, Button btnDeliveryComplete, Button btnGoToGPS, Button btnStartDelivery, ConstraintLayout clComments, ConstraintLayout clCompleteDelivery, ConstraintLayout clDeliveryDate, ConstraintLayout clFuelType, ConstraintLayout clLocation, ConstraintLayout clSpecs, ConstraintLayout clStartDelivery, ConstraintLayout clUserName, ConstraintLayout constraintLayout3, ImageView ivCommentsIcon, ImageView ivDeliveryDateIcon, ImageView ivFuelTypeIcon, ImageView ivLocationIcon, ImageView ivSpecsIcon, ImageView ivUserIcon, ConstraintLayout orderDetailList, TextView tvComments, TextView tvDeliveryDate, TextView tvFuelType, TextView tvLocation, TextView tvSpecs, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContactClient = btnContactClient;
        this.btnDeliveryComplete = btnDeliveryComplete;
        this.btnGoToGPS = btnGoToGPS;
        this.btnStartDelivery = btnStartDelivery;
        this.clComments = clComments;
        this.clCompleteDelivery = clCompleteDelivery;
        this.clDeliveryDate = clDeliveryDate;
        this.clFuelType = clFuelType;
        this.clLocation = clLocation;
        this.clSpecs = clSpecs;
        this.clStartDelivery = clStartDelivery;
        this.clUserName = clUserName;
        this.constraintLayout3 = constraintLayout3;
        this.ivCommentsIcon = ivCommentsIcon;
        this.ivDeliveryDateIcon = ivDeliveryDateIcon;
        this.ivFuelTypeIcon = ivFuelTypeIcon;
        this.ivLocationIcon = ivLocationIcon;
        this.ivSpecsIcon = ivSpecsIcon;
        this.ivUserIcon = ivUserIcon;
        this.orderDetailList = orderDetailList;
        this.tvComments = tvComments;
        this.tvDeliveryDate = tvDeliveryDate;
        this.tvFuelType = tvFuelType;
        this.tvLocation = tvLocation;
        this.tvSpecs = tvSpecs;
        this.tvUserName = tvUserName;
    }

    /**
     * The subclass stores the value, marks bindings dirty and schedules a rebind, so views are not
     * updated inside this call.
     */
    public abstract void setViewmodel(@Nullable OrderViewModel mViewmodel);

    @Nullable
    public OrderViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The default component is null unless the app installed one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                              @Nullable androidx.databinding.DataBindingComponent component) {
        // Inflates with no parent and no attach, so the layout's root params are not resolved
        // against any container.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_order_details, null, false, component);
    }

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                              @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                              @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_order_details, root, attachToRoot, component);
    }

    @NonNull
    public static OrderDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OrderDetailsBinding bind(@NonNull android.view.View view,
                                           @Nullable androidx.databinding.DataBindingComponent component) {
        // The cast assumes view is the root of a fragment_order_details inflation.
        return (OrderDetailsBinding) bind(component, view, R.layout.fragment_order_details);
    }

    public abstract void setFragment(@Nullable OrderDetailsFragment mFragment);

    @Nullable
    public OrderDetailsFragment getFragment() {
        return mFragment;
    }


}
