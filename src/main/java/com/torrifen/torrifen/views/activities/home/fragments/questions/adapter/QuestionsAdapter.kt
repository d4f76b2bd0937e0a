/*
 * Binds a fixed list of QuestionResponse items to a RecyclerView, choosing one of three row
 * layouts per item. getItemViewType classifies each position, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder copies the adapter's shouldShowButtonLayout and mFunction into
 * the holder before calling bind. Changes to those two fields therefore reach a row only when it
 * is next bound.
 */
package com.torrifen.torrifen.views.activities.home.fragments.questions.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse
import com.torrifen.torrifen.views.activities.home.fragments.questions.QuestionsFragmentPresenter

class QuestionsAdapter(private val mContext: Activity,
                       private val mQuestionResponseList: List<QuestionResponse>,
                       private val presenter: QuestionsFragmentPresenter?) : RecyclerView.Adapter<HolderQuestions>() {
    var shouldShowButtonLayout: Boolean = true
    var mFunction: ((QuestionResponse) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderQuestions {
        val itemView: View
        // Any type other than 0 or 1, which here means 2, gets the legacy layout.
        itemView = if (viewType == 0) {
            LayoutInflater.from(mContext).inflate(R.layout.questions_ads_item, parent, false)
        } else if (viewType == 1) {
            LayoutInflater.from(mContext).inflate(R.layout.questions_item_no_answers, parent, false)
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.question_item_legacy, parent, false)
        }
        return HolderQuestions(itemView, presenter)
    }

    override fun onBindViewHolder(holder: HolderQuestions, position: Int) {
        // The holder is marked non-recyclable on every bind, so RecyclerView does not hand it to
        // another position from its pool.
        holder.setIsRecyclable(false)
        holder.shouldShowButtonLayout = shouldShowButtonLayout
        holder.mFunction = mFunction
        holder.bind(mContext, position, mQuestionResponseList[position])
    }

    override fun getItemCount(): Int {
        return mQuestionResponseList.size
    }

    // 0: ad, 1: question without answers, 2: question with answers
    override fun getItemViewType(position: Int): Int {
        val questionResponse: QuestionResponse = mQuestionResponseList[position]
        return when {
            // The ad flag is tested first, so an ad with zero answers still gets type 0.
            questionResponse.isAdView -> 0
            questionResponse.numberOfAnswers == 0 -> 1
            else -> 2
        }
    }
}
