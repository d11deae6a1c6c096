package com.velraRel.german

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import app.ui.ApiClientBuilder
import app.ui.AvatarPickCallback
import app.ui.ClickDispatcher
import app.ui.ClickHandler3
import app.ui.EmailSubmitClickListener
import app.ui.GuessTheWordClickListener
import app.ui.ImagePermissionCallback
import app.ui.ImagePickResultHandler
import app.ui.MultiClickListener
import app.ui.PreferencesHelper
import app.ui.ProfileImagePickerCallback
import app.ui.UriPathUtils
import app.ui.VoiceGameLaunchListener
import app.ui.WordApi
import app.ui.WordLaunchClickListener
import com.google.android.material.textfield.TextInputEditText
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.MessageHelper

/**
 * The three games for a category ("id") or for the favourites ("fromFavorite", "favList"). Without
 * login the user may play a few times; then an email with a profile image logs in through
 * OTPActivity. Once logged in, the profile image can be changed (and is uploaded) and the rank list
 * opened.
 */
class SelectGameActivity : AppCompatActivity() {
    @JvmField
    val uriPathUtils = UriPathUtils()

    /** The image picked for the login; profileImage is what the email check reads (blank: none yet). */
    @JvmField
    var imagePath = ""

    @JvmField
    var profileImage = ""

    /** The image picked to change the profile, which is uploaded. */
    @JvmField
    var profileImagePath = ""

    @JvmField
    var sharedPrefs: PreferencesHelper? = null

    private lateinit var profileImageView: CircleImageView
    private lateinit var loginLayout: LinearLayout
    private lateinit var rankBtn: Button
    private lateinit var pickForLogin: View.OnClickListener
    private lateinit var pickForProfile: View.OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_game)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        sharedPrefs = PreferencesHelper()
        val api = ApiClientBuilder().build().create(WordApi::class.java)

        val id = intent.getIntExtra("id", 0)
        val fromFavorite = intent.getBooleanExtra("fromFavorite", false)
        val favList = intent.getParcelableArrayListExtra<Contacts>("favList")
        findViewById<Button>(R.id.guessWordBtn).setOnClickListener(GuessTheWordClickListener(this, id, fromFavorite, favList))
        findViewById<Button>(R.id.guessVoiceBtn).setOnClickListener(VoiceGameLaunchListener(this, id, fromFavorite, favList))
        findViewById<Button>(R.id.writeWordBtn).setOnClickListener(WordLaunchClickListener(this, id, fromFavorite, favList))
        rankBtn = findViewById(R.id.rankBtn)
        rankBtn.setOnClickListener(MultiClickListener(7, this))

        profileImageView = findViewById(R.id.profileImage)
        loginLayout = findViewById(R.id.loginLayout)
        // Login: ask for the permission, pick the image, keep its path for the email check.
        val getProfileImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            ImagePickResultHandler(profileImageView, this).onActivityResult(uri)
            profileImage = imagePath
        }
        val readExternalPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            ImagePermissionCallback(getProfileImage).onActivityResult(granted)
        }
        pickForLogin = ClickDispatcher(7, readExternalPermission)
        findViewById<TextView>(R.id.chooseImageTv).setOnClickListener(ClickHandler3(8, readExternalPermission))
        // Logged in: the same, and the picked image is uploaded as the new profile image.
        val getProfileImageEdit = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            AvatarPickCallback(profileImageView, this, api).onActivityResult(uri)
        }
        val readExternalPermissionProfileEdit = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            ProfileImagePickerCallback(getProfileImageEdit).onActivityResult(granted)
        }
        pickForProfile = MultiClickListener(6, readExternalPermissionProfileEdit)

        val submitBtn = findViewById<Button>(R.id.submitEmailBtn)
        submitBtn.setOnClickListener(
            EmailSubmitClickListener(this, findViewById(R.id.emailEt), findViewById(R.id.emailLayout), submitBtn, api)
        )
    }

    /** Login views while logged out; profile change and rank list once logged in (also after OTPActivity). */
    override fun onResume() {
        super.onResume()
        val logged = PreferencesHelper.isLogged(this)
        loginLayout.visibility = if (logged) View.GONE else View.VISIBLE
        rankBtn.visibility = if (logged) View.VISIBLE else View.GONE
        profileImageView.setOnClickListener(if (logged) pickForProfile else pickForLogin)
    }

    /** On the server's answer to the email the code entry opens; the email can be sent again. */
    class LoginCallback(
        val activity: SelectGameActivity,
        val email: TextInputEditText,
        val button: Button
    ) : Callback<LoginResponse> {
        override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
            button.isEnabled = true
            if (!response.isSuccessful) {
                showError(activity, "Enter your email correctly")
                return
            }
            val intent = Intent(activity, OTPActivity::class.java)
            intent.putExtra("email", email.text.toString())
            activity.startActivity(intent)
        }

        override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
            button.isEnabled = true
            showError(activity, "Check your connection")
        }
    }

    /** The picked image is already shown; the server's answer needs nothing more. */
    class ProfileImageUploadCallback : Callback<AvatarUploadResponseModel> {
        override fun onResponse(call: Call<AvatarUploadResponseModel>, response: Response<AvatarUploadResponseModel>) {
        }

        override fun onFailure(call: Call<AvatarUploadResponseModel>, t: Throwable) {
        }
    }

    companion object {
        private fun showError(activity: SelectGameActivity, message: String) {
            val typeface = ResourcesCompat.getFont(activity.applicationContext, R.font.inter_medium)
            MessageHelper.AlertHelper.show(activity, "Error", message, 2, typeface)
        }
    }
}
