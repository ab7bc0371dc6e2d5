/*
 * Binds a signature-confirmation layout to an OrderViewModel and a SignatureFragment. The view
 * model supplies the text of tvTotalGallons, and the clear and done buttons pass their clicks to
 * the fragment. Each setter stores its variable, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x1 stands for the view model, 0x2 for the fragment and 0x4 for a full
 * invalidation, and two reusable listener classes carry the fragment to the buttons.
 */
package com.pritetro.wahiidriver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetro.wahiidriver.R;

public class ConfirmFragmentBinding extends SignatureBinding {

    /**
     * The layout has no included sub-layouts, so this stays null when passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout view ids to slots 4 to 10 of the bindings array. Slots 0 to 3 (the root, the
        // total-gallons text and the two buttons) are not listed here, so mapBindings finds those
        // views by their binding tags.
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
    private com.pritetro.wahiidriver.binding.ConfirmFragmentBinding.ConfirmAcceptClickListener mFragmentOnAcceptButtonClickAndroidViewViewOnClickListener;
    private com.pritetro.wahiidriver.binding.ConfirmFragmentBinding.ConfirmClearClickListener mFragmentOnButtonClearClickAndroidViewViewOnClickListener;
    /**
     * Bit set of pending work: 0x1 means the view model changed, 0x2 the fragment, 0x4 everything.
     * The constructor's call to invalidateAll replaces the starting -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ConfirmFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 sizes the bindings array so that it holds slot indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ConfirmFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never reacting
        // to a change.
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
        // These views were found by tag, so their tags are cleared after lookup. Views found by id
        // keep whatever tag they had.
        this.btnClear.setTag(null);
        this.btnDone.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTotalGallons.setTag(null);
        // Tags the root with this binding so that a later bind call on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so that the first pass sets the text and both listeners even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 alone already passes both masks used in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2 goes to the view model setter and id 1 to the fragment setter. The cast throws
     * ClassCastException for an object of any other type. Any other id stores nothing and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewmodel((com.pritetro.wahiidriver.ui.order.OrderViewModel) variable);
        } else if (1 == variableId) {
            setFragment((com.pritetro.wahiidriver.ui.signature.SignatureFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.pritetro.wahiidriver.ui.order.OrderViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 2, then schedules the rebind that applies the new
        // value.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.pritetro.wahiidriver.ui.signature.SignatureFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter called during this pass leaves fresh
     * bits for the next pass instead of having them wiped. Example: after only setFragment the
     * flags are 0x2. Then 0x2 & 0x5 is 0, so the text is left alone, while 0x2 & 0x6 is nonzero,
     * so both listeners are rebound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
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
        com.pritetro.wahiidriver.binding.ConfirmFragmentBinding.ConfirmAcceptClickListener fragmentOnAcceptButtonClickAndroidViewViewOnClickListener = null;
        com.pritetro.wahiidriver.binding.ConfirmFragmentBinding.ConfirmClearClickListener fragmentOnButtonClearClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model the string stays null, and the text view receives null
                // text.
                if (viewmodel != null) {
                    // read viewmodel.formatTotalGallonsString()
                    viewmodelFormatTotalGallonsString = viewmodel.formatTotalGallonsString();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // One listener object per button is created on first use and reused afterwards,
                // with only its fragment swapped. With a null fragment both locals stay null, and
                // the buttons below lose their listeners.
                if (fragment != null) {
                    // read fragment::onButtonClearClick
                    fragmentOnButtonClearClickAndroidViewViewOnClickListener = (((mFragmentOnButtonClearClickAndroidViewViewOnClickListener == null) ? (mFragmentOnButtonClearClickAndroidViewViewOnClickListener = new com.pritetro.wahiidriver.binding.ConfirmFragmentBinding.ConfirmClearClickListener()) : mFragmentOnButtonClearClickAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::onAcceptButtonClick
                    fragmentOnAcceptButtonClickAndroidViewViewOnClickListener = (((mFragmentOnAcceptButtonClickAndroidViewViewOnClickListener == null) ? (mFragmentOnAcceptButtonClickAndroidViewViewOnClickListener = new com.pritetro.wahiidriver.binding.ConfirmFragmentBinding.ConfirmAcceptClickListener()) : mFragmentOnAcceptButtonClickAndroidViewViewOnClickListener).setValue(fragment));
                }

        }
        // Uses the same mask as the block above, so the listeners are applied exactly when they
        // were recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnClear.setOnClickListener(fragmentOnButtonClearClickAndroidViewViewOnClickListener);
            this.btnDone.setOnClickListener(fragmentOnAcceptButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalGallons, viewmodelFormatTotalGallonsString);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmAcceptClickListener implements android.view.View.OnClickListener {
        private com.pritetro.wahiidriver.ui.signature.SignatureFragment value;

        /**
         * Returns null for a null fragment, so the caller passes null to setOnClickListener
         * instead of a listener with no target.
         */
        public ConfirmAcceptClickListener setValue(com.pritetro.wahiidriver.ui.signature.SignatureFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment most recently passed to setValue.
            this.value.onAcceptButtonClick(arg0);
        }
    }

    public static class ConfirmClearClickListener implements android.view.View.OnClickListener {
        private com.pritetro.wahiidriver.ui.signature.SignatureFragment value;

        /**
         * Same contract as the accept listener: it keeps the fragment and returns itself, or
         * returns null when the fragment is null.
         */
        public ConfirmClearClickListener setValue(com.pritetro.wahiidriver.ui.signature.SignatureFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onButtonClearClick(arg0);
        }
    }
}
