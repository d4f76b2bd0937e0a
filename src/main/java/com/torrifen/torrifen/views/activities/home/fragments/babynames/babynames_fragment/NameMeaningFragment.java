/*
 * Third step of the baby-names wizard. It shows the meaning choices in a vertical list. On Next,
 * it posts the adapter's current selection on the default EventBus as a BabyNameInterface with
 * page type 3. The fragment keeps no state between views; the subscriber to these events moves the
 * wizard on.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.views.BaseFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter.NameMeanningAdapter;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces.BabyNameInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Third wizard step: the name's meaning, posted as page type 3.
 */
public class NameMeaningFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name_meaning, container, false);
        // The adapter and the list are built for each new view, so a choice does not survive a
        // recreated view.
        NameMeanningAdapter nameMeanningAdapter = new NameMeanningAdapter(getActivity());
        RecyclerView nameMeaningList = view.findViewById(R.id.nameMeaningList);
        nameMeaningList.setLayoutManager(new LinearLayoutManager(getActivity()));
        nameMeaningList.setAdapter(nameMeanningAdapter);
        // getSelectedNameMeanning is read when Next is tapped, so it picks up the latest choice.
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            BabyNameInterface babyNameInterface = new BabyNameInterface();
            // The page type tells the subscriber which wizard step this value belongs to.
            babyNameInterface.setPageType(3);
            babyNameInterface.setBabyData(nameMeanningAdapter.getSelectedNameMeanning());
            EventBus.getDefault().post(babyNameInterface);
        });
        return view;
    }
}
