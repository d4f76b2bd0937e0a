/*
 * Collects sign-up details, gets a period date from a second screen, and then sends a registration
 * request to the backend. The register button first checks the form. When the form passes, it
 * starts PeriodActivity for a result. onActivityResult stores the chosen day, month and year in
 * the activity's fields and then calls sendRequest. sendRequest builds the request from the form
 * fields and those stored values. The server's answer decides whether the user moves on to
 * LoginActivity or stays here with an error toast.
 */
package com.torrifen.torrifen.views.activities.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import com.google.firebase.iid.FirebaseInstanceId
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.APIServices
import com.torrifen.torrifen.domain.backend.models.PeriodValue
import com.torrifen.torrifen.domain.backend.models.others.Date
import com.torrifen.torrifen.domain.backend.models.others.FieldFamilyname
import com.torrifen.torrifen.domain.backend.models.others.FieldFirstname
import com.torrifen.torrifen.domain.backend.models.others.FieldLastMenstrualPeriod
import com.torrifen.torrifen.domain.backend.models.others.RegisterRequest
import com.torrifen.torrifen.domain.backend.models.others.RegisterResponse
import com.torrifen.torrifen.domain.backend.models.others.Und
import com.torrifen.torrifen.domain.backend.models.others.Und______
import com.torrifen.torrifen.domain.backend.models.others.zero
import com.torrifen.torrifen.views.BaseActivity
import com.torrifen.torrifen.views.activities.login.LoginActivity
import com.torrifen.torrifen.views.activities.period.PeriodActivity

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterActivity : BaseActivity() {

    /**
     * Stay 0 until onActivityResult fills them, so getFieldPeriod reads them only after the period
     * screen returns RESULT_OK.
     */
    var day = 0
    var month = 0
    var year = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        findViewById<Button>(R.id.registerButton).setOnClickListener {
            // Any one failed check (empty password, empty username or a malformed email) shows the
            // same invalid-email message, and the period screen is not opened.
            if (findViewById<EditText>(R.id.password).text.isNullOrEmpty()
                    || findViewById<EditText>(R.id.username).text.isNullOrEmpty()
                    || !Patterns.EMAIL_ADDRESS.matcher(findViewById<EditText>(R.id.email).text).matches()) {
                val message = getString(R.string.invalid_email)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this, PeriodActivity::class.java)
                // The request code is not checked in onActivityResult, so any result that comes
                // back with RESULT_OK triggers registration.
                startActivityForResult(intent, PERIOD_ACTIVITY_REQUEST_CODE)
            }
        }
    }

    private fun sendRequest() {
        val loadingIndicator = findViewById<ProgressBar>(R.id.loading)
        // The spinner is hidden again in both onResponse and onFailure, so every way the call can
        // end clears it.
        loadingIndicator.visibility = View.VISIBLE

        val request = RegisterRequest()
        request.setLast_period(getFieldPeriod())
        request.setFieldFamilyname(getFamilyName())
        request.setFieldFirstname(getFirstName())
        request.setMail(findViewById<EditText>(R.id.email).text.toString())
        request.setPass(findViewById<EditText>(R.id.password).text.toString())
        request.setToken(FirebaseInstanceId.getInstance().token)

        // enqueue runs the call off the main thread and delivers the callback later, so this
        // method returns before any answer arrives.
        APIServices.getApiService().getNewUserInfo(request).enqueue(object : Callback<RegisterResponse> {
            override fun onResponse(call: Call<RegisterResponse>, response: Response<RegisterResponse>) {
                val loadingIndicator = findViewById<ProgressBar>(R.id.loading)
                loadingIndicator.visibility = View.GONE
                // Only status 200 counts as success; any other code, even another 2xx, shows the
                // failure toast. finish removes this screen so Back does not return to it.
                if (response.code() == 200) {
                    val intent = Intent(this@RegisterActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    Toast.makeText(this@RegisterActivity, "Failure", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                val loadingIndicator = findViewById<ProgressBar>(R.id.loading)
                loadingIndicator.visibility = View.GONE
                Toast.makeText(this@RegisterActivity, "Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Nests the username text three levels deep (value, then key 0, then und) in the shape the
     * request model expects.
     */
    fun getFamilyName(): FieldFamilyname {
        val fieldFamilyname = FieldFamilyname()
        val und = Und()
        val zero = zero()
        zero.setValue(findViewById<EditText>(R.id.username).text.toString())
        und.set0(zero)
        fieldFamilyname.setUnd(und)
        return fieldFamilyname
    }

    /**
     * Builds the same structure as getFamilyName and also takes its value from the username field.
     */
    fun getFirstName(): FieldFirstname {
        val fieldFirstname = FieldFirstname()
        val und = Und()
        val zero = zero()
        zero.setValue(findViewById<EditText>(R.id.username).text.toString())
        und.set0(zero)
        fieldFirstname.setUnd(und)
        return fieldFirstname
    }

    fun getFieldPeriod(): FieldLastMenstrualPeriod {
        try {
            val fieldLastMenstrualPeriod = FieldLastMenstrualPeriod()
            val date = Date()
            // Receives null when the stored date fails validation, and that null is passed on
            // unchanged into the request.
            val formattedDate = validateDate(day.toString(), month.toString(), year.toString())
            date.setdate(formattedDate)

            val und_ = Und______()
            val periodValue = PeriodValue()
            periodValue.setDate(date.getDate())
            und_.setValue(periodValue)

            // The request carries the date as a list holding a single entry.
            val und = ArrayList<Und______>()
            und.add(und_)
            fieldLastMenstrualPeriod.setUnd(und)

            return fieldLastMenstrualPeriod
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only after an exception, and it gives an empty FieldLastMenstrualPeriod instead
        // of failing the request.
        return FieldLastMenstrualPeriod()
    }

    // Builds "yyyy-M-d"; returns null when the date lies in the future or does not exist
    fun validateDate(day: String, month: String, year: String): String? {
        var formattedDate: String? = null
        try {
            val calendar = Calendar.getInstance()
            // Parts are not zero-padded, so day 5 of month 3 gives year, then "-3-5".
            formattedDate = "$year-$month-$day"

            val dayInt = day.toInt()
            val monthInt = month.toInt()
            val yearInt = year.toInt()

            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            // Strict parsing makes a date that does not exist, such as day 31 of month 2, throw.
            // The exception is caught below and the method returns null.
            simpleDateFormat.isLenient = false
            simpleDateFormat.parse(formattedDate.trim { it <= ' ' })

            // Calendar.MONTH counts from 0, hence the +1. For example, if the current month is 5,
            // month 6 of the current year returns null here.
            if (yearInt > calendar.get(Calendar.YEAR)
                    || monthInt > calendar.get(Calendar.MONTH) + 1 && yearInt == calendar.get(Calendar.YEAR)) {
                return null
            }

            // Inside the current month, only days up to today pass; today's day of the month is
            // allowed.
            if (yearInt == calendar.get(Calendar.YEAR) && monthInt == calendar.get(Calendar.MONTH) + 1) {
                if (dayInt <= calendar.get(Calendar.DAY_OF_MONTH)) {
                    return formattedDate
                }
                return null
            }

            return formattedDate
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only a date that cannot be parsed gets here.
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // data is assumed non-null when the result is OK. A missing extra falls back to 0, and
            // a 0 then fails the strict parse in validateDate.
            day = data!!.getIntExtra("day", 0)
            month = data.getIntExtra("month", 0)
            year = data.getIntExtra("year", 0)
            sendRequest()
        } else {
            // A cancelled or failed period screen sends no request; the user has to press register
            // again.
            val message = getString(R.string.must_choose_period_date)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val PERIOD_ACTIVITY_REQUEST_CODE = 101
    }
}
