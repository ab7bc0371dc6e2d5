/*
 * Holds the view references for one upcoming-order row: a button, the root ConstraintLayout and
 * seven text views, plus the bindable Order shown in them. Every static inflate and bind overload
 * ends in a DataBindingUtil call for layout item_view_upcoming_order and returns the binding it
 * produces. setOrder is abstract; the subclass stores the order and schedules a rebind, and
 * getOrder reads the stored field back.
 */
package com.pritetro.wahiidriver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.data.Order;

public abstract class ItemViewUpcomingOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDetails;

  @NonNull
  public final ConstraintLayout clItemUpcoming;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvProductAmount;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRecipientFillUp;

  @NonNull
  public final TextView tvVehicleSpec;

  /**
   * The row's current order. The subclass's setOrder writes it, and getOrder reads it. It may be
   * null.
   */
  @Bindable
  protected Order mOrder;

  /**
   * The views arrive already located by the subclass. _localFieldCount is the number of observable
   * fields the binding watches and goes straight to ViewDataBinding.
   */
  protected ItemViewUpcomingOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnDetails, ConstraintLayout clItemUpcoming, TextView tvAddress,
      TextView tvDeliveryDate, TextView tvOrderNumber, TextView tvProductAmount,
      TextView tvProductName, TextView tvRecipientFillUp, TextView tvVehicleSpec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetails = btnDetails;
    this.clItemUpcoming = clItemUpcoming;
    this.tvAddress = tvAddress;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvProductAmount = tvProductAmount;
    this.tvProductName = tvProductName;
    this.tvRecipientFillUp = tvRecipientFillUp;
    this.tvVehicleSpec = tvVehicleSpec;
  }

  /**
   * The implementation only stores the order and requests a rebind, so the text views change when
   * bindings next execute, not during this call.
   */
  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  /**
   * Inflates with no parent, so the layout params of the XML root are not resolved against any
   * container.
   */
  @NonNull
  public static ItemViewUpcomingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent with attachToRoot false gives the root proper layout params while leaving
   * it to the caller to add the view.
   */
  @NonNull
  public static ItemViewUpcomingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemViewUpcomingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.item_view_upcoming_order, root, attachToRoot, component)
        ;
  }

  @NonNull
  public static ItemViewUpcomingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.item_view_upcoming_order, null, false, component)
        ;
  }

  /**
   * The view must be the root of an inflated item_view_upcoming_order layout, because bind looks
   * up the binding by that layout id.
   */
  public static ItemViewUpcomingOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemViewUpcomingOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id passed here belongs to this binding type.
    return (ItemViewUpcomingOrderBinding)bind(component, view, R.layout.item_view_upcoming_order);
  }
}
