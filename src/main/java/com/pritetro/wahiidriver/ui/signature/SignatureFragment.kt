/*
 * Shows a drawing pad inside a ConstraintLayout and, on accept, compresses the drawing to JPEG
 * bytes and passes them to the OrderActivity's view model to send. onCreateView binds the layout,
 * keeps the parent activity, reads amountDispensed from the arguments and registers the observers.
 * onViewCreated then adds the pad. A flag, set by a click on the pad or by the client-unavailable
 * checkbox, decides whether bytes are sent or a warning is shown. When the view model reports the
 * upload, the order gets a signature attachment and is saved, and a dialog leads back to the
 * orders screen.
 */
package com.pritetro.wahiidriver.ui.signature

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.pritetro.wahiidriver.BaseFragment
import com.pritetro.wahiidriver.R
import com.pritetro.wahiidriver.binding.SignatureBinding
import com.pritetro.wahiidriver.common.AppConstants
import com.pritetro.wahiidriver.common.SignatureView
import com.pritetro.wahiidriver.data.Attachment
import com.pritetro.wahiidriver.data.Order
import com.pritetro.wahiidriver.ui.order.OrderActivity
import java.io.ByteArrayOutputStream

class SignatureFragment : BaseFragment() {

    /**
     * This member shadows the companion TAG inside the instance, so the tag passed to
     * setCurrentFragmentTag is the runtime class's simple name.
     */
    val TAG: String = this.javaClass.simpleName

    private var amountDispensed = 0.0
    private var mSig: SignatureView?    = null
    /**
     * Only a click on the current pad or a checked checkbox at accept time sets this to true, and
     * clearing resets it; sendSignature discards the bytes while it is false.
     */
    private var isNotEmptySignature     = false
    private lateinit var viewDataBinding: SignatureBinding
    private lateinit var parentActivity: OrderActivity

