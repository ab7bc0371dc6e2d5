/*
 * Drives a two-step phone sign-in screen: the user types a phone number, gets an SMS code, enters
 * it, and is then signed in and checked as a driver before the orders list opens. Each step calls
 * a LoginViewModel method, and the answer comes back through a LiveData that an observer here
 * turns into the next step, so setObservers must run before any answer can be shown. The
 * sentSMSCode flag records which of the two input panels is showing, and back navigation uses it
 * to return from code entry to phone entry.
 */
package com.pritetro.wahiidriver.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.google.firebase.auth.FirebaseAuth
import com.pritetro.wahiidriver.BaseActivity
import com.pritetro.wahiidriver.R
import com.pritetro.wahiidriver.data.Phone
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), LifecycleOwner {

    val TAG = this::class.java.simpleName

    // True while the code-entry panel is showing; set when the SMS-sent result arrives and cleared
    // when back returns to phone entry.
    private var sentSMSCode = false

    private fun checkDriver() {
        obtainViewModel().checkDriver()
    }

    private fun checkUserExist() {
        // An already signed-in user goes straight to the orders list; startActivity calls finish,
        // but the rest of onCreate still runs.
        if (obtainViewModel().userExists()) {
            startActivity()
        }
    }

    private fun showEnterCode() {

        clEnterPhone.visibility = View.GONE
        clEnterCode.visibility = View.VISIBLE

        tvPhone.text = getString(R.string.phone_sent_to, obtainViewModel().phone?.formatPhoneNumberString())

        // Replaces the phone-submit listener, so while this panel shows, the button submits the
        // typed code instead.
        btnNext.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            obtainViewModel().sendCode(etVerificationCode.text.toString().trim())
        }

        etVerificationCode.requestFocus()
    }

    private fun showNextButton() {

        tvTextOnTop.text = resources.getText(R.string.enter_phone_number)
        tvSentPhoneNumber.visibility = View.VISIBLE

        // Animate the layout into phone-entry mode
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)

        constraintSet.setVisibility(R.id.btnNext, View.VISIBLE)
        constraintSet.setVerticalBias(R.id.clEnterPhone, 0f)
        constraintSet.constrainHeight(R.id.ivLogo, 400)
        constraintSet.setMargin(R.id.ivLogo, ConstraintSet.TOP, 35)
        constraintSet.setMargin(R.id.ivLogo, ConstraintSet.END, 35)
        constraintSet.setHorizontalBias(R.id.ivLogo, 1f)

        // The delayed transition must begin before applyTo so the constraint change is animated
        // rather than applied at once.
        TransitionManager.beginDelayedTransition(constraintLayout)
        constraintSet.applyTo(constraintLayout)

        // Lets the field take focus from a touch so the soft keyboard can be shown on it.
        etPhoneNumber.isFocusableInTouchMode = true
        showSoftKeyboard(etPhoneNumber)

    }

    private fun showPhoneNumberInputLayout() {

        // Clearing the code fires the code watcher with an empty string, which is not 4 characters
        // long and so sends nothing.
        etVerificationCode.setText("")

        clEnterPhone.visibility = View.VISIBLE
        clEnterCode.visibility = View.GONE

        // Restores the phone-submit listener that showEnterCode replaced.
        btnNext.setOnClickListener {
            obtainViewModel().sendPhone(Phone(etPhoneNumber.text.toString()))
            btnNext.isEnabled = false
            progressBar.visibility = View.VISIBLE
        }
        // Enabled whatever the current length; the 10-character check applies again only on the
        // next edit.
        btnNext.isEnabled = true

        etPhoneNumber.requestFocus()
    }

    private fun signInWithToken() {
        obtainViewModel().signInWithToken()
    }

    override fun obtainViewModel(): LoginViewModel = obtainViewModel(LoginViewModel::class.java)

    override fun onBackPressed() {
        // While the code panel shows, back returns to phone entry instead of leaving the screen.
        if (sentSMSCode) {
            showPhoneNumberInputLayout()
            sentSMSCode = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        checkUserExist()
        setObservers()
        setListeners()
    }

    override fun setListeners() {
        // The first tap on the phone field animates the layout into entry mode; later taps reapply
        // the same constraints.
        etPhoneNumber.setOnClickListener {
            showNextButton()
        }

        // Disabled after sending so the number is not sent twice; the error observer and
        // showPhoneNumberInputLayout enable it again.
        btnNext.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            obtainViewModel().sendPhone(Phone(etPhoneNumber.text.toString()))
            btnNext.isEnabled = false
        }

        etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Enabled only at exactly 10 characters, so 9 or 11 digits keep it off;
                // onTextChanged below makes the same check.
                btnNext.isEnabled = etPhoneNumber.text.toString().length == 10
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                btnNext.isEnabled = etPhoneNumber.text.toString().length == 10
            }
        })

        // Submits the code by itself once 4 characters are typed.
        etVerificationCode.addTextChangedListener(TextChangedWatcher(this))

        btnResendCode.setOnClickListener {
            // Resubmits the code last stored by sendCode; it does not ask for a new SMS.
            obtainViewModel().sendCode(obtainViewModel().getCode().value.toString())
        }
    }

    override fun setObservers() {
        obtainViewModel().isSentSMS.observe(this, Observer {
            progressBar.visibility = View.GONE
            // Each SMS-sent result switches to the code panel; sentSMSCode is set afterwards so
            // back then returns to phone entry.
            showEnterCode()
            sentSMSCode = true
        })

        // A verified phone has left a token in the view model, which signInWithToken uses.
        obtainViewModel().isPhoneVerified.observe(this, Observer {
            signInWithToken()
        })

        // A signed-in user triggers the driver check, whose answer arrives on isUserDriver.
        obtainViewModel().getUser().observe(this, Observer {
            checkDriver()
        })

        obtainViewModel().isUserDriver.observe(this, Observer {
            progressBar.visibility = View.GONE
            // A null value is handled the same as false.
            if (it != null && it) {
                startActivity()
            } else {
                // On rejection, back returns to phone entry if the code panel is showing and
                // otherwise leaves the screen; the user is then signed out of Firebase and shown
                // the error.
                onBackPressed()
                FirebaseAuth.getInstance().signOut()
                showError(getString(R.string.user_is_not_driver))
            }
        })

        obtainViewModel().errorMessage.observe(this, Observer {
            progressBar.visibility = View.GONE
            // Re-enables the button disabled when the phone was sent, so the user can retry.
            btnNext.isEnabled = true
            it?.run { showError(this) }
        })
    }

    override fun showError(errorMessage: String) {
        showCustomDialog(errorMessage, null, null, getString(R.string.ok))
    }

    // Finishing removes the login screen from the back stack, so back from the orders list does
    // not return here.
    override fun startActivity() {
        startActivity(Intent(this, OrdersListActivity::class.java))
        finish()
    }

    // Holds the activity and reaches its views directly, so it only works attached to this
    // activity's code field.
    class TextChangedWatcher(val activity: LoginActivity) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Exactly 4 characters triggers a send: typing the fourth digit sends, a fifth sends
            // nothing, and deleting back to 4 sends again.
            if (activity.etVerificationCode.text.toString().length == 4) {
                activity.btnNext.isEnabled = true
                activity.progressBar.visibility = View.VISIBLE
                // Text watchers run on the main thread, where runOnUiThread runs the runnable at
                // once, so the code is sent during this callback.
                activity.runOnUiThread(SendCodeRunnable(this))
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        class SendCodeRunnable(private val watcher: TextChangedWatcher) : Runnable {
            override fun run() {
                // Reads the field again when run and trims it before sending.
                watcher.activity.obtainViewModel().sendCode(watcher.activity.etVerificationCode.text.toString().trim())
            }
        }
    }
}
