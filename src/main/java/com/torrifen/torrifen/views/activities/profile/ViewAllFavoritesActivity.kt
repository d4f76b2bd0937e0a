/*
 * Shows either the user's saved articles or saved questions, chosen by the integer "flag" extra in
 * the launching intent. onCreate inflates the layout and binds views, then initPageContent creates
 * the favorites query manager, sets the toolbar title and requests the matching list. Results come
 * back through FavoriteQuerisInterface callbacks and are moved onto the UI thread before they
 * reach the RecyclerView. Tapping an article opens ArticlesSheetFragment, and tapping a question
 * opens AnswersFragment.
 */
package com.torrifen.torrifen.views.activities.profile

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.gson.Gson
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse
import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisInterface
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisManager
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper
import com.torrifen.torrifen.utils.helpers.Constants
import com.torrifen.torrifen.views.BaseActivity
import com.torrifen.torrifen.views.activities.home.fragments.answers.AnswersFragment
import com.torrifen.torrifen.views.activities.home.fragments.articles.ArticlesSheetFragment
import com.torrifen.torrifen.views.activities.home.fragments.main.adapters.ArticlesAdapter
import com.torrifen.torrifen.views.activities.home.fragments.questions.adapter.QuestionsAdapter

class ViewAllFavoritesActivity : BaseActivity() {
    /**
     * Stays null until the saved-questions query succeeds.
     */
    private var questionsAdapter: QuestionsAdapter? = null
    /**
     * Created in initPageContent, and both load methods dereference it with !!, so they must run
     * after it is set.
     */
    private var favoriteQuerisManager: FavoriteQuerisManager? = null
    /**
     * True only when a LoginResponse is stored under LOGIN_DATA_KEY.
     */
    private var isLogged: Boolean = false

    /**
     * Passed to ArticlesAdapter so that a tapped row opens ArticlesSheetFragment for that item's
     * nid and url.
     */
    val itemListner = object : ArticlesAdapter.ItemListener {
        override fun onItemClick(newsFeedItem: NewsFeedItem) {
            val articlesSheetFragment = ArticlesSheetFragment.newInstance(newsFeedItem.nid, newsFeedItem.url, 0)
            articlesSheetFragment.show(supportFragmentManager, "ArticlesSheetFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_favorites)
        // Binding must follow setContentView so that the @OnClick on backButtonImageView finds the
        // inflated view.
        ButterKnife.bind(this@ViewAllFavoritesActivity)
        initPageContent()
    }

    private fun initPageContent() {
        favoriteQuerisManager = FavoriteQuerisManager(this@ViewAllFavoritesActivity)

        val mPrefHelper = PreferencesHelper(this@ViewAllFavoritesActivity, Gson())
        if (mPrefHelper.getObject(Constants.LOGIN_DATA_KEY, LoginResponse::class.java) != null) {
            // user is logged
            isLogged = true
        }

        // The layout manager is set before any adapter arrives, so the list can render as soon as
        // a query returns.
        findViewById<RecyclerView>(R.id.allFavortieList).layoutManager = LinearLayoutManager(this@ViewAllFavoritesActivity)
        if (intent != null) {
            if (intent.extras != null) {
                // flag 1 shows saved articles, flag 2 shows saved questions
                val mFlage = intent.extras!!.getInt("flag", 0)
                if (mFlage == 1) {
                    setPageAsFavorite_Articals()
                } else if (mFlage == 2) {
                    setPageAsFavorite_Questions()
                }
            }
        }
    }

    private fun setPageAsFavorite_Questions() {
        findViewById<TextView>(R.id.toolbarTitleTV).text = resources.getString(R.string.saved_questions)
        loadAllFavoriteQuestions()
    }

    private fun setPageAsFavorite_Articals() {
        findViewById<TextView>(R.id.toolbarTitleTV).text = resources.getString(R.string.saved_artical)
        loadAllFavoriteArticals()
    }

    private fun loadAllFavoriteArticals() {
        // The callback may arrive off the main thread, so every view change is wrapped in
        // runOnUiThread.
        favoriteQuerisManager!!.getAllFaroiteList_Artical(object : FavoriteQuerisInterface {
            override fun sucessQuery(obj: Any) {
                runOnUiThread {
                    // An unchecked cast. If the manager delivers anything other than a list, this
                    // throws ClassCastException on the UI thread.
                    var mAdapter = ArticlesAdapter(obj as List<NewsFeedItem>, this@ViewAllFavoritesActivity, itemListner)
                    mAdapter.shouldShowBookmark = false
                    findViewById<RecyclerView>(R.id.allFavortieList).adapter = mAdapter
                }
            }

            override fun failQuery(obj: Any) {
                runOnUiThread {
                    // Concatenating with "" turns any failure object, including null, into its
                    // toString text for the toast.
                    Toast.makeText(this@ViewAllFavoritesActivity, "" + obj, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun loadAllFavoriteQuestions() {
        favoriteQuerisManager!!.getAllFavoriteList_FavQuestions(object : FavoriteQuerisInterface {
            override fun sucessQuery(obj: Any) {
                runOnUiThread {
                    // Row clicks are wired through mFunction below rather than through the
                    // constructor's third argument.
                    questionsAdapter = QuestionsAdapter(this@ViewAllFavoritesActivity, obj as List<QuestionResponse>, null)
                    questionsAdapter?.shouldShowButtonLayout = false
                    questionsAdapter?.mFunction = this@ViewAllFavoritesActivity::onQuestionItemClicked
                    findViewById<RecyclerView>(R.id.allFavortieList).adapter = questionsAdapter
                }
            }

            override fun failQuery(obj: Any) {
                runOnUiThread {
                    Toast.makeText(this@ViewAllFavoritesActivity, "" + obj, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    fun onQuestionItemClicked(questionResponse: QuestionResponse) {
        // The whole question is serialized with Gson, so the fragment gets its data as a JSON
        // string alongside the nid.
        var answersFragment = AnswersFragment.newInstance(questionResponse.nid, Gson().toJson(questionResponse))
        answersFragment.show(supportFragmentManager, "answers")
    }

    @OnClick(R.id.backButtonImageView)
    internal fun setOnBack() {
        // The toolbar back arrow does the same thing as the system back action, as defined by
        // BaseActivity.
        super.onBackPressed()
    }
}
