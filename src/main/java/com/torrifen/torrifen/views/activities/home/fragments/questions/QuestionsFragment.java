/*
 * Shows a paged, scrollable list of community questions and lets a signed-in user post questions
 * and answers through a small dialog. The fragment is the passive view of
 * QuestionsFragmentPresenter. It owns the widgets and the login check, forwards taps and
 * bottom-of-scroll events to the presenter, and repaints the adapter when the presenter reports
 * list changes. The presenter is created once in onCreate, so its list and page counter outlive a
 * recreated view, and each onViewCreated builds fresh widgets and asks for the next page.
 */
package com.torrifen.torrifen.views.activities.home.fragments.questions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.torrifen.torrifen.R;
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse;
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper;
import com.torrifen.torrifen.utils.custom.InteractiveScrollView;
import com.torrifen.torrifen.utils.helpers.Cache;
import com.torrifen.torrifen.utils.helpers.Constants;
import com.torrifen.torrifen.utils.helpers.ExtensionsKt;
import com.torrifen.torrifen.views.activities.home.fragments.answers.AnswersFragment;
import com.torrifen.torrifen.views.activities.home.fragments.questions.adapter.QuestionsAdapter;
import com.torrifen.torrifen.views.activities.login.LoginActivity;

public class QuestionsFragment extends Fragment implements QuestionsFragmentContract.View {

    /**
     * Created with this fragment as its view; every network call on this screen goes through it.
     */
    QuestionsFragmentPresenter presenter;
    private RecyclerView mQuestions;
    private QuestionsAdapter questionsAdapter;
    private LinearLayoutManager layoutManager;
    private ProgressBar progressBar;
    private FloatingActionButton upButton;
    private InteractiveScrollView nestedScrollView;
    private ViewTreeObserver.OnScrollChangedListener nestedScrollViewOnScrollListener;
    SharedPreferences preferences;

    /**
     * Read once in onCreate, so the presenter's login checks do not see a sign-in or sign-out
     * until a new fragment is created.
     */
    private boolean isLogged = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new QuestionsFragmentPresenter(this);

        preferences = Cache.getSharedPrefrences(getActivity());

