/*
 * Hosts the screens for one order (order details, the signature pad and proof upload) by swapping
 * them into the contentFrame container. onCreate reads the order id from the launching intent and
 * asks the shared OrderViewModel which screen was current. That lets the signature or upload
 * screen come back instead of details when the view model says so. The Back button and the toolbar
 * home arrow share one navigation rule keyed on back stack depth. The logout menu item signs out
 * of Firebase and restarts at the login screen.
 */
package com.pritetro.wahiidriver.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.auth.FirebaseAuth;
import com.pritetro.wahiidriver.BaseActivity;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ResourceIds;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.ui.login.LoginActivity;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;
import com.pritetro.wahiidriver.ui.signature.SignatureFragment;
import com.pritetro.wahiidriver.ui.proof.UploadProofFragment;

public final class OrderActivity extends BaseActivity implements LifecycleOwner {
   private boolean blockedBackPressed;
   /**
    * Set from the intent in onCreate and replaceable through setOrderId; onBackPressed uses it to
    * rebuild the details screen, treating null and an empty string alike as no order.
    */
   private String orderId;

   private final void goToLoginActivity() {
      Intent intent = new Intent(this, LoginActivity.class);
      // Clearing the task removes this activity and everything under it, so pressing Back on the
      // login screen cannot return to an order after sign-out.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      this.startActivity(intent);
      this.finish();
   }

   public final boolean getBlockedBackPressed() {
      return this.blockedBackPressed;
   }

   public final String getOrderId() {
      return this.orderId;
   }

   public final void goToOrdersActivity() {
      Intent intent = new Intent(this, OrdersListActivity.class);
      // REORDER_TO_FRONT brings an existing orders list up instead of stacking a new copy; this
      // activity is not finished here, so it stays in the task beneath the list.
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      this.startActivityIfNeeded(intent, 0);
   }

   @Override
   public OrderViewModel obtainViewModel() {
      return super.obtainViewModel(this, OrderViewModel.class);
   }

   @Override
   public void onBackPressed() {
      // Branches on the back stack's entry count. 0 uses the default back behaviour, 3 returns to
      // order details when an order id is set, 2 pops the back stack, and any other value opens
      // the orders list.
      if(this.getSupportFragmentManager() != null) {
         switch(this.getSupportFragmentManager().getBackStackEntryCount()) {
         case 0:
            super.onBackPressed();
            break;
         case 3:
            if(this.orderId != null && !Intrinsics.areEqual(this.orderId, "")) {
               this.showOrderDetailsFragment(this.orderId);
               break;
            }
            // without an order id, fall through to the orders list
         default:
            this.goToOrdersActivity();
            break;
         case 2:
            // With two entries this drops the top one, so the user stays on this activity and sees
            // the fragment beneath it rather than leaving the screen.
            this.getSupportFragmentManager().popBackStack();
         }
      } else {
         super.onBackPressed();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_order);
      // The home arrow enabled below only reaches onOptionsItemSelected as android.R.id.home
      // because this toolbar is installed as the action bar.
      this.setSupportActionBar(this.findViewById(ResourceIds.Id.toolbar));
      androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      Intent intent = this.getIntent();
      Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
      // The order id comes from the intent's ORDER_ID extra; when the details screen is chosen
      // below, the not-null check before showOrderDetailsFragment throws if the extra was missing.
      String extraOrderId = intent.getExtras().getString(AppConstants.ORDER_ID);
      this.orderId = extraOrderId;
      // The view model's tag starts as the details tag, so a fresh view model lands on details,
      // and only setCurrentFragmentTag can steer it elsewhere. Example: the tag equals
      // SignatureFragment's TAG and the amount holds 12.5, so the signature screen is rebuilt with
      // 12.5; if the amount is null it falls back to details.
      String currentFragmentTag = this.obtainViewModel().getCurrentFragmentTag();
      Double amountDispensed = this.obtainViewModel().getAmountDispensed().getValue();
      if(!Intrinsics.areEqual(currentFragmentTag, OrderDetailsFragment.Companion.getTAG())) {
         if(Intrinsics.areEqual(currentFragmentTag, UploadProofFragment.Companion.getTAG())) {
            this.showUploadProofFragment();
            return;
         }

         if(Intrinsics.areEqual(currentFragmentTag, SignatureFragment.Companion.getTAG()) && amountDispensed != null) {
            this.showSignatureFragment(amountDispensed.doubleValue());
            return;
         }
      }

      Intrinsics.checkExpressionValueIsNotNull(extraOrderId, "orderId");
      this.showOrderDetailsFragment(extraOrderId);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      Intrinsics.checkParameterIsNotNull(menu, "menu");
      this.getMenuInflater().inflate(R.menu.menu_orders_list, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      boolean handled;
      switch(item.getItemId()) {
      case android.R.id.home:
         // Home runs the same back-stack rule as the system Back button, so the two cannot drift
         // apart.
         this.onBackPressed();
         handled = true;
         break;
      case R.id.action_logout:
         // Sign out before navigating, so the login screen starts with no Firebase user.
         FirebaseAuth.getInstance().signOut();
         this.goToLoginActivity();
         handled = true;
         break;
      default:
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   public final void setBlockedBackPressed(boolean blockedBackPressed) {
      this.blockedBackPressed = blockedBackPressed;
   }

   public final void setOrderId(String orderId) {
      this.orderId = orderId;
   }

   public final void showOrderDetailsFragment(String orderId) {
      Intrinsics.checkParameterIsNotNull(orderId, "orderId");
      // Each show method replaces whatever sits in contentFrame through replaceFragmentInActivity,
      // so only one order screen is shown at a time.
      replaceFragmentInActivity(this, OrderDetailsFragment.Companion.newInstance(orderId), R.id.contentFrame);
   }

   public final void showSignatureFragment(double amountDispensed) {
      replaceFragmentInActivity(this, SignatureFragment.Companion.newInstance(amountDispensed), R.id.contentFrame);
   }

   public final void showUploadProofFragment() {
      replaceFragmentInActivity(this, UploadProofFragment.Companion.newInstance(), R.id.contentFrame);
   }
}
