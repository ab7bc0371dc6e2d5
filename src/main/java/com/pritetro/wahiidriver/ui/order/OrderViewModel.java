package com.pritetro.wahiidriver.ui.order;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import b.c.b.h;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.DriverDataSource;
import com.pritetro.wahiidriver.data.source.DriverRepository;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;
import com.pritetro.wahiidriver.data.source.OrdersRepository;

import java.util.Arrays;

/**
 * Holds the state of one order screen and acts as the callback for both repositories. Results
 * reach the UI only through the observable fields below.
 */
public final class OrderViewModel extends AndroidViewModel implements OrdersDataSource.OrderCallback, DriverDataSource.DriverCallback {
   private Application context;
   /**
    * Read by the activity in onCreate to decide which fragment to show.
    */
   private String currentFragmentTag;
   private o<Double> amountDispensed;
   private o<Order> order;
   private o<String> errorMessage;
   private o<Boolean> imageUploaded;
   private final OrdersRepository ordersRepository;
   private o<Boolean> signatureUploaded;
   private o<AppConstants.OrderStatus> status;
   private o<Boolean> uploadedAmountDispensed;
   private final DriverRepository userRepository;
   private o<User> user;

   public OrderViewModel(Application context, OrdersRepository ordersRepository, DriverRepository userRepository) {
      super(context);
      h.b(context, "context");
      h.b(ordersRepository, "ordersRepository");
      h.b(userRepository, "userRepository");
      this.context = context;
      this.ordersRepository = ordersRepository;
      this.userRepository = userRepository;
      this.order = new o();
      this.status = new o();
      this.user = new o();
      this.errorMessage = new o();
      this.imageUploaded = new o();
      this.signatureUploaded = new o();
      this.uploadedAmountDispensed = new o();
      this.amountDispensed = new o();
      // Starts at order details, so a fresh model makes the activity open the details fragment.
      this.currentFragmentTag = OrderDetailsFragment.Companion.getTAG();
   }

   /**
    * Formats with two decimals. For example, an amount of 12.5 gives the label, a space and
    * "12.50". String.format without a Locale uses the default locale, so the decimal separator can
    * be a comma.
    */
   public final String formatTotalGallonsString() {
      String label = this.context.getString(R.string.total_gallons);
      Object[] formatArgs = new Object[]{this.amountDispensed.a()};
      String formattedAmount = String.format("%.2f", Arrays.copyOf(formatArgs, formatArgs.length));
      h.a((Object)formattedAmount, "java.lang.String.format(format, *args)");
      return label + " " + formattedAmount;
   }

   public final o<Double> getAmountDispensed() {
      return this.amountDispensed;
   }

   public final Application getContext() {
      return this.context;
   }

   public final String getCurrentFragmentTag() {
      return this.currentFragmentTag;
   }

   public final o<String> getErrorMessage() {
      return this.errorMessage;
   }

   public final o<Boolean> getImageUploaded() {
      return this.imageUploaded;
   }

   public final o<Order> getOrder() {
      return this.order;
   }

   public final void getOrder(String orderId) {
      h.b(orderId, "orderId");
      this.ordersRepository.getOrder(orderId, (OrdersDataSource.OrderCallback)this);
   }

   public final o<Boolean> getSignatureUploaded() {
      return this.signatureUploaded;
   }

   public final o<AppConstants.OrderStatus> getStatus() {
      return this.status;
   }

   public final o<Boolean> getUploadedAmountDispensed() {
      return this.uploadedAmountDispensed;
   }

   public final o<User> getUser() {
      return this.user;
   }

   /**
    * Fetches the driver only while no user is held. Once onSucceededLoaded(User) has stored one,
    * later calls return it without a new fetch.
    */
   public final LiveData<User> getUserObject() {
      if(this.user.a() == null) {
         this.userRepository.getDriver((DriverDataSource.DriverCallback)this);
      }

      return (LiveData)this.user;
   }

   /**
    * Passes this model as the callback, so changes are handled by the callback methods below.
    */
   public final void observeOrderChanges(String orderId) {
      h.b(orderId, "orderId");
      this.ordersRepository.observeOrdersChange(orderId, (OrdersDataSource.OrderCallback)this);
   }

   @Override
   public void onDataNotAvailable(String errorMessage) {
      h.b(errorMessage, "errorMessage");
      // This exact permission message is dropped and never reaches errorMessage. Every other
      // message is posted.
      if(!h.a((Object)errorMessage, (Object)"This client does not have permission to perform this operation")) {
         this.errorMessage.b(errorMessage);
      }

   }

   /**
    * The upload flags are only ever posted as true. Nothing in this class posts false.
    */
   @Override
   public void onImageUploaded() {
      this.imageUploaded.b(true);
   }

   @Override
   public void onSignatureUploaded() {
      this.signatureUploaded.b(true);
   }

   @Override
   public void onSucceededLoaded(Order order) {
      this.order.b(order);
   }

