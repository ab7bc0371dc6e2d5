/*
 * Shows one order to a driver and moves it through its delivery steps, choosing which panel and
 * main button label to show from the order's status. The hosting OrderActivity owns the shared
 * view model. onCreate registers observers on its order and error LiveData, onCreateView loads the
 * order whose id came from newInstance's arguments, and every order update reruns
 * updateUIByStatus. Button handlers either call view-model status setters or ask the activity to
 * open the signature or upload-proof screens. Calling and navigation are gated on runtime
 * permissions, with request codes 0 (location) and 3 (phone) matched in
 * onRequestPermissionsResult.
 */
package com.pritetro.wahiidriver.ui.order

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.pritetro.wahiidriver.BaseActivity
import com.pritetro.wahiidriver.BaseFragment
import com.pritetro.wahiidriver.R
import com.pritetro.wahiidriver.ResourceIds
import com.pritetro.wahiidriver.binding.OrderDetailsBinding
import com.pritetro.wahiidriver.common.AppConstants
import com.pritetro.wahiidriver.common.AppUtils

class OrderDetailsFragment : BaseFragment() {

    /**
     * Nothing is registered here; the completion button gets its listener from whichever show
     * method updateUIByStatus picks.
     */
    override fun setListeners() {

    }

    override fun setObservers() {
        // Observers registered with the fragment as owner deliver only while it is at least
        // started, which comes after onViewCreated, so updateUIByStatus can rely on the view being
        // present.
        val order = parentActivity.obtainViewModel().getOrder()

        order.observe(this, Observer {
            updateUIByStatus()
        })

        parentActivity.obtainViewModel().errorMessage.observe(this, Observer {
            // Only this exact message text sends the driver back to the orders list; any other
            // error just shows the dialog below.
            if (it == "Order not found") {
                parentActivity.goToOrdersActivity()
            }
        })

        // Both observers receive each error value, so the progress bar is hidden and the dialog
        // shown even when the first observer is leaving for the orders list. A null value only
        // hides the progress bar.
        parentActivity.obtainViewModel().errorMessage.observe(this, Observer {
            parentActivity.findViewById<View>(ResourceIds.Id.progressBar).visibility = View.GONE
            if (it != null) {
                showError(it)
            }
        })
    }

    private lateinit var viewDataBinding: OrderDetailsBinding

