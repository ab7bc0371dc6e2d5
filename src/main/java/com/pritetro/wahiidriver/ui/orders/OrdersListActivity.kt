/*
 * Hosts the two order tabs in a view pager and owns the toolbar menu, the back-press exit prompt
 * and the logout path. On creation it starts the remote order load through the view model and
 * builds the first tab title from the view model's selected date, using a date pattern from
 * resources. The calendar fragment later calls setCalendarDateTitle to rewrite that first tab
 * whenever the picked day changes.
 */
package com.pritetro.wahiidriver.ui.orders

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.auth.FirebaseAuth
import com.pritetro.wahiidriver.BaseActivity
import com.pritetro.wahiidriver.R
import com.pritetro.wahiidriver.common.AppConstants
import com.pritetro.wahiidriver.ui.login.LoginActivity
import kotlinx.android.synthetic.main.activity_orders_list.*
import java.text.SimpleDateFormat
import java.util.Calendar

class OrdersListActivity : BaseActivity(), LifecycleOwner {

    private lateinit var mAdapter: OrdersPagerAdapter

    override fun obtainViewModel(): OrdersViewModel = obtainViewModel(OrdersViewModel::class.java)

    private fun closeApplication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 and above this finishes the activity together with the activities beneath
            // it in the task.
            finishAffinity()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask()
        }
    }

    private fun goToLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task means pressing back on the login screen cannot return to this order
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        val title = getString(R.string.exit)
        // Back asks for confirmation instead of leaving at once; the lambda passed here calls
        // closeApplication.
        showCustomDialog(
                title,
                null,
                { closeApplication() },
                getString(R.string.yes),
                null,
                getString(R.string.no)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orders_list)

        setSupportActionBar(toolbar)

        // Loading starts here, and results reach the tabs through the view model's LiveData.
        obtainViewModel().getOrdersFromRemote()

        val sdf = SimpleDateFormat(getString(R.string.tab_calendar_format))
        // The tab shows the formatted date in upper case, so the case of the format's output is
        // not kept.
        val currentDate = sdf.format(obtainViewModel().getSelectedCalendarDate().time).toUpperCase()

        // The first title is replaced later by setCalendarDateTitle, while the second stays fixed.
        mAdapter = OrdersPagerAdapter(supportFragmentManager, arrayOf(currentDate, AppConstants.TAB_2))
        pager.adapter = mAdapter

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_orders_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_logout -> {
                // Signs out before navigating, and the branch returns true to mark the item as
                // handled.
                FirebaseAuth.getInstance().signOut()
                goToLoginActivity()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setCalendarDateTitle(calendarDate: Calendar) {
        val sdf = SimpleDateFormat(getString(R.string.tab_calendar_format))
        val currentDateTabTitle = sdf.format(calendarDate.time).toUpperCase()
        // The null-checked calls skip the update when the tab layout or its first tab is missing.
        tlTabs?.getTabAt(0)?.text = currentDateTabTitle
    }
}
