/*
 * Loads pregnancy-week data from the local database and week articles from the backend for the
 * main fragment, reporting results through the view. prepareWeek fills weekModel and
 * selectedWeekModel for the starting week, and getCurrentWeekModel depends on it having finished.
 * updateWeek changes selectedWeek and loads selectedWeekModel, and updateArticles then fetches the
 * articles for that week into the shared articles list. Database reads run on the io scheduler and
 * deliver on the main thread, while Volley callbacks drive the article load.
 */
package com.torrifen.torrifen.views.activities.home.fragments.main

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem
import com.torrifen.torrifen.domain.local.db.RoomManager
import com.torrifen.torrifen.domain.local.db.model.FileResponseElement
import com.torrifen.torrifen.utils.helpers.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException

/**
 * getCurrentWeek returns currentWeek unchanged, while selectedWeek holds the clamped copy used for
 * loading.
 */
class MainFragmentPresenter(private val view: MainFragmentContract.View, private val roomManager: RoomManager, private val currentWeek: Int) : MainFragmentContract.Presenter {
    /**
     * Set only by prepareWeek, while selectedWeekModel is also replaced by updateWeek, so the two
     * can differ after the user picks another week.
     */
    var weekModel: FileResponseElement? = null
    var selectedWeekModel: FileResponseElement? = null
    private var articles:ArrayList<NewsFeedItem> = ArrayList()
    override fun subscribe() {
        view.setUp()
    }

    override fun unSubscribe() {

    }

    /**
     * Throws if called before prepareWeek has delivered a row, or if that load failed.
     */
    override fun getCurrentWeekModel(): FileResponseElement {
        return weekModel!!
    }

    override fun getArticles(): ArrayList<NewsFeedItem> {
        return articles
    }

    override fun updateArticles() {
        view.disableArcProgressChangeListener()
        view.showProgress()
        val requestQueue = view.getVolleyQueue()
        // Built from selectedWeek at call time, so week 12 gives args=pregnancy-week-12; call
        // updateWeek first to fetch another week.
        val selectedWeekUrl = Constants.baseUrl + "en/api/pregnancy/views/show_content?args=pregnancy-week-$selectedWeek"
        val arrayRequest = JsonArrayRequest(Request.Method.GET, selectedWeekUrl, object : Response.Listener<JSONArray?> {
            override fun onResponse(response: JSONArray?) {
                view.hideProgress()
                // On a null or empty reply the old articles stay in the list and no notifyChange
                // is sent.
                if (response == null || response.length() == 0) {
                    view.showToast("error")
                    return
                }
                articles.clear()
                for (i in 0 until response.length()) {
                    val item = NewsFeedItem()
                    // An entry that is not an object or lacks any of the seven fields is skipped
                    // with its own toast, and the remaining entries are still added.
                    try {
                        val jsonObject = response.getJSONObject(i)
                        item.setType(jsonObject.getString("type"))
                        item.setTitle(jsonObject.getString("title"))
                        item.setImage(jsonObject.getString("image"))
                        item.setBrief(jsonObject.getString("brief"))
                        item.setNid(jsonObject.getString("nid"))
                        item.setUrl(jsonObject.getString("url"))
                        item.setDescription(jsonObject.getString("description"))
                        articles.add(item)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        if (e.message != null) view.showToast(e.message!!)
                    }
                }
                // Inserts one ad placeholder instance at index 1, and again at index 5 when there
                // is room. Six articles become seven after the first insert and then eight, while
                // a single article becomes two with no second insert.
                if (!articles.isEmpty()) {
                    val adItem = NewsFeedItem()
                    adItem.setAsAdView()
                    articles.add(1, adItem)
                    if (articles.size > 5) {
                        articles.add(5, adItem)
                    }
                }
                view.notifyChange()
                view.enableArcProgressChangeListener()
            }
        }, object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError) {
                view.hideProgress()
                if (error.message != null) view.showToast(error.message!!)
            }
        })
        // Volley DefaultRetryPolicy arguments: 50 second timeout, zero retries, backoff multiplier
        // 1.
        arrayRequest.setRetryPolicy(DefaultRetryPolicy(50000, 0, 1f))
        requestQueue.add(arrayRequest)
    }

    /**
     * This initializer runs before the init block below, which overwrites the value with the
     * clamped week.
     */
    var selectedWeek = 1
    override fun articleClickAction(article: NewsFeedItem) {

    }

    override fun updateWeek(week: Int) {
        // selectedWeek changes at once, but selectedWeekModel changes only when the database read
        // arrives on the main thread; on failure it keeps the previous week's row.
        selectedWeek = week
        roomManager.getElementByWeek(week)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<FileResponseElement> { element ->
                    selectedWeekModel = element
                }, Consumer<Throwable> { error ->
                    if (error.message != null) view.showToast(error.message!!)
                })
    }

    override fun getCurrentWeek(): Int {
        return currentWeek
    }

    init {
        // weeks beyond 42 are clamped to the last available week
        selectedWeek = if (currentWeek > 42) 42 else currentWeek
    }

    /**
     * Reads the row for selectedWeek, which after init is the clamped current week, and makes the
     * current and selected models the same object. It then calls hideProgress, onWeekDataPerpared
     * and setHeaderData in that order.
     */
    fun prepareWeek() {
        view.showProgress()
        roomManager.getElementByWeek(selectedWeek)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<FileResponseElement> { element ->
                    weekModel = element
                    selectedWeekModel = weekModel
                    view.hideProgress()
                    view.onWeekDataPerpared()
                    view.setHeaderData()
                }, Consumer<Throwable> { error ->
                    if (error.message != null) view.showToast(error.message!!)
                    view.hideProgress()
                })
    }

}
