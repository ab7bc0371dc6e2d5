/*
 * Lets the driver attach a photo as delivery proof and enter the amount dispensed, then uploads
 * both through the OrderActivity's view model. Tapping the picture area starts ImagePicker.
 * onActivityResult shows the image, keeps it in imageToUpload and re-checks whether Done may be
 * enabled. Done sends the image as JPEG bytes. The image-uploaded observer then sends the parsed
 * amount, and the amount-uploaded observer opens the signature screen. The activity's progress bar
 * is shown on Done and hidden by that last observer, by any error emission or by a failure in the
 * Done handler.
 */
package com.pritetro.wahiidriver.ui.proof

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.squareup.picasso.Picasso
import com.pritetro.wahiidriver.BaseFragment
import com.pritetro.wahiidriver.R
import com.pritetro.wahiidriver.ResourceIds
import com.pritetro.wahiidriver.common.imagepicker.ImagePicker
import com.pritetro.wahiidriver.ui.order.OrderActivity
import java.io.ByteArrayOutputStream

class UploadProofFragment : BaseFragment() {

    /**
     * onCreateView uses this.TAG, so the tag is the runtime class's simple name, not the
     * companion's string.
     */
    val TAG = javaClass.simpleName
    val CACHED_IMG_KEY = "img_key"
    /**
     * Request codes matched in onActivityResult; any other code takes the last branch.
     */
    val SECOND_PIC_REQ = 1313
    val GALLERY_ONLY_REQ = 1212
    /**
     * Set from each picker result. Done sends it in preference to the ImageView's drawing cache.
     */
    private var imageToUpload: Bitmap? = null
    private lateinit var parentActivity: OrderActivity
    /**
     * Kept so the amount-uploaded observer passes the same value to the signature screen.
     */
    private var amountDispensed: Double = 0.0

    companion object {
        val TAG = "UploadProofFragment"

        fun newInstance() = UploadProofFragment()
    }


    /**
     * Done is enabled only when the amount text is non-empty and the preview is visible. The
     * preview becomes visible only after a picker result, so the two steps can happen in either
     * order.
     */
    private fun enableBtnDone() {
        view!!.findViewById<Button>(ResourceIds.Id.btnDone)
            .isEnabled =
            view!!.findViewById<EditText>(ResourceIds.Id.etAmountDispensed).text.isNotEmpty()
                    && view!!.findViewById<ImageView>(ResourceIds.Id.ivPicture) != null && view!!.findViewById<ImageView>(
                ResourceIds.Id.ivPicture
            ).visibility == View.VISIBLE
    }

    private fun showImagePreview() {
        view!!.findViewById<ImageView>(ResourceIds.Id.ivPicture).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(ResourceIds.Id.ivCamera).visibility = View.GONE
        view!!.findViewById<EditText>(ResourceIds.Id.etUploadProofOf).visibility = View.GONE
    }

    private fun showPickImageSelection() {

        ImagePicker.pickImage(this, getString(R.string.select_image))
    }
    override fun initUIComponents() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        parentActivity.supportActionBar?.title = getString(R.string.delivery)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        var bitmap: Bitmap?

        if (requestCode == SECOND_PIC_REQ) {
            var imagePath = ImagePicker.getImagePathFromResult(activity, requestCode, resultCode, data)
            // With no path, this branch returns before caching the path or showing the preview.
            if (imagePath == null)
                return
            val url = "file:///" + imagePath
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            sharedPreferences.edit().putString(CACHED_IMG_KEY, imagePath).apply()
            Picasso.get()
                .load(url)
                .into(view!!.findViewById<ImageView>(ResourceIds.Id.ivPicture))
            // decodeFile returns null when it cannot decode. imageToUpload then stays null, and
            // Done falls back to the drawing cache.
            bitmap = BitmapFactory.decodeFile(url)

        } else if (requestCode == GALLERY_ONLY_REQ) {

            // A missing path throws here, and this branch does not write the cached path.
            var imagePath = ImagePicker.getImagePathFromResult(activity, requestCode, resultCode, data)!!
            val url = "file:///" + imagePath
            Picasso.get()
                .load(url)
                .into(view!!.findViewById<ImageView>(ResourceIds.Id.ivPicture))
            bitmap = BitmapFactory.decodeFile(url)

        } else {
            var imagePath = ImagePicker.getImagePathFromResult(activity, requestCode, resultCode, data) ?: return
            val url = "file:///" + imagePath
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            sharedPreferences.edit().putString(CACHED_IMG_KEY, imagePath).apply()
            Picasso.get()
                .load(url)
                .into(view!!.findViewById<ImageView>(ResourceIds.Id.ivPicture))
            // This bitmap comes from ImagePicker and is also set directly on the ImageView.
            bitmap = ImagePicker.getImageFromResult(activity, requestCode, resultCode, data)
            view!!.findViewById<ImageView>(ResourceIds.Id.ivPicture).setImageBitmap(bitmap)

        }

