/*
 * An abstract activity base that, on every resume, sets CrashHandler as the process-wide default
 * uncaught exception handler and forwards its BaseView hooks to BaseView.DefaultImpls. Subclasses
 * supply obtainViewModel() and can use the shared helpers. These cover ViewModel lookup through
 * ViewModelFactory, fragment transactions placed on the back stack, toolbar setup, toasts, the
 * soft keyboard and a configurable alert dialog.
 */
package com.pritetro.wahiidriver

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.pritetro.wahiidriver.common.CrashHandler

/**
 * A base [AppCompatActivity] that installs the crash handler and offers common UI helpers.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    override fun onResume() {
        super.onResume()
        // Because this runs on each resume, the most recently resumed activity's CrashHandler
        // replaces whatever default handler was set before.
        val handler: Thread.UncaughtExceptionHandler = CrashHandler(this)
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    override fun setListeners() {
        BaseView.DefaultImpls.setListeners(this)
    }

    override fun setObservers() {
        BaseView.DefaultImpls.setObservers(this)
    }


    override fun initUIComponents() {
        BaseView.DefaultImpls.initUIComponents(this)
    }

    override fun startActivity() {
        BaseView.DefaultImpls.startActivity(this)
    }

    override fun showError(errorMessage: String) {
        BaseView.DefaultImpls.showError(this, errorMessage)
    }

    /**
     * Subclasses must implement this no-argument form. It is separate from the extension overload
     * below, which takes a ViewModel class.
     */
    abstract fun obtainViewModel(): Any

    /**
     * Obtains the ViewModel of the given class through [ViewModelFactory].
     *
     * @param viewModelClass the [ViewModel] class to instantiate
     * @param V the type parameter for the ViewModel
     * @return a ViewModel created through the factory
     */
    inline fun <V : ViewModel> FragmentActivity.obtainViewModel(
        viewModelClass: Class<V>
    ) = ViewModelProviders.of(
        this,
        ViewModelFactory.getInstance(
            application
        )
    ).get(viewModelClass)

    /**
     * Runs a FragmentTransaction, then calls commit().
     */
    private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
        // The action runs with the transaction as receiver before commit(). commit() throws
        // IllegalStateException if the activity has already saved its state.
        beginTransaction().apply {
            action()
        }.commit()
    }

    /**
     * The `fragment` is added to the activity with the given `tag` and put on the back stack.
     */
    fun FragmentActivity.addFragmentToActivity(fragment: Fragment, tag: String) {
        // The add carries no container id, so the fragment is attached without a view slot.
        // Putting it on the back stack lets Back remove it again.
        supportFragmentManager.transact {
            add(fragment, tag)
            addToBackStack(null)
        }
    }

    fun FragmentActivity.replaceFragmentInActivity(fragment: Fragment, frameId: Int) {
        // The replace removes fragments currently in frameId. The back-stack entry lets Back
        // restore them.
        supportFragmentManager.transact {
            replace(frameId, fragment)
            addToBackStack(null)
        }
    }

    fun AppCompatActivity.setupActionBar(toolbarId: Int, action: ActionBar.() -> Unit) {
        setSupportActionBar(findViewById(toolbarId))
        // The action runs only when an action bar exists after the toolbar is set; otherwise
        // nothing happens.
        supportActionBar?.run {
            action()
        }
    }


    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun showSoftKeyboard(view: View) {

        // The keyboard is requested only when the view actually takes focus. SHOW_IMPLICIT marks
        // the request as one the system may decline.
        if (view.requestFocus()) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun showCustomDialog(
        message: String, title: String? = null,
        positiveAction: (() -> Unit)? = null, positiveText: String? = null,
        negativeAction: (() -> Unit)? = null, negativeText: String? = null,
        neutralAction: (() -> Unit)? = null, neutralText: String? = null
    ) {
        // Use the Builder class for convenient dialog construction
        val appName = getString(R.string.app_name)
        val builder = AlertDialog.Builder(this)
        builder
            .setMessage(message)
            .setTitle(title ?: appName)


        // A button appears when either its action or its text is given. For example,
        // positiveAction alone yields an "Accept" button that calls it, while positiveText alone
        // yields a button that only closes the dialog. With neither, no positive button is shown.
        if (positiveAction != null || positiveText != null) builder.setPositiveButton(
                positiveText ?: "Accept",
                PositiveClickListener(positiveAction)
            )

        if (negativeAction != null || negativeText != null) builder.setNegativeButton(
                negativeText ?: "Cancel",
                NegativeClickListener(negativeAction)
            )

        if (neutralAction != null || neutralText != null) builder.setNeutralButton(
                neutralText ?: "OK",
                NeutralClickListener(neutralAction)
            )

        // Create the AlertDialog object and show it
        builder.create().show()
    }

    /**
     * A null action makes the click a no-op, and the AlertDialog dismisses itself after any of
     * these buttons is pressed.
     */
    private class NegativeClickListener constructor(
        private val negativeAction: (() -> Unit)?
    ) : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface?, i: Int) {
            negativeAction?.invoke()
        }
    }

    /**
     * This mirrors NegativeClickListener for the positive button.
     */
    private class PositiveClickListener constructor(
        private val positiveAction: (() -> Unit)?
    ) : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface?, i: Int) {
            positiveAction?.invoke()
        }
    }

    /**
     * This mirrors NegativeClickListener for the neutral button.
     */
    private class NeutralClickListener constructor(
        private val neutralAction: (() -> Unit)?
    ) : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface?, i: Int) {
            neutralAction?.invoke()
        }
    }
}
