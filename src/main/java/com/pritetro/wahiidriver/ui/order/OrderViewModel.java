/*
 * Holds the state of one order screen and relays its actions to the orders and driver
 * repositories. Each action passes the view model itself as the callback, and each callback writes
 * its result into a LiveData field the screens observe. Results therefore arrive later rather than
 * as return values. Most actions read the order id from the order LiveData, so getOrder or
 * observeOrderChanges must load an order first, or the repository call is skipped.
 * currentFragmentTag and amountDispensed let OrderActivity rebuild the screen it last showed.
 */
package com.pritetro.wahiidriver.ui.order;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.DriverDataSource;
import com.pritetro.wahiidriver.data.source.DriverRepository;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;
import com.pritetro.wahiidriver.data.source.OrdersRepository;


public final class OrderViewModel extends AndroidViewModel implements OrdersDataSource.OrderCallback, DriverDataSource.DriverCallback {
   /**
    * Used to look up string resources in formatTotalGallonsString.
    */
   private Application context;
   /**
    * Starts as OrderDetailsFragment's tag and changes only through setCurrentFragmentTag;
    * OrderActivity.onCreate reads it to pick the screen to restore.
    */
   private String currentFragmentTag;
   /**
    * Written locally by sendAmountDispensed before any upload, so it holds the amount even when no
    * order is loaded or the upload does not complete.
    */
   private MutableLiveData<Double> amountDispensed;
   private MutableLiveData<Order> order;
   private MutableLiveData<String> errorMessage;
   /**
    * This and the other two upload flags are set to true by their callbacks and never reset in
    * this class, so an observer attaching later still sees true from an earlier upload.
    */
   private MutableLiveData<Boolean> imageUploaded;
   private final OrdersRepository ordersRepository;
   private MutableLiveData<Boolean> signatureUploaded;
   private MutableLiveData<AppConstants.OrderStatus> status;
   private MutableLiveData<Boolean> uploadedAmountDispensed;
   private final DriverRepository userRepository;
   private MutableLiveData<User> user;

   /**
    * Every LiveData starts without a value, so getValue returns null until a callback or a setter
    * fills it.
    */
   public OrderViewModel(Application context, OrdersRepository ordersRepository, DriverRepository userRepository) {
      super(context);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(ordersRepository, "ordersRepository");
      Intrinsics.checkParameterIsNotNull(userRepository, "userRepository");
      this.context = context;
      this.ordersRepository = ordersRepository;
      this.userRepository = userRepository;
      this.order = new MutableLiveData();
      this.status = new MutableLiveData();
      this.user = new MutableLiveData();
      this.errorMessage = new MutableLiveData();
      this.imageUploaded = new MutableLiveData();
      this.signatureUploaded = new MutableLiveData();
      this.uploadedAmountDispensed = new MutableLiveData();
      this.amountDispensed = new MutableLiveData();
      this.currentFragmentTag = OrderDetailsFragment.Companion.getTAG();
   }

   public final String formatTotalGallonsString() {
      String label = this.context.getString(R.string.total_gallons);
      // Formats with two decimals in the default locale. For example, 3.5 gives "3.50", producing
      // the total_gallons text, a space and "3.50". With no amount set, the null argument formats
      // as the text null.
      String formattedAmount = String.format("%.2f", this.amountDispensed.getValue());
      Intrinsics.checkExpressionValueIsNotNull(formattedAmount, "java.lang.String.format(format, *args)");
      return label + " " + formattedAmount;
   }

   public final MutableLiveData<Double> getAmountDispensed() {
      return this.amountDispensed;
   }

   public final Application getContext() {
      return this.context;
   }

   public final String getCurrentFragmentTag() {
      return this.currentFragmentTag;
   }

   public final MutableLiveData<String> getErrorMessage() {
      return this.errorMessage;
   }

   public final MutableLiveData<Boolean> getImageUploaded() {
      return this.imageUploaded;
   }

   public final MutableLiveData<Order> getOrder() {
      return this.order;
   }