        imageToUpload = bitmap
        showImagePreview()
        enableBtnDone()
    }

    /**
     * parentActivity is assigned before setObservers because the observers and later callbacks
     * call through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        ImagePicker.setMinQuality(600, 600);
        // The host must be an OrderActivity or the cast throws.
        this.parentActivity = this.activity as OrderActivity
        // The observers are bound to the fragment, which keeps them while its view is rebuilt on
        // the way back from the back stack, so they are added once and values they saw do not
        // replay.
        setObservers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_upload_proof, container, false)
        parentActivity.obtainViewModel().setCurrentFragmentTag(this.TAG)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here because setListeners reaches views through view!!, which is
        // non-null only once the view exists.
        setListeners()
    }

    override fun setListeners() {

            view!!.findViewById<Button>(ResourceIds.Id.btnDone).setOnClickListener {

                // The progress bar stays visible after sendImage returns. Only the observers or
                // the catch below hide it.
                parentActivity.findViewById<View>(ResourceIds.Id.progressBar).visibility = View.VISIBLE
                try {
                    var cameraImageView = view!!.findViewById<ImageView>(ResourceIds.Id.ivPicture)
                    // Building the drawing cache supplies the fallback bitmap used when no decoded
                    // image was kept.
                    cameraImageView.isDrawingCacheEnabled = true
                    cameraImageView.buildDrawingCache()
                    var bitmap: Bitmap? = imageToUpload ?: cameraImageView.drawingCache
                    var baos = ByteArrayOutputStream()
                    // If both bitmap sources are null, nothing is written and an empty array is
                    // sent.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    var evidence = baos.toByteArray()
                    this.parentActivity.obtainViewModel().sendImage(evidence)
                } catch (e: Exception) {
                    parentActivity.findViewById<View>(ResourceIds.Id.progressBar).visibility = View.GONE
                    showError(e.message.toString())
                }
            }
        view!!.findViewById<ConstraintLayout>(ResourceIds.Id.clPicture).setOnClickListener {
            showPickImageSelection()
        }
        view!!.findViewById<EditText>(ResourceIds.Id.etUploadProofOf).setOnClickListener {
            showPickImageSelection()
        }
        view!!.findViewById<ImageView>(ResourceIds.Id.ivCamera).setOnClickListener {
            showPickImageSelection()
        }

        // Re-checks Done on every edit, so clearing the amount disables it again.
        view!!.findViewById<EditText>(ResourceIds.Id.etAmountDispensed).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                enableBtnDone()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /*no op*/
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /*no op*/
            }
        })
    }
    /**
     * The fragment is the lifecycle owner, so these observers are removed when it is destroyed.
     */
    override fun setObservers() {
        //Observe image uploaded
        parentActivity.obtainViewModel().getImageUploaded().observe(this, Observer<Boolean>
        {
            //send the amount dispensed
            amountDispensed = view!!.findViewById<EditText>(ResourceIds.Id.etAmountDispensed).text.toString().toDouble()
            // Sends the amount just parsed from the field, so text "12.5" is sent as 12.5. This
            // runs on every emission, whatever its Boolean value.
            parentActivity.obtainViewModel().sendAmountDispensed(amountDispensed)
        })
        //Observe the amount uploaded
        parentActivity.obtainViewModel().getUploadedAmountDispensed().observe(this, Observer<Boolean>
        {
            // Moves on with the amount saved by the previous observer.
            parentActivity.findViewById<View>(ResourceIds.Id.progressBar).visibility = View.GONE
            parentActivity.showSignatureFragment(amountDispensed)
        })

        //Observe errors
        parentActivity.obtainViewModel().getErrorMessage().observe(this, Observer<String>
        {
            // Any error emission hides the progress bar, but only a non-null message opens the
            // dialog.
            parentActivity.findViewById<View>(ResourceIds.Id.progressBar).visibility = View.GONE
            if(it != null)
                showError(it)
        })
    }
    override fun showError(errorMessage: String) {
        parentActivity.showCustomDialog(errorMessage)
    }
}
