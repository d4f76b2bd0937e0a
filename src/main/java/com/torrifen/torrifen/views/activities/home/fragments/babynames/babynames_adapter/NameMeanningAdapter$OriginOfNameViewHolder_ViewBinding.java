/*
 * Connects the three views of a row layout to the fields of NameMeanningAdapter's view holder, and
 * later detaches them. When ButterKnife.bind runs in the holder's constructor, this constructor
 * finds each view by id in the row and casts it to the field's type. It fails if a view is absent
 * or has the wrong type. unbind nulls the fields once and rejects a second call.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrifen.torrifen.R;

public class NameMeanningAdapter$OriginOfNameViewHolder_ViewBinding implements Unbinder {
  private NameMeanningAdapter.OriginOfNameViewHolder target;

  public NameMeanningAdapter$OriginOfNameViewHolder_ViewBinding(
      NameMeanningAdapter.OriginOfNameViewHolder target, View source) {
    this.target = target;

    target.tv_baby_name = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tv_baby_name'", TextView.class);
    target.rb_baby_name = Utils.findRequiredViewAsType(source, R.id.rb_baby_name, "field 'rb_baby_name'", RadioButton.class);
    target.ll_baby_name = Utils.findRequiredViewAsType(source, R.id.ll_baby_name, "field 'll_baby_name'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NameMeanningAdapter.OriginOfNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.tv_baby_name = null;
    target.rb_baby_name = null;
    target.ll_baby_name = null;
  }
}
