package com.pritetro.wahiidriver.data.source.firebase;

import android.net.Uri;

import b.c.b.h;

import com.google.firebase.a.e_2;
import com.google.firebase.a.g_2;
import com.google.firebase.a.p;
import com.google.firebase.e.ad;
import com.google.firebase.e.j;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;

/**
 * Shares one static database reference across all instances. Callbacks arrive through
 * OrdersDataSource.OrderCallback, and failures are reported as plain message strings.
 */
public final class FirebaseOrderSource {
    public static final Companion Companion = new Companion(null);
    /**
     * Resolved once when the class loads, in the static block below, and reused by every method
     * that builds an "orders" path.
     */
    private static final e_2 mReference;

    static {
        g_2 database = g_2.a();
        h.a(database, "FirebaseDatabase.getInstance()");
        e_2 reference = database.b();
        h.a(reference, "FirebaseDatabase.getInstance().reference");
        mReference = reference;
    }

    /**
     * Log prefix. getSimpleName() gives "FirebaseOrderSource", so log tags read like
     * "FirebaseOrderSource OrdersChange".
     */
    private final String TAG = getClass().getSimpleName();

    public void activateOrder(Order order) {
        h.b(order, "order");
    }

    public void activateOrder(String orderId) {
        h.b(orderId, "orderId");
    }

    public void completeOrder(Order order) {
        h.b(order, "order");
    }

    public void completeOrder(String orderId) {
        h.b(orderId, "orderId");
    }

    public void deleteOrder(String orderId) {
        h.b(orderId, "orderId");
    }

    public void getOrder(String orderId, final OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(callback, "callback");
    }

    public final String getTAG() {
        return TAG;
    }

