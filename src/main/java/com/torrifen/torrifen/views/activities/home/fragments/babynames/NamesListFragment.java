/*
 * Shows the results of a baby-name search. The search criteria arrive as JSON under the
 * "search_data" argument and are sent to the name-search endpoint. The results are then marked
 * against the favorites stored on the device and given to a new NamesListAdapter. The network
 * reply and the favorites query both arrive asynchronously, so their callbacks check for a live
 * activity, visibility or views before touching the UI. The back button posts a
 * BabyNamesSearchInterface with page type 1 on EventBus.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torrifen.torrifen.R;
import com.torrifen.torrifen.domain.backend.APIServices;
import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse;
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisInterface;
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisManager;
import com.torrifen.torrifen.views.BaseFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter.NamesListAdapter;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces.BabyNamesSearchInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NamesListFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(R.id.namesList)
    RecyclerView namesList;
    @BindView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    private BabyNamesSearchInterface babyNamesSearchInterface;
    private FavoriteQuerisManager favoriteQuerisManager;
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_names_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created for each view with the current activity; only checkFavoriteList uses it.
        favoriteQuerisManager = new FavoriteQuerisManager(getActivity());
        initPageContent();
        return view;
    }

    @OnClick(R.id.back_button)
    void setOnBackPressed() {
        // A new object with only the page type set, separate from the criteria held in the field.
        BabyNamesSearchInterface babyNamesSearchInterface = new BabyNamesSearchInterface();
        babyNamesSearchInterface.setPageType(1);
        EventBus.getDefault().post(babyNamesSearchInterface);

    }

    private void initPageContent() {
        namesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Without arguments no search is made, and the list stays without an adapter.
        if (getArguments() != null) {
            String data = getArguments().getString("search_data", null);
            babyNamesSearchInterface = gson.fromJson(data, BabyNamesSearchInterface.class);
            confirmSearchNames();
        }
    }

    private void confirmSearchNames() {
        String name_orgin = babyNamesSearchInterface.getBabyOrgin();
        String name_mean = babyNamesSearchInterface.getBabyNameMean();
        String first_char = babyNamesSearchInterface.getBabyFirstChar();
        String charNums = babyNamesSearchInterface.getBabyNameCharNumber();

        // Missing criteria become empty strings and a missing length becomes "0", so each of these
        // four parameters is always sent with a value; gender is passed exactly as stored.
        name_orgin = name_orgin == null ? "" : name_orgin;
        name_mean = name_mean == null ? "" : name_mean;
        first_char = first_char == null ? "" : first_char;
        charNums = charNums == null ? "0" : charNums;

        APIServices.getApiService().getBabyNamesSearch(charNums,
                name_orgin,
                name_mean,
                first_char,
                babyNamesSearchInterface.getBabyGender()).enqueue(new Callback<List<BabyNamesSearchResponse>>() {
            @Override
            public void onResponse(Call<List<BabyNamesSearchResponse>> call, Response<List<BabyNamesSearchResponse>> response) {

                // A null body leaves the list as it was and shows no message.
                if (response.body() != null) {
                    checkFavoriteList(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<BabyNamesSearchResponse>> call, Throwable t) {
                // The toast appears only while the fragment is visible; the "" + prefix turns a
                // null message into the text "null" instead of throwing.
                if (isVisible())
                    Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkFavoriteList(final List<BabyNamesSearchResponse> body) {

        // The adapter is built only after this local query answers, on success or failure;
        // runOnUiThread moves that work onto the main thread.
        favoriteQuerisManager.getAllFaroiteList(new FavoriteQuerisInterface() {
            @Override
            public void sucessQuery(final Object object) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // namesList is set to null by unbind in onDestroyView, so a late callback
                        // that arrives after the view is gone stops here.
                        if (namesList == null) return;
                        List<BabyNamesSearchResponse> localFavorite = (List<BabyNamesSearchResponse>) object;
                        // Matching is by id: each result is flagged if any favorite has the same
                        // id, and the inner loop stops at the first match. For example, results
                        // with ids 1, 2 and 3 and one favorite with id 2 give three rows with only
                        // id 2 marked. The order and count follow the server list.
                        if (localFavorite != null && localFavorite.size() > 0) {

                            List<BabyNamesSearchResponse> finalList = new ArrayList<>();
                            for (BabyNamesSearchResponse name : body) {
                                for (BabyNamesSearchResponse favName : localFavorite) {
                                    if (name.getId().equals(favName.getId())) {
                                        name.setFavorite(true);
                                        break;
                                    }
                                }
                                finalList.add(name);
                            }

                            NamesListAdapter namesListAdapter = new NamesListAdapter(getActivity(), finalList);
                            namesList.setAdapter(namesListAdapter);
                        } else {
                            // When no favorites are stored, the server list is shown as it is.
                            NamesListAdapter namesListAdapter = new NamesListAdapter(getActivity(), body);
                            namesList.setAdapter(namesListAdapter);
                        }
                    }
                });
            }

            @Override
            public void failQuery(final Object object) {
                // If the favorites query fails, the unmarked server list is shown, but only while
                // the fragment is visible.
                if (getActivity() != null && isVisible())
                    getActivity().runOnUiThread(() -> {
                        NamesListAdapter namesListAdapter = new NamesListAdapter(getActivity(), body);
                        namesList.setAdapter(namesListAdapter);
                    });
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
