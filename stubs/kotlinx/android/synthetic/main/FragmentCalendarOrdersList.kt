// Stand-in for the view properties that Kotlin's Android Extensions plugin makes from
// res/layout/fragment_calendar_orders_list.xml (the served plugin does not run): each is a
// findViewById of the id of that name on the Fragment's view, with just the properties that the
// app reads.
package kotlinx.android.synthetic.main.fragment_calendar_orders_list

import android.widget.CalendarView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pritetro.wahiidriver.R

val Fragment.calendarView: CalendarView get() = requireView().findViewById<CalendarView>(R.id.calendarView)!!
val Fragment.rvCalendarOrdersList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvCalendarOrdersList)!!
val Fragment.tvEmptyList: TextView get() = requireView().findViewById<TextView>(R.id.tvEmptyList)!!
