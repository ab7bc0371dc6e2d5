/*
 * Callback that receives the id of the order whose button was pressed.
 */
package com.pritetro.wahiidriver.common;

public interface OrderButtonClickListener {
    void onOrderBtnClick(String orderId);
}
