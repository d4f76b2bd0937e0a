/*
 * Loads community questions page by page from the backend, mixes ad placeholder rows into the same
 * list, and posts new questions and answers. Every result goes back through the View contract.
 * Progress is shown before a request and hidden when it ends, errors become toasts, and list
 * growth is reported with notify calls so the adapter sharing questionsList repaints. isLoading
 * allows only one page fetch at a time, and pagesCounter moves forward only after a successful
 * page.
 */
package com.torrifen.torrifen.views.activities.home.fragments.questions;

import com.torrifen.torrifen.domain.backend.APIServices;
import com.torrifen.torrifen.domain.backend.models.others.AddAnswer;
import com.torrifen.torrifen.domain.backend.models.others.AddRequest;
import com.torrifen.torrifen.domain.backend.models.others.AddResponse;
import com.torrifen.torrifen.domain.backend.models.others.FieldQuestionNID;
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;
import com.torrifen.torrifen.domain.backend.models.others.UndNID;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class QuestionsFragmentPresenter implements QuestionsFragmentContract.Presenter {


    private QuestionsFragmentContract.View view;
    /**
     * Next page number to request; it starts at 1 and rises by one on each successful response,
     * even an empty one.
     */
    private int pagesCounter = 1;
    /**
     * Shared by reference with the adapter through getQuestions, so each change here is followed
     * by a notify call that keeps the adapter in step.
     */
    private List<QuestionResponse> questionsList;
    /**
     * True from sending a page request until its response or failure, so scroll events during a
     * fetch do not request the same page again.
     */
    private boolean isLoading = false;


    public QuestionsFragmentPresenter(QuestionsFragmentContract.View view) {
        this.view = view;
        questionsList = new ArrayList<>();
    }



    @Override
    public void updateQuestions() {

        // When offline or in the middle of a fetch, the call returns without any message.
        if(view.isNetworkConnected() && !isLoading){

            isLoading = true;

            if (!view.isProgressVisiable())
                view.showProgress();


            // The request sends the current Unix time in seconds, as text, along with the page
            // number.
            Long tsLong = System.currentTimeMillis() / 1000;
            String ts = tsLong.toString();
            Call<List<QuestionResponse>> call = APIServices.getApiService().getQuestionsAvailable(
                    String.valueOf(pagesCounter), ts);
            call.enqueue(new Callback<List<QuestionResponse>>() {
                @Override
                public void onResponse(Call<List<QuestionResponse>> call, Response<List<QuestionResponse>> response) {

                    isLoading = false;

                    if (response.isSuccessful()) {
                        try {
                            int oldSize = questionsList.size();
                            questionsList.addAll(response.body());
                            pagesCounter++;

                            // The first non-empty page gets one ad at index 1, right after the
                            // first question, so a first page of 10 questions becomes 11 rows. An
                            // empty first page adds no ad and sends no notification.
                            if (oldSize == 0 && questionsList.size() != 0){
                                QuestionResponse adItem =  new QuestionResponse();
                                adItem.setAsAdView();
                                // With a single question, index 1 equals the list size, so the ad
                                // is appended at the end.
                                questionsList.add(1,adItem);
                                view.notifyChange();

                            }else if(oldSize != 0){
                                // Later pages start the ad scan one slot before the old end. For
                                // example, with oldSize 11 and 10 new items, an ad lands at 13,
                                // giving 22 items, and the notify covers index 11, count 11.
                                addAds(oldSize - 1);
                                view.notifyItemRange(oldSize, questionsList.size() - oldSize);


                            }

                            view.hideProgress();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        view.hideProgress();
                        // A non-2xx response is wrapped in HttpException so the view shows its
                        // message like any other failure.
                        view.showErrorMessage(new HttpException(response));
                    }
                }
                @Override
                public void onFailure(Call<List<QuestionResponse>> call, Throwable t) {
                    isLoading = false;
                    view.hideProgress();
                    view.showErrorMessage(t);
                }
            });
        }
    }


    @Override
    public List<QuestionResponse> getQuestions() {
        return questionsList;
    }


    @Override
    public void onQuestionItemClicked(final QuestionResponse question, int pos) {

        // pos is not used; only the question reaches the answers screen.
        view.showAnswersFragment(question);
    }

    @Override
    public void addAnswerButtonAction(QuestionResponse question) {
        // Relies on the login flag that the view read when it was created.
        if (view.isLogged()){
            view.showAddAnswerDialog(question);
        }else{
            view.showToast("برجاء تسجيل الدخول بحساب سوبر ماما او انشاء حساب لتتمكني من اضافة سؤال او اجابة.");
            view.showLoginFragment();
        }
    }

    @Override
    public void addNewAnswer(String ans, QuestionResponse question) {
        if (view.isNetworkConnected()) {

            // Empty text is refused with a toast before any request is made.
            if(ans == null || ans.isEmpty()) {
                view.showToast("برجاء كتابه الاجابه");

            }else {

                view.showProgress();

                AddAnswer objectAnswer = new AddAnswer();

                objectAnswer.setTitle(ans);
                objectAnswer.setType("community_answer");
                try {

                    UndNID undNID = new UndNID();
                    // The question's nid is wrapped twice, first in UndNID and then in
                    // FieldQuestionNID, before it is set as the answer's question field.
                    undNID.setNid(question.getNid());

                    FieldQuestionNID fieldQuestionNID = new FieldQuestionNID();
                    fieldQuestionNID.setUnd(undNID);

                    objectAnswer.setFieldQuestion(fieldQuestionNID);


                }catch (Exception e){
                    e.printStackTrace();
                    view.hideProgress();
                }


                Call<AddAnswer> addAnswerCall = APIServices.getApiService().addAnswer(objectAnswer);
                addAnswerCall.enqueue(new Callback<AddAnswer>() {
                    @Override
                    public void onResponse(Call<AddAnswer> call, Response<AddAnswer> response) {
                        view.hideProgress();
                        // Only an exact 200 brings the success toast, but the answers screen opens
                        // for the question whatever the response code.
                        if (response.code() == 200) {
                            view.showToast("تم اضافة الاجابة بنجاح");
                        }
                        view.showAnswersFragment(question);


                    }
                    @Override
                    public void onFailure(Call<AddAnswer> call, Throwable t) {
                        view.hideProgress();
                        view.showErrorMessage(t);
                    }
                });

            }

        } else {
            view.showToast("لا يوجد اتصال بالانترنت");
        }

    }

    @Override
    public void addQuestionsAction() {
        if (view.isLogged()){
            view.showAddQuestionCustomDialog();
        }else{
            view.showToast("برجاء تسجيل الدخول بحساب سوبر ماما او انشاء حساب لتتمكني من اضافة سؤال او اجابة.");
            view.showLoginFragment();
        }
    }

    @Override
    public void addQuestionFromAdapterClick() {
        if (view.isLogged()){
            view.showAddQuestionCustomDialog();
        }else{
            view.showToast("برجاء تسجيل الدخول بحساب سوبر ماما او انشاء حساب لتتمكني من اضافة سؤال او اجابة.");
            view.showLoginFragment();
        }
    }

    @Override
    public void addQuestion(String question) {
        // Avoids showing the bar again when a page fetch already has it up.
        if (!view.isProgressVisiable())
            view.showProgress();

        AddRequest objectQuestion = new AddRequest();
        objectQuestion.setTitle(question);
        objectQuestion.setType("community_question");
        try {
            // The tags field is sent as a JSON object whose und key holds an empty string.
            objectQuestion.setFieldTags(new JSONObject().put("und", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<AddResponse> call = APIServices.getApiService().addQuestion(objectQuestion);
        call.enqueue(new Callback<AddResponse>() {
            @Override
            public void onResponse(Call<AddResponse> call, Response<AddResponse> response) {

                view.hideProgress();
                // A rejected question is reported like a transport failure.
                if (response.isSuccessful())
                    view.showQuestionsFragment();
                else
                    view.showErrorMessage(new HttpException(response));

            }

            @Override
            public void onFailure(Call<AddResponse> call, Throwable t) {
                view.hideProgress();
                view.showErrorMessage(t);
            }
        });
    }

    @Override
    public void subscribe() {
        // This is the only work done on subscribe, which the fragment calls from onStart;
        // unSubscribe does nothing.
        view.sendAnalyticsReport();
    }

    @Override
    public void unSubscribe() {

    }


    // Inserts an ad placeholder at every position where index % 12 == 1, starting from the given index
    private void addAds(int oldSize){
        // The loop bound is read again on every pass, so inserted ads extend the scan and shift
        // later items right. An insertion at i moves the question that was there to i+1, so the
        // next match comes 12 slots later and ads stay 12 apart. For example, starting at 22 on a
        // list of 43 inserts at 25 and 37, ending at 45 rows.
        for (int i= oldSize;i < questionsList.size();i++ ){
            if (i % 12 == 1){
                QuestionResponse adItem =  new QuestionResponse();
                adItem.setAsAdView();
                questionsList.add(i,adItem);
            }
        }
    }

}
