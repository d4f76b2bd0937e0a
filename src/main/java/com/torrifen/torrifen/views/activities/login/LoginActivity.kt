/*
 * Handles sign-in on the login screen: it validates the typed username and password, posts them
 * with the stored FCM token through Retrofit, and on success saves the session data to preferences
 * and opens the home screen. A PreferencesHelper held in a field is shared by the click handlers
 * and the async callback. Users can instead register, or skip login by picking a period date in
 * PeriodActivity, whose result comes back through onActivityResult.
 */
package com.torrifen.torrifen.views.activities.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.APIServices
import com.torrifen.torrifen.domain.backend.models.others.LoginRequest
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper
import com.torrifen.torrifen.utils.helpers.Constants
import com.torrifen.torrifen.views.activities.home.HomeActivity
import com.torrifen.torrifen.views.activities.period.PeriodActivity
import com.torrifen.torrifen.views.activities.register.RegisterActivity

import kotlinx.android.synthetic.main.activity_login.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached, so the callbacks that use it never see
     * it uninitialized.
     */
    lateinit var prefs: PreferencesHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        prefs= PreferencesHelper(this, Gson())
        findViewById<Button>(R.id.loginBtn).setOnClickListener {
            // The username must match Android's email pattern; any empty or malformed field shows
            // the invalid_email toast and returns before the network call.
            if (password.text.isNullOrEmpty() || username.text.isNullOrEmpty() ||
                !android.util.Patterns.EMAIL_ADDRESS.matcher(username.text).matches()) {
                Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            loginRequest()
        }

        // finish() takes the login screen off the back stack, so Back from registration does not
        // return here.
        createAccountTv.setOnClickListener {
            val mainIntent = Intent(this,
                RegisterActivity::class.java)
            startActivity(mainIntent)
            finish()
        }

        skipLoginTv.setOnClickListener {
            // The result arrives in onActivityResult, which acts on resultCode alone and does not
            // check this request code.
            startActivityForResult(Intent(this, PeriodActivity::class.java), 101)
        }
    }

    private fun loginRequest() {
        loading.visibility = View.VISIBLE
        val request = LoginRequest()
        request.username = username.text.toString()
        request.password = password.text.toString()
        // Falls back to the empty default when no FCM token has been stored.
        request.token = PreferencesHelper(this, Gson()).getString(Constants.FCM_TOKEN_KEY,"")
        // The request runs asynchronously, and each outcome hides the loading view first.
        APIServices.getApiService().getUserInfo(request).enqueue(object : Callback<LoginResponse>{
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                loading.visibility = View.GONE
                // Status codes not listed here only hide the spinner and give no message.
                when (response.code()) {
                    200 -> {

                        // With a body, the session cookie is stored as "sessionName=sessid", so
                        // "S1" and "abc" give "S1=abc". The typed password is copied into the
                        // saved login object, and the period value is taken from the first "und"
                        // entry. A null body shows "Failure".
                        response.body()?.let {
                            it.password = request.password
                            prefs.putString(Constants.KEY_COOKIE, "${it.sessionName}=${it.sessid}")
                            prefs.putString(Constants.KEY_X_TOKEN, it.token)
                            prefs.putObject(Constants.LOGIN_DATA_KEY, it)
                            prefs.putObject(Constants.PERIOD_KEY, it.user.fieldLastMenstrualPeriod.und[0].value)
                            goToHomeActivity()
                        } ?: run {
                            Toast.makeText(this@LoginActivity, "Failure", Toast.LENGTH_SHORT).show()
                        }

                    }
                    406 ->{

                        Toast.makeText(this@LoginActivity, "Failure", Toast.LENGTH_SHORT).show()
                    }
                    401 -> {
                        Toast.makeText(this@LoginActivity, "Failure", Toast.LENGTH_SHORT).show()

                    }
                    403 -> {
                        Toast.makeText(this@LoginActivity, "يرجى ادخال البيانات", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Covers transport errors, where no status code exists.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                loading.visibility = View.GONE
                Toast.makeText(this@LoginActivity, "Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * This activity is not finished, so Back from home returns to the login screen.
     */
    private fun goToHomeActivity() {
        val mainIntent = Intent(this, HomeActivity::class.java)
        startActivity(mainIntent)
    }

    /**
     * Missing extras default to 0, and the parts are not padded, so year 24, month 3 and day 9 are
     * stored as "24-3-9".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != Activity.RESULT_OK)
            Toast.makeText(this, getString(R.string.must_choose_period_date), Toast.LENGTH_SHORT).show()
        else {

            // Stored as year-month-day
            PreferencesHelper(this, Gson()).putString(Constants.PERIOD_KEY,
                String.format("%s-%s-%s",
                    data!!.getIntExtra("year", 0),
                    data.getIntExtra("month",0),
                    data.getIntExtra("day", 0)))
            goToHomeActivity()
        }
    }
}
