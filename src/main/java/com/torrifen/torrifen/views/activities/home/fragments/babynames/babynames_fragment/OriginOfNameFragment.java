/*
 * Second step of the baby-names wizard. It shows the origin choices in a vertical list. On Next,
 * it posts the adapter's current selection on the default EventBus as a BabyNameInterface with
 * page type 2. Unlike the other steps, its views and its click handler are bound with ButterKnife
 * when the view is created and released in onDestroyView, so the bound fields are valid only for
 * one view lifecycle.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.views.BaseFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter.OriginOfNameAdapter;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces.BabyNameInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Second wizard step: the name's origin, posted as page type 2.
 */
public class OriginOfNameFragment extends BaseFragment {

    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    @BindView(R.id.name_origin)
    TextView name_origin;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.nameOriginList)
    RecyclerView nameOriginList;

    /**
     * Rebuilt with each view, so a choice does not outlive a destroyed view.
     */
    private OriginOfNameAdapter originOfNameAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_origin_of_name, container, false);
        // Binding has to come before the list setup below, which uses the bound nameOriginList.
        unbinder = ButterKnife.bind(this, view);
        originOfNameAdapter = new OriginOfNameAdapter(getActivity());
        nameOriginList.setLayoutManager(new LinearLayoutManager(getActivity()));
        nameOriginList.setAdapter(originOfNameAdapter);
        return view;
    }

    /**
     * ButterKnife connects this to btnNext at bind time. The method must not be private, or the
     * generated binding cannot reach it.
     */
    @OnClick(R.id.btnNext)
    void setbtnNext(View view) {
        BabyNameInterface babyNameInterface = new BabyNameInterface();
        babyNameInterface.setPageType(2);
        // getSelectedOrginName is read at tap time, so it picks up the latest choice.
        babyNameInterface.setBabyData(originOfNameAdapter.getSelectedOrginName());
        EventBus.getDefault().post(babyNameInterface);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields and the click listener, so none of them may be used after
        // the view is destroyed.
        unbinder.unbind();
    }
}
