/*
 * Shows one Order in a calendar list item: the order number, delivery date, location, product
 * name, dispensed amount, recipient fill-up and recipient volume each go into their own TextView.
 * setOrder stores the order, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * 0x2. When either bit is present, executeBindings reads the order through its specs, recipient,
 * product and delivery data. Each text view receives its string and is hidden when that string is
 * empty.
 */
package com.pritetro.wahiidriver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetro.wahiidriver.R;

public class OrderItemBindingImpl extends OrderItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only btnDetails is located by id (slot 8). Slots 0 to 7, the root and the seven text
        // views, are located by binding tag, which is why only those have their tags cleared.
        sViewsWithIds.put(R.id.btnDetails, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Pending-work bits, where 0x1 means the order changed and 0x2 means a full refresh. The
     * constructor's invalidateAll replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public OrderItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 sizes the bindings array for slot indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order given to the base constructor: btnDetails 8, tvAddress 4, tvDeliveryDate 1,
        // tvOrderNumber 2, tvProductAmount 7, tvProductName 3, tvRecipientFillUp 6, tvVehicleSpec
        // 5.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddress.setTag(null);
        this.tvDeliveryDate.setTag(null);
        this.tvOrderNumber.setTag(null);
        this.tvProductAmount.setTag(null);
        this.tvProductName.setTag(null);
        this.tvRecipientFillUp.setTag(null);
        this.tvVehicleSpec.setTag(null);
        // Associates this binding with the root view so that binding the same view again finds it.
        setRootTag(root);
        // Forces a first pass so that every text view gets its text and visibility even before an
        // order is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which passes the 0x3 mask used throughout
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while some bit has not yet been consumed by executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setOrder((com.pritetro.wahiidriver.data.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable com.pritetro.wahiidriver.data.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 3 before the rebind applies the new order.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (count 0), so there is never a field change to react to.
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so an order set while this runs is bound on
     * the next pass. Each value is read down a null-checked chain: order, then specs, recipient,
     * product and delivery data, then the strings. A null anywhere leaves the dependent strings
     * null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // order
        com.pritetro.wahiidriver.data.Order order = mOrder;
        // 	order.getOrderNumberString()
        java.lang.String orderOrderNumberString = null;
        // 	order.getCalendarDeliveryDateString()
        java.lang.String orderCalendarDeliveryDateString = null;
        // 	specs.getLocationString()
        java.lang.String specsLocationString = null;
        // 	deliveryData.getAmountDispensedString()
        java.lang.String deliveryDataAmountDispensedString = null;
        // 	recipient.getFillUp()
        java.lang.String recipientFillUp = null;
        // 	product.getName()
        java.lang.String productName = null;
        // 	recipient.getVolumeString()
        java.lang.String recgetVolumeString = null;
        // 	specs.getRecipient()
        com.pritetro.wahiidriver.data.Recipient specsgetRecipient = null;
        // 	order.getSpecs()
        com.pritetro.wahiidriver.data.Specs orderGetSpecs = null;
        // 	specs.getProduct()
        com.pritetro.wahiidriver.data.Product specsGetProduct = null;
        // 	order.getDeliveryData()
        com.pritetro.wahiidriver.data.DeliveryData orderGetDeliveryData = null;
        int tvOrderNumberAndroidVisibilityGone = 0;
        int tvDeliveryDateAndroidVisibilityGone = 0;
        boolean tvOrderNumberIsEmpty = false;
        boolean tvDeliveryDateIsEmpty = false;
        boolean deliveryDataAmountDispensedStringIsEmpty = false;
        int tvAddressAndroidVisibilityGone = 0;
        boolean specsLocationStringIsEmpty = false;
        boolean recipientFillUpIsEmpty = false;
        boolean productNameIsEmpty = false;
        boolean recgetVolumeStringIsEmpty = false;
        int tvRecipientFillUpAndroidVisibilityGone = 0;
        int tvVehicleSpecAndroidVisibilityGone = 0;
        int tvProductNameAndroidVisibilityGone = 0;
        int tvProductAmountAndroidVisibilityGone = 0;

        // Both a new order (0x1) and a full refresh (0x2) recompute every text and visibility,
        // since all of them depend only on the order.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null order leaves every string null and every isEmpty flag false, so all seven
                // views end up visible with null text.
                if (order != null) {
                    // read order.getOrderNumberString()
                    orderOrderNumberString = order.getOrderNumberString();
                    // read order.getCalendarDeliveryDateString()
                    orderCalendarDeliveryDateString = order.getCalendarDeliveryDateString();
                    // read order.getSpecs()
                    orderGetSpecs = order.getSpecs();
                    // read order.getDeliveryData()
                    orderGetDeliveryData = order.getDeliveryData();
                }


                // Location, recipient and product come only from specs. A null specs skips the
                // address, fill-up, volume and product-name views.
                if (orderGetSpecs != null) {
                    // read specs.getLocationString()
                    specsLocationString = orderGetSpecs.getLocationString();
                    // read specs.getRecipient()
                    specsgetRecipient = orderGetSpecs.getRecipient();
                    // read specs.getProduct()
                    specsGetProduct = orderGetSpecs.getProduct();
                }


                // Only a non-null, zero-length string counts as empty. A null number string leaves
                // the flag false, so the view is still shown.
                if (orderOrderNumberString != null) {
                    // read order.getOrderNumberString().isEmpty()
                    tvOrderNumberIsEmpty = orderOrderNumberString.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(tvOrderNumberIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                if (orderCalendarDeliveryDateString != null) {
                    // read order.getCalendarDeliveryDateString().isEmpty()
                    tvDeliveryDateIsEmpty = orderCalendarDeliveryDateString.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(tvDeliveryDateIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                if (orderGetDeliveryData != null) {
                    // read deliveryData.getAmountDispensedString()
                    deliveryDataAmountDispensedString = orderGetDeliveryData.getAmountDispensedString();
                }


                if (specsLocationString != null) {
                    // read specs.getLocationString().isEmpty()
                    specsLocationStringIsEmpty = specsLocationString.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(specsLocationStringIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // The recipient supplies two views: fill-up text to tvRecipientFillUp and the
                // volume string to tvVehicleSpec.
                if (specsgetRecipient != null) {
                    // read recipient.getFillUp()
                    recipientFillUp = specsgetRecipient.getFillUp();
                }


                if (specsGetProduct != null) {
                    // read product.getName()
                    productName = specsGetProduct.getName();
                }


                if (specsgetRecipient != null) {
                    // read recipient.getVolumeString()
                    recgetVolumeString = specsgetRecipient.getVolumeString();
                }


                if (deliveryDataAmountDispensedString != null) {
                    // read deliveryData.getAmountDispensedString().isEmpty()
                    deliveryDataAmountDispensedStringIsEmpty = deliveryDataAmountDispensedString.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(deliveryDataAmountDispensedStringIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                if (recipientFillUp != null) {
                    // read recipient.getFillUp().isEmpty()
                    recipientFillUpIsEmpty = recipientFillUp.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(recipientFillUpIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                if (productName != null) {
                    // read product.getName().isEmpty()
                    productNameIsEmpty = productName.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(productNameIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                if (recgetVolumeString != null) {
                    // read recipient.getVolumeString().isEmpty()
                    recgetVolumeStringIsEmpty = recgetVolumeString.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(recgetVolumeStringIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // An empty string hides its view with GONE, freeing its layout space, and anything
            // else, including null, gives VISIBLE. Example: an order number of "" gives GONE,
            // while "1042" gives VISIBLE and the text is shown.
            tvOrderNumberAndroidVisibilityGone = ((tvOrderNumberIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            tvDeliveryDateAndroidVisibilityGone = ((tvDeliveryDateIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            tvAddressAndroidVisibilityGone = ((specsLocationStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            tvRecipientFillUpAndroidVisibilityGone = ((recipientFillUpIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // tvVehicleSpec takes its visibility and text from the recipient's volume string.
            tvVehicleSpecAndroidVisibilityGone = ((recgetVolumeStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            tvProductNameAndroidVisibilityGone = ((productNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            tvProductAmountAndroidVisibilityGone = ((deliveryDataAmountDispensedStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Writes each view's text together with its visibility, under the same mask that computed
        // them, so a view is never left showing a stale value in a changed visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, specsLocationString);
            this.tvAddress.setVisibility(tvAddressAndroidVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeliveryDate, orderCalendarDeliveryDateString);
            this.tvDeliveryDate.setVisibility(tvDeliveryDateAndroidVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNumber, orderOrderNumberString);
            this.tvOrderNumber.setVisibility(tvOrderNumberAndroidVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductAmount, deliveryDataAmountDispensedString);
            this.tvProductAmount.setVisibility(tvProductAmountAndroidVisibilityGone);
            // The product name comes from specs.getProduct(), so an order with a product but no
            // name shows null text and stays visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, productName);
            this.tvProductName.setVisibility(tvProductNameAndroidVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecipientFillUp, recipientFillUp);
            this.tvRecipientFillUp.setVisibility(tvRecipientFillUpAndroidVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleSpec, recgetVolumeString);
            this.tvVehicleSpec.setVisibility(tvVehicleSpecAndroidVisibilityGone);
        }
    }

}
