/*
 * Binds the text, radio button and container views of one origin row to an
 * OriginOfNameAdapter.OriginOfNameViewHolder, and unbind nulls those fields and the holder
 * reference so the binding clears only once.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrifen.torrifen.R;

public class OriginOfNameAdapter$OriginOfNameViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which makes any later unbind throw.
   */
  private OriginOfNameAdapter.OriginOfNameViewHolder target;

  public OriginOfNameAdapter$OriginOfNameViewHolder_ViewBinding(
      OriginOfNameAdapter.OriginOfNameViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type.
    target.tv_baby_name = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tv_baby_name'", TextView.class);
    target.rb_baby_name = Utils.findRequiredViewAsType(source, R.id.rb_baby_name, "field 'rb_baby_name'", RadioButton.class);
    target.ll_baby_name = Utils.findRequiredViewAsType(source, R.id.ll_baby_name, "field 'll_baby_name'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OriginOfNameAdapter.OriginOfNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_baby_name = null;
    target.rb_baby_name = null;
    target.ll_baby_name = null;
  }
}
