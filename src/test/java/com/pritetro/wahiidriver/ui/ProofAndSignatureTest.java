/*
 * Robolectric tests that drive OrderActivity through the proof-of-delivery page and then the
 * client's signature page. Native graphics mode is on, so drawing, getPixel and JPEG compression
 * give real pixels and bytes. Before each test, uploads are pointed at a fresh temporary folder
 * and FileProvider's cached roots are emptied; after it, the folder setting is removed.
 * proofScreen leaves the proof page with an amount and a picture ready, and signatureScreen opens
 * an order that is already delivered, so each test starts at the step it checks. Results are read
 * back as files under the folder, as database values through AppTestSupport's helpers, and from
 * dialogs.
 */
package com.pritetro.wahiidriver.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.common.SignatureView;
import com.pritetro.wahiidriver.ui.order.OrderActivity;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;
import com.pritetro.wahiidriver.ui.proof.UploadProofFragment;
import com.pritetro.wahiidriver.ui.signature.SignatureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The proof picture and amount, then the client's signature. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProofAndSignatureTest extends AppTestSupport {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so files uploaded by
     * one test are never seen by the next.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void storeUploadsInATemporaryFolder() {
        // The tests look for the uploads under this root, e.g. orders/1001/proof.jpg, so the
        // property is set before any activity is opened.
        System.setProperty("wahiidriver.storageDir", storage.getRoot().getPath());
    }

    /** Each test has a data folder of its own; FileProvider keeps the roots it read in a static cache. */
    @Before
    public void forgetTheSharedFileRoots() throws ReflectiveOperationException {
        // The field is private and static, so it is made accessible and read with a null receiver;
        // if the class has no field of this name, getDeclaredField throws NoSuchFieldException and
        // setup fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void forgetTheFolder() {
        // System properties outlive a test, so without this the path of a deleted folder would
        // stay set for whatever runs next in the same JVM.
        System.clearProperty("wahiidriver.storageDir");
    }

    /**
     * True when the fragment in contentFrame is of that class or a subclass; false when the frame
     * is empty, since isInstance(null) is false.
     */
    private static boolean showing(OrderActivity activity, Class<?> fragment) {
        return fragment.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame));
    }

    private static String text(OrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes an 800 by 600 all-red JPEG at quality 90 to photo.jpg in the activity's cache folder,
     * replacing any earlier file of that name; it is the picture handed back from the chooser.
     */
    private File photo(Activity activity) throws IOException {
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Only the first two bytes are checked, FF D8, the start-of-image marker every JPEG begins
     * with; a file of two bytes or fewer counts as not a JPEG.
     */
    private static boolean isJpeg(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
    }

    /**
     * Opens order 1001 and moves it to the proof page. On the way it asserts that an amount alone
     * leaves Done disabled, and that a picture picked through the chooser shows up and enables it.
     * The returned activity is one click on Done away from uploading.
     */
    private OrderActivity proofScreen() throws IOException {
        putPeople();
        put("orders/1001", order("1001", 4, day(0)));
        OrderActivity activity = openOrder("1001");
        activity.findViewById(R.id.btnDeliveryComplete).performClick();
        idleUntil(() -> activity.findViewById(R.id.clPicture) != null);
        Button done = activity.findViewById(R.id.btnDone);
        ((EditText) activity.findViewById(R.id.etAmountDispensed)).setText("12.5");
        assertFalse(done.isEnabled());

        activity.findViewById(R.id.clPicture).performClick();
        // getNextStartedActivity also takes the intent off the queue of started activities, so
        // later peeks only see what starts after this point.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // The camera capture is offered as the first of the chooser's extra initial intents.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) others[0]).getAction());
        // Answers the chooser request as if a file had been picked: RESULT_OK with data holding a
        // file: Uri of the red photo.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(activity))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPicture).getVisibility());
        assertTrue(done.isEnabled());
        return activity;
    }

    @Test
    public void theProofPictureAndAmountAreUploadedThenTheSignatureIsAsked() throws IOException {
        OrderActivity activity = proofScreen();
        activity.findViewById(R.id.btnDone).performClick();
        idleUntil(() -> showing(activity, SignatureFragment.class));
        // The picture lands under the temporary folder at orders/<order id>/proof.jpg.
        assertTrue(isJpeg(new File(storage.getRoot(), "orders/1001/proof.jpg")));
        // The text "12.5" typed in the amount field is stored as the double 12.5, and the status
        // is read back as a Long.
        assertEquals(12.5, get("orders/1001/deliveryData/amount"));
        assertEquals(5L, get("orders/1001/status"));
        idleUntil(() -> activity.findViewById(R.id.tvTotalGallons) != null);
        // The signature page formats the total with two decimals, so 12.5 shows as "12.50".
        assertEquals("Total gallons: 12.50", text(activity, R.id.tvTotalGallons));
    }

    @Test
    public void anAmountThatTheBackendRefusesIsReported() throws IOException {
        OrderActivity activity = proofScreen();
        // Removing the order before Done makes the backend refuse the delivery, so the app shows
        // its general request error and stays on the proof page.
        put("orders/1001", null);
        activity.findViewById(R.id.btnDone).performClick();
        idleUntil(() -> dialog() != null);
        assertEquals("There was an error with the request", dialogMessage());
        assertTrue(showing(activity, UploadProofFragment.class));
    }

    /**
     * Opens order 1001 already delivered with 20.0 gallons, for which Delivery complete leads
     * straight to the signature page. It waits until the pad is laid out with a non-zero width, so
     * the strokes' coordinates land on it.
     */
    private OrderActivity signatureScreen() {
        putPeople();
        put("orders/1001", deliveredOrder("1001", 20.0));
        OrderActivity activity = openOrder("1001");
        activity.findViewById(R.id.btnDeliveryComplete).performClick();
        idleUntil(() -> activity.findViewById(R.id.clSignature) != null && pad(activity).getWidth() > 0);
        return activity;
    }

    /**
     * The SignatureView is the first child of the clSignature container; each call looks it up
     * again, as the test does after Clear.
     */
    private static SignatureView pad(OrderActivity activity) {
        return (SignatureView) ((ViewGroup) activity.findViewById(R.id.clSignature)).getChildAt(0);
    }

    /**
     * One down-move-up gesture from (20, 20) through (120, 80) to (200, 100), 10 ms apart and with
     * no meta keys, dispatched straight to the view.
     */
    private static void stroke(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 200, 100, 0));
    }

    /**
     * Counts pixels whose red channel is below 128: a white pixel (red 255) adds nothing and a
     * black one (red 0) adds one. Every pixel is read separately, so the cost grows with width
     * times height.
     */
    private static int inkedPixels(SignatureView pad) {
        Bitmap drawing = pad.getBitmap();
        int inked = 0;
        for (int x = 0; x < drawing.getWidth(); x++) {
            for (int y = 0; y < drawing.getHeight(); y++) {
                inked += Color.red(drawing.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        return inked;
    }

    @Test
    public void theSignatureIsDrawnClearedRequiredAndUploaded() throws IOException {
        OrderActivity activity = signatureScreen();
        assertEquals("Total gallons: 20.00", text(activity, R.id.tvTotalGallons));

        // Done with an empty pad stops at a warning dialog, which is dismissed so that the next
        // dialog read is a new one.
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(activity.getString(R.string.signature_warning), dialogMessage());
        dialog().dismiss();

        stroke(pad(activity));
        assertTrue(inkedPixels(pad(activity)) > 0);
        // Clear is checked by waiting for the pad to have a width again and then finding no dark
        // pixel left.
        activity.findViewById(R.id.btnClear).performClick();
        idleUntil(() -> pad(activity).getWidth() > 0);
        assertEquals(0, inkedPixels(pad(activity)));

        stroke(pad(activity));
        activity.findViewById(R.id.btnDone).performClick();
        // With ink on the pad, Done uploads signature.jpg, marks the loaded order as signed and
        // shows the completion dialog.
        idleUntil(() -> "Order #1001 completed".equals(dialogMessage()));
        assertTrue(isJpeg(new File(storage.getRoot(), "orders/1001/signature.jpg")));
        assertTrue(activity.obtainViewModel().getOrder().getValue().isSigned());

        // Nothing is started while the dialog is open; only its positive button opens
        // OrdersListActivity.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OrdersListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTickedClientUnavailableBoxSendsTheUntouchedPad() throws IOException {
        OrderActivity activity = signatureScreen();
        // Ticking Client unavailable lets Done through without any stroke, and the pad is still
        // uploaded as a JPEG.
        activity.findViewById(R.id.cbClientUnavailable).performClick();
        activity.findViewById(R.id.btnDone).performClick();
        idleUntil(() -> "Order #1001 completed".equals(dialogMessage()));
        assertTrue(isJpeg(new File(storage.getRoot(), "orders/1001/signature.jpg")));
    }
}
