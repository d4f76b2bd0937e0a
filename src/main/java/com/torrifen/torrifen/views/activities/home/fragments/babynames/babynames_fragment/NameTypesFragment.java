/*
 * First step of the baby-names wizard. Tapping the boy or girl button posts that word on the
 * default EventBus as a BabyNameInterface with page type 1, with no separate Next button. The
 * fragment keeps no state; the subscriber to these events moves the wizard on.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.views.BaseFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces.BabyNameInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * First wizard step: the baby's gender, posted as page type 1.
 */
public class NameTypesFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name_gender, container, false);
        // Each button posts its gender at once, so a single tap completes this step.
        view.findViewById(R.id.boyBtn).setOnClickListener(v -> postGender("boy"));
        view.findViewById(R.id.girlBtn).setOnClickListener(v -> postGender("girl"));
        return view;
    }

    /**
     * Builds a new event for each tap, so two quick taps post two separate events.
     */
    private void postGender(String gender) {
        BabyNameInterface babyNameInterface = new BabyNameInterface();
        babyNameInterface.setPageType(1);
        babyNameInterface.setBabyData(gender);
        EventBus.getDefault().post(babyNameInterface);
    }
}
