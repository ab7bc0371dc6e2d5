/*
 * Shows a keyed map of orders as RecyclerView rows, in the map's iteration order, because only its
 * values are copied into a list. Each bind gives the row's binding its order and wires the row's
 * Details button to the listener; updateOrders swaps the list and redraws every row.
 */
package com.pritetro.wahiidriver.ui.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pritetro.wahiidriver.R
import com.pritetro.wahiidriver.common.OrderButtonClickListener
import com.pritetro.wahiidriver.data.Order

/**
 * Lists orders in rows of item_view_calendar_order, bound through OrderItemBinding. A row's
 * Details button hands its order id to the listener.
 */
open class OrdersAdapter(
    orders: HashMap<String, Order>?,
    private val context: Context,
    private val listener: OrderButtonClickListener,
    private val layoutId: Int = R.layout.item_view_calendar_order
) : RecyclerView.Adapter<OrdersAdapter.OrderViewHolder>() {

    /**
     * A null map gives an empty list, so getItemCount returns 0 instead of failing.
     */
    private var orders: List<Order> = orders?.values?.toList() ?: emptyList()

    fun updateOrders(orders: HashMap<String, Order>) {
        this.orders = orders.values.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder =
        OrderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false))

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = orders[position]
        holder.binding.setVariable(ORDER_VARIABLE_ID, order)
        // Runs the bindings now instead of on the next frame, so the row already shows this order
        // when it is drawn.
        holder.binding.executePendingBindings()
        // Set again on every bind, because a recycled holder would otherwise report the order it
        // showed before; the !! throws if the layout has no btnDetails Button.
        holder.binding.root.findViewById<Button>(R.id.btnDetails)!!.setOnClickListener {
            listener.onOrderBtnClick(order.orderId)
        }
    }

    class OrderViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // The id of the layouts' "order" variable, as DataBinderMapperImpl lists it.
        private const val ORDER_VARIABLE_ID = 3
    }
}
