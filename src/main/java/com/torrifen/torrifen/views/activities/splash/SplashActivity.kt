/*
 * Decides at launch whether to rebuild the local Room content from the bundled file and whether a
 * stored login can be renewed, then either opens the home screen or shows a two-page intro that
 * leads to login. onCreate wipes local data when the stored login has no password, then roomCheck
 * either checks week 1 of the stored content or deletes everything. Each database path ends in
 * checkForOpen, which posts its work to the UI thread. checkForOpen either re-logs in through the
 * backend or reveals the intro controls. prefs and roomManager are shared by all steps and must be
 * set before the background chains run.
 */
package com.torrifen.torrifen.views.activities.splash

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.torrifen.torrifen.NineMonthsApplication
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.APIServices
import com.torrifen.torrifen.domain.backend.models.others.LoginRequest
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse
import com.torrifen.torrifen.domain.local.db.RoomManager
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisManager
import com.torrifen.torrifen.domain.local.db.model.FileResponseElement
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper
import com.torrifen.torrifen.utils.helpers.Constants
import com.torrifen.torrifen.views.BaseActivity
import com.torrifen.torrifen.views.activities.home.HomeActivity
import com.torrifen.torrifen.views.activities.login.LoginActivity

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_splash.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : BaseActivity() {
    /**
     * Assigned in roomCheck before any Rx chain starts, because the io-thread callbacks read it.
     */
    lateinit var roomManager: RoomManager
    /**
     * Intro page counter: 0 on the first page, 1 after one tap on next; the next tap after that
     * opens login.
     */
    var count = 0
    lateinit var prefs: PreferencesHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val gson = Gson()
        prefs = PreferencesHelper(this, gson)
        // Null when no login was ever saved, in which case nothing is wiped.
        val oldData = prefs.getObject(Constants.LOGIN_DATA_KEY, LoginResponse::class.java)
        if (oldData!=null){
            // Stored login without a password: wipe all local data
            if (oldData.password.isNullOrEmpty()){
                prefs.clear()
                RoomManager(application as NineMonthsApplication).deleteAll()
                FavoriteQuerisManager(this).deleteAll()
            }
        }
        // roomCheck must follow the prefs assignment above because it reads the open flag.
        // initViews only wires listeners; the buttons stay hidden until checkForOpen makes
        // controlLayout visible.
        roomCheck()
        initViews()
    }


    private fun initViews() {
        skipButton.setOnClickListener {
            openLoginActivity()
        }

        // With count 0 the first tap switches image, title, content and indicators to the second
        // page and sets count to 1. With count 1 the tap goes to login.
        nextButton.setOnClickListener {
            if (count == 0) {
                count++
                imageIv.setImageResource(R.drawable.family)
                titleTv.setText(R.string.splash_two_title)
                titleTv.setTextColor(Color.parseColor("#1A8DD8"))
                contentTv.setText(R.string.splash_two_content)
                indicatorLayout.visibility = View.GONE
                indicatorLayout2.visibility = View.VISIBLE
            } else
                openLoginActivity()
        }
    }

    /**
     * finish removes the splash from the back stack, so pressing back from login does not return
     * here.
     */
    fun openLoginActivity(){
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun roomCheck() {
        // Defaults to false and is only written true in checkForOpen, so the first launch always
        // takes the delete-and-reload path.
        val isDBStored = prefs.getBoolean(Constants.FIRST_TIME_TO_OPEN_KEY, false)
        roomManager = RoomManager(application as NineMonthsApplication)
        if (isDBStored)
            getElementsByWeekFromDb(1)
        else
            deleteRecordsAndContinue()
    }

    private fun deleteRecordsAndContinue() {
        // deleteAll runs on the io scheduler, and because observeOn is also io, loading the file
        // and starting the insert happen off the main thread too.
        Observable.fromCallable { roomManager.deleteAll() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    val sections = roomManager.loadFromFile()
                    storeContentInDb(sections)
                },
                {
                    // The error callback runs on an io thread, so the toast has to be posted to
                    // the UI thread.
                    Log.d("db_error", it.message!!)
                    runOnUiThread {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                }
            )
    }

    private fun getElementsByWeekFromDb(week: Int) {
        // Both the success and error branches can end in a full reload from the file, so a missing
        // or unreadable week 1 row also refreshes the content.
        roomManager.getElementByWeek(week)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    // Reload the content from file unless the stored data already has YouTube links
                    if (it.video?.videoURL!!.contains("www.youtube.com"))
                        checkForOpen()
                    else {
                        val sections = roomManager.loadFromFile()
                        storeContentInDb(sections)
                    }
                },
                {
                    Log.d("db_error", "${it.message}")
                    val sections = roomManager.loadFromFile()
                    storeContentInDb(sections)
                }
            )
    }

    /**
     * Callers run on io threads, so all view and preference work is posted to the UI thread.
     * Writing the flag true makes later launches take the week-check path in roomCheck.
     */
    private fun checkForOpen() {
        runOnUiThread {
            prefs.putBoolean(Constants.FIRST_TIME_TO_OPEN_KEY, true)
            val loginData = prefs.getObject(Constants.LOGIN_DATA_KEY, LoginResponse::class.java)
            if (loginData!=null){
                // A re-login happens only when both login data and a non-empty saved period exist.
                // The early return skips revealing the controls here, because the login callbacks
                // reveal them once the response arrives.
                val savedDay = prefs.getString(Constants.PERIOD_KEY,"")
                if (!savedDay.isNullOrEmpty()){
                    reLoginToValidateTokens()
                    return@runOnUiThread
                }
            }
            progressBar.visibility = View.GONE
            controlLayout.visibility = View.VISIBLE
            indicatorLayout.visibility = View.VISIBLE
        }
    }

    private fun reLoginToValidateTokens() {
        progressBar.visibility = View.VISIBLE
        val loginData = prefs.getObject(Constants.LOGIN_DATA_KEY, LoginResponse::class.java)
        // The request is built from the stored mail and password plus the FCM token. The token is
        // an empty string when none is stored.
        val loginRequest = LoginRequest()
        loginRequest.username = loginData?.user?.mail
        loginRequest.password = loginData?.password
        loginRequest.token =
            prefs.getString(Constants.FCM_TOKEN_KEY, "")
        // enqueue is asynchronous. Retrofit on Android delivers these callbacks on the main
        // thread, which is why views are touched directly.
        APIServices.getApiService().getUserInfo(loginRequest).enqueue(object :
            Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                progressBar.visibility = View.GONE
                // Shown for every answer, so a failed re-login leaves the way to the login screen.
                controlLayout.visibility = View.VISIBLE
                indicatorLayout.visibility = View.VISIBLE
                // Codes other than those listed, such as 500, show no toast; the user only gets
                // the revealed controls.
                when (response.code()) {
                    // This request was successful.
                    200 -> {
                        val loginResponse = response.body()
                        if (loginResponse != null) {
                            // The password is copied from the request so the stored login keeps
                            // one. Without it, the password check in onCreate would wipe all local
                            // data on the next launch.
                            loginResponse.password =  loginRequest.password
                            // Stored as name=value, e.g. sessionName "SESS1" and sessid "abc" give
                            // "SESS1=abc".
                            prefs.putString(
                                Constants.KEY_COOKIE, loginResponse.sessionName + "=" +
                                        loginResponse.sessid
                            )
                            prefs.putString(Constants.KEY_X_TOKEN, loginResponse.token)
                            prefs.putObject(
                                Constants.LOGIN_DATA_KEY,
                                loginResponse
                            )

                            // The period saved is the value of the first entry in the und list.
                            prefs.putObject(
                                Constants.PERIOD_KEY,
                                loginResponse.user.fieldLastMenstrualPeriod.und[0].value
                            )
                            startActivity(
                                Intent(
                                    this@SplashActivity,
                                    HomeActivity::class.java
                                )
                            )
                            // Finishing after starting HomeActivity keeps back navigation from
                            // returning to the splash.
                            finish()
                        } else {
                            Toast.makeText(
                                this@SplashActivity,
                                "Failure", Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Unauthorized.
                    401 -> {
                        Toast.makeText(
                            this@SplashActivity,
                            "Failure",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Forbidden.
                    403 -> {

                        Toast.makeText(
                            this@SplashActivity,
                            "يرجى ادخال البيانات",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    //Not Acceptable.
                    406 -> {
                        Toast.makeText(
                            this@SplashActivity,
                            "Failure",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // A network failure restores the same controls as a response does, so the user can
            // still reach the login screen.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                progressBar.visibility = View.GONE
                controlLayout.visibility = View.VISIBLE
                indicatorLayout.visibility = View.VISIBLE
                Toast.makeText(this@SplashActivity, "Failure", Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun storeContentInDb(sections: List<FileResponseElement>) {
        // Both success and error continue to checkForOpen, so an insert failure still lets the app
        // move past the splash.
        Observable.fromCallable { roomManager.insertAll(sections) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    checkForOpen()
                },
                {
                    Log.d("db_error", it.message!!)
                    checkForOpen()
                }
            )
    }
}
