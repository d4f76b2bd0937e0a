/*
 * Binds NamesListFragment's list and title views, connects the back button to setOnBackPressed,
 * and undoes all three on unbind.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrifen.torrifen.R;

public class NamesListFragment_ViewBinding implements Unbinder {
  private NamesListFragment target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view7f0a005d;

  @UiThread
  public NamesListFragment_ViewBinding(final NamesListFragment target, View source) {
    this.target = target;

    View view;
    target.namesList = Utils.findRequiredViewAsType(source, R.id.namesList, "field 'namesList'", RecyclerView.class);
    target.toolbarTitleTV = Utils.findRequiredViewAsType(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'", TextView.class);
    // The back button is required even though no field holds it, so a missing id throws here.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'setOnBackPressed'");
    view7f0a005d = view;
    // The debouncing listener drops repeat taps that arrive before it is re-enabled on the main
    // thread, so a quick double tap calls setOnBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NamesListFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.namesList = null;
    target.toolbarTitleTV = null;

    // Removing the listener drops its reference to the fragment.
    view7f0a005d.setOnClickListener(null);
    view7f0a005d = null;
  }
}