   @Override
   public void onSucceededLoaded(User driver) {
      h.b(driver, "driver");
      this.user.b(driver);
   }

   @Override
   public void onUpdatedStatus(AppConstants.OrderStatus status) {
      h.b(status, "status");
      this.status.b(status);
   }

   @Override
   public void onUploadedAmountDispensed() {
      this.uploadedAmountDispensed.b(true);
   }

   /**
    * The order is posted locally before the save, so observers see it whatever the save outcome.
    */
   public final void saveOrder(Order order) {
      h.b(order, "order");
      this.order.b(order);
      this.ordersRepository.saveOrder(order, (OrdersDataSource.OrderCallback)this);
   }

   /**
    * The amount is kept even when there is no order or order id, and in that case nothing is
    * uploaded. The activity's signature step relies on this stored value.
    */
   public final void sendAmountDispensed(double amount) {
      this.amountDispensed.b(amount);
      Order currentOrder = (Order)this.order.a();
      if(currentOrder != null) {
         String orderId = currentOrder.getOrderId();
         if(orderId != null) {
            this.ordersRepository.uploadAmountDispensed(orderId, amount, (OrdersDataSource.OrderCallback)this);
         }
      }

   }

   /**
    * Does nothing until an order has been loaded or saved.
    */
   public final void sendImage(byte[] image) {
      h.b(image, "image");
      if(this.order.a() != null) {
         OrdersRepository repository = this.ordersRepository;
         Order currentOrder = (Order)this.order.a();
         if(currentOrder == null) {
            h.a();
         }

         repository.uploadOrderDeliveryImage(currentOrder.getOrderId(), image, (OrdersDataSource.OrderCallback)this);
      }

   }

   /**
    * Follows the same rule as sendImage: no order, no upload.
    */
   public final void sendSignature(byte[] signature) {
      h.b(signature, "signature");
      if(this.order.a() != null) {
         OrdersRepository repository = this.ordersRepository;
         Order currentOrder = (Order)this.order.a();
         if(currentOrder == null) {
            h.a();
         }

         repository.uploadOrderDeliverySignature(currentOrder.getOrderId(), signature, (OrdersDataSource.OrderCallback)this);
      }

   }

   public final void setAmountDispensed(o<Double> amountDispensed) {
      h.b(amountDispensed, "<set-?>");
      this.amountDispensed = amountDispensed;
   }

   public final void setContext(Application context) {
      h.b(context, "<set-?>");
      this.context = context;
   }

   public final void setCurrentFragmentTag(String currentFragmentTag) {
      h.b(currentFragmentTag, "<set-?>");
      this.currentFragmentTag = currentFragmentTag;
   }

   /**
    * The three status setters do nothing without an order and an order id. onUpdatedStatus posts
    * whatever status the repository passes back.
    */
   public final void setDeliveryArrived() {
      Order currentOrder = (Order)this.order.a();
      if(currentOrder != null) {
         String orderId = currentOrder.getOrderId();
         if(orderId != null) {
            this.ordersRepository.updateOrderStatus(orderId, AppConstants.OrderStatus.Arrived, (OrdersDataSource.OrderCallback)this);
         }
      }

   }

   public final void setDeliveryDelivered() {
      Order currentOrder = (Order)this.order.a();
      if(currentOrder != null) {
         String orderId = currentOrder.getOrderId();
         if(orderId != null) {
            this.ordersRepository.updateOrderStatus(orderId, AppConstants.OrderStatus.Delivered, (OrdersDataSource.OrderCallback)this);
         }
      }

   }

   public final void setDeliveryOnRoute() {
      Order currentOrder = (Order)this.order.a();
      if(currentOrder != null) {
         String orderId = currentOrder.getOrderId();
         if(orderId != null) {
            this.ordersRepository.updateOrderStatus(orderId, AppConstants.OrderStatus.OnRoute, (OrdersDataSource.OrderCallback)this);
         }
      }

   }

   public final void setErrorMessage(o<String> errorMessage) {
      h.b(errorMessage, "<set-?>");
      this.errorMessage = errorMessage;
   }

   public final void setImageUploaded(o<Boolean> imageUploaded) {
      h.b(imageUploaded, "<set-?>");
      this.imageUploaded = imageUploaded;
   }

   public final void setOrder(o<Order> order) {
      h.b(order, "<set-?>");
      this.order = order;
   }

   public final void setSignatureUploaded(o<Boolean> signatureUploaded) {
      h.b(signatureUploaded, "<set-?>");
      this.signatureUploaded = signatureUploaded;
   }

   public final void setStatus(o<AppConstants.OrderStatus> status) {
      h.b(status, "<set-?>");
      this.status = status;
   }

   public final void setUploadedAmountDispensed(o<Boolean> uploadedAmountDispensed) {
      h.b(uploadedAmountDispensed, "<set-?>");
      this.uploadedAmountDispensed = uploadedAmountDispensed;
   }

   public final void setUser(o<User> user) {
      h.b(user, "<set-?>");
      this.user = user;
   }
}
