/*
 * Declares the view fields and the Order variable for the item_view_calendar_order layout, plus
 * static helpers that inflate that layout or attach to an already inflated view and return the
 * result as this type. The concrete setOrder lives in a subclass, which fills the fields from the
 * bindings array and pushes order data into the views. The overloads without a
 * DataBindingComponent pass DataBindingUtil's default component to the overload that takes one.
 */
package com.pritetro.wahiidriver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OrderItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnDetails;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvDeliveryDate;
    @NonNull
    public final android.widget.TextView tvOrderNumber;
    @NonNull
    public final android.widget.TextView tvProductAmount;
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.TextView tvRecipientFillUp;
    @NonNull
    public final android.widget.TextView tvVehicleSpec;
    // variables
    @Nullable
    protected com.pritetro.wahiidriver.data.Order mOrder;

    /**
     * Stores the views the subclass found in the layout. localFieldCount goes to ViewDataBinding
     * and is the number of observed local fields.
     */
    protected OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnDetails
        , android.widget.TextView tvAddress
        , android.widget.TextView tvDeliveryDate
        , android.widget.TextView tvOrderNumber
        , android.widget.TextView tvProductAmount
        , android.widget.TextView tvProductName
        , android.widget.TextView tvRecipientFillUp
        , android.widget.TextView tvVehicleSpec
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnDetails = btnDetails;
        this.tvAddress = tvAddress;
        this.tvDeliveryDate = tvDeliveryDate;
        this.tvOrderNumber = tvOrderNumber;
        this.tvProductAmount = tvProductAmount;
        this.tvProductName = tvProductName;
        this.tvRecipientFillUp = tvRecipientFillUp;
        this.tvVehicleSpec = tvVehicleSpec;
    }

    /**
     * Subclasses store the order and schedule a rebind that refreshes the text views.
     */
    public abstract void setOrder(@Nullable com.pritetro.wahiidriver.data.Order Order);

    @Nullable
    public com.pritetro.wahiidriver.data.Order getOrder() {
        // Returns the order last passed to setOrder, or null if none has been set.
        return mOrder;
    }

    @NonNull
    public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_view_calendar_order under root, attaching it only when attachToRoot is
        // true, and casts the binding DataBindingUtil returns to this type.
        return (OrderItemBinding)DataBindingUtil.inflate(inflater, com.pritetro.wahiidriver.R.layout.item_view_calendar_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (OrderItemBinding)DataBindingUtil.inflate(inflater, com.pritetro.wahiidriver.R.layout.item_view_calendar_order, null, false, bindingComponent);
    }

    public static OrderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderItemBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view of item_view_calendar_order instead of inflating a new
        // one.
        return (OrderItemBinding)bind(bindingComponent, view, com.pritetro.wahiidriver.R.layout.item_view_calendar_order);
    }

}
