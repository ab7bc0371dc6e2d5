/*
 * Holds the order data for the order screens as LiveData: the full map from the repository, the
 * upcoming subset, the orders due on a picked calendar day, the driver and error messages. A load
 * runs from getOrdersFromRemote to the repository callback onSucceededLoaded, which stores the map
 * and then derives the upcoming and calendar subsets from it, so both subsets depend on orders
 * being set first. Upcoming orders that lack a customer start a background user load, and
 * onUserLoaded writes that user into the matching Order objects, which both maps share. The
 * selected calendar date is kept here so the fragment, the tab title and each reload filter by the
 * same day.
 */
package com.pritetro.wahiidriver.ui.orders

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pritetro.wahiidriver.common.AppConstants
import com.pritetro.wahiidriver.common.AppConstants.OrderStatus
import com.pritetro.wahiidriver.common.AppUtils
import com.pritetro.wahiidriver.data.Order
import com.pritetro.wahiidriver.data.User
import com.pritetro.wahiidriver.data.source.DriverDataSource
import com.pritetro.wahiidriver.data.source.DriverRepository
import com.pritetro.wahiidriver.data.source.OrdersDataSource
import com.pritetro.wahiidriver.data.source.OrdersRepository
import com.pritetro.wahiidriver.data.source.UserDataSource
import com.pritetro.wahiidriver.data.source.UserRepository
import java.util.Calendar
import java.util.HashMap

class OrdersViewModel(val context: Application, private val userProfileRepository: DriverRepository, private val ordersRepository: OrdersRepository, private val usersRepository: UserRepository) : AndroidViewModel(context), OrdersDataSource.OrdersCallback, DriverDataSource.DriverCallback, UserDataSource.UserCallback {

    val TAG = javaClass.simpleName

    /**
     * Read-only view, and only this class writes the map, through mutableOrders.
     */
    val orders: LiveData<HashMap<String, Order>>
        get() = mutableOrders
    private val mutableOrders = MutableLiveData<HashMap<String, Order>>()

    /**
     * Replaced as a whole on each filter, and the calendar fragment observes it.
     */
    var calendarOrders = MutableLiveData<HashMap<String, Order>>()

    /**
     * Created lazily by getErrorMessage, and until then errors from onDataNotAvailable are
     * dropped.
     */
    private var mutableErrorMessage: MutableLiveData<String>? = null

    /**
     * Never created in this class, so onSucceededLoaded(driver) only stores a driver after the
     * property has been assigned.
     */
    var driver: MutableLiveData<User>? = null

    private var upcomingOrders: MutableLiveData<HashMap<String, Order>>? = null

    /**
     * Creates the LiveData on the first call and returns that same one afterward.
     */
    fun getUpcomingOrders(): MutableLiveData<HashMap<String, Order>> {
        if (upcomingOrders == null) {
            upcomingOrders = MutableLiveData()
        }
        return upcomingOrders as MutableLiveData<HashMap<String, Order>>
    }

    /**
     * Each call starts its own thread, one per upcoming order that still lacks a user, and the
     * reply arrives in onUserLoaded.
     */
    private fun getUserInfo(customerId: String) {
        // Loads the customer on a background thread
        val parseUserTask = Thread(Runnable {
            usersRepository.getUser(customerId, this)
        })
        parseUserTask.start()
    }

    /**
     * Caches the user in the repository before attaching it to orders.
     */
    override fun onUserLoaded(user: User) {

        usersRepository.saveUser(user.id, user)
        injectUserInUpcomingOrders(user)
    }

    private fun injectUserInUpcomingOrders(user: User) {
        // The loaded orders, set before their users are asked for; the upcoming ones are the same
        // objects, but their map is only posted after the requests have started.
        val currentOrders: HashMap<String, Order>? = orders.value
        if (currentOrders != null) {
            val it = currentOrders.entries.iterator()
            while (it.hasNext()) {
                val pair = it.next()
                val order = pair.value
                // Only orders with no user yet are filled, so a user already attached is not
                // overwritten; the map is changed in place and no LiveData value is set.
                if (order.user == null) {
                    if (order.customerID == user.id) {
                        order.user = user
                    }
                }
            }
        }
    }

