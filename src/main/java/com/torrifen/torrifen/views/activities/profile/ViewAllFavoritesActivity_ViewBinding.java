/*
 * Binds the back control of the favorites screen to its activity's setOnBack$app_release handler
 * through ButterKnife, following the same pattern as the profile binding: look up the required
 * view, attach a debouncing click listener, and undo both in unbind.
 */
package com.torrifen.torrifen.views.activities.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrifen.torrifen.R;

public final class ViewAllFavoritesActivity_ViewBinding implements Unbinder {
  private ViewAllFavoritesActivity target;

  private View view2131361885;

  public ViewAllFavoritesActivity_ViewBinding(ViewAllFavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewAllFavoritesActivity_ViewBinding(final ViewAllFavoritesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.onBackTv, "method 'setOnBack$app_release'");
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnBack$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ViewAllFavoritesActivity target = this.target;
    // Unbinding twice throws; the first call nulls target and removes the only listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131361885.setOnClickListener(null);
    view2131361885 = null;
  }
}
