/*
 * Defines the two sides of the questions screen. View is what the presenter may call on the
 * fragment: messages, progress, adapter notifications, navigation and login state. Presenter is
 * what the fragment and its adapter call back with. Presenter is package-private, so only code in
 * this package can name or implement it.
 */
package com.torrifen.torrifen.views.activities.home.fragments.questions;

import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;
import com.torrifen.torrifen.views.BasePresenter;
import com.torrifen.torrifen.views.BaseView;

import java.util.List;

public class QuestionsFragmentContract {

    public interface View extends BaseView<Presenter> {
        void showToast(String msg);

        void showProgress();

        void hideProgress();

        boolean isProgressVisiable();

        void showQuestionsFragment();

        void showAddQuestionFragment();

        void showLoginFragment();

        /**
         * Full redraw, used when the first page arrives and an ad is inserted near the top.
         */
        void notifyChange();

        /**
         * index is the first inserted position and count is the number of rows added, ads
         * included.
         */
        void notifyItemRange(int index, int count);

        void notifyItemRemoved(int index);

        boolean isNetworkConnected();

        void showAddQuestionCustomDialog();

        void showAnswersFragment(QuestionResponse question);

        boolean isLogged();

        void showAddAnswerDialog(QuestionResponse question);

        void sendAnalyticsReport();
    }

    interface Presenter extends BasePresenter {
        void updateQuestions();

        void addQuestionsAction();

        void addQuestionFromAdapterClick();

        void addQuestion(String question);

        List<QuestionResponse> getQuestions();

        void onQuestionItemClicked(QuestionResponse question, int pos);

        void addAnswerButtonAction(QuestionResponse question);

        void addNewAnswer(String ans, QuestionResponse question);
    }
}
