/*
 * Switches the home container between the main, questions and baby-names fragments from three
 * tabs, marks the tapped tab as selected, and opens the profile screen from a fourth view. While
 * started, it listens on the default EventBus for baby-name search events. Page type 1 reopens the
 * wizard. Any other type shows the names list, with the event serialized as JSON in the list's
 * arguments.
 */
package com.torrifen.torrifen.views.activities.home

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.torrifen.torrifen.R
import com.torrifen.torrifen.views.BaseActivity
import com.torrifen.torrifen.views.activities.home.fragments.babynames.BabyNamesFragment
import com.torrifen.torrifen.views.activities.home.fragments.babynames.NamesListFragment
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces.BabyNamesSearchInterface
import com.torrifen.torrifen.views.activities.home.fragments.main.MainFragment
import com.torrifen.torrifen.views.activities.home.fragments.questions.QuestionsFragment
import com.torrifen.torrifen.views.activities.profile.ProfileActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the main, questions and baby-names screens and opens the profile.
 */
class HomeActivity : BaseActivity() {

    private lateinit var tabs: List<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The order fixes the indexes used below: 0 is main, 1 is questions and 2 is baby names.
        tabs = listOf(findViewById(R.id.mainTab), findViewById(R.id.questionsTab), findViewById(R.id.namesTab))
        tabs[0].setOnClickListener { showFragment(MainFragment(), it) }
        tabs[1].setOnClickListener { showFragment(QuestionsFragment(), it) }
        tabs[2].setOnClickListener { showFragment(BabyNamesFragment(), it) }
        findViewById<View>(R.id.profileTab).setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }
        // Runs only on a first creation; after a recreation the fragment manager restores the
        // fragment that was shown.
        if (savedInstanceState == null) showFragment(MainFragment(), tabs[0])
    }

    private fun showFragment(fragment: Fragment, tab: View) {
        // Exactly one tab ends up selected, the one passed in.
        tabs.forEach { it.isSelected = it == tab }
        // replace drops whatever the container held, so each tap builds and shows a fresh
        // fragment.
        supportFragmentManager.beginTransaction().replace(R.id.homeContainer, fragment).commit()
    }

    /**
     * The baby-names wizard posts its finished search; the names list posts page type 1 to go back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBabyNamesSearch(search: BabyNamesSearchInterface) {
        // Both branches keep the names tab selected, since the wizard and the list share it.
        if (search.pageType == 1) {
            showFragment(BabyNamesFragment(), tabs[2])
        } else {
            val namesListFragment = NamesListFragment()
            val arguments = Bundle()
            // A Bundle cannot hold an arbitrary object, so the search travels as a JSON string
            // under "search_data".
            arguments.putString("search_data", Gson().toJson(search))
            namesListFragment.arguments = arguments
            showFragment(namesListFragment, tabs[2])
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so searches posted while the activity is
        // stopped never reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
