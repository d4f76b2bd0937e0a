/*
 * Connects the text view and container of a row layout to NameStartCharAdapter's view holder, and
 * later detaches them. The constructor finds each view by id in the row and casts it, failing if a
 * view is absent or has the wrong type. unbind nulls both fields once and rejects a second call.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrifen.torrifen.R;

public class NameStartCharAdapter$OriginOfNameViewHolder_ViewBinding implements Unbinder {
  private NameStartCharAdapter.OriginOfNameViewHolder target;

  public NameStartCharAdapter$OriginOfNameViewHolder_ViewBinding(
      NameStartCharAdapter.OriginOfNameViewHolder target, View source) {
    this.target = target;

    target.tv_baby_name = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tv_baby_name'", TextView.class);
    target.ll_baby_name = Utils.findRequiredViewAsType(source, R.id.ll_baby_name, "field 'll_baby_name'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NameStartCharAdapter.OriginOfNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.tv_baby_name = null;
    target.ll_baby_name = null;
  }
}
