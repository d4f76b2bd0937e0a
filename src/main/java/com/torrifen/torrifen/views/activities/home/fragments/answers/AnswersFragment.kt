/*
 * Shows a question and its answers in a fully expanded bottom sheet. It lets the user post an
 * answer from a field in the sheet and mark the question as a favourite in the local database.
 * newInstance stores the question id and the question string as arguments. Both go to
 * AnswersFragmentPresenter, which exposes questionResponse and answersObject and calls back
 * through the contract view. The presenter is subscribed between onStart and onStop. The bookmark
 * state comes from an asynchronous lookup by id, and its result, cached in savedQuestion, decides
 * whether a tap deletes or inserts.
 */
package com.torrifen.torrifen.views.activities.home.fragments.answers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisInterface
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisManager
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper
import com.torrifen.torrifen.utils.helpers.Constants
import com.torrifen.torrifen.utils.helpers.getDateFullFormat
import com.torrifen.torrifen.utils.helpers.isConnectedToNetwork
import com.torrifen.torrifen.views.activities.home.fragments.answers.adapter.AnswersAdapter
import com.torrifen.torrifen.views.activities.home.fragments.answers.interfaces.OnAddAnswerClicked
import com.torrifen.torrifen.views.activities.login.LoginActivity
import com.torrifen.torrifen.views.activities.profile.ProfileActivity
import com.torrifen.torrifen.views.activities.profile.ViewAllFavoritesActivity
import kotlinx.android.synthetic.main.fragment_answers.*
import java.util.Locale

/**
 * Argument keys that newInstance writes and onCreate reads back.
 */
private const val QUESTION_NID = "QUESTION_NID"
private const val QUESTION_DATA = "QUESTION_DATA"

class AnswersFragment : BottomSheetDialogFragment(), AnswersFragmentContract.View, OnAddAnswerClicked {

