/*
 * Maps layout resource ids and view tags to generated data-binding classes for four layouts.
 * getDataBinder first turns the resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag to pick the binding class.
 * getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString names
 * binding variable ids. collectDependencies adds the base adapters mapper so that lookups can also
 * reach that library's bindings.
 */
package com.pritetro.wahiidriver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pritetro.wahiidriver.binding.ConfirmFragmentBinding;
import com.pritetro.wahiidriver.binding.ConfirmFragmentBindingImpl;
import com.pritetro.wahiidriver.binding.ItemViewUpcomingOrderBindingImpl;
import com.pritetro.wahiidriver.binding.OrderDetailsBindingImpl;
import com.pritetro.wahiidriver.binding.OrderItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
	/**
	 * Local ids start at 1 because SparseIntArray.get returns 0 for unknown keys, which
	 * getDataBinder treats as not handled.
	 */
	private static final int LAYOUT_FRAGMENTORDERDETAILS = 1;
	private static final int LAYOUT_FRAGMENTSIGNATURE = 2;
	private static final int LAYOUT_ITEMVIEWCALENDARORDER = 3;
	private static final int LAYOUT_ITEMVIEWUPCOMINGORDER = 4;
	private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
	private static class InnerBrLookup {
		/**
		 * Maps binding variable ids to their names; index 0 is the catch-all entry.
		 */
		static final SparseArray<String> sKeys = new SparseArray<String>(5);
		static {
			sKeys.put(0, "_all");
			sKeys.put(1, "fragment");
			sKeys.put(2, "viewmodel");
			sKeys.put(3, "order");
		}
	}

	private static class LayoutIdLookup {
		static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);
		static {
			sKeys.put("layout/fragment_order_details_0", com.pritetro.wahiidriver.R.layout.fragment_order_details);
			sKeys.put("layout/fragment_signature_0", com.pritetro.wahiidriver.R.layout.fragment_signature);
			// The portrait and landscape variants of fragment_signature share one resource id, so
			// both tags map to it.
			sKeys.put("layout-land/fragment_signature_0", com.pritetro.wahiidriver.R.layout.fragment_signature);
			sKeys.put("layout/item_view_calendar_order_0", com.pritetro.wahiidriver.R.layout.item_view_calendar_order);
			sKeys.put("layout/item_view_upcoming_order_0", com.pritetro.wahiidriver.R.layout.item_view_upcoming_order);
		}
	}

	static {
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.pritetro.wahiidriver.R.layout.fragment_order_details, LAYOUT_FRAGMENTORDERDETAILS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.pritetro.wahiidriver.R.layout.fragment_signature, LAYOUT_FRAGMENTSIGNATURE);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.pritetro.wahiidriver.R.layout.item_view_calendar_order, LAYOUT_ITEMVIEWCALENDARORDER);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.pritetro.wahiidriver.R.layout.item_view_upcoming_order, LAYOUT_ITEMVIEWUPCOMINGORDER);
	}

	@Override
	public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
																			 View view, int layoutId) {
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		// Zero means the layout is not one of these four, so control falls through to return null.
		if(localizedLayoutId > 0) {
			// The data-binding tag on the layout root tells which configuration variant was
			// inflated; without it the binding class cannot be chosen.
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch(localizedLayoutId) {
				case  LAYOUT_FRAGMENTORDERDETAILS: {
					if ("layout/fragment_order_details_0".equals(tag)) {
						return new OrderDetailsBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTSIGNATURE: {
					// For example, the tag "layout-land/fragment_signature_0" skips this branch
					// and gets ConfirmFragmentBindingImpl below, while the default-folder tag gets
					// ConfirmFragmentBinding.
					if ("layout/fragment_signature_0".equals(tag)) {
						return new ConfirmFragmentBinding(bindingComponent, view);
					}
					if ("layout-land/fragment_signature_0".equals(tag)) {
						return new ConfirmFragmentBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMVIEWCALENDARORDER: {
					if ("layout/item_view_calendar_order_0".equals(tag)) {
						return new OrderItemBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_view_calendar_order is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMVIEWUPCOMINGORDER: {
					if ("layout/item_view_upcoming_order_0".equals(tag)) {
						return new ItemViewUpcomingOrderBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_view_upcoming_order is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
																			 View[] views, int layoutId) {
		// A null or empty array gives null before any lookup, so views[0] below is never read out
		// of bounds.
		if(views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if(localizedLayoutId > 0) {
			final Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
		// Unknown tags give 0, the same value as a null tag.
		return tmpVal == null ? 0 : tmpVal;
	}

	@Override
	public String convertBrIdToString(int localId) {
		// SparseArray.get returns null for ids not in the table, so any id other than 0 to 3
		// yields null.
		String tmpVal = InnerBrLookup.sKeys.get(localId);
		return tmpVal;
	}

	@Override
	public List<androidx.databinding.DataBinderMapper> collectDependencies() {
		ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
		result.add(new androidx.databinding.library.baseAdapters.BaseAdaptersDataBinderMapper());
		return result;
	}
}
