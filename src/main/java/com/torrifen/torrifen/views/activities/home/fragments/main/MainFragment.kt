/*
 * Shows a pregnancy-week dashboard: it works out the current week from the saved login data or the
 * saved period date, then builds a MainFragmentPresenter with that week and asks it to prepare
 * week data. When the presenter reports the data ready through onWeekDataPerpared, the fragment
 * loads articles and the week and wires the card and video clicks. Arrow taps and dragging the arc
 * change selectedWeek and ask the presenter for that week's data and articles. notifyChange then
 * refreshes the articles list and the header views, and it relies on articlesAdapter, which is
 * only assigned in setUp.
 */
package com.torrifen.torrifen.views.activities.home.fragments.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrifen.torrifen.NineMonthsApplication
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse
import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem
import com.torrifen.torrifen.domain.local.db.RoomManager
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper
import com.torrifen.torrifen.utils.custom.arc.ProgressListener
import com.torrifen.torrifen.utils.helpers.BabySizeIconsHelper
import com.torrifen.torrifen.utils.helpers.Constants
import com.torrifen.torrifen.utils.helpers.inFromLeftAnimation
import com.torrifen.torrifen.utils.helpers.inFromRightAnimation
import com.torrifen.torrifen.utils.helpers.setFadeAnimation
import com.torrifen.torrifen.utils.helpers.setTranslateAnimation
import com.torrifen.torrifen.views.BaseActivity
import com.torrifen.torrifen.views.activities.home.fragments.articles.ArticlesSheetFragment
import com.torrifen.torrifen.views.activities.home.fragments.devs.DevsSheetFragment
import com.torrifen.torrifen.views.activities.home.fragments.main.adapters.ArticlesAdapter
import com.torrifen.torrifen.views.activities.video.DailyMotionVideoActivity
import kotlinx.android.synthetic.main.activity_main.*

import java.text.SimpleDateFormat
import java.util.Date

class MainFragment : Fragment(), MainFragmentContract.View, ArticlesAdapter.ItemListener {

