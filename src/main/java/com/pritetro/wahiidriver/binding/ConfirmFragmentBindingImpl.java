/*
 * Connects a signature-confirmation layout to an OrderViewModel and a SignatureFragment, showing a
 * gallons total from the view model and forwarding clicks on the clear and done buttons to the
 * fragment. setViewmodel and setFragment record the change as a bit in mDirtyFlags and request a
 * rebind. executeBindings consumes the bits, recomputing the text for 0x1 and the listeners for
 * 0x2, and doing both for 0x4, which invalidateAll sets. The nested listener classes are kept per
 * binding and retargeted at whichever fragment is current.
 */
package com.pritetro.wahiidriver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetro.wahiidriver.R;

public class ConfirmFragmentBindingImpl extends SignatureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Assigns layout ids to bindings slots 4 through 10. The root, tvTotalGallons and both
        // buttons are left out, so mapBindings finds them through their binding tags in slots 0 to
        // 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cbClientUnavailable, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.clSignature, 6);
        sViewsWithIds.put(R.id.clBackground, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.vLine, 9);
        sViewsWithIds.put(R.id.textView2, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private ConfirmAcceptClickListenerImpl mFragmentOnAcceptButtonClickAndroidViewViewOnClickListener;
    private ConfirmClearClickListenerImpl mFragmentOnButtonClearClickAndroidViewViewOnClickListener;
    /**
     * Holds the pending-work bits. The initial -1 never reaches a rebind, because the
     * constructor's invalidateAll overwrites it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ConfirmFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, one entry per slot index 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ConfirmFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed local fields, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[9]
                );
        // Clears the lookup tags on the views located by tag, once they have been captured.
        this.btnClear.setTag(null);
        this.btnDone.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTotalGallons.setTag(null);
        // Stores this binding on the root view so the view can be mapped back to it.
        setRootTag(root);
        // Schedules a first full pass so the gallons text and click listeners get set even if no
        // variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x4, which satisfies both the 0x5 and the 0x6 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings has not yet consumed a change.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes variable id 2 to setViewmodel and id 1 to setFragment, and returns false for any
     * other id without storing it. A value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewmodel((com.pritetro.wahiidriver.ui.order.OrderViewModel) variable);
        }
        else if (1 == variableId) {
            setFragment((com.pritetro.wahiidriver.ui.signature.SignatureFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.pritetro.wahiidriver.ui.order.OrderViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 2 before the rebind runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.pritetro.wahiidriver.ui.signature.SignatureFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 1 before the rebind runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the flags and resets them inside the lock, so changes made while this
     * method runs are kept for the next pass. Example: setViewmodel alone leaves 0x1. Since 0x1 &
     * 0x5 is nonzero the text is refreshed, while 0x1 & 0x6 is 0, so the listeners are untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel
        com.pritetro.wahiidriver.ui.order.OrderViewModel viewmodel = mViewmodel;
        // 	viewmodel.formatTotalGallonsString()
        java.lang.String viewmodelFormatTotalGallonsString = null;
        // fragment
        com.pritetro.wahiidriver.ui.signature.SignatureFragment fragment = mFragment;
        com.pritetro.wahiidriver.binding.ConfirmFragmentBindingImpl.ConfirmAcceptClickListenerImpl fragmentOnAcceptButtonClickAndroidViewViewOnClickListener = null;
        com.pritetro.wahiidriver.binding.ConfirmFragmentBindingImpl.ConfirmClearClickListenerImpl fragmentOnButtonClearClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null view model leaves the string null, and setText then shows null text.
                if (viewmodel != null) {
                    // read viewmodel.formatTotalGallonsString()
                    viewmodelFormatTotalGallonsString = viewmodel.formatTotalGallonsString();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The listener fields are created lazily once and then only retargeted. If the
                // fragment is null, both locals remain null, and the setOnClickListener calls
                // below clear the buttons' listeners.
                if (fragment != null) {
                    // read fragment::onButtonClearClick
                    fragmentOnButtonClearClickAndroidViewViewOnClickListener = (((mFragmentOnButtonClearClickAndroidViewViewOnClickListener == null) ? (mFragmentOnButtonClearClickAndroidViewViewOnClickListener = new com.pritetro.wahiidriver.binding.ConfirmFragmentBindingImpl.ConfirmClearClickListenerImpl()) : mFragmentOnButtonClearClickAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::onAcceptButtonClick
                    fragmentOnAcceptButtonClickAndroidViewViewOnClickListener = (((mFragmentOnAcceptButtonClickAndroidViewViewOnClickListener == null) ? (mFragmentOnAcceptButtonClickAndroidViewViewOnClickListener = new com.pritetro.wahiidriver.binding.ConfirmFragmentBindingImpl.ConfirmAcceptClickListenerImpl()) : mFragmentOnAcceptButtonClickAndroidViewViewOnClickListener).setValue(fragment));
                }

        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnClear.setOnClickListener(fragmentOnButtonClearClickAndroidViewViewOnClickListener);
            this.btnDone.setOnClickListener(fragmentOnAcceptButtonClickAndroidViewViewOnClickListener);
        }
        // Applies the text only under the mask that computed it, so the text view is not reset
        // when only the fragment changed.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalGallons, viewmodelFormatTotalGallonsString);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmAcceptClickListenerImpl implements android.view.View.OnClickListener{
        private com.pritetro.wahiidriver.ui.signature.SignatureFragment value;
        /**
         * Returns this for a non-null fragment and null otherwise, so a missing fragment leaves
         * the button without a listener.
         */
        public ConfirmAcceptClickListenerImpl setValue(com.pritetro.wahiidriver.ui.signature.SignatureFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the fragment stored by the last setValue.
            this.value.onAcceptButtonClick(arg0); 
        }
    }

    public static class ConfirmClearClickListenerImpl implements android.view.View.OnClickListener{
        private com.pritetro.wahiidriver.ui.signature.SignatureFragment value;
        /**
         * Mirrors the accept listener: it stores the fragment, returning itself, or null when the
         * fragment is null.
         */
        public ConfirmClearClickListenerImpl setValue(com.pritetro.wahiidriver.ui.signature.SignatureFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onButtonClearClick(arg0); 
        }
    }

}
