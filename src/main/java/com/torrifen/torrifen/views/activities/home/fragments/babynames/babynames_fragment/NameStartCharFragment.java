/*
 * Last step of the baby-names wizard. It shows the first-letter choices in a grid. On Next, it
 * posts the adapter's current selection on the default EventBus as a BabyNameInterface with page
 * type 5. Like the other steps, it keeps no state; the subscriber to these events acts on the
 * post.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.views.BaseFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter.NameStartCharAdapter;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces.BabyNameInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Last wizard step: the first letter, posted as page type 5, which starts the search.
 */
public class NameStartCharFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name_start_char, container, false);
        // The adapter and the grid are built for each new view, so a choice does not outlive the
        // view.
        NameStartCharAdapter nameStartCharAdapter = new NameStartCharAdapter(getActivity());
        RecyclerView nameStartCharList = view.findViewById(R.id.nameStartCharList);
        // Four columns: for example, 26 letters take seven rows, six full rows and two letters on
        // the last one.
        nameStartCharList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        nameStartCharList.setAdapter(nameStartCharAdapter);
        // getSelectedFirstChar is read when Next is tapped, so it picks up the latest choice.
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            BabyNameInterface babyNameInterface = new BabyNameInterface();
            // The page type tells the subscriber which wizard step this value belongs to.
            babyNameInterface.setPageType(5);
            babyNameInterface.setBabyData(nameStartCharAdapter.getSelectedFirstChar());
            EventBus.getDefault().post(babyNameInterface);
        });
        return view;
    }
}
