/*
 * Callback interface that hands a Uri and a title string to its implementer.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri, String title);
}
