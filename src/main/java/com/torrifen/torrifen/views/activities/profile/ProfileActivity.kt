/*
 * Shows the signed-in user's profile with saved articles and questions, and sends name, picture
 * and last-period changes to the backend. Startup reads the stored login data, then waits for
 * read-storage permission before initViews fills in the name and picture. onResume reloads both
 * favorite lists from the local store each time the screen returns. A picked image and a period
 * date come back through onActivityResult and wait in fields until the save button builds an
 * UpdateRequest from them. A successful update rewrites the stored cookie, token, login data and
 * period, and logout wipes preferences and local data before restarting at the splash screen.
 */
package com.torrifen.torrifen.views.activities.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrifen.torrifen.NineMonthsApplication
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.APIServices
import com.torrifen.torrifen.domain.backend.models.PeriodValue
import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse
import com.torrifen.torrifen.domain.backend.models.others.FieldFirstname
import com.torrifen.torrifen.domain.backend.models.others.FieldLastMenstrualPeriod
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse
import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse
import com.torrifen.torrifen.domain.backend.models.others.Und
import com.torrifen.torrifen.domain.backend.models.others.Und______
import com.torrifen.torrifen.domain.backend.models.others.UpdateRequest
import com.torrifen.torrifen.domain.backend.models.others.zero
import com.torrifen.torrifen.domain.local.db.RoomManager
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisInterface
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisManager
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper
import com.torrifen.torrifen.utils.GeneralUtilites
import com.torrifen.torrifen.utils.helpers.Constants
import com.torrifen.torrifen.utils.helpers.checkReadStoragePermission
import com.torrifen.torrifen.views.BaseActivity
import com.torrifen.torrifen.views.activities.home.fragments.answers.AnswersFragment
import com.torrifen.torrifen.views.activities.home.fragments.articles.ArticlesSheetFragment
import com.torrifen.torrifen.views.activities.home.fragments.main.adapters.ArticlesAdapter
import com.torrifen.torrifen.views.activities.home.fragments.questions.adapter.QuestionsAdapter
import com.torrifen.torrifen.views.activities.period.PeriodActivity
import com.torrifen.torrifen.views.activities.splash.SplashActivity

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_profile.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileActivity : BaseActivity() {
    /**
     * Set to true in onCreate when stored login data is found.
     */
    private var isLogged: Boolean = false
    private var preferencesHelper: PreferencesHelper? = null

    private var favoriteQuerisManager: FavoriteQuerisManager? = null

    /**
     * After an image is picked this holds the output of convertImgToBase64, not the file path, and
     * that text is what saveProfileDetails sends as the picture; it is null until an image is
     * picked on this screen.
     */
    private var selectedImagePath: String? = null

    /**
     * Filled from the stored user in initViews and passed to updateProfile to name the profile
     * being changed.
     */
    private var profileUid: String? = null
    /**
     * Login data as read at creation; saveProfileDetails compares the typed name against it and
     * copies its password into the stored answer.
     */
    private var userInfo: LoginResponse? = null
    /**
     * Day, month and year stay 0 until PeriodActivity returns a date; saveProfileDetails sends a
     * period only when day and year are both non-zero.
     */
    private var day: Int = 0
    private var month: Int = 0
    private var year: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        ButterKnife.bind(this)
        userInfo = PreferencesHelper(this, Gson())
            .getObject(Constants.LOGIN_DATA_KEY, LoginResponse::class.java)
        if (userInfo != null) isLogged = true
        preferencesHelper = PreferencesHelper(this, Gson())
        favoriteQuerisManager = FavoriteQuerisManager(this)
        // initViews runs only from this callback, so the name, the picture and the layout managers
        // stay unset until the permission is granted.
        checkReadStoragePermission { proceedAfterPermissionWasAccepted() }

    }

    private fun proceedAfterPermissionWasAccepted(): Boolean {
        initViews()
        return true
    }

    private fun removeItemFromFavoriteList(nameOriginModel: BabyNamesSearchResponse, position: Int) {
        // The favorite flag on the model changes only after the store reports success; the store's
        // message is shown as a toast either way.
        favoriteQuerisManager!!.delete(nameOriginModel.id, object : FavoriteQuerisInterface {
            override fun sucessQuery(obj: Any) {
                Toast.makeText(this@ProfileActivity, obj.toString() + "", Toast.LENGTH_SHORT).show()
                nameOriginModel.setFavorite(false)
            }

            override fun failQuery(obj: Any) {
                Toast.makeText(this@ProfileActivity, obj.toString() + "", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun addItemToFavoriteList(nameOriginModel: BabyNamesSearchResponse, position: Int) {
        // Same pattern as the delete above: the flag is set to true only in the success callback.
        favoriteQuerisManager!!.insertNewData(nameOriginModel, object : FavoriteQuerisInterface {
            override fun sucessQuery(obj: Any) {
                Toast.makeText(this@ProfileActivity, obj.toString() + "", Toast.LENGTH_SHORT).show()
                nameOriginModel.setFavorite(true)

            }

            override fun failQuery(obj: Any) {
                Toast.makeText(this@ProfileActivity, obj.toString() + "", Toast.LENGTH_SHORT).show()
            }
        })

    }

    @OnClick(R.id.backBtn)
    internal fun setOnBack() {
        super.onBackPressed()
    }

    @OnClick(R.id.btn_logout)
    internal fun logOut() {
        // Preferences are cleared first, so the stored login, cookie and token are gone before the
        // splash screen starts.
        PreferencesHelper(this, Gson()).clear()
        val roomDb = RoomManager(application as NineMonthsApplication)
        roomDb.deleteAll()
        favoriteQuerisManager!!.deleteAll()
        // A new task, so the screens of the logged-in session are not left behind it.
        startActivity(Intent(this, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @OnClick(R.id.tv_last_period)
    internal fun lastPeriodOnClick() {
        // Request code 101 is matched in onActivityResult, which reads day, month and year from
        // the returned intent.
        startActivityForResult(Intent(this, PeriodActivity::class.java), 101)
    }

    @OnClick(R.id.saved_artical_all, R.id.saved_questions_all)
    internal fun showAllSavedFavorite(view: View) {
        val intent = Intent(this, ViewAllFavoritesActivity::class.java)
        // The extra tells ViewAllFavoritesActivity which list to show: 1 for articles, 2 for
        // questions.
        when (view.id) {
            R.id.saved_artical_all -> intent.putExtra("flag", 1)

            R.id.saved_questions_all -> {
                intent.putExtra("flag", 2)
            }
        }
        startActivity(intent)
    }

    ////////////////////Articals Section methods///////////////////////////////
    private fun initViews() {
        allFavortieArticals!!.layoutManager = LinearLayoutManager(this)
        allFavortieQuestions!!.layoutManager = LinearLayoutManager(this)
        allFavortieQuestions!!.isNestedScrollingEnabled = true
        allFavortieArticals!!.isNestedScrollingEnabled = true
        toolbarTitleTV!!.text = resources.getString(R.string.profile_title)

        // Reads the same login key as onCreate, here as a raw string parsed with Gson; when
        // parsing gives null, the name and picture views are left as they are.
        val loginResponse = Gson()
            .fromJson(
                preferencesHelper!!.getString(Constants.LOGIN_DATA_KEY, ""),
                LoginResponse::class.java
            )

        if (loginResponse != null) {

            val userData = loginResponse.user
            profileUid = userData.uid

            profile_name!!.setText(userData.name)

            Glide.with(this)
                .load(userData.picture)
                .into(profile_ImageView!!)
        }

        // Installs another vertical layout manager on the questions list, replacing the one set at
        // the top of this method.
        intitQuestionsList()

    }

    override fun onResume() {
        super.onResume()
        // Both lists are rebuilt on every return to the foreground, so favorites changed on other
        // screens show up here.
        loadAllFavoriteArticles()
        loadAllFavoriteQuestions()
    }

    @OnClick(R.id.btn_save_profile)
    internal fun setEditProfileAction() {
        saveProfileDetails()
    }

    private fun saveProfileDetails() {
        if (selectedImagePath != null) {
            Log.d("selectedImagePath", selectedImagePath!!)
        }
        progressBar!!.visibility = View.VISIBLE

        val updateRequest = UpdateRequest()

        val fieldFirstname = FieldFirstname()
        val und = Und()
        val zero = zero()

        // The name goes into the request only when the trimmed text differs from the stored name;
        // with no stored user the left side is null, never equal to the text, so the name is
        // always sent.
        if ((userInfo?.user?.name?.trim() != profile_name!!.text.trim().toString())) {
            // The name is nested three levels deep, zero inside Und inside FieldFirstname, before
            // it joins the request.
            zero.setValue(profile_name!!.text.toString())
            und.set0(zero)
            fieldFirstname.setUnd(und)
            updateRequest.setFieldFirstName(fieldFirstname)
        }

        // Set on every save; it is null unless an image was picked while this screen was open.
        updateRequest.setPicture(selectedImagePath)

        // Month is not checked here; validateDate inside getFieldPeriod decides whether the picked
        // date is usable.
        if (day != 0 && year != 0) {

            updateRequest.setLastPeriod(getFieldPeriod())
        }

        // The progress bar shown above is hidden again on every response code and on network
        // failure.
        APIServices.getApiService().updateProfile(profileUid, updateRequest).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                // Codes other than 200, 401, 403 and 406 reach no branch and show no message.
                when (response.code()) {
                    200 -> {
                        try {
                            if (response.body() != null) {
                                // The cookie is stored as sessionName and sessid joined by "=", so
                                // a session name s and id 1 give "s=1".
                                preferencesHelper!!.putString(
                                    Constants.KEY_COOKIE,
                                    response.body()!!.sessionName + "=" + response.body()!!.sessid
                                )
                            }
                            if (response.body() != null) {
                                preferencesHelper!!.putString(Constants.KEY_X_TOKEN, response.body()!!.token)
                            }

                            // The answer carries no password; keep the stored one, as login does, for the next start.
                            preferencesHelper!!.putObject(Constants.LOGIN_DATA_KEY, response.body()?.also { it.password = userInfo?.password })

                            // The period key is written only when the answer carries at least one
                            // period entry, and the first entry's value is stored.
                            if (response.body()?.user?.fieldLastMenstrualPeriod?.und?.isNotEmpty() == true) {
                                // The read can throw inside the try. Cookie, token and login data
                                // are already stored by then, so only the period key is skipped
                                // and "Failure" is shown. An answer without a period keeps the
                                // stored one.
                                preferencesHelper!!.putObject(
                                    Constants.PERIOD_KEY,
                                    response.body()!!.user.fieldLastMenstrualPeriod.und[0].value
                                )
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Toast.makeText(this@ProfileActivity, "Failure", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                    401 -> {
                        Toast.makeText(this@ProfileActivity, "Failure", Toast.LENGTH_SHORT).show()
                    }
                    // This code shows a prompt asking for input instead of the generic "Failure"
                    // text.
                    403 -> {
                        Toast.makeText(
                            this@ProfileActivity,
                            "يرجى ادخال البيانات", Toast.LENGTH_SHORT
                        ).show()

                    }
                    406 -> {
                        Toast.makeText(this@ProfileActivity, "Failure", Toast.LENGTH_SHORT).show()
                    }
                }
                progressBar!!.visibility = View.GONE
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                progressBar!!.visibility = View.GONE
                Toast.makeText(this@ProfileActivity, "error " + t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })

    }

    private fun loadAllFavoriteArticles() {


        // The store answers through this callback; its result is cast to a list of NewsFeedItem
        // and applied on the UI thread because it changes views.
        favoriteQuerisManager!!.getAllFaroiteList_Artical(object : FavoriteQuerisInterface {
            override fun sucessQuery(obj: Any) {
                this@ProfileActivity.runOnUiThread(Runnable {
                    val newsFeed = obj as List<NewsFeedItem>
                    val articleAdapter = ArticlesAdapter(
                        newsFeed,
                        this@ProfileActivity,
                        itemListner
                    )
                    // Bookmark controls are hidden on this screen, so the list only opens
                    // articles.
                    articleAdapter.shouldShowBookmark = false
                    allFavortieArticals!!.adapter = articleAdapter
                })
            }

            override fun failQuery(obj: Any) {
                this@ProfileActivity.runOnUiThread(Runnable {
                    Toast.makeText(this@ProfileActivity, obj.toString() + "", Toast.LENGTH_SHORT)
                        .show()
                })
            }
        })
    }

    /**
     * Opens the tapped article in a bottom sheet, passing its nid, its url and 0 as the third
     * argument.
     */
    val itemListner: ArticlesAdapter.ItemListener = object : ArticlesAdapter.ItemListener {
        override fun onItemClick(newsFeedItem: NewsFeedItem) {

            val bottomSheetDialogFragment =
                ArticlesSheetFragment.newInstance(
                    newsFeedItem.nid,
                    newsFeedItem.url,
                    0
                )
            bottomSheetDialogFragment.show(supportFragmentManager, "ArticlesSheetFragment")
        }
    }

    /////////////////Question Section//////////////
    lateinit var questionsAdapter: QuestionsAdapter

    private fun intitQuestionsList() {
        val linearLayoutManager = LinearLayoutManager(this)
        allFavortieQuestions!!.layoutManager = linearLayoutManager
    }


    private fun loadAllFavoriteQuestions() {

        favoriteQuerisManager!!.getAllFavoriteList_FavQuestions(object : FavoriteQuerisInterface {
            override fun sucessQuery(obj: Any) {
                this@ProfileActivity.runOnUiThread(Runnable {
                    val questionList = obj as List<QuestionResponse>
                    // A new adapter replaces the old one on each load; its button layout is hidden
                    // and taps go to onQuestionItemClicked.
                    questionsAdapter = QuestionsAdapter(this@ProfileActivity, questionList, null)

                    questionsAdapter.shouldShowButtonLayout = false
                    questionsAdapter.mFunction = this@ProfileActivity::onQuestionItemClicked
                    // Turns off the nested scrolling that initViews turned on for this list.
                    allFavortieQuestions!!.isNestedScrollingEnabled = false
                    allFavortieQuestions!!.adapter = questionsAdapter

                })
            }

            override fun failQuery(obj: Any) {
                this@ProfileActivity.runOnUiThread(Runnable {
                    Toast.makeText(this@ProfileActivity, obj.toString() + "", Toast.LENGTH_SHORT)
                        .show()
                })
            }
        })
    }

    fun onQuestionItemClicked(data: QuestionResponse) {

        // The fragment gets the question's nid and the whole question serialized with Gson.
        val answersFragment = AnswersFragment.newInstance(data.nid, Gson().toJson(data))
        answersFragment.show(supportFragmentManager, "answers")

    }

    @OnClick(R.id.profile_ImageView)
    internal fun selectImageFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        // Any image type is offered through a chooser; request code 202 is matched in
        // onActivityResult.
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(
                intent,
                resources.getString(R.string.select_img)
            ), 202
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 202 && data != null) {
            selectedImagePath = GeneralUtilites.getPathFromUri(this, data.data)

            // Glide loads the local path before the next line replaces the field with the Base64
            // text, so these steps must stay in this order.
            Glide.with(this)
                .load(selectedImagePath)
                .into(profile_ImageView!!)

            selectedImagePath = GeneralUtilites.convertImgToBase64(selectedImagePath)
        }
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The date is also stored at once under PERIOD_KEY as year-month-day without zero
            // padding, so month 3 and day 5 come out as "3" and "5"; a later successful save
            // overwrites the key with the server's value.
            day = data!!.getIntExtra("day", 0)
            month = data.getIntExtra("month", 0)
            year = data.getIntExtra("year", 0)
            val preferencesHelper = PreferencesHelper(this, Gson())

            preferencesHelper.putString(Constants.PERIOD_KEY, String.format("%s-%s-%s", year, month, day))
        }
    }

    /**
     * Wraps the checked date as a PeriodValue inside Und______, in a one-item list on
     * FieldLastMenstrualPeriod; any exception yields an empty FieldLastMenstrualPeriod instead.
     */
    fun getFieldPeriod(): FieldLastMenstrualPeriod {
        return try {
            val fieldLastMenstrualPeriod = FieldLastMenstrualPeriod()
            // validateDate returns null for a future or impossible date, and that null is handed
            // on through setdate unchanged.
            val validatedDate = validateDate(day.toString(), month.toString(), year.toString())
            val date = com.torrifen.torrifen.domain.backend.models.others.Date()
            date.setdate(validatedDate)

            val und = Und______()
            val value = PeriodValue()
            value.setDate(date.date)
            und.setValue(value)
            fieldLastMenstrualPeriod.setUnd(
                listOf(
                    und
                )
            )
            fieldLastMenstrualPeriod
        } catch (e: Exception) {
            e.printStackTrace()
            FieldLastMenstrualPeriod()
        }
    }

    // Returns the date as "year-month-day", or null when it lies in the future or does not exist.
    fun validateDate(day: String, month: String, year: String): String? {
        var date: String? = null
        return try {
            val cal = Calendar.getInstance()
            date = "$year-$month-$day"
            val intDay = day.toInt()
            val intMonth = month.toInt()
            val intYear = year.toInt()

            // With leniency off, parse throws for an impossible date; its result is discarded, so
            // the call serves only as a check.
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.isLenient = false
            format.parse(date.trim())
            // Calendar.MONTH counts from 0, hence the +1 below. Any earlier year passes whatever
            // the month; in the current year a later month is rejected; in the current month a day
            // after today is rejected, so today itself passes.
            if (intYear <= cal.get(Calendar.YEAR)) {
                if (intMonth <= cal.get(Calendar.MONTH) + 1 || intYear != cal.get(Calendar.YEAR)) {
                    // Reached for an earlier month or year, or for the current month; only the
                    // current month of the current year needs the day compared.
                    if (intMonth == cal.get(Calendar.MONTH) + 1) {
                        if (intYear == cal.get(Calendar.YEAR) && intDay > cal.get(Calendar.DAY_OF_MONTH)) {
                            null
                        } else {
                            date
                        }
                    } else {
                        date
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Strict parsing rejects impossible dates such as day 31 of month 2, and toInt rejects
            // non-numeric parts. Either way there is no date to send.
            null
        }
    }
}
