package com.pritetro.wahiidriver.ui.orders

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The two pages of the orders list, the calendar and the upcoming orders, titled by [titles].
 */
class OrdersPagerAdapter(fragmentManager: FragmentManager, private val titles: Array<String>) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment =
        if (position == 0) OrdersCalendarFragment.newInstance() else UpcomingOrdersListFragment.newInstance()

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