   /**
    * Returns nothing; the loaded order arrives later through onSucceededLoaded(Order) into the
    * order LiveData.
    */
   public final void getOrder(String orderId) {
      Intrinsics.checkParameterIsNotNull(orderId, "orderId");
      this.ordersRepository.getOrder(orderId, this);
   }

   public final MutableLiveData<Boolean> getSignatureUploaded() {
      return this.signatureUploaded;
   }

   public final MutableLiveData<AppConstants.OrderStatus> getStatus() {
      return this.status;
   }

   public final MutableLiveData<Boolean> getUploadedAmountDispensed() {
      return this.uploadedAmountDispensed;
   }

   public final MutableLiveData<User> getUser() {
      return this.user;
   }

   /**
    * Requests the driver only while no user value is set, so each call made before the first
    * result arrives starts another request. The same LiveData is returned either way so the caller
    * can observe it.
    */
   public final LiveData<User> getUserObject() {
      if(this.user.getValue() == null) {
         this.userRepository.getDriver(this);
      }

      return this.user;
   }

   /**
    * Unlike getOrder, this registers for ongoing changes, again with this view model as the
    * callback.
    */
   public final void observeOrderChanges(String orderId) {
      Intrinsics.checkParameterIsNotNull(orderId, "orderId");
      this.ordersRepository.observeOrdersChange(orderId, this);
   }

   @Override
   public void onDataNotAvailable(String errorMessage) {
      Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
      // A permission error with this exact text is dropped rather than shown. Any other message is
      // published, including one equal to the last message, which LiveData delivers again.
      if(!Intrinsics.areEqual(errorMessage, "This client does not have permission to perform this operation")) {
         this.errorMessage.setValue(errorMessage);
      }

   }

   @Override
   public void onImageUploaded() {
      this.imageUploaded.setValue(true);
   }

   @Override
   public void onSignatureUploaded() {
      this.signatureUploaded.setValue(true);
   }

   /**
    * setValue must run on the main thread, so the repositories have to deliver every callback here
    * on that thread.
    */
   @Override
   public void onSucceededLoaded(Order order) {
      this.order.setValue(order);
   }

   @Override
   public void onSucceededLoaded(User driver) {
      Intrinsics.checkParameterIsNotNull(driver, "driver");
      this.user.setValue(driver);
   }

   @Override
   public void onUpdatedStatus(AppConstants.OrderStatus status) {
      Intrinsics.checkParameterIsNotNull(status, "status");
      this.status.setValue(status);
   }

   @Override
   public void onUploadedAmountDispensed() {
      this.uploadedAmountDispensed.setValue(true);
   }

   /**
    * Publishes the order locally before the repository call, so observers see the edit at once,
    * whatever the save then reports.
    */
   public final void saveOrder(Order order) {
      Intrinsics.checkParameterIsNotNull(order, "order");
      this.order.setValue(order);
      this.ordersRepository.saveOrder(order, this);
   }

   /**
    * Example: amount 4.25 with a loaded order that has an id stores 4.25 and uploads it. With no
    * order loaded, 4.25 is still stored for formatTotalGallonsString and onCreate, but nothing is
    * uploaded.
    */
   public final void sendAmountDispensed(double amount) {
      this.amountDispensed.setValue(amount);
      Order currentOrder = this.order.getValue();
      if(currentOrder != null) {
         String orderId = currentOrder.getOrderId();
         if(orderId != null) {
            this.ordersRepository.uploadAmountDispensed(orderId, amount, this);
         }
      }

   }

   /**
    * Skips the upload when no order is loaded; the order is read a second time to hold a non-null
    * local for the call, and the result comes back through onImageUploaded.
    */
   public final void sendImage(byte[] image) {
      Intrinsics.checkParameterIsNotNull(image, "image");
      if(this.order.getValue() != null) {
         Order currentOrder = this.order.getValue();
         if(currentOrder == null) {
            Intrinsics.throwNpe();
         }

         this.ordersRepository.uploadOrderDeliveryImage(currentOrder.getOrderId(), image, this);
      }

   }

