// Stand-in for the view properties that Kotlin's Android Extensions plugin makes from
// res/layout/activity_login.xml (the served plugin does not run): each is a findViewById of the
// id of that name, with just the properties that the app reads.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritetro.wahiidriver.R

val Activity.constraintLayout: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.constraintLayout)!!
val Activity.tvTextOnTop: TextView get() = findViewById<TextView>(R.id.tvTextOnTop)!!
val Activity.tvSentPhoneNumber: TextView get() = findViewById<TextView>(R.id.tvSentPhoneNumber)!!
val Activity.clEnterPhone: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clEnterPhone)!!
val Activity.etPhoneNumber: EditText get() = findViewById<EditText>(R.id.etPhoneNumber)!!
val Activity.clEnterCode: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clEnterCode)!!
val Activity.tvPhone: TextView get() = findViewById<TextView>(R.id.tvPhone)!!
val Activity.etVerificationCode: EditText get() = findViewById<EditText>(R.id.etVerificationCode)!!
val Activity.btnResendCode: Button get() = findViewById<Button>(R.id.btnResendCode)!!
val Activity.btnNext: Button get() = findViewById<Button>(R.id.btnNext)!!
val Activity.progressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBar)!!