    /**
     * Listens for child events under the whole "orders" node but reports only changes to orderId.
     * The listener is never removed here, so it keeps firing after this call returns.
     */
    public void observeOrdersChange(final String orderId, final OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(callback, "callback");
        // Every order's changes arrive here; the key check below narrows them to one order.
        e_2 ordersRef = mReference.a("orders");
        h.a(ordersRef, "mReference\n                .child(\"orders\")");
        ordersRef.a((com.google.firebase.a.a_2) new com.google.firebase.a.a_2() {
            @Override
            public void onCancelled(com.google.firebase.a.c_2 databaseError) {
                h.b(databaseError, "p0");
                String errorMessage = databaseError.b();
                h.a((Object) errorMessage, "p0.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " OrdersChange", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }

            @Override
            public void onChildAdded(com.google.firebase.a.b_2 dataSnapshot, String str) {
                h.b(dataSnapshot, "p0");
            }

            @Override
            public void onChildChanged(com.google.firebase.a.b_2 dataSnapshot, String str) {
                h.b(dataSnapshot, "dataSnapshot");
                // A child's key is the order id, so any other order's change is ignored without a
                // callback.
                if (h.a((Object) dataSnapshot.b(), (Object) orderId)) {
                    Order order = dataSnapshot.a(Order.class);
                    // The stored order body lacks its own id, so it is filled in from the key. If
                    // the snapshot maps to null, that null is still handed to onSucceededLoaded.
                    if (order != null) {
                        order.setOrderId(orderId);
                    }
                    callback.onSucceededLoaded(order);
                }
            }

            @Override
            public void onChildMoved(com.google.firebase.a.b_2 snapshot, String str) {
                h.b(snapshot, "p0");
            }

            @Override
            public void onChildRemoved(com.google.firebase.a.b_2 snapshot) {
                h.b(snapshot, "p0");
            }
        });
    }

    public void saveOrder(Order order, final OrdersDataSource.OrderCallback callback) {
        h.b(order, "order");
        h.b(callback, "callback");
    }

    /**
     * Writes the status, then listens on the same path. Each later change to it calls
     * onUpdatedStatus with the deliveryStatus passed here, not the stored value.
     */
    public void updateOrderStatus(String orderId, final AppConstants.OrderStatus deliveryStatus, final OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(deliveryStatus, "deliveryStatus");
        h.b(callback, "callback");
        p statusListener = new p() {
            @Override
            public void onDataChange(com.google.firebase.a.b_2 dataSnapshot) {
                h.b(dataSnapshot, "p0");
                // An exception thrown inside the callback is only logged; the caller is not told.
                try {
                    callback.onUpdatedStatus(deliveryStatus);
                } catch (Exception e) {
                    AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " getOrders", "Problem parsing the Status " + e.getMessage());
                }
            }

            @Override
            public void onCancelled(com.google.firebase.a.c_2 databaseError) {
                h.b(databaseError, "p0");
                String errorMessage = databaseError.b();
                h.a((Object) errorMessage, "p0.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " updateOrderStatus", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }
        };
        // The status is stored as the enum's ordinal, so reordering OrderStatus constants changes
        // stored meanings. For example, a third constant writes 2 to "orders/abc/status".
        mReference.a("orders/" + orderId + "/status").a(Integer.valueOf(deliveryStatus.ordinal()));
        // Attached after the write, on a fresh reference to the same path.
        mReference.a("orders/" + orderId + "/status").b((p) statusListener);
    }

    public void uploadAmountDispensed(String orderId, double amountDispensed, OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(callback, "callback");
    }

    /**
     * Uploads the image bytes to "orders/<orderId>/proof.jpg", overwriting any earlier proof for
     * that order.
     */
    public void uploadOrderDeliveryImage(String orderId, byte[] image, final OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(image, "image");
        h.b(callback, "callback");
        com.google.firebase.e.d_2 storage = com.google.firebase.e.d_2.a();
        h.a(storage, "FirebaseStorage.getInstance()");
        j rootRef = storage.d();
        h.a(rootRef, "storage.reference");
        j storageRef = rootRef.a("orders/" + orderId + "/proof.jpg");
        h.a(storageRef, "storageRef.child(\"orders/$orderId/proof.jpg\")");
        ad uploadTask = storageRef.a(image);
        h.a(uploadTask, "ref.putBytes(image)");
        // The continuation yields a Uri from the same storageRef once the upload stage ends. Only
        // success or failure of the whole chain is reported.
        com.google.android.gms.d.j completionTask = uploadTask.a((com.google.android.gms.d.c_2) new ImageUrlContinuation(storageRef)).a((com.google.android.gms.d.e) new com.google.android.gms.d.e<Uri>() {
            @Override
            public final void onComplete(com.google.android.gms.d.j<Uri> task) {
                h.b(task, "task");
                if (task.b()) {
                    callback.onImageUploaded();
                    return;
                }
                // String.valueOf turns a missing failure value into the text "null" rather than
                // throwing.
                String msg = String.valueOf(task.e());
                AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " uploadImage", msg);
                callback.onDataNotAvailable(msg);
            }
        });
        h.a(completionTask, "uploadTask.continueWithT\u2026)\n            }\n        }");
    }

    /**
     * Same flow as the delivery image, but the path is "orders/<orderId>/signature.jpg" and
     * success calls onSignatureUploaded.
     */
    public void uploadOrderDeliverySignature(String orderId, byte[] signature, final OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(signature, "signature");
        h.b(callback, "callback");
        com.google.firebase.e.d_2 storage = com.google.firebase.e.d_2.a();
        h.a(storage, "FirebaseStorage.getInstance()");
        j rootRef = storage.d();
        h.a(rootRef, "storage.reference");
        j storageRef = rootRef.a("orders/" + orderId + "/signature.jpg");
        h.a(storageRef, "storageRef.child(\"orders/$orderId/signature.jpg\")");
        ad uploadTask = storageRef.a(signature);
        h.a(uploadTask, "ref.putBytes(signature)");
        com.google.android.gms.d.j completionTask = uploadTask.a((com.google.android.gms.d.c_2) new SignatureUrlContinuation(storageRef)).a((com.google.android.gms.d.e) new com.google.android.gms.d.e<Uri>() {
            @Override
            public final void onComplete(com.google.android.gms.d.j<Uri> task) {
                h.b(task, "task");
                if (task.b()) {
                    callback.onSignatureUploaded();
                    return;
                }
                String msg = String.valueOf(task.e());
                AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " uploadSignature", msg);
                callback.onDataNotAvailable(msg);
            }
        });
        h.a(completionTask, "uploadTask.continueWithT\u2026)\n            }\n        }");
    }

    /**
     * Holds no state; the public constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(b.c.b.e defaultConstructorMarker) {
            this();
        }
    }
}