    private lateinit var presenter: AnswersFragmentPresenter
    private lateinit var favoriteQuerisManager: FavoriteQuerisManager
    /**
     * When this is null, checkBookmark returns at once and the bookmark icon keeps its layout
     * state.
     */
    private var nid: String? = null
    // The stored row of this question while it is a favourite, else null.
    private var savedQuestion: QuestionResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nid = arguments?.getString(QUESTION_NID)
        // The presenter and the database manager are built before any view exists, so setUp can
        // use both.
        presenter = AnswersFragmentPresenter(this, nid, arguments?.getString(QUESTION_DATA))
        favoriteQuerisManager = FavoriteQuerisManager(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_answers, container, false)
        // This only registers a show listener. When the dialog appears, the sheet opens fully
        // expanded rather than peeking.
        expandSheet()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp fills the header and wires the clicks before answers are requested.
        setUp()
        presenter.updateAnswers()
    }

    override fun onStart() {
        super.onStart()
        presenter.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter.unSubscribe()
    }

    private fun expandSheet() {
        // dialog is null when the fragment is not shown as a dialog, and then nothing is set.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetInternal = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material container that holds the content, and its
            // behavior controls the expanded state.
            BottomSheetBehavior.from(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun setUp() {
        // Without a question, the header views keep whatever the layout gives them.
        presenter.questionResponse?.let {
            questionTv.text = it.title
            questionAuthorTv.text = it.author
            questionDateTv.text = getDateFullFormat(it.created, Locale.getDefault())
        }
        answersRecyclerView.layoutManager = LinearLayoutManager(activity)
        answersRecyclerView.isNestedScrollingEnabled = false
        backIv.setOnClickListener {
            // The host decides where back leads: the profile screens send "profile", any other
            // host sends "questions".
            presenter.backButtonAction(if (activity is ProfileActivity || activity is ViewAllFavoritesActivity) "profile" else "questions")
        }
        addAnswerBtn.setOnClickListener { onAddAnswerClicked() }
        bookmarkIv.setOnClickListener { toggleBookmark() }
        // Checks the bookmark once at setup, and again after every insert or delete.
        checkBookmark()
    }

    override fun onAddAnswerClicked() {
        presenter.addAnswerAction()
    }

    // The answer is written in the sheet's own field; this sends it.
    override fun showAddAnswerCustomDialog() {
        // Trimming makes an answer of only spaces count as empty.
        val answer = answerEt.text.toString().trim()
        // This is worked out before addAnswer. The field is cleared only for a non-empty answer
        // sent while online, so in any other case the text stays for another try.
        val sent = answer.isNotEmpty() && isNetworkConnected()
        presenter.addAnswer(answer)
        if (sent) answerEt.text.clear()
    }

    private fun checkBookmark() {
        // The result is applied on the UI thread. bookmarkIv is null-checked because the view may
        // be gone by the time the lookup answers.
        favoriteQuerisManager.findById_favorite_questions_ui(nid ?: return, object : FavoriteQuerisInterface {
            override fun sucessQuery(query_result: Any?) {
                activity?.runOnUiThread {
                    // A null result means the question is not a favourite, so the next tap inserts
                    // it.
                    savedQuestion = query_result as QuestionResponse?
                    bookmarkIv?.setImageResource(
                        if (savedQuestion != null) R.drawable.ic_bookmark_active else R.drawable.ic_bookmark_inactive
                    )
                }
            }

            // A failed lookup leaves the cached row and the icon as they were.
            override fun failQuery(query_result: Any?) {}
        })
    }

    private fun toggleBookmark() {
        val callback = object : FavoriteQuerisInterface {
            override fun sucessQuery(query_result: Any?) {
                showToast(query_result.toString())
                // Runs the lookup again, so savedQuestion and the icon follow the new database
                // state.
                checkBookmark()
            }

            override fun failQuery(query_result: Any?) {
                showToast(query_result.toString())
            }
        }
        // Copied to a local so the null check allows a smart cast of a mutable property.
        val saved = savedQuestion
        if (saved != null) {
            // Deletes by the stored row's own favourite id, not by nid.
            favoriteQuerisManager.delete_FavQuestions(saved.fav_question_Id, callback)
        } else presenter.questionResponse?.let {
            // Sets the flag on the presenter's own object before that object is stored.
            it.isFavorite = true
            favoriteQuerisManager.insertAll_FavQuestions(it, callback)
        }
    }

    override fun notifyChange() {
        // Builds a new adapter from the presenter's current answers each time, and does nothing
        // while detached.
        answersRecyclerView?.adapter = AnswersAdapter(activity ?: return, presenter.answersObject, this)
    }

    override fun showToast(msg: String?) {
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /**
     * isShown is true only when the bar and all its ancestors are visible; a missing view counts
     * as hidden.
     */
    override fun isProgressVisiable(): Boolean = progressBar?.isShown == true

    override fun showErrorMessage(t: Throwable) {
        showToast(t.message)
    }

    override fun showLoginFragment() {
        startActivity(Intent(activity, LoginActivity::class.java))
        // The sheet closes once login has been started.
        dismiss()
    }

    // The sheet lies over the profile or the questions screen, so closing it returns there.
    override fun showProfileFragment() = dismiss()

    override fun showQuestionsFragment() = dismiss()

    override fun isNetworkConnected(): Boolean = context.isConnectedToNetwork()

    /**
     * The user counts as logged in when a login response is stored under LOGIN_DATA_KEY.
     */
    override fun isLogged(): Boolean =
        PreferencesHelper(requireContext(), Gson()).getObject(Constants.LOGIN_DATA_KEY, LoginResponse::class.java) != null

    override fun sendAnalyticsReport() {
    }

    companion object {

        @JvmStatic
        fun newInstance(nid: String?, question: String?) = AnswersFragment().apply {
            arguments = Bundle().apply {
                putString(QUESTION_NID, nid)
                putString(QUESTION_DATA, question)
            }
        }
    }
}
