package com.torrifen.torrifen.views.activities.period

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.DatePicker

import com.torrifen.torrifen.R
import com.torrifen.torrifen.views.BaseActivity

/**
 * Returns the picked first day of the last period as int extras "day", "month" (from 1), "year".
 */
class PeriodActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_period)
        val datePicker = findViewById<DatePicker>(R.id.periodDatePicker)
        // The callers reject a date in the future.
        datePicker.maxDate = System.currentTimeMillis()

        findViewById<Button>(R.id.confirmPeriodBtn).setOnClickListener {
            val data = Intent()
            data.putExtra("day", datePicker.dayOfMonth)
            // DatePicker counts months from 0.
            data.putExtra("month", datePicker.month + 1)
            data.putExtra("year", datePicker.year)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
