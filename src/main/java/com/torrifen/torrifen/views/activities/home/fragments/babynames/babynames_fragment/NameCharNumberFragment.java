/*
 * Fourth step of the baby-names wizard. It shows the letter-count choices in a vertical list. On
 * Next, it posts the adapter's current selection on the default EventBus as a BabyNameInterface
 * with page type 4. The fragment keeps no state of its own; moving the wizard on is left to
 * whoever subscribes to these events.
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
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter.NameCharNumberAdapter;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces.BabyNameInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Fourth wizard step: the number of letters, posted as page type 4.
 */
public class NameCharNumberFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name_char_number, container, false);
        // The adapter and the list are built for each new view, so a selection lasts only as long
        // as this view does.
        NameCharNumberAdapter nameCharNumberAdapter = new NameCharNumberAdapter(getActivity());
        RecyclerView nameCharNumberList = view.findViewById(R.id.nameCharNumberList);
        nameCharNumberList.setLayoutManager(new LinearLayoutManager(getActivity()));
        nameCharNumberList.setAdapter(nameCharNumberAdapter);
        // The selection is read when Next is tapped, not when the list is built.
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            BabyNameInterface babyNameInterface = new BabyNameInterface();
            // The page type tells the subscriber which wizard step this value belongs to.
            babyNameInterface.setPageType(4);
            babyNameInterface.setBabyData(nameCharNumberAdapter.getSelectedOrginName());
            // Each tap posts a new event object, so objects from earlier taps are never reused.
            EventBus.getDefault().post(babyNameInterface);
        });
        return view;
    }
}