    lateinit var presenter: MainFragmentPresenter
    lateinit var articlesAdapter: ArticlesAdapter
    /**
     * The current week, kept within 1..42 by getCurrentWeek, the arrow handlers and the arc
     * listener; it stays 1 until checkSelectedWeek runs.
     */
    var selectedWeek = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before the presenter is built, because the presenter takes the value of
        // selectedWeek when it is constructed.
        checkSelectedWeek()
        presenter = MainFragmentPresenter(
            this, RoomManager(activity?.application as NineMonthsApplication),
            selectedWeek
        )
        presenter.prepareWeek()
    }

    /**
     * Called back once week data is ready; it subscribes first, then requests articles and the
     * week, and only then attaches the click handlers, which read presenter.selectedWeekModel.
     */
    override fun onWeekDataPerpared() {
        presenter.subscribe()
        presenter.updateArticles()
        presenter.updateWeek(selectedWeek)
        initDevSections()
        initVideoSection()
    }

    private fun initVideoSection() {
        playVideoIv.setOnClickListener {
            val intent = Intent(activity, DailyMotionVideoActivity::class.java)
            // The extra is null when the week model or its video is missing.
            intent.putExtra("url", presenter.selectedWeekModel?.video?.videoURL)
            startActivity(intent)
        }
    }


    private fun initDevSections() {
        motherDevCard.setOnClickListener {
            // Each card passes the week, its sheet type and a JSON snapshot of the week model
            // taken at tap time, so the sheet does not see later week changes.
            DevsSheetFragment.newInstance(
                presenter.selectedWeek,
                DevsSheetFragment.TYPE_MOTHER,
                Gson().toJson(presenter.selectedWeekModel)
            ).show(parentFragmentManager, "MotherDev")
        }
        tipsDevCard.setOnClickListener {
            DevsSheetFragment.newInstance(
                presenter.selectedWeek,
                DevsSheetFragment.TYPE_TIP,
                Gson().toJson(presenter.selectedWeekModel)
            ).show(parentFragmentManager, "TipsDev")
        }
        babyDevButton.setOnClickListener {
            DevsSheetFragment.newInstance(
                presenter.selectedWeek,
                DevsSheetFragment.TYPE_BABY,
                Gson().toJson(presenter.selectedWeekModel)
            ).show(parentFragmentManager, "BabyDev")
        }
    }

    /**
     * Skipped when the fragment is not visible; clearing the listener stops arc progress changes
     * from reaching progressChangeListner.
     */
    override fun disableArcProgressChangeListener() {
        if (this.isVisible)
            seekArc2.setOnProgressChangedListener(null)

    }

    override fun enableArcProgressChangeListener() {
        if (this.isVisible)
            seekArc2.setOnProgressChangedListener(progressChangeListner)
    }

    // Maps the arc progress (0..100) onto a pregnancy week (1..42), rounding up so that the
    // progress set from a week (week * 100 / 42) maps back to that week
    val progressChangeListner = ProgressListener { progress ->
        val week = ((progress * 42 + 99) / 100).coerceAtLeast(1)
        // Progress 100 gives (4200 + 99) / 100 = 42, so the range check only matters for
        // out-of-range progress. The inequality check avoids repeating requests while the drag
        // stays within one week, e.g. progress 49 and 50 both give 21.
        if (week <= 42 && week >= 1 && selectedWeek != week) {
            selectedWeek = week
            presenter.updateWeek(selectedWeek)
            presenter.updateArticles()
        }
    }


    private fun checkSelectedWeek() {
        // The last-menstrual-period date from the saved login response takes priority. Otherwise
        // the stored period string is used, and its blank default gives 0 days, which resolves to
        // week 1.
        val response = PreferencesHelper(activity!!, Gson()).getObject(
            Constants.LOGIN_DATA_KEY,
            LoginResponse::class.java
        )
        if (response != null) {
            selectedWeek =
                getCurrentWeek(response.user.fieldLastMenstrualPeriod.und[0].value)
        } else {
            selectedWeek = getCurrentWeek(
                PreferencesHelper(activity!!, Gson()).getString(
                    Constants.PERIOD_KEY,
                    ""
                )!!
            )
        }
        weekTv.text = String.format("%s %s %s", getString(R.string.week), " ", selectedWeek)
        // Integer math: week 42 gives 100 and week 1 gives 2, which the arc listener maps back to
        // 42 and 1.
        seekArc2.progress = (selectedWeek * 100 / 42)
        videoTitleTv.text = String.format("%s %s", "فيديو الحمل للإسبوع ", selectedWeek)
    }

    /**
     * Whole weeks are truncated, so 100 days gives 14. Anything outside 1..42 falls back to 1: 0
     * to 6 days, a future date (negative days), or 301 days (43 weeks).
     */
    fun getCurrentWeek(period_date: String): Int {
        var week = getNumOfDays(period_date) / 7
        if (week < 1 || week > 42)
            week = 1
        return week
    }


    /**
     * A blank date gives 0. Otherwise a yyyy-MM-dd date is parsed, and the milliseconds up to now
     * are divided by one day and truncated, so 36 hours counts as 1. A string that does not parse
     * makes parse throw.
     */
    fun getNumOfDays(period_date: String): Int {
        if (period_date.trim().isEmpty()) {
            return 0
        }
        val date1: Date? = SimpleDateFormat("yyyy-MM-dd").parse(period_date)
        val diff: Long = System.currentTimeMillis() - date1!!.time;
        return (diff / (1000 * 60 * 60 * 24)).toInt();
    }

    /**
     * Fills the header with the baby size and a welcome line, adding the user's name only when
     * login data is stored.
     */
    override fun setHeaderData() {
        setBabySize()
        val response = PreferencesHelper(activity!!, Gson()).getObject(
            Constants.LOGIN_DATA_KEY,
            LoginResponse::class.java
        )
        if (response != null) {
            motherNameTv.text = String.format("%s %s ", getString(R.string.welcome), response.user.name)
        } else {
            motherNameTv.text = activity!!.getString(R.string.welcome)

        }
    }

    private fun setBabySize() {
        val text = presenter.weekModel?.babySize?.text
        babySizeTv.text = String.format("%s %s ", activity!!.getString(R.string.babySizeText), text)
        // The icon index is the week minus one, so week 1 uses icons[0] and the table needs an
        // entry for every week up to 42.
        babySizeIv.setImageResource(BabySizeIconsHelper.icons[presenter.selectedWeek - 1])
    }

    private fun setBabySizeOnScroll() {
        // Unlike setBabySize, this reads the text from selectedWeekModel, which is the model
        // updateData uses for the video too.
        val text = presenter.selectedWeekModel?.babySize?.text
        babySizeTv.text = String.format("%s %s ", activity!!.getString(R.string.babySizeText), text)
        babySizeIv.setImageResource(BabySizeIconsHelper.icons[presenter.selectedWeek - 1])
    }

    private fun setUpAnimations() {
        inFromLeftAnimation(weekArrowLeftTv)
        inFromRightAnimation(weekArrowRightTv)

        // Each view gets its own value, so the views animate in a staggered order.
        setTranslateAnimation(cardsCL, 1300)

        setFadeAnimation(motherDevCard, 2000)
        setFadeAnimation(tipsDevCard, 2000)

        setTranslateAnimation(videoTitleTv, 2000)
        setTranslateAnimation(videoRelativeLayout, 2000)
    }


    override fun showToast(title: String?) {
        if (this.isVisible)
            Toast.makeText(activity, title, Toast.LENGTH_LONG).show()
    }

    override fun notifyChange() {
        // Both steps are skipped when the fragment is not visible, so the views stay as they were
        // until the next change arrives while visible.
        if (this.isVisible) {
            articlesAdapter.notifyDataSetChanged()
            updateData()
        }
    }

    override fun getVolleyQueue(): RequestQueue {
        // Every call creates a new Volley queue bound to the activity.
        return Volley.newRequestQueue(activity)
    }

    override fun sendAnalyticsReport() {
    }

    override fun showErrorMessage(throwable: Throwable) {
    }

    override fun showProgress() {
        // The synthetic view can be null once the fragment's view is gone, so the check avoids
        // touching a missing view.
        if (progressBar != null) {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        if (progressBar != null) {
            progressBar.visibility = View.GONE
        }
    }

    override fun setUp() {
        bodyLayout.visibility = View.VISIBLE
        // The spread operator passes the IntArray resource as the gradient's vararg colors.
        seekArc2.setProgressGradient(*resources.getIntArray(R.array.progressGradientColors))
        setUpAnimations()
        weekArrowRightTv.setOnClickListener {
            // The right arrow stops at week 42 and the left arrow at week 1, matching the arc's
            // range.
            if (selectedWeek < 42) {
                selectedWeek++
                presenter.updateWeek(selectedWeek)
                presenter.updateArticles()
            }
        }
        weekArrowLeftTv.setOnClickListener {
            if (selectedWeek > 1) {
                selectedWeek--
                presenter.updateWeek(selectedWeek)
                presenter.updateArticles()
            }
        }
        articlesRecyclerView.layoutManager = LinearLayoutManager(this.activity)
        // Turning off nested scrolling lets the list scroll together with its enclosing scroll
        // container.
        articlesRecyclerView.isNestedScrollingEnabled = false
        // The adapter keeps the list returned here, and notifyChange only calls
        // notifyDataSetChanged, so new articles show only if they are placed in this same list
        // object.
        articlesAdapter = ArticlesAdapter(presenter.getArticles(), activity as BaseActivity, this)

        articlesRecyclerView.adapter = articlesAdapter
    }

    private fun updateData() {
        seekArc2.progress = (selectedWeek * 100 / 42)
        weekTv.text = String.format("%s %s %s", getString(R.string.week), " ", selectedWeek)
        videoTitleTv.text = String.format("%s %s", "فيديو الحمل للإسبوع ", selectedWeek)

        // If the thumbnail fails to load, the family drawable is shown instead.
        Glide.with(activity!!).load(presenter.selectedWeekModel?.video?.videoThumbnail)
            .error(R.drawable.family).into(videoThumbnailIv)
        setBabySizeOnScroll()
    }

    override fun onItemClick(newsFeedItem: NewsFeedItem) {
        // The sheet receives the article's nid and url along with the currently selected week.
        ArticlesSheetFragment.newInstance(newsFeedItem.nid, newsFeedItem.url, presenter.selectedWeek)
            .show(
                parentFragmentManager, "ArticlesSheetFragment"
            )
    }
}
