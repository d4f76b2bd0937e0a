/*
 * Hosts a step-by-step baby-name search in a view pager of five child pages, where the order in
 * which pages are added fixes their indexes 0 to 4. Swiping is locked, so only code moves between
 * pages. Each BabyNameInterface event that arrives on EventBus stores one value in a shared
 * BabyNamesSearchInterface and moves the pager to the next page. The fifth value completes the
 * object, which is then posted on EventBus. Events reach this fragment only between onStart and
 * onStop.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.utils.custom.NoSwipableViewPager;
import com.torrifen.torrifen.views.BaseFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter.BabyNameViewpagerAdapter;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.NameCharNumberFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.NameMeaningFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.NameStartCharFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.NameTypesFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.OriginOfNameFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces.BabyNameInterface;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces.BabyNamesSearchInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyNamesFragment extends BaseFragment {


    private Unbinder unbinder;

    @BindView(R.id.babyNameContent)
    NoSwipableViewPager babyNameContent;
    @BindView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;

    /**
     * Collects one search field per step. It is created once per view and reused, so earlier
     * choices stay until the view is created again.
     */
    private BabyNamesSearchInterface babyNamesSearchInterface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name_types, container, false);
        unbinder = ButterKnife.bind(this, view);

        initPageContent();
        babyNamesSearchInterface = new BabyNamesSearchInterface();
        return view;
    }

    private void initPageContent() {
        // The child fragment manager ties the pages to this fragment's lifecycle, and the add
        // order below sets the page indexes that onMessage uses with setCurrentItem.
        BabyNameViewpagerAdapter babyNameViewpagerAdapter = new BabyNameViewpagerAdapter(getChildFragmentManager());
        babyNameViewpagerAdapter.addFragments(new NameTypesFragment());
        babyNameViewpagerAdapter.addFragments(new OriginOfNameFragment());
        babyNameViewpagerAdapter.addFragments(new NameMeaningFragment());
        babyNameViewpagerAdapter.addFragments(new NameCharNumberFragment());
        babyNameViewpagerAdapter.addFragments(new NameStartCharFragment());
        // With swiping locked, pages change only through setCurrentItem.
        babyNameContent.setSwipeLocked(true);
        babyNameContent.setAdapter(babyNameViewpagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Runs on the main thread because it changes the pager. Page type N stores its data and moves
     * to page index N; for example, type 2 stores the origin and shows page 2, the meaning page.
     * Type 5 stores the first character and posts the whole search object instead of moving. Null
     * events and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BabyNameInterface babyNameInterface) {
        if (babyNameInterface != null) {
            if (babyNameInterface.getPageType() == 1) {
                babyNamesSearchInterface.setBabyGender(babyNameInterface.getBabyData());
                babyNameContent.setCurrentItem(1);
            } else if (babyNameInterface.getPageType() == 2) {
                babyNamesSearchInterface.setBabyOrgin(babyNameInterface.getBabyData());
                babyNameContent.setCurrentItem(2);

            } else if (babyNameInterface.getPageType() == 3) {
                babyNamesSearchInterface.setBabyNameMean(babyNameInterface.getBabyData());
                babyNameContent.setCurrentItem(3);
            } else if (babyNameInterface.getPageType() == 4) {
                babyNamesSearchInterface.setBabyNameCharNumber(babyNameInterface.getBabyData());
                babyNameContent.setCurrentItem(4);
            } else if (babyNameInterface.getPageType() == 5) {
                babyNamesSearchInterface.setBabyFirstChar(babyNameInterface.getBabyData());
                EventBus.getDefault().post(babyNamesSearchInterface);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration happens in onStart and removal in onStop, events posted while the
        // fragment is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

}