    private fun blockBackPressed(){
        parentActivity.setBlockedBackPressed(true)
        parentActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun initUIComponents(){

        // Reads this.view with !!, so it must run after onCreateView has returned the root;
        // onViewCreated calls it.
        mSig = SignatureView(this.context, null)
        (this.view!!.findViewById(R.id.clSignature) as ConstraintLayout).addView(mSig)
        mSig?.setOnClickListener {
            isNotEmptySignature = true
        }
    }

    override fun setObservers(){
        this.parentActivity.obtainViewModel().signatureUploaded.observe(this, Observer {
            parentActivity.findViewById<View>(R.id.progressBar).visibility = View.GONE

            // Falls back to an empty string when the bound view model has no order, so the dialog
            // still shows.
            val orderNumber: String = this.viewDataBinding.viewmodel?.getOrder()?.value?.orderNumber ?: ""

            val order = this.parentActivity.obtainViewModel().getOrder().value

            // Save signature in order data
            val attachment = Attachment()
            attachment.file         = AppConstants.PROOF_SIGNATURE
            attachment.comment      = AppConstants.PROOF_SIGNATURE
            // The attachments map is created on first use; putting under the fixed key replaces
            // any earlier signature attachment on the same order.
            if(order?.attachments == null)
                order?.attachments = HashMap()
            order?.attachments?.put("x", attachment)

            // The order is saved only when the view model holds one; the completion dialog is
            // shown either way.
            if(order != null)
                parentActivity.obtainViewModel().saveOrder(order)

            // Show order completed
            this.parentActivity.showCustomDialog(getString(R.string.order_completed, orderNumber), null,
                { goToOrdersActivity() }, getString(R.string.ok))
        })

        // Hides the progress bar on each error emission; a null message hides the bar without a
        // dialog.
        this.parentActivity.obtainViewModel().errorMessage.observe(this, Observer { errorMessage: String? ->
            parentActivity.findViewById<View>(R.id.progressBar).visibility = View.GONE
            errorMessage?.let { showError(it) }
        })

    }

    override fun setListeners(){
    }

    override fun showError(errorMessage: String) {
        parentActivity.showCustomDialog(errorMessage)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.parentActivity.supportActionBar?.title = getString(R.string.signature)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Bind Fragment
        this.viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_signature, container, false)
        // The cast requires an OrderActivity host, and every later method depends on this field,
        // so it is set before anything else uses it.
        this.parentActivity = this.activity as OrderActivity

        // Associate the order view model
        this.viewDataBinding.viewmodel = this.parentActivity.obtainViewModel()
        this.viewDataBinding.fragment = this
        this.parentActivity.obtainViewModel().setCurrentFragmentTag(TAG)

        if (arguments != null)
        {
            // newInstance stores this key as a Double, and the cast expects exactly that value.
            amountDispensed = arguments?.get("amountDispensed") as Double
        }
        else
            showError(getString(R.string.error_obtaining_amount_dispensed))

        // Only a positive amount reaches the view model. A value of 0.0, the default when there
        // are no arguments, leaves the stored amount unchanged.
        if(amountDispensed > 0 )
            this.parentActivity.obtainViewModel().amountDispensed.value = amountDispensed

        // Observers are registered here, before the view exists, so they are in place before any
        // upload can be triggered.
        setObservers()

        return this.viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUIComponents()
        setListeners()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun onButtonClearClick(view: View) {
        (this.view!!.findViewById(R.id.clSignature) as ConstraintLayout).removeView(mSig)
        // A fresh pad replaces the old one to wipe the drawing, so the flag is reset and the
        // listener must be attached again to the new instance.
        mSig = SignatureView(this.context, null)
        (this.view!!.findViewById(R.id.clSignature) as ConstraintLayout).addView(mSig)
        isNotEmptySignature = false
        mSig?.setOnClickListener {
            isNotEmptySignature = true
        }
    }

    fun onAcceptButtonClick(view: View) {
        // A checked box forces the flag, so the pad's bitmap is sent even if nothing was drawn.
        val cbClientUnavailable = this.view!!.findViewById(R.id.cbClientUnavailable) as CheckBox
        if(cbClientUnavailable.isChecked)
            isNotEmptySignature = true

        this.sendSignature()
    }

    private fun sendSignature() {
        try {
            var signatureBytes : ByteArray?
            if(this.mSig != null) {
                val signatureBitmap    = mSig?.bitmap
                val signatureByteArrayOutputStream = ByteArrayOutputStream()
                // Quality 100 keeps the drawing as sharp as JPEG allows; the bytes are built first
                // and then dropped below if no signature was marked.
                signatureBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, signatureByteArrayOutputStream)
                signatureBytes = signatureByteArrayOutputStream.toByteArray()

                if(!isNotEmptySignature){
                    signatureBytes = null
                }
            }
            else signatureBytes = null

            if(signatureBytes != null) {
                // The bar stays visible until one of the two observers hides it.
                parentActivity.findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
                parentActivity.obtainViewModel().sendSignature(signatureBytes)
            }
            else {
                // Shown when there is no pad or no mark of a signature; nothing is sent.
                parentActivity.showCustomDialog(getString(R.string.signature_warning), null,
                    null, null, null,
                    null, null, getString(R.string.ok))
            }
        }
        catch (e: Exception) {
            // Any exception hides the bar; a null message is shown as the text "null".
            this.parentActivity.findViewById<View>(R.id.progressBar).visibility = View.GONE
            showError(e.message.toString())
        }
    }

    fun goToOrdersActivity(){
        parentActivity.goToOrdersActivity()
    }

    companion object {

        val TAG       = "SignatureFragment"

        fun newInstance(amountDispensed: Double): SignatureFragment {
            val fragment    = SignatureFragment()

            val arguments   = Bundle()
            // This key is the one onCreateView reads back.
            arguments.putDouble("amountDispensed", amountDispensed)
            fragment.arguments = arguments

            return fragment
        }
    }

}
