/*
 * Binds the views of one baby-name row to the fields of a NamesListAdapter.OriginOfNameViewHolder
 * and clears them again. The constructor looks up each required view by id inside the row's root
 * view and stores it in the matching holder field. unbind nulls those same fields and drops the
 * holder reference, so each binding can be cleared only once.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrifen.torrifen.R;

public class NamesListAdapter$OriginOfNameViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private NamesListAdapter.OriginOfNameViewHolder target;

  public NamesListAdapter$OriginOfNameViewHolder_ViewBinding(
      NamesListAdapter.OriginOfNameViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class; the quoted text names the field in that error message.
    target.tv_baby_name = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tv_baby_name'", TextView.class);
    target.babyDesc = Utils.findRequiredViewAsType(source, R.id.babyDesc, "field 'babyDesc'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", TextView.class);
    target.txtShareContainer = Utils.findRequiredViewAsType(source, R.id.txtShareContainer, "field 'txtShareContainer'", LinearLayout.class);
    target.txtFav = Utils.findRequiredViewAsType(source, R.id.txtFav, "field 'txtFav'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    target.favIV = Utils.findRequiredViewAsType(source, R.id.favIV, "field 'favIV'", ImageView.class);
    target.infavIV = Utils.findRequiredViewAsType(source, R.id.infavIV, "field 'infavIV'", ImageView.class);
    target.txtFavContainer = Utils.findRequiredViewAsType(source, R.id.txtFavContainer, "field 'txtFavContainer'", LinearLayout.class);
    target.babyDescContainer = Utils.findRequiredViewAsType(source, R.id.babyDescContainer, "field 'babyDescContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NamesListAdapter.OriginOfNameViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_baby_name = null;
    target.babyDesc = null;
    target.txtShare = null;
    target.txtShareContainer = null;
    target.txtFav = null;
    target.ivExpand = null;
    target.favIV = null;
    target.infavIV = null;
    target.txtFavContainer = null;
    target.babyDescContainer = null;
  }
}
