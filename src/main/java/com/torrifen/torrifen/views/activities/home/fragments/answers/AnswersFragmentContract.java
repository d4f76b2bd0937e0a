/*
 * Declares both halves of the answers screen. The View side covers progress, messages, navigation
 * and the add-answer step, and it answers queries about network, login and progress. The Presenter
 * side loads and adds answers, exposes them as a list and as the response object, and handles the
 * add and back actions. notifyChange tells the view to redraw the answers.
 */
package com.torrifen.torrifen.views.activities.home.fragments.answers;

import com.torrifen.torrifen.domain.backend.models.others.Answer;
import com.torrifen.torrifen.domain.backend.models.others.AnswerResponse;
import com.torrifen.torrifen.views.BasePresenter;
import com.torrifen.torrifen.views.BaseView;

import java.util.List;

/**
 * Contract between the answers sheet and its presenter.
 */
public class AnswersFragmentContract {

    public interface View extends BaseView<Presenter> {
        void showToast(String msg);

        boolean isProgressVisiable();

        /**
         * AnswersFragment sends the answer typed in the sheet's own field here; it does not open a
         * dialog.
         */
        void showAddAnswerCustomDialog();

        void showLoginFragment();

        void showProfileFragment();

        void showQuestionsFragment();

        void notifyChange();

        boolean isNetworkConnected();

        boolean isLogged();

        void sendAnalyticsReport();
    }

    public interface Presenter extends BasePresenter {
        void addAnswerAction();

        List<Answer> getAnswers();

        void addAnswer(String answerStr);

        void updateAnswers();

        AnswerResponse getAnswersObject();

        /**
         * sourcePage "profile" returns to the profile, anything else to the questions.
         */
        void backButtonAction(String sourcePage);
    }
}
