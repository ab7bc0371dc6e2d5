/*
 * Shows a calendar and, below it, the orders whose delivery date falls on the picked day, all
 * taken from the view model of the hosting OrdersListActivity. The first view setup and each day
 * pick go through updateUI, which asks the view model to refilter and asks the activity to retitle
 * its first tab. The refiltered map comes back through the calendarOrders observer, which switches
 * between the list and an empty-state text. onCreateView must run before onViewCreated, because it
 * creates the adapter and casts the activity that the later setup reads.
 */
package com.pritetro.wahiidriver.ui.orders

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritetro.wahiidriver.BaseFragment
import com.pritetro.wahiidriver.R
import com.pritetro.wahiidriver.common.AppConstants
import com.pritetro.wahiidriver.common.OrderButtonClickListener
import com.pritetro.wahiidriver.ui.order.OrderActivity
import kotlinx.android.synthetic.main.fragment_calendar_orders_list.*
import java.util.Calendar

class OrdersCalendarFragment : BaseFragment(), OrderButtonClickListener {
    private lateinit var parentActivity: OrdersListActivity

    private lateinit var ordersAdapter: OrdersAdapter

    override fun initUIComponents() {
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and lower the calendar gets a fixed pixel height.
            calendarView.layoutParams.height = 800
        }

        rvCalendarOrdersList.setHasFixedSize(true)

        rvCalendarOrdersList.layoutManager = LinearLayoutManager(rvCalendarOrdersList.context)
        // Relies on the adapter built in onCreateView.
        rvCalendarOrdersList.adapter=ordersAdapter

        // The calendar opens on the day the view model last stored, which is the current time on
        // first use.
        val selectedCalendarDate = parentActivity.obtainViewModel().getSelectedCalendarDate()
        calendarView.date = selectedCalendarDate.timeInMillis

        // Filters once at start so the list matches the calendar's initial day before any pick.
        updateUI(selectedCalendarDate)
    }

    private fun updateCalendarList(calendar: Calendar) {
        parentActivity.obtainViewModel().filterCalendarOrders(calendar)
    }

    private fun updateTabTitle(calendar: Calendar) {
        parentActivity.setCalendarDateTitle(calendar)
    }

    private fun updateUI(calendar: Calendar) {
        updateCalendarList(calendar)
        updateTabTitle(calendar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_calendar_orders_list, container, false)

        // The fragment only works inside OrdersListActivity, and any other host fails this cast.
        parentActivity = activity as OrdersListActivity

        if(context!=null){
            // Starts from the current filtered map, which is null until the view model first
            // filters; later maps arrive through the observer.
            ordersAdapter = OrdersAdapter(parentActivity.obtainViewModel().calendarOrders.value, context!!,this)
        }

        setObservers()

        return rootView
    }

    /**
     * Opens the order screen with the tapped order's id passed under AppConstants.ORDER_ID.
     */
    override fun onOrderBtnClick(orderId: String) {
        val intent = Intent(context, OrderActivity::class.java)
        intent.putExtra(AppConstants.ORDER_ID, orderId)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUIComponents()
        setListeners()
    }

    override fun setListeners() {

        // CalendarView and Calendar both count months from zero, so month passes through
        // unchanged.
        calendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->

            val myCalendar = Calendar.getInstance()
            // The time of day keeps the current value from getInstance, and filtering compares
            // only day, month and year.
            myCalendar.set(Calendar.MONTH, month)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            myCalendar.set(Calendar.YEAR, year)

            updateUI(myCalendar)
        }
    }

    override fun setObservers() {

        // Fires on each new map from filterCalendarOrders, and null and empty maps both show the
        // empty text.
        parentActivity.obtainViewModel().calendarOrders.observe(this, Observer { orders ->
            if (orders != null && orders.isNotEmpty()) {
                tvEmptyList.visibility = View.GONE
                rvCalendarOrdersList.visibility = View.VISIBLE
                ordersAdapter.updateOrders(orders)
            } else {
                rvCalendarOrdersList.visibility = View.GONE
                tvEmptyList.visibility = View.VISIBLE
            }
        })

        parentActivity.obtainViewModel().getErrorMessage().observe(this, Observer<String> { errorMessage ->
            if (errorMessage != null) {
                // Errors are shown as a dialog by the host activity.
                showError(errorMessage)
            }
        })
    }

    override fun showError(errorMessage: String) {
        parentActivity.showCustomDialog(errorMessage)
    }

    companion object {

        private const val TAG = "CalendarFragment"

        fun newInstance(): OrdersCalendarFragment {
            return OrdersCalendarFragment()
        }
    }
}
