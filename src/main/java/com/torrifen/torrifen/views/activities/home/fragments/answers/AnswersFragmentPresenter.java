/*
 * Presenter for a question's answer screen. It parses the question JSON once at construction,
 * loads that question's answers from the backend into a list it owns, posts new answers and routes
 * navigation through the view. A post made by addAnswer leads to updateAnswers once any HTTP
 * response arrives, so the list is fetched again after the post. updateAnswers refills the same
 * list in place, inserts one ad placeholder and then asks the view to redraw. Both network methods
 * check connectivity on the view first, and their callbacks hide the progress indicator on success
 * and on failure.
 */
package com.torrifen.torrifen.views.activities.home.fragments.answers;

import com.google.gson.Gson;
import com.torrifen.torrifen.domain.backend.APIServices;
import com.torrifen.torrifen.domain.backend.models.others.AddAnswer;
import com.torrifen.torrifen.domain.backend.models.others.Answer;
import com.torrifen.torrifen.domain.backend.models.others.AnswerResponse;
import com.torrifen.torrifen.domain.backend.models.others.FieldQuestionNID;
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;
import com.torrifen.torrifen.domain.backend.models.others.UndNID;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AnswersFragmentPresenter implements AnswersFragmentContract.Presenter {


    /**
     * The list handed out by getAnswers. updateAnswers clears and refills this same instance
     * rather than replacing it, so any holder of the reference sees the new rows.
     */
    private List<Answer> answers = new ArrayList<>();
    private AnswersFragmentContract.View view;
    private String questionId;
    /**
     * Deserialized from the question JSON string given to the constructor; it is public, so the
     * view can read it directly.
     */
    public QuestionResponse questionResponse;
    /**
     * The last body received from getQuestionAnswer. It stays null until the first load with a
     * body, so getAnswersObject can return null.
     */
    private AnswerResponse answerResponse;

    public AnswersFragmentPresenter(AnswersFragmentContract.View view, String question_id, String question) {
        this.view = view;
        questionId = question_id;
        questionResponse = new Gson().fromJson(question, QuestionResponse.class);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void addAnswerAction() {
        // Only logged-in users get the add dialog; everyone else gets a toast and is sent to the
        // login screen.
        if (view.isLogged()) {
            view.showAddAnswerCustomDialog();
        } else {
            view.showToast("برجاء تسجيل الدخول بحساب سوبر ماما او انشاء حساب لتتمكني من اضافة سؤال او اجابة.");
            view.showLoginFragment();
        }
    }

    @Override
    public List<Answer> getAnswers() {
        return answers;
    }

    @Override
    public void addAnswer(String answerStr) {

        if (view.isNetworkConnected()) {
            // Connectivity is checked before the empty-text check, so an offline user sees the
            // offline toast even for blank input.
            if (answerStr == null || answerStr.isEmpty()){
                view.showToast("برجاء كتابه الاجابه");
                return;
            }
            view.showProgress();
            AddAnswer addAnswer = new AddAnswer();
            addAnswer.setTitle(answerStr);
            // The same fixed type string is sent with every new answer.
            addAnswer.setType("community_answer");
            try {
                UndNID nid = new UndNID();
                nid.setNid(questionId);

                // link the answer to its question
                FieldQuestionNID questionNID = new FieldQuestionNID();
                questionNID.setUnd(nid);
                addAnswer.setFieldQuestion(questionNID);
            } catch (Exception e) {
                e.printStackTrace();
                view.hideProgress();
            }
            APIServices.getApiService().addAnswer(addAnswer).enqueue(new Callback<AddAnswer>() {
                @Override
                public void onResponse(Call<AddAnswer> call, Response<AddAnswer> response) {
                    view.hideProgress();
                    // The success toast is shown only for HTTP 200, and any other status as an error,
                    // but the list is reloaded for any response that arrives.
                    if (response.code() == 200) {
                        view.showToast("تم اضافة الاجابة بنجاح");
                    } else {
                        view.showErrorMessage(new HttpException(response));
                    }
                    updateAnswers();
                }

                @Override
                public void onFailure(Call<AddAnswer> call, Throwable t) {
                    view.hideProgress();
                    view.showErrorMessage(t);
                }
            });
        } else {
            view.showToast("لا يوجد اتصال بالانترنت");
        }
    }

    @Override
    public void updateAnswers() {
        if (view.isNetworkConnected()) {
            // This keeps showProgress from being called again while a progress indicator is
            // already visible.
            if (!view.isProgressVisiable())
                view.showProgress();

            // The current time in whole seconds, sent as a string with the request; for example
            // 12,345 ms becomes 12, so calls made in different seconds carry different values.
            Long tsLong = System.currentTimeMillis() / 1000;

            APIServices.getApiService().getQuestionAnswer(questionId, tsLong.toString()).enqueue(new Callback<AnswerResponse>() {
                @Override
                public void onResponse(Call<AnswerResponse> call, Response<AnswerResponse> response) {
                    answerResponse = response.body();
                    // With a null body nothing is updated and the error status is reported.
                    if (answerResponse != null) {
                        answers.clear();
                        answers.addAll(answerResponse.getAnswers());

                        // The ad row, an Answer with adView set, goes at index 1, right after the
                        // first answer. With 3 answers the list becomes answer, ad, answer, answer
                        // (size 4); with 1 answer the ad is appended at the end; an empty result
                        // gets no ad.
                        if (!answers.isEmpty()) {
                            Answer answer = new Answer();
                            answer.setAdView(true);
                            answers.add(1, answer);
                            // This points the response at the presenter's list, so an adapter that
                            // reads answerResponse also sees the ad row.
                            answerResponse.setAnswers(answers);
                        }

                        // The redraw, progress hide and analytics report happen only when a body
                        // arrived, in that order.
                        view.notifyChange();
                        view.hideProgress();
                        view.sendAnalyticsReport();
                    } else {
                        view.hideProgress();
                        view.showErrorMessage(new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<AnswerResponse> call, Throwable t) {
                    view.hideProgress();
                    view.showErrorMessage(t);
                }
            });
        } else {
            view.showToast("لا يوجد اتصال بالانترنت");
        }
    }

    @Override
    public AnswerResponse getAnswersObject() {
        return answerResponse;
    }


    @Override
    public void backButtonAction(String sourcePage) {
        // A null sourcePage, or any value other than "profile", returns to the questions list.
        if(sourcePage !=null && sourcePage.equals("profile")){
            view.showProfileFragment();
        }else{
            view.showQuestionsFragment();
        }
    }

}
