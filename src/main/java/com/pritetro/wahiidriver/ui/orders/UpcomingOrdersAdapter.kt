package com.pritetro.wahiidriver.ui.orders

import android.content.Context
import com.pritetro.wahiidriver.R
import com.pritetro.wahiidriver.common.OrderButtonClickListener
import com.pritetro.wahiidriver.data.Order

/**
 * The upcoming orders' rows: item_view_upcoming_order, bound through ItemViewUpcomingOrderBinding.
 */
class UpcomingOrdersAdapter(orders: HashMap<String, Order>?, context: Context, listener: OrderButtonClickListener) :
    OrdersAdapter(orders, context, listener, R.layout.item_view_upcoming_order)
