/*
 * Binds BabyNamesFragment's two view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.utils.custom.NoSwipableViewPager;

public class BabyNamesFragment_ViewBinding implements Unbinder {
  private BabyNamesFragment target;

  @UiThread
  public BabyNamesFragment_ViewBinding(BabyNamesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // bad layout fails at bind time.
    target.babyNameContent = Utils.findRequiredViewAsType(source, R.id.babyNameContent, "field 'babyNameContent'", NoSwipableViewPager.class);
    target.toolbarTitleTV = Utils.findRequiredViewAsType(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyNamesFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.babyNameContent = null;
    target.toolbarTitleTV = null;
  }
}