   /**
    * Same flow as sendImage, with the result reported through onSignatureUploaded.
    */
   public final void sendSignature(byte[] signature) {
      Intrinsics.checkParameterIsNotNull(signature, "signature");
      if(this.order.getValue() != null) {
         Order currentOrder = this.order.getValue();
         if(currentOrder == null) {
            Intrinsics.throwNpe();
         }

         this.ordersRepository.uploadOrderDeliverySignature(currentOrder.getOrderId(), signature, this);
      }

   }

   /**
    * Setters for the LiveData fields swap the whole object, and observers still attached to the
    * old object stop receiving updates. Replace a LiveData before anything starts observing it.
    */
   public final void setAmountDispensed(MutableLiveData<Double> amountDispensed) {
      Intrinsics.checkParameterIsNotNull(amountDispensed, "<set-?>");
      this.amountDispensed = amountDispensed;
   }

   public final void setContext(Application context) {
      Intrinsics.checkParameterIsNotNull(context, "<set-?>");
      this.context = context;
   }

   public final void setCurrentFragmentTag(String currentFragmentTag) {
      Intrinsics.checkParameterIsNotNull(currentFragmentTag, "<set-?>");
      this.currentFragmentTag = currentFragmentTag;
   }

   /**
    * The status LiveData is not changed here; it changes only when the repository calls
    * onUpdatedStatus, and with no order id there is neither a call nor an update.
    */
   public final void setDeliveryArrived() {
      Order currentOrder = this.order.getValue();
      if(currentOrder != null) {
         String orderId = currentOrder.getOrderId();
         if(orderId != null) {
            this.ordersRepository.updateOrderStatus(orderId, AppConstants.OrderStatus.Arrived, this);
         }
      }

   }

   /**
    * Same flow as setDeliveryArrived, requesting the Delivered status.
    */
   public final void setDeliveryDelivered() {
      Order currentOrder = this.order.getValue();
      if(currentOrder != null) {
         String orderId = currentOrder.getOrderId();
         if(orderId != null) {
            this.ordersRepository.updateOrderStatus(orderId, AppConstants.OrderStatus.Delivered, this);
         }
      }

   }

   /**
    * Same flow as setDeliveryArrived, requesting the OnRoute status.
    */
   public final void setDeliveryOnRoute() {
      Order currentOrder = this.order.getValue();
      if(currentOrder != null) {
         String orderId = currentOrder.getOrderId();
         if(orderId != null) {
            this.ordersRepository.updateOrderStatus(orderId, AppConstants.OrderStatus.OnRoute, this);
         }
      }

   }

   public final void setErrorMessage(MutableLiveData<String> errorMessage) {
      Intrinsics.checkParameterIsNotNull(errorMessage, "<set-?>");
      this.errorMessage = errorMessage;
   }

   public final void setImageUploaded(MutableLiveData<Boolean> imageUploaded) {
      Intrinsics.checkParameterIsNotNull(imageUploaded, "<set-?>");
      this.imageUploaded = imageUploaded;
   }

   public final void setOrder(MutableLiveData<Order> order) {
      Intrinsics.checkParameterIsNotNull(order, "<set-?>");
      this.order = order;
   }

   public final void setSignatureUploaded(MutableLiveData<Boolean> signatureUploaded) {
      Intrinsics.checkParameterIsNotNull(signatureUploaded, "<set-?>");
      this.signatureUploaded = signatureUploaded;
   }

   public final void setStatus(MutableLiveData<AppConstants.OrderStatus> status) {
      Intrinsics.checkParameterIsNotNull(status, "<set-?>");
      this.status = status;
   }

   public final void setUploadedAmountDispensed(MutableLiveData<Boolean> uploadedAmountDispensed) {
      Intrinsics.checkParameterIsNotNull(uploadedAmountDispensed, "<set-?>");
      this.uploadedAmountDispensed = uploadedAmountDispensed;
   }

   public final void setUser(MutableLiveData<User> user) {
      Intrinsics.checkParameterIsNotNull(user, "<set-?>");
      this.user = user;
   }
}