    companion object {

        /**
         * Log tag passed to AppUtils.printLogIfDebugging; readable from outside but settable only
         * inside this class.
         */
        var TAG = "OrderDetailsFragment"
            private set

        /**
         * The id is stored under AppConstants.ORDER_ID and read back in onCreateView, so this
         * factory is what gets an order loaded.
         */
        fun newInstance(orderId: String): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()

            Bundle().also { bundle ->
                bundle.putString(AppConstants.ORDER_ID, orderId)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Holds an empty string until onCreateView reads the argument.
     */
    private var orderId: String = ""
    /**
     * Set in onCreate; hosting this fragment in any activity other than OrderActivity makes that
     * cast throw ClassCastException.
     */
    private lateinit var parentActivity: OrderActivity

    /**
     * The observers are bound to the fragment, which keeps them while its view is rebuilt on the
     * way back from the back stack, so they are added once and values they saw are not shown again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentActivity = activity as OrderActivity
        setObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_order_details,
            container,
            false)

        if (arguments != null) {
            // Reads back the id that newInstance stored.
            orderId = arguments?.get(AppConstants.ORDER_ID).toString()
        } else {
            val message = getString(R.string.no_order_id_in_args)
            showError(message)
        }

        // Gives the layout's binding access to the shared view model and to this fragment, whose
        // public click methods take a View.
        viewDataBinding.viewmodel = parentActivity.obtainViewModel()
        viewDataBinding.fragment = this

        // Passes the id to the view model's getOrder and observeOrderChanges; what reaches the
        // screen comes through the order LiveData observed in setObservers.
        viewDataBinding.viewmodel?.apply {
            getOrder(orderId)
            observeOrderChanges(orderId)
        }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs updateUIByStatus once the view exists, since it looks up buttons through view.
        initUIComponents()
        setListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // parentActivity is assigned in onCreate, which runs before onActivityCreated.
        val actionBar = parentActivity.supportActionBar
        actionBar?.title = getString(R.string.order_details)
    }

    override fun showError(errorMessage: String) {
        parentActivity.showCustomDialog(errorMessage)
    }
    override fun initUIComponents() {
        updateUIByStatus()
    }

    /**
     * Calls the order's customer when a non-empty phone is on file. Example: a user whose phone is
     * "" gets "<displayName> does not have a phone number", while a missing order or user falls
     * back to the no_phone_number string.
     */
    fun onContactBtnClick(view: View) {
        val order = parentActivity.obtainViewModel().getOrder().value
        val user = order?.user
        val phoneNumber = user?.phone

        val hasPhoneNumber = user != null && !phoneNumber.isNullOrEmpty()

        if (hasPhoneNumber) {
            // hasPhoneNumber being true means phoneNumber is non-null here.
            callUser(phoneNumber!!)
        } else {
            if(user != null && (phoneNumber == null || phoneNumber == "")) {
                showError("${user.displayName} does not have a phone number")
            } else {
                showError(getString(R.string.no_phone_number))
            }
        }
    }

    /**
     * Builds a navigation URI from the order's delivery location: streetNumber "12 Main St", city
     * "Lyon" and postalCode "69001" give google.navigation:q=12+Main+St,+Lyon+69001. Only spaces
     * in streetNumber are replaced. With no location, or no app to handle the intent, nothing
     * happens; any exception is logged and shown as an error dialog.
     */
    private fun sendDeliveryLocationToNavigation() {
        try {
            val order = viewDataBinding.viewmodel?.getOrder()?.value
            val deliveryData = order?.specs?.location

            deliveryData?.let {
                val intentUri = Uri.parse("google.navigation:q=${it.streetNumber.replace(" ", "+")},+${it.city}+${it.postalCode}")
                val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)

                if (mapIntent.resolveActivity(parentActivity.packageManager) != null) {
                    startActivity(mapIntent)
                }
            }
        } catch(e: Exception) {
            AppUtils.printLogIfDebugging(TAG, "Location was not casted. ${e.message}")
            val message = getString(R.string.string_error_opening_navigation)
            showError(message)
        }

    }

    /**
     * Without location permission, the request uses code 0 so onRequestPermissionsResult starts
     * navigation after a grant. The rationale check only logs; the request is made either way.
     */
    fun onGPSBtnClick(view: View) {
        if (ContextCompat.checkSelfPermission(parentActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(parentActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AppUtils.printLogIfDebugging(TAG, getString(R.string.location_denied_by_user))
            }

            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
        } else {
            sendDeliveryLocationToNavigation()
        }
    }
    /**
     * ACTION_CALL dials directly and needs CALL_PHONE at runtime, so without it the permission is
     * requested with code 3 and the call is retried from onRequestPermissionsResult.
     */
    private fun callUser(phoneNumber: String) {
        if (ContextCompat.checkSelfPermission(parentActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(parentActivity, Manifest.permission.CALL_PHONE)) {
                AppUtils.printLogIfDebugging(TAG, "User has not granted permission to call.")
            }

            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 3)
        } else {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)
        }
    }
    /**
     * Codes 0 and 3 are the ones passed by onGPSBtnClick and callUser; other codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            0 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    sendDeliveryLocationToNavigation()
                } else {
                    AppUtils.printLogIfDebugging(TAG, "Location permission was denied by user.")
                }

                return
            }

            3 -> {
                if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // The phone number is read again from the current order because nothing from
                    // before the request is kept; callUser now passes its permission check and
                    // dials.
                    val order = parentActivity.obtainViewModel().getOrder().value
                    val phoneNumber = order?.user?.phone

                    if (phoneNumber != null) {
                        callUser(phoneNumber)
                    } else {
                        AppUtils.printLogIfDebugging(TAG, "There was a problem with this user")
                    }
                }

                return
            }
        }
    }

    /**
     * Used for a delivered order that is not yet signed.
     */
    private fun showOnDeliveredToSign() {

        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clCompleteDelivery).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clStartDelivery).visibility = View.GONE
        view!!.findViewById<Button>(ResourceIds.Id.btnDeliveryComplete).text = getString(R.string.sign)

        // setOnClickListener replaces the listener left by the on-route or arrived layout, since
        // all three reuse btnDeliveryComplete.
        view!!.findViewById<Button>(ResourceIds.Id.btnDeliveryComplete).setOnClickListener {

            val order = parentActivity.obtainViewModel().getOrder().value
            val deliveryData = order?.deliveryData

            val amount = deliveryData?.amount
            val attachments = order?.attachments

            // Signing needs attachments and a positive dispensed amount; with an amount of 0 or no
            // attachments the driver sees the error and is sent to upload proof instead.
            if (order != null && attachments != null && amount != null && amount > 0) {
                parentActivity.showSignatureFragment(amount)
            } else {
                showError(getString(R.string.no_amount_dispensed))
                parentActivity.showUploadProofFragment()
            }
        }
    }

    private fun showOnAssignedLayout() {
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clStartDelivery).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clCompleteDelivery).visibility = View.GONE
    }

    /**
     * The View argument is not used; the screen changes only when the order observer reports a new
     * status.
     */
    fun setDeliveryOnRoute(view: View) {

        parentActivity.obtainViewModel().setDeliveryOnRoute()
    }

    private fun showOnRouteLayout() {
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clCompleteDelivery).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clStartDelivery).visibility = View.GONE
        view!!.findViewById<Button>(ResourceIds.Id.btnDeliveryComplete).text = getString(R.string.delivery_complete)

        // Moving on from OnRoute happens through the view model; the arrived layout follows when
        // the order observer fires.
        view!!.findViewById<Button>(ResourceIds.Id.btnDeliveryComplete).setOnClickListener {
            parentActivity.obtainViewModel().setDeliveryArrived()
        }
    }

    private fun showOnArrivedLayout() {
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clCompleteDelivery).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clStartDelivery).visibility = View.GONE
        view!!.findViewById<Button>(ResourceIds.Id.btnDeliveryComplete).text = getString(R.string.fill_complete)

        view!!.findViewById<Button>(ResourceIds.Id.btnDeliveryComplete).setOnClickListener {
            parentActivity.showUploadProofFragment()
        }
    }

    /**
     * Shown for signed deliveries and for any status other than the four handled, including a null
     * order: both action panels and the contact button are hidden.
     */
    private fun showDeliveryDetails() {
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clCompleteDelivery).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clStartDelivery).visibility = View.GONE
        // updateUIByStatus shows btnContactClient again before each other layout.
        view!!.findViewById<Button>(ResourceIds.Id.btnContactClient).visibility = View.GONE
    }

    /**
     * Maps status to layout: Assigned shows the start panel, OnRoute and Arrived relabel and
     * rewire the completion button, and Delivered goes to signing until isSigned is true.
     */
    private fun updateUIByStatus() {
        val order = viewDataBinding.viewmodel?.getOrder()?.value
        val orderStatus = order?.orderStatus

        view!!.findViewById<Button>(ResourceIds.Id.btnContactClient).visibility = View.VISIBLE
        when (orderStatus) {
            AppConstants.OrderStatus.Assigned -> showOnAssignedLayout()
            AppConstants.OrderStatus.OnRoute -> showOnRouteLayout()
            AppConstants.OrderStatus.Arrived -> showOnArrivedLayout()
            AppConstants.OrderStatus.Delivered -> if (order != null && !order.isSigned) showOnDeliveredToSign() else showDeliveryDetails()
            else -> showDeliveryDetails()
        }
    }
}
