/*
 * Holds the state of the phone sign-in and passes each step to AuthRepository, receiving results
 * through its AuthCallback methods. The requests are sendPhone, sendCode, signInWithToken and
 * checkDriver, and each callback writes a LiveData that the login screen observes. The LiveData
 * holders are created lazily by their getters and callbacks write through safe calls, so a result
 * that arrives before its getter has been read is dropped. The phone and token fields carry data
 * from one step to the next.
 */
package com.pritetro.wahiidriver.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.pritetro.wahiidriver.data.Phone
import com.pritetro.wahiidriver.data.source.AuthDataSource
import com.pritetro.wahiidriver.data.source.AuthRepository

class LoginViewModel(context: Application, private val authRepository: AuthRepository) : AndroidViewModel(context), AuthDataSource.AuthCallback {

    /**
     * onDataNotAvailable posts repository failures here.
     */
    var errorMessage = MutableLiveData<String>()

    private var mutableUser: MutableLiveData<FirebaseUser>? = null
    private var mutableCode: MutableLiveData<String>? = null
    private var verifiedPhone: MutableLiveData<Boolean>? = null
    private var sentSMSCode: MutableLiveData<Boolean>? = null
    private var userExists: Boolean? = null
    var phone: Phone? = null
        private set
    private var userIsDriver: MutableLiveData<Boolean>? = null

    /**
     * Set by onVerifiedPhone and read by signInWithToken; stays null until a phone is verified.
     */
    var token: String? = null
        private set

    fun checkDriver() {
        authRepository.checkIfUserIsDriver(this)
    }

    /**
     * Holds the last code passed to sendCode, which the resend button reads back.
     */
    fun getCode(): LiveData<String> {
        if (mutableCode == null) {
            mutableCode = MutableLiveData()
        }
        return mutableCode!!
    }

    fun getUser(): LiveData<FirebaseUser> {
        if (mutableUser == null) {
            mutableUser = MutableLiveData()
        }
        return mutableUser!!
    }

    val isPhoneVerified: LiveData<Boolean>
        get() {
            if (verifiedPhone == null) {
                verifiedPhone = MutableLiveData()
            }
            return verifiedPhone!!
        }

    val isSentSMS: LiveData<Boolean>
        get() {
            if (sentSMSCode == null) {
                sentSMSCode = MutableLiveData()
            }
            return sentSMSCode!!
        }

    val isUserDriver: LiveData<Boolean>
        get() {
            if (userIsDriver == null) {
                userIsDriver = MutableLiveData()
            }
            return userIsDriver!!
        }

    override fun onDataNotAvailable(errorMessage: String) {
        this.errorMessage.value = errorMessage
    }

    override fun onSuccededSignIn(user: FirebaseUser) {
        mutableUser?.value = user
    }

    override fun onSuccededUserSaved() {
    }

    override fun onSucceededSentSMS() {
        sentSMSCode?.value = true
    }

    override fun onUserIsDriver() {
        // Saves the held user before reporting; with no held user, only the driver flag is set.
        if (mutableUser?.value != null) {
            authRepository.saveUser(mutableUser?.value!!, this)
        }
        // Set right after the save call, without waiting for onSuccededUserSaved.
        userIsDriver?.value = true
    }

    override fun onUserIsNotDriver() {
        userIsDriver?.value = false
    }

    override fun onVerifiedPhone(token: String) {
        this.token = token
        verifiedPhone?.value = true
    }

    fun sendCode(code: String) {
        (getCode() as MutableLiveData<String>).value = code
        // Runs only after sendPhone has stored a phone; otherwise nothing is sent.
        phone?.run{
            authRepository.sendVerificationCode(this, code, this@LoginViewModel)
        }
    }

    fun sendPhone(phone: Phone) {
        // Kept so sendCode can pair the code with this number and the screen can show where it was
        // sent.
        this.phone = phone
        authRepository.sendSMSVerificationCode(phone, this)
    }

    fun signInWithToken() {
        // Does nothing until onVerifiedPhone has stored a token.
        token?.run {
            authRepository.signInWithToken(this, this@LoginViewModel)
        }
    }

    fun testTokenSignIn() {
        val testToken = "YOUR_CUSTOM_AUTH_TOKEN"
        authRepository.signInWithToken(testToken, this)
    }

    /**
     * Only a signed-in user counts: one held from an earlier sign-in may have been signed out
     * since. A held user, once its holder exists, is replaced by the signed-in one.
     */
    fun userExists(): Boolean {
        if (FirebaseAuth.getInstance().currentUser == null)
            return false

        // Only fills a holder that getUser has already made; with none, nothing is stored and true
        // is still returned.
        mutableUser?.run {
            value = FirebaseAuth.getInstance().currentUser
        }

        return true
    }

}
