/*
 * Fills one question row of the list from a QuestionResponse. The adapter sets
 * shouldShowButtonLayout and mFunction on the holder before calling bind, and bind then picks one
 * of two setup paths by the answer count. Each path looks up its views in itemView and writes the
 * title, author, formatted date and an author picture loaded by Glide. It hides its button area
 * when the flag is false and installs a click listener that notifies the presenter and then the
 * callback.
 */
package com.torrifen.torrifen.views.activities.home.fragments.questions.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.liuzhuang.rcimageview.CircleImageView
import com.bumptech.glide.Glide
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse
import com.torrifen.torrifen.utils.helpers.getDateFullFormat
import com.torrifen.torrifen.views.activities.home.fragments.questions.QuestionsFragmentPresenter
import java.util.Locale

class HolderQuestions(itemView: View,
                      private val presenter: QuestionsFragmentPresenter?) : RecyclerView.ViewHolder(itemView) {

    private var questionTv: TextView?=null
    private var answerTv: TextView?=null
    private var hintTv: TextView?=null
    /**
     * When false, the full path hides the answers hint and the no-answer path hides buttonLayout;
     * neither path sets them back to visible.
     */
    var shouldShowButtonLayout: Boolean = true
    /**
     * Optional extra click callback, run after the presenter with the clicked QuestionResponse.
     */
    var mFunction: ((QuestionResponse) -> Unit)? = null


    fun bind(context: Activity, position: Int, questionResponse: QuestionResponse) {
        // Only numberOfAnswers is checked here, so an item flagged as an ad goes down the full
        // path unless its count is zero.
        if (questionResponse.numberOfAnswers == 0) {
            setUpNoAnswerQuestion(context, position, questionResponse)
        } else {
            setUpFullQuestion(context, position, questionResponse)
        }
    }

    private fun setUpFullQuestion(contexto: Activity, position: Int, questionResponse: QuestionResponse) {
        questionTv = itemView.findViewById(R.id.questionTv) as TextView
        hintTv = itemView.findViewById(R.id.showAnswersTv) as TextView
        if (!shouldShowButtonLayout) {
            hintTv!!.visibility = View.GONE
        }
        val profilePic = itemView.findViewById(R.id.profile_pic) as CircleImageView
        val tvDate = itemView.findViewById(R.id.question_date) as TextView
        val tvAuthor = itemView.findViewById(R.id.question_author) as TextView

        questionTv!!.text = questionResponse.title
        // Builds the hint from the showAnswers string and the count; with 3 answers the result is
        // that string, a space and "(3)".
        hintTv!!.text = java.lang.String.format("%s %s",itemView.context.getString(R.string.showAnswers),"("+questionResponse.numberOfAnswers+")")
        tvAuthor.text = questionResponse.author
        tvDate.text = getDateFullFormat(questionResponse.created, Locale.getDefault())

        // If the picture fails to load, ic_baby is shown in its place.
        Glide.with(contexto)
                .load(questionResponse.authorPicture)
                .error(R.drawable.ic_baby)
                .into(profilePic)



        itemView.setOnClickListener {
            // The position is the value given to bind, not looked up at click time, and the
            // presenter is called before mFunction.
            presenter?.onQuestionItemClicked(questionResponse, position)
            mFunction?.invoke(questionResponse)
        }
        // The item view carries the question's node id when it is numeric
        if (questionResponse.nid != null) {
            // A nid such as "abc" makes valueOf throw; the exception is printed and the view keeps
            // the id it already had.
            try {
                itemView.id = Integer.valueOf(questionResponse.nid!!)
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }

    }

    private fun setUpNoAnswerQuestion(contexto: Activity, position: Int, questionResponse: QuestionResponse) {
        questionTv = itemView.findViewById(R.id.questionTv) as TextView
        answerTv = itemView.findViewById(R.id.answerTv) as TextView
        val profilePic = itemView.findViewById(R.id.profile_pic) as CircleImageView
        val tvDate = itemView.findViewById(R.id.question_date) as TextView
        val tvAuthor = itemView.findViewById(R.id.question_author) as TextView
        // This path expects buttonLayout and answerTv in its layout, which the full path does not
        // look up.
        val buttonLayout = itemView.findViewById(R.id.buttonLayout) as LinearLayout
        if (!shouldShowButtonLayout) {
            buttonLayout.visibility = View.GONE
        }

        questionTv!!.text = questionResponse.title
        tvAuthor.text = questionResponse.author
        tvDate.text = getDateFullFormat(questionResponse.created, Locale.getDefault())

        Glide.with(contexto)
                .load(questionResponse.authorPicture)
                .error(R.drawable.ic_baby)
                .into(profilePic)

        itemView.setOnClickListener {
            presenter?.onQuestionItemClicked(questionResponse, position)
            mFunction?.invoke(questionResponse)
        }
        // The item view carries the question's node id when it is numeric
        if (questionResponse.nid != null) {
            try {
                itemView.id = Integer.valueOf(questionResponse.nid!!)
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }

    }

}
