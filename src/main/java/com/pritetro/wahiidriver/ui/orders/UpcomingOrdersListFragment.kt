/*
 * Shows the upcoming orders from the host activity's view model in a swipe-to-refresh list, and
 * switches to an empty-state text when that list is null or empty. onCreateView casts the host to
 * OrdersListActivity, asks its view model to update upcoming orders, and builds the adapter from
 * the current value. onViewCreated then sets up the list and the refresh listener, and
 * onActivityCreated attaches the observers. A swipe sets a flag and fetches orders remotely; both
 * observers stop the spinner, and errors go to the activity's dialog. Tapping an order opens
 * OrderActivity with its id.
 */
package com.pritetro.wahiidriver.ui.orders

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.pritetro.wahiidriver.BaseFragment
import com.pritetro.wahiidriver.R
import com.pritetro.wahiidriver.ResourceIds
import com.pritetro.wahiidriver.common.AppConstants
import com.pritetro.wahiidriver.common.OrderButtonClickListener
import com.pritetro.wahiidriver.ui.order.OrderActivity

class UpcomingOrdersListFragment : BaseFragment(),LifecycleOwner,
    OrderButtonClickListener {

    /**
     * Built in onCreateView only when a context exists; initUIComponents and the orders observer
     * both use it, so it must be set before onViewCreated runs.
     */
    private lateinit var ordersAdapter: UpcomingOrdersAdapter
    /**
     * Every view-model call goes through this cast host, so any other host activity makes
     * onCreateView throw.
     */
    private lateinit var parentActivity:OrdersListActivity
    /**
     * Once a swipe refresh has happened this stays true, and it only picks which empty-state text
     * is shown.
     */
    private var fromRefresh = false

    /**
     * Init UI component and setup adapter
     */
    override fun initUIComponents() {
        // getTabAt returns null when the strip has fewer than two tabs, and the safe call then
        // skips the relabel.
        parentActivity.findViewById<TabLayout>(ResourceIds.Id.tlTabs).getTabAt(1)?.setText(getString(R.string.tab_two_title))
        val recyclerView = requireView().findViewById<RecyclerView> (ResourceIds.Id.rvUpcomingOrdersList)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = ordersAdapter
        requireView().findViewById<SwipeRefreshLayout> (ResourceIds.Id.swipeRefreshLayout).setColorSchemeColors(
            resources.getColor(R.color.colorPrimary),
            resources.getColor(R.color.colorPrimaryDark),
            resources.getColor(R.color.colorAccent)
        )
    }

    /**
     * To setup observers once the activity is created
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered here, after the view exists, because the observer callbacks call requireView.
        setObservers()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_upcoming_orders_list, container, false)
        parentActivity = activity as OrdersListActivity
        if (context != null) {
            // The update is requested before the value is read, so the adapter starts with
            // whatever the LiveData holds right then, possibly null.
            parentActivity.obtainViewModel().updateUpcomingOrders()
            ordersAdapter = UpcomingOrdersAdapter(parentActivity.obtainViewModel().getUpcomingOrders().value, context!!, this)
        }
        return view;
    }

    override fun onOrderBtnClick(orderId: String) {
        val intent = Intent(context,OrderActivity::class.java)
        val bundle = Bundle()
        bundle.putString(AppConstants.ORDER_ID,orderId)
        intent.putExtras(bundle)
        startActivity(intent)

    }

    /**
     * To initialize fragment specific objects
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUIComponents()
        setListeners()
    }

    /**
     * To setup listeners
     */
    override fun setListeners() {
        requireView().findViewById<SwipeRefreshLayout> (ResourceIds.Id.swipeRefreshLayout).setOnRefreshListener {
            fromRefresh = true
            parentActivity.obtainViewModel().getOrdersFromRemote()
        }
    }

    /**
     * To setup observables
     */
    override fun setObservers() {
        // Observed with the fragment as owner, so the callback follows the fragment's lifecycle
        // rather than its view's.
        parentActivity.obtainViewModel().getUpcomingOrders().observe(this,
            {
                if (it != null && it.isNotEmpty()) {
                    requireView().findViewById<TextView> (ResourceIds.Id.tvEmptyList).visibility = View.GONE
                    requireView().findViewById<RecyclerView> (ResourceIds.Id.rvUpcomingOrdersList).visibility = View.VISIBLE
                    ordersAdapter.updateOrders(it)
                    // The hidden empty label is reset to the default text, so a later empty result
                    // that did not follow a refresh shows this message.
                    requireView().findViewById<TextView> (ResourceIds.Id.tvEmptyList).text =
                        getString(R.string.upcoming_list_empty)

                } else {
                    requireView().findViewById<RecyclerView> (ResourceIds.Id.rvUpcomingOrdersList).visibility = View.GONE
                    requireView().findViewById<TextView> (ResourceIds.Id.tvEmptyList).visibility = View.VISIBLE
                    // Without a prior refresh the label keeps whatever text it last had.
                    if (fromRefresh) {
                        requireView().findViewById<TextView> (ResourceIds.Id.tvEmptyList).text =
                            getString(R.string.text_empty_upcoming_orders)
                    }

                }
                // Runs for both the filled and the empty case, so any finished load ends the
                // refresh spinner.
                requireView().findViewById<SwipeRefreshLayout> (ResourceIds.Id.swipeRefreshLayout).isRefreshing = false
            })

        parentActivity.obtainViewModel().getErrorMessage().observe(this,
            {
                // An error also ends a refresh, and a null message only stops the spinner.
                requireView().findViewById<SwipeRefreshLayout> (ResourceIds.Id.swipeRefreshLayout).isRefreshing = false
                if (it != null) {
                    showError(it)
                }
            })
    }

    /**
     * Companion class to create fragment instance
     */
    companion object {
        private const val TAG = "UpcomingOrdersListFragment"

        fun newInstance(): UpcomingOrdersListFragment =
            UpcomingOrdersListFragment()
    }

    override fun showError(errorMessage: String) {
        parentActivity.showCustomDialog(errorMessage)
    }
}
