/*
 * Concrete binding for fragment_order_details: the constructor finds every view in one pass. After
 * that, each change to the view model, the fragment or the view model's order LiveData sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits, recomputes
 * only what they cover, and writes text, visibility and click listeners into the views. Order data
 * flows from viewmodel to the order LiveData value, then to user and specs, then to strings, and
 * each string sets both a container's visibility and a TextView's text. The fragment is wrapped in
 * three reusable listener objects that forward button clicks to it.
 */
package com.pritetro.wahiidriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.Specs;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.ui.order.OrderDetailsFragment;
import com.pritetro.wahiidriver.ui.order.OrderViewModel;

public class OrderDetailsBindingImpl extends OrderDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expressions to slots 16 to 26 of the bindings array.
     * The lower slots are filled from the bound views, giving the 27 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderDetailList, 16);
        sViewsWithIds.put(R.id.constraintLayout3, 17);
        sViewsWithIds.put(R.id.ivUserIcon, 18);
        sViewsWithIds.put(R.id.ivSpecsIcon, 19);
        sViewsWithIds.put(R.id.ivFuelTypeIcon, 20);
        sViewsWithIds.put(R.id.ivDeliveryDateIcon, 21);
        sViewsWithIds.put(R.id.ivLocationIcon, 22);
        sViewsWithIds.put(R.id.ivCommentsIcon, 23);
        sViewsWithIds.put(R.id.clStartDelivery, 24);
        sViewsWithIds.put(R.id.clCompleteDelivery, 25);
        sViewsWithIds.put(R.id.btnDeliveryComplete, 26);
    }
    @NonNull
    private final ScrollView mboundView0;
    @Nullable
    private ContactClickListener mFragmentOnContactBtnClickAndroidViewViewOnClickListener;
    @Nullable
    private DeliveryOnRouteClickListener mFragmentSetDeliveryOnRouteAndroidViewViewOnClickListener;
    @Nullable
    private GpsClickListener mFragmentOnGPSBtnClickAndroidViewViewOnClickListener;
    // 0x1: viewmodel.order, 0x2: viewmodel, 0x4: fragment, 0x8: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and returns the 27-slot array that the private constructor
     * indexes.
     */
    public OrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers must agree with sViewsWithIds and the bound views; for example
     * btnDeliveryComplete comes from slot 26 and tvUserName from slot 2. The 1 reserves observed
     * field id 0 for viewmodel.order.
     */
    private OrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[13]
            , (Button) bindings[26]
            , (Button) bindings[15]
            , (Button) bindings[14]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[25]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[17]
            , (ImageView) bindings[23]
            , (ImageView) bindings[21]
            , (ImageView) bindings[20]
            , (ImageView) bindings[22]
            , (ImageView) bindings[19]
            , (ImageView) bindings[18]
            , (ConstraintLayout) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the tags on the bound views once they have been located.
        this.btnContactClient.setTag(null);
        this.btnGoToGPS.setTag(null);
        this.btnStartDelivery.setTag(null);
        this.clComments.setTag(null);
        this.clDeliveryDate.setTag(null);
        this.clFuelType.setTag(null);
        this.clLocation.setTag(null);
        this.clSpecs.setTag(null);
        this.clUserName.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComments.setTag(null);
        this.tvDeliveryDate.setTag(null);
        this.tvFuelType.setTag(null);
        this.tvLocation.setTag(null);
        this.tvSpecs.setTag(null);
        this.tvUserName.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because both update masks in executeBindings, 0xb and 0xc,
                // include it. Assigning instead of OR-ing drops any pending bits, which a full
                // pass covers anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or order change until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 and 1 are the variable ids of viewmodel and fragment. An object of the wrong type
        // fails the cast with ClassCastException, while an unknown id only returns false.
        if (2 == variableId) {
            setViewmodel((OrderViewModel) variable);
        }
        else if (1 == variableId) {
            setFragment((OrderDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable OrderViewModel Viewmodel) {
        // The field is written before the flag, so executeBindings, which reads the fields after
        // taking the flags, sees the new value.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 2; the rebind itself is scheduled to run later rather
        // than here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable OrderDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Same pattern as setViewmodel, with bit 0x4 and property 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the order LiveData registered in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelOrder((MutableLiveData<Order>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelOrder(MutableLiveData<Order> ViewmodelOrder, int fieldId) {
        // Returning true tells the base class to schedule a rebind for the new order value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter running during this pass queues its bit for
            // the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so the whole pass works on one consistent view
        // model and fragment.
        OrderViewModel viewmodel = mViewmodel;
        OrderDetailsFragment fragment = mFragment;
        String commentsString = null;
        String deliveryDateString = null;
        String recipientDetailsString = null;
        String locationString = null;
        String vehicleDetailsString = null;
        String userDisplayName = null;
        User user = null;
        boolean commentsNull = false;
        boolean deliveryDateNull = false;
        boolean recipientDetailsNull = false;
        boolean locationNull = false;
        boolean vehicleDetailsNull = false;
        boolean displayNameNull = false;
        int commentsVisibility = 0;
        int deliveryDateVisibility = 0;
        int fuelTypeVisibility = 0;
        int locationVisibility = 0;
        int specsVisibility = 0;
        int userNameVisibility = 0;

        // 0xb covers order (0x1), viewmodel (0x2) and invalidate-all (0x8). A fragment-only
        // change, 0x4, skips all text and visibility work.
        if ((dirtyFlags & 0xbL) != 0) {
            MutableLiveData<Order> viewmodelOrder = null;
            Order viewmodelOrderGetValue = null;
            Specs viewmodelOrderSpecs = null;

            if (viewmodel != null) {
                // read viewmodel.order
                viewmodelOrder = viewmodel.getOrder();
            }
            // Called even with null, so switching view models drops the observer on the old
            // LiveData and observes the new one. Updates then arrive through onFieldChange, but
            // only while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, viewmodelOrder);

            if (viewmodelOrder != null) {
                // read viewmodel.order.value
                viewmodelOrderGetValue = viewmodelOrder.getValue();
            }

            // With a null order every string stays null, so all texts become empty. Because null
            // is not treated as empty, every container except the user row stays visible.
            if (viewmodelOrderGetValue != null) {
                user = viewmodelOrderGetValue.getUser();
                viewmodelOrderSpecs = viewmodelOrderGetValue.getSpecs();
                commentsString = viewmodelOrderGetValue.getComments();
                deliveryDateString = viewmodelOrderGetValue.getDeliveryDateString();
            }
            if (user != null) {
                userDisplayName = user.getDisplayName();
            }

            boolean userNull = user == null;
            commentsNull = commentsString == null;
            deliveryDateNull = deliveryDateString == null;
            // Bits from 0x10 upward exist only in this local copy and record which branch each
            // null or empty test took. Of these, only 0x80000 (no display name) is read later.
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= userNull ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= commentsNull ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= deliveryDateNull ? 0x800L : 0x400L;
            }

            if (viewmodelOrderSpecs != null) {
                recipientDetailsString = viewmodelOrderSpecs.getRecipientDetailsString();
                locationString = viewmodelOrderSpecs.getLocationString();
                vehicleDetailsString = viewmodelOrderSpecs.getVehicleDetailsString();
            }

            // Visibility depends on isEmpty, not on null: comments of "" hide clComments, while
            // null comments keep it visible with empty text.
            boolean commentsEmpty = false;
            if (commentsString != null) {
                commentsEmpty = commentsString.isEmpty();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= commentsEmpty ? 0x2000000L : 0x1000000L;
            }
            boolean deliveryDateEmpty = false;
            if (deliveryDateString != null) {
                deliveryDateEmpty = deliveryDateString.isEmpty();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= deliveryDateEmpty ? 0x2000L : 0x1000L;
            }

            displayNameNull = userDisplayName == null;
            // The user row is hidden only when the order has no user, whatever the name fields
            // hold.
            userNameVisibility = userNull ? android.view.View.GONE : android.view.View.VISIBLE;
            recipientDetailsNull = recipientDetailsString == null;
            locationNull = locationString == null;
            vehicleDetailsNull = vehicleDetailsString == null;
            commentsVisibility = commentsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            deliveryDateVisibility = deliveryDateEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= displayNameNull ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= recipientDetailsNull ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= locationNull ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= vehicleDetailsNull ? 0x8000000L : 0x4000000L;
            }

            boolean recipientDetailsEmpty = false;
            if (recipientDetailsString != null) {
                recipientDetailsEmpty = recipientDetailsString.isEmpty();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= recipientDetailsEmpty ? 0x200L : 0x100L;
            }
            boolean locationEmpty = false;
            if (locationString != null) {
                locationEmpty = locationString.isEmpty();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= locationEmpty ? 0x8000L : 0x4000L;
            }
            boolean vehicleDetailsEmpty = false;
            if (vehicleDetailsString != null) {
                vehicleDetailsEmpty = vehicleDetailsString.isEmpty();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= vehicleDetailsEmpty ? 0x200000L : 0x100000L;
            }

            // Specs rows follow the same rule. For example, a location string of "" hides
            // clLocation, while a null specs object keeps clSpecs, clFuelType and clLocation all
            // visible.
            specsVisibility = recipientDetailsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            locationVisibility = locationEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            fuelTypeVisibility = vehicleDetailsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        DeliveryOnRouteClickListener fragmentSetDeliveryOnRouteAndroidViewViewOnClickListener = null;
        ContactClickListener fragmentOnContactBtnClickAndroidViewViewOnClickListener = null;
        GpsClickListener fragmentOnGPSBtnClickAndroidViewViewOnClickListener = null;
        // 0xc covers fragment (0x4) and invalidate-all (0x8). With a null fragment all three
        // locals stay null, and the buttons below lose their listeners.
        if ((dirtyFlags & 0xcL) != 0) {

                // Each listener is created once, then pointed at the current fragment by setValue,
                // which returns the listener itself for a non-null fragment.
                if (fragment != null) {
                    // read fragment::setDeliveryOnRoute
                    fragmentSetDeliveryOnRouteAndroidViewViewOnClickListener = (((mFragmentSetDeliveryOnRouteAndroidViewViewOnClickListener == null) ? (mFragmentSetDeliveryOnRouteAndroidViewViewOnClickListener = new DeliveryOnRouteClickListener()) : mFragmentSetDeliveryOnRouteAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::onContactBtnClick
                    fragmentOnContactBtnClickAndroidViewViewOnClickListener = (((mFragmentOnContactBtnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnContactBtnClickAndroidViewViewOnClickListener = new ContactClickListener()) : mFragmentOnContactBtnClickAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::onGPSBtnClick
                    fragmentOnGPSBtnClickAndroidViewViewOnClickListener = (((mFragmentOnGPSBtnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnGPSBtnClickAndroidViewViewOnClickListener = new GpsClickListener()) : mFragmentOnGPSBtnClickAndroidViewViewOnClickListener).setValue(fragment));
                }

        }

        String locationText = null;
        String recipientDetailsText = null;
        String vehicleDetailsText = null;
        String deliveryDateText = null;
        String commentsText = null;
        if ((dirtyFlags & 0xbL) != 0) {
            // Null strings become "" so the TextView is cleared rather than keeping its old text.
            locationText = locationNull ? "" : locationString;
            recipientDetailsText = recipientDetailsNull ? "" : recipientDetailsString;
            vehicleDetailsText = vehicleDetailsNull ? "" : vehicleDetailsString;
            deliveryDateText = deliveryDateNull ? "" : deliveryDateString;
            commentsText = commentsNull ? "" : commentsString;
        }
        // fall back to the user's name when there is no display name
        String userNameText = null;
        // 0x80000 was set above only when the display name is null; user is checked again because
        // it can also be null here.
        if ((dirtyFlags & 0x80000L) != 0 && user != null) {
            userNameText = user.getName();
        }
        // A non-null display name overrides the name read above. For example, a display name of ""
        // is kept and shows empty text, while a null display name keeps getName's result.
        if ((dirtyFlags & 0xbL) != 0) {
            if (!displayNameNull) {
                userNameText = userDisplayName;
            }
        }
        else {
            // This value goes unused, since the setText calls below run only under the same 0xb
            // test.
            userNameText = null;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // All three listeners are replaced together from one fragment local, so they always
            // target the same fragment or are all cleared.
            this.btnContactClient.setOnClickListener(fragmentOnContactBtnClickAndroidViewViewOnClickListener);
            this.btnGoToGPS.setOnClickListener(fragmentOnGPSBtnClickAndroidViewViewOnClickListener);
            this.btnStartDelivery.setOnClickListener(fragmentSetDeliveryOnRouteAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.clComments.setVisibility(commentsVisibility);
            this.clDeliveryDate.setVisibility(deliveryDateVisibility);
            this.clFuelType.setVisibility(fuelTypeVisibility);
            this.clLocation.setVisibility(locationVisibility);
            this.clSpecs.setVisibility(specsVisibility);
            this.clUserName.setVisibility(userNameVisibility);
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, which avoids needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComments, commentsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeliveryDate, deliveryDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFuelType, vehicleDetailsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, locationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecs, recipientDetailsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userNameText);
        }
    }

    /**
     * Forwards clicks to the fragment's onGPSBtnClick. setValue returns null for a null fragment,
     * so executeBindings installs no listener instead of one with no target.
     */
    public static class GpsClickListener implements android.view.View.OnClickListener{
        private OrderDetailsFragment value;
        public GpsClickListener setValue(OrderDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGPSBtnClick(arg0); 
        }
    }
    /**
     * Same shape as GpsClickListener, forwarding to the fragment's setDeliveryOnRoute for
     * btnStartDelivery.
     */
    public static class DeliveryOnRouteClickListener implements android.view.View.OnClickListener{
        private OrderDetailsFragment value;
        public DeliveryOnRouteClickListener setValue(OrderDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setDeliveryOnRoute(arg0); 
        }
    }
    /**
     * Same shape again, forwarding to the fragment's onContactBtnClick for btnContactClient.
     */
    public static class ContactClickListener implements android.view.View.OnClickListener{
        private OrderDetailsFragment value;
        public ContactClickListener setValue(OrderDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContactBtnClick(arg0); 
        }
    }
}
