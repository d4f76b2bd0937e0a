/*
 * View holder for one row of the answers list. bind fills in the answer text, author name,
 * formatted creation date and author picture from the AnswerResponse entry at the given position.
 * The views are looked up by id on every bind rather than kept in the holder.
 */
package com.torrifen.torrifen.views.activities.home.fragments.answers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.torrifen.torrifen.R;
import com.torrifen.torrifen.domain.backend.models.others.AnswerResponse;
import com.torrifen.torrifen.utils.helpers.ExtensionsKt;
import com.torrifen.torrifen.views.activities.home.fragments.answers.interfaces.OnAddAnswerClicked;

import java.util.Locale;

public class HolderAnswers extends RecyclerView.ViewHolder {

    AnswerResponse mAnswer;

    public HolderAnswers(View itemView) {
        super(itemView);
    }

    public void bind(Context mContext, int position, AnswerResponse mAnswer, int itemCount, OnAddAnswerClicked onAddAnswerClicked) {
        bindListItem(mContext, itemView, position, mAnswer);
    }

    private void bindListItem(Context mContext, View itemView, final int position, AnswerResponse answer) {
        // The response is stored on the holder, and every read below goes through that field.
        this.mAnswer = answer;

        TextView question_desc = itemView.findViewById(R.id.answer_desc);
        TextView question_title = itemView.findViewById(R.id.answer_name);
        CircleImageView question_user_image = itemView.findViewById(R.id.profile_pic);
        TextView question_date = itemView.findViewById(R.id.question_date);

        // position indexes the response's answer list directly, so it must be smaller than that
        // list's size.
        question_desc.setText(mAnswer.getAnswers().get(position).getTitle());
        question_title.setText(mAnswer.getAnswers().get(position).getAuthorName());
        // The date text is formatted with the device's default locale at the time of binding.
        question_date.setText(ExtensionsKt.getDateFullFormat(this, mAnswer.getAnswers().get(position).getCreated(), Locale.getDefault()));

        // If the author picture fails to load, the ic_baby drawable is shown instead.
        Glide.with(mContext).
                load(mAnswer.getAnswers().get(position).getAuthorPicture())
                .error(R.drawable.ic_baby)
                .into(question_user_image);
    }

}