		// A non-null stored LoginResponse is the only test of being logged in.
		PreferencesHelper pref = new PreferencesHelper(getContext(), new Gson());
		if(pref.getObject(Constants.Companion.getLOGIN_DATA_KEY(), LoginResponse.class) != null ){
			isLogged = true;
		}



    }


    @Override
    public void onStart() {
        super.onStart();
        presenter.subscribe();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_questions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before updateQuestions, because the fetch at once reads and shows
        // progressBar and later notifies questionsAdapter.
        init(view);
        presenter.updateQuestions();
    }


    private void init(View view) {
        progressBar = view.findViewById(R.id.queston_progressBar);
        mQuestions = view.findViewById(R.id.questions);
        nestedScrollView = view.findViewById(R.id.scrollView);
        upButton = view.findViewById(R.id.upButton);
        // Stays hidden until the user has reached the bottom of a list longer than 15 rows.
        upButton.hide();
        FloatingActionButton addButton = view.findViewById(R.id.question_add);
        // The bottom listener only touches questionsAdapter when it fires, so it can be set before
        // intitQuestionsList creates the adapter.
        nestedScrollListener();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// Login is read again on each tap instead of using isLogged, so a login stored
				// after onCreate counts here.
				PreferencesHelper pref = new PreferencesHelper(getActivity(), new Gson());
				if(pref.getObject(Constants.Companion.getLOGIN_DATA_KEY(), LoginResponse.class) != null ){
					presenter.addQuestionsAction();
				}else{
					Toast.makeText(getActivity(),getString(R.string.you_must_login), Toast.LENGTH_LONG).show();
					// Without a login the host activity is closed and the login screen is started
					// in its place.
					getActivity().finish();
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}

            }
        });
        intitQuestionsList();

        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the outer scroll view, not the RecyclerView, because nested scrolling is
                // off and the scroll view moves the whole list.
                nestedScrollView.smoothScrollTo(0,0);
                upButton.hide();
            }
        });
    }

    private void nestedScrollListener() {
        nestedScrollView.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                // Each bottom hit asks for the next page, and the presenter ignores it while
                // offline or while a fetch is still running. For example, the up button appears
                // with 16 or more rows but stays hidden with 15.
                presenter.updateQuestions();
                if (questionsAdapter.getItemCount() > 15) {
                    upButton.show();
                }
            }
        });
    }

    private void intitQuestionsList() {
        // The adapter is given the presenter's own list, which the presenter grows in place and
        // then reports through the notify methods below.
        questionsAdapter = new QuestionsAdapter(getActivity(), presenter.getQuestions(), presenter);
        layoutManager = new LinearLayoutManager(getActivity());
        mQuestions.setLayoutManager(layoutManager);
        mQuestions.setAdapter(questionsAdapter);
        // Leaves all scrolling to the enclosing InteractiveScrollView, so its bottom-reached
        // callback is what drives paging.
        mQuestions.setNestedScrollingEnabled(false);
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter.unSubscribe();
    }

    @Override
    public void setUp() {

    }

    @Override
    public void sendAnalyticsReport() {

    }

    @Override
    public void showAddQuestionFragment() {


    }

    @Override
    public void showQuestionsFragment() {
        // Shows the list anew from its first page, which the question just added heads.
        if (isAdded())
            getParentFragmentManager().beginTransaction().replace(getId(), new QuestionsFragment()).commit();
    }

    @Override
    public void showLoginFragment() {

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * isShown checks the whole ancestor chain as well as this bar's own visibility.
     */
    @Override
    public boolean isProgressVisiable() {
        return progressBar.isShown();
    }

    @Override
    public void notifyChange() {
        // Notified even while the fragment is not visible, since the adapter holds the presenter's
        // list.
        questionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRange(int index, int count) {
        // Used for later pages, where the presenter appends questions and ads at the end and
        // passes the first new index and the count added.
        questionsAdapter.notifyItemRangeInserted(index, count);
    }

    @Override
    public void notifyItemRemoved(int index) {
        questionsAdapter.notifyItemRemoved(index);
    }

    @Override
    public boolean isNetworkConnected() {
        return ExtensionsKt.isConnectedToNetwork(getContext());
    }

    @Override
    public void showErrorMessage(Throwable t) {
        // Callbacks can arrive after the fragment is detached, when there is no activity to show a
        // toast, so the message is dropped then.
        if (isAdded())
            showToast(t.getMessage());
    }

    @Override
    public void showAddQuestionCustomDialog() {

        // An empty title and a null question select the question-posting form of the dialog.
        showDialog(getActivity(),"",true,null);

    }

    @Override
    public void showAnswersFragment(QuestionResponse question) {
        // The question is passed both as its nid and as Gson JSON, so the answers screen receives
        // its id and all its fields.
        AnswersFragment answersFragment = AnswersFragment.newInstance(
                question.getNid(),
                new Gson().toJson(question)
        );
        answersFragment.show(getFragmentManager(), "answers");

    }

    @Override
    public boolean isLogged() {
        return isLogged;
    }

    @Override
    public void showAddAnswerDialog(QuestionResponse question) {

        // The question's title heads the dialog, and the question is kept so that the typed answer
        // can be attached to it.
        showDialog(getActivity(),question.getTitle(),false,question);

    }


    /**
     * Builds, fills and shows a one-off dialog; isQuestion chooses between posting a new question
     * and answering the given one.
     */
    private void showDialog(Activity activity, String msg, boolean isQuestion, QuestionResponse question){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCustomLayout(dialog,activity,msg,isQuestion,question);

        // These window settings run after setCustomLayout, which has already set the content and
        // shown the dialog. The transparent background lets the layout draw its own edges, and the
        // window is made as wide as its parent.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }



    private void setCustomLayout( final Dialog dialog, Activity activity, String msg, boolean isQuestion, QuestionResponse question ) {


        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because setContentView makes the dialog's window its parent.
        View layout = inflater.inflate(R.layout.dialog_add, null);
        dialog.setContentView(layout);
        TextView titleTv = layout.findViewById(R.id.title);
        final EditText messageEt = layout.findViewById(R.id.message);
        TextView addTv = layout.findViewById(R.id.add);
        TextView closeTv = layout.findViewById(R.id.close);
        titleTv.setText(msg);

        // The add button's label is a fixed Arabic string that differs between the question form
        // and the answer form.
        if (isQuestion){
            addTv.setText("كتابة السؤال");
        }else{
            addTv.setText("كتابة الإجابة");
        }



        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only leading and trailing whitespace is removed, so text of spaces alone reaches
                // the presenter as an empty string, and addNewAnswer rejects that.
                String msg = messageEt.getText().toString().trim();

                if (isQuestion){
                    presenter.addQuestion(msg);
                }else{
                    presenter.addNewAnswer(msg,question);
                }

                // The dialog closes on add whatever the later outcome; results come back as toasts
                // or a refreshed list.
                dialog.dismiss();

            }
        });


        dialog.show();

    }
}
