package com.velraRel.german

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import app.ui.ApiClientBuilder
import app.ui.OtpVerifyClickListener
import app.ui.PreferencesHelper
import app.ui.WordApi
import com.chaos.view.PinView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.MessageHelper

/**
 * Takes the code the server sent to the "email" extra and verifies it. A right code logs the user
 * in and returns to the games.
 */
class OTPActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val email = intent.getStringExtra("email")
        val pinView = findViewById<PinView>(R.id.pinView)
        val verifyBtn = findViewById<Button>(R.id.verifyBtn)
        findViewById<TextView>(R.id.otpEmailTv).text = getString(R.string.code_sent_to, email)
        val api = ApiClientBuilder().build().create(WordApi::class.java)
        verifyBtn.setOnClickListener(
            OtpVerifyClickListener(pinView, this, verifyBtn, api, email, intent.getStringExtra("otp"), PreferencesHelper())
        )
    }

    /**
     * On a token the user is logged in (token and logged flag stored) and the screen closes; a
     * wrong code (HTTP 400) shows an error and lets the user try again.
     */
    class OtpVerifyCallback(
        val otp: String?,
        val api: WordApi,
        val activity: OTPActivity,
        val button: Button,
        val sharedPrefs: PreferencesHelper,
        val email: String?
    ) : Callback<OTPResponse> {
        override fun onResponse(call: Call<OTPResponse>, response: Response<OTPResponse>) {
            button.isEnabled = true
            val token = response.body()?.token
            if (token == null) {
                showError("Verification code is wrong")
                return
            }
            PreferencesHelper.setToken(activity, token)
            PreferencesHelper.setLogged(activity, true)
            activity.finish()
        }

        override fun onFailure(call: Call<OTPResponse>, t: Throwable) {
            button.isEnabled = true
            showError("Check your connection")
        }

        private fun showError(message: String) {
            val typeface = ResourcesCompat.getFont(activity.applicationContext, R.font.inter_medium)
            MessageHelper.AlertHelper.show(activity, "Error", message, 2, typeface)
        }
    }
}
