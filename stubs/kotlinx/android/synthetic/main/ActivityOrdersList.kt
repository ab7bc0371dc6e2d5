// Stand-in for the view properties that Kotlin's Android Extensions plugin makes from
// res/layout/activity_orders_list.xml (the served plugin does not run): each is a findViewById of
// the id of that name, with just the properties that the app reads.
package kotlinx.android.synthetic.main.activity_orders_list

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pritetro.wahiidriver.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.pager: ViewPager get() = findViewById<ViewPager>(R.id.pager)!!
val Activity.tlTabs: TabLayout get() = findViewById<TabLayout>(R.id.tlTabs)!!
