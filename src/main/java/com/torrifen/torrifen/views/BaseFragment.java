package com.torrifen.torrifen.views;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments hosted by HomeActivity.
 */
public class BaseFragment extends Fragment {
}