    fun filterCalendarOrders(selectedCalendarDate: Calendar) {
        // Stored first so that a later reload in onSucceededLoaded filters by this same day.
        this.selectedCalendarDate = selectedCalendarDate

        val filteredCalendarOrders = HashMap<String, Order>()
        val currentOrders = orders.value

        if (currentOrders != null) {
            val it = currentOrders.entries.iterator()
            while (it.hasNext()) {
                val pair = it.next()

                val orderKey = pair.key
                val order = pair.value
                var isEqual = false

                // Month, day and year are checked one at a time, and a failed check skips the
                // order with continue; for example, an order due on the same day and month of
                // another year passes the first two checks and is dropped at the third.
                val selectedMonth = getSelectedCalendarDate()[Calendar.MONTH]
                // A null result from getCalendarDate leaves the order out.
                val orderMonthCalendar:Calendar? =AppConstants.getCalendarDate(order.deliveryDate)
                if(orderMonthCalendar!=null && selectedMonth==orderMonthCalendar[Calendar.MONTH]){
                    isEqual=true
                }else{
                    continue
                }

                val selectedDay = getSelectedCalendarDate()[Calendar.DAY_OF_MONTH]
                val orderDayCalendar:Calendar? = AppConstants.getCalendarDate(order.deliveryDate)
                if(orderDayCalendar!=null && selectedDay==orderDayCalendar[Calendar.DAY_OF_MONTH]){
                    isEqual=true
                }else{
                    continue
                }

                val selectedYear = getSelectedCalendarDate()[Calendar.YEAR]
                val orderYearCalendar:Calendar? = AppConstants.getCalendarDate(order.deliveryDate)
                if(orderYearCalendar!=null && selectedYear==orderYearCalendar[Calendar.YEAR]){
                    isEqual=true
                }else{
                    continue
                }

                // Reached only after all three checks pass, so isEqual is always true here.
                if(isEqual){
                    filteredCalendarOrders[orderKey] = order
                }

            }

            // setValue must run on the main thread, and while orders is still null the previous
            // calendar map stays.
            calendarOrders.value = filteredCalendarOrders
        }
    }

    /**
     * Requests all the orders from the repository; the result arrives in onSucceededLoaded.
     */
    fun getOrdersFromRemote() {
        ordersRepository.getOrders(this)
    }

    /**
     * These two messages are ignored, and any other goes to the error LiveData if it exists.
     */
    override fun onDataNotAvailable(errorMessage: String) {
        if (errorMessage != "This client does not have permission to perform this operation" &&
                errorMessage != "User does not exist") {
            mutableErrorMessage?.value = errorMessage
        }
    }

    override fun onSucceededLoaded(orders: HashMap<String, Order>) {
        // Stores the map and then derives both subsets; the order matters because both read
        // orders.value.
        ordersRepository.saveOrders(orders)
        mutableOrders.value = orders
        updateUpcomingOrders()
        filterCalendarOrders(getSelectedCalendarDate())
    }

    override fun onSucceededLoaded(driver: User) {
        // Stores the driver and then reloads the orders.
        this.driver?.value=driver
        getOrdersFromRemote()
    }

    /**
     * Requests the driver profile; the result arrives in onSucceededLoaded.
     */
    fun fetchDriver(){
        userProfileRepository.getDriver(this)
    }

    fun getErrorMessage(): LiveData<String> {
        if (mutableErrorMessage == null) {
            mutableErrorMessage = MutableLiveData()
        }
        return mutableErrorMessage as MutableLiveData<String>
    }

    private var selectedCalendarDate: Calendar? = null

    /**
     * Defaults to now on first read and returns the stored instance, so a caller that changes it
     * changes the view model's date.
     */
    fun getSelectedCalendarDate(): Calendar {
        if (selectedCalendarDate == null) {
            selectedCalendarDate = Calendar.getInstance()
        }
        return selectedCalendarDate!!
    }

    fun updateUpcomingOrders() {

        val upcomingOrders = HashMap<String, Order>()

        try {

            if (orders.value != null) {

                val currentOrders = orders.value!!
                val it = currentOrders.entries.iterator()
                while (it.hasNext()) {
                    val pair = it.next()

                    val orderKey = pair.key
                    val order = pair.value

                    // Missing delivery data or a missing amount counts as 0.
                    val orderAmount = order.deliveryData?.amount?:0.00
                    // A Delivered order counts as upcoming only if its image is uploaded, it is
                    // unsigned and its amount is positive; for example, Delivered, image uploaded,
                    // unsigned, amount 0 is left out.
                    if((order.orderStatus == OrderStatus.Assigned) ||
                            (order.orderStatus == OrderStatus.OnRoute) ||
                            (order.orderStatus == OrderStatus.Arrived) ||
                            ((order.orderStatus == OrderStatus.Delivered) &&
                                    order.isImageUploaded &&
                                    !order.isSigned &&
                                    (orderAmount > 0))) {
                        upcomingOrders[orderKey] = order
                        //User info
                        if (order.user == null) {
                            getUserInfo(order.customerID)
                        }
                    }
                }
                // postValue works from any thread and delivers the map later on the main thread.
                getUpcomingOrders().postValue(upcomingOrders)
            }

        } catch (ex: Exception) {
            // Any exception is logged, and the upcoming map is not posted.
            AppUtils.printLogIfDebugging(this.TAG + " updateUpcomingOrders", "Problem updating upcoming Orders " + ex.message)
        }
    }
}
