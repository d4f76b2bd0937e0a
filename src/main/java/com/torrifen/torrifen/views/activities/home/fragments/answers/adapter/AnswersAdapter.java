/*
 * Adapter for the answers list that reads its rows straight from the AnswerResponse it was given,
 * so a change to that object's answer list appears after a notify. Rows flagged as ads get view
 * type 1 and the ad layout, all other rows get type 0 and the answer layout, and HolderAnswers
 * binds every row.
 */
package com.torrifen.torrifen.views.activities.home.fragments.answers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.domain.backend.models.others.AnswerResponse;
import com.torrifen.torrifen.views.activities.home.fragments.answers.interfaces.OnAddAnswerClicked;

public class AnswersAdapter extends RecyclerView.Adapter<HolderAnswers> {

    private final Context mContext;
    /**
     * The adapter stores this reference as given; getItemCount and getItemViewType read its answer
     * list on every call.
     */
    private final AnswerResponse mAnswer;
    private final OnAddAnswerClicked onAddAnswerClicked;


    public AnswersAdapter(Context mContext, AnswerResponse mAnswer, OnAddAnswerClicked onAddAnswerClicked) {
        this.onAddAnswerClicked = onAddAnswerClicked;
        this.mContext = mContext;
        this.mAnswer = mAnswer;
    }

    @Override
    public HolderAnswers onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns 0 for non-ad rows, and any other type falls through to the ad
        // layout.
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.answer_list_item, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.answers_ads_layout, parent, false);
        }
        HolderAnswers holderAnswers = new HolderAnswers(view);
        return holderAnswers;

    }

    @Override
    public void onBindViewHolder(HolderAnswers holder, final int position) {
        holder.bind(mContext, position, mAnswer, getItemCount(), onAddAnswerClicked);
    }

    @Override
    public int getItemCount() {
        return mAnswer.getAnswers().size();
    }
    @Override
    public int getItemViewType(int position) {
        if (mAnswer.getAnswers().get(position).isAdView()){
            return 1;
        }else {
            return 0;
        }
    }
}
