/*
 * Fills an upcoming-order row from an Order through dirty bits guarded by synchronized(this).
 * setOrder, or setVariable with id 3, stores the order, sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the bits. It then walks order
 * to specs to product and recipient and writes seven strings to their text views. Each view whose
 * string is empty is hidden. A null anywhere in that chain leaves the dependent strings null, so
 * their views stay visible with no text.
 */
package com.pritetro.wahiidriver.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.Product;
import com.pritetro.wahiidriver.data.Recipient;
import com.pritetro.wahiidriver.data.Specs;

public class ItemViewUpcomingOrderBindingImpl extends ItemViewUpcomingOrderBinding  {

    /**
     * There are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * btnDetails has an id but no binding expression, so it is found by id. The other views are
     * found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 8 matches the bindings[8] element that the constructor casts to Button.
        sViewsWithIds.put(R.id.btnDetails, 8);
    }

    public ItemViewUpcomingOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into 9 slots: 0 is the root, 1 to 7 are the tagged text
        // views and 8 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemViewUpcomingOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find the views, now that the views are held in
        // fields.
        this.clItemUpcoming.setTag(null);
        this.tvAddress.setTag(null);
        this.tvDeliveryDate.setTag(null);
        this.tvOrderNumber.setTag(null);
        this.tvProductAmount.setTag(null);
        this.tvProductName.setTag(null);
        this.tvRecipientFillUp.setTag(null);
        this.tvVehicleSpec.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first pass, so a row shows blank text and visible views even before any order
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every check tests the mask 0x3, so a pending 0x1 adds
                // nothing beyond 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is also the id setOrder notifies. For any other id the method returns false to
        // report it was not handled.
        if (3 == variableId) {
            setOrder((Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // mOrder is written outside the lock, while only the flag update is synchronized.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them in one locked step means a setOrder arriving during
        // this pass sets its bit again and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Order order = this.mOrder;
        Specs orderSpecs = null;
        Product specsProduct = null;
        Recipient specsRecipient = null;
        String orderNumberString = null;
        String upcomingDeliveryDateString = null;
        String locationString = null;
        String productAmountString = null;
        String productName = null;
        String volumeString = null;
        String fillUp = null;
        boolean orderNumberEmpty = false;
        boolean deliveryDateEmpty = false;
        boolean locationEmpty = false;
        boolean productAmountEmpty = false;
        boolean productNameEmpty = false;
        boolean volumeEmpty = false;
        boolean fillUpEmpty = false;
        int addressVisibility = 0;
        int deliveryDateVisibility = 0;
        int orderNumberVisibility = 0;
        int productAmountVisibility = 0;
        int productNameVisibility = 0;
        int fillUpVisibility = 0;
        int vehicleSpecVisibility = 0;

        // 0x1 means the order changed and 0x2 means invalidateAll was called. With neither set,
        // nothing is computed or written.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each getter runs only when the link before it is non-null. With a null order, every
            // derived string stays null.
            if (order != null) {
                orderSpecs = order.getSpecs();
                orderNumberString = order.getOrderNumberString();
                upcomingDeliveryDateString = order.getUpcomingDeliveryDateString();
            }
            if (orderSpecs != null) {
                specsProduct = orderSpecs.getProduct();
                specsRecipient = orderSpecs.getRecipient();
                locationString = orderSpecs.getLocationString();
            }
            // A null string counts as not empty. For example, a null order makes every empty flag
            // false, so all seven views are VISIBLE with blank text.
            if (orderNumberString != null) {
                orderNumberEmpty = orderNumberString.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Each pair of bits records which branch one visibility choice took: 0x4/0x8
                // product amount, 0x10/0x20 order number, 0x40/0x80 volume, 0x100/0x200 delivery
                // date, 0x400/0x800 fill-up, 0x1000/0x2000 product name, 0x4000/0x8000 location.
                dirtyFlags |= orderNumberEmpty ? 0x20L : 0x10L;
            }
            if (upcomingDeliveryDateString != null) {
                deliveryDateEmpty = upcomingDeliveryDateString.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= deliveryDateEmpty ? 0x200L : 0x100L;
            }
            if (specsProduct != null) {
                productAmountString = specsProduct.getProductAmountString();
                productName = specsProduct.getName();
            }
            if (specsRecipient != null) {
                volumeString = specsRecipient.getVolumeString();
                fillUp = specsRecipient.getFillUp();
            }
            if (locationString != null) {
                locationEmpty = locationString.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= locationEmpty ? 0x8000L : 0x4000L;
            }
            // hide each field whose text is empty
            orderNumberVisibility = orderNumberEmpty ? View.GONE : View.VISIBLE;
            deliveryDateVisibility = deliveryDateEmpty ? View.GONE : View.VISIBLE;
            if (productAmountString != null) {
                productAmountEmpty = productAmountString.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= productAmountEmpty ? 0x8L : 0x4L;
            }
            if (productName != null) {
                productNameEmpty = productName.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= productNameEmpty ? 0x2000L : 0x1000L;
            }
            if (volumeString != null) {
                volumeEmpty = volumeString.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= volumeEmpty ? 0x80L : 0x40L;
            }
            if (fillUp != null) {
                fillUpEmpty = fillUp.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= fillUpEmpty ? 0x800L : 0x400L;
            }
            // GONE, unlike INVISIBLE, also gives up the space the view took in the layout.
            addressVisibility = locationEmpty ? View.GONE : View.VISIBLE;
            productAmountVisibility = productAmountEmpty ? View.GONE : View.VISIBLE;
            productNameVisibility = productNameEmpty ? View.GONE : View.VISIBLE;
            // tvVehicleSpec shows the recipient's volume string.
            vehicleSpecVisibility = volumeEmpty ? View.GONE : View.VISIBLE;
            fillUpVisibility = fillUpEmpty ? View.GONE : View.VISIBLE;
        }
        // Text and visibility are written together for each view, so an empty string is never left
        // showing.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.tvAddress, locationString);
            this.tvAddress.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.tvDeliveryDate, upcomingDeliveryDateString);
            this.tvDeliveryDate.setVisibility(deliveryDateVisibility);
            TextViewBindingAdapter.setText(this.tvOrderNumber, orderNumberString);
            this.tvOrderNumber.setVisibility(orderNumberVisibility);
            TextViewBindingAdapter.setText(this.tvProductAmount, productAmountString);
            this.tvProductAmount.setVisibility(productAmountVisibility);
            TextViewBindingAdapter.setText(this.tvProductName, productName);
            this.tvProductName.setVisibility(productNameVisibility);
            TextViewBindingAdapter.setText(this.tvRecipientFillUp, fillUp);
            this.tvRecipientFillUp.setVisibility(fillUpVisibility);
            TextViewBindingAdapter.setText(this.tvVehicleSpec, volumeString);
            this.tvVehicleSpec.setVisibility(vehicleSpecVisibility);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
