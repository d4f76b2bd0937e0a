/*
 * Wires seven clickable views of the profile screen to handler methods on ProfileActivity through
 * ButterKnife's Unbinder contract. The constructor looks up each view under a root, attaches a
 * debouncing listener that calls the matching handler on the captured activity, and keeps the view
 * in a field. unbind reverses this once, dropping the activity and every listener.
 */
package com.torrifen.torrifen.views.activities.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrifen.torrifen.R;

public final class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Each view field is kept only so unbind can remove its listener later; all are null after
   * unbind.
   */
  private View view2131361885;

  private View view2131362130;

  private View view2131362126;

  private View view2131362158;

  private View view2131362159;

  private View view2131361951;

  private View view2131362127;

  /**
   * Searches the whole window's decor view, so the activity's content must already be set or the
   * required lookups below fail.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description text, when the id is
    // absent under source, so a layout missing any of these views aborts construction.
    view = Utils.findRequiredView(source, R.id.onBackTv, "method 'setOnBack$app_release'");
    view2131361885 = view;
    // The debouncing listener ignores further debounced clicks until it re-enables itself after
    // this one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnBack$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_logout, "method 'logOut$app_release'");
    view2131362130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOut$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.profileLastPeriodTv, "method 'lastPeriodOnClick$app_release'");
    view2131362126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lastPeriodOnClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.saved_artical_all, "method 'showAllSavedFavorite$app_release'");
    view2131362158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers this one receives v, because the same method is also bound to
        // the saved-questions view below; v is what distinguishes the two callers.
        target.showAllSavedFavorite$app_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saved_questions_all, "method 'showAllSavedFavorite$app_release'");
    view2131362159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAllSavedFavorite$app_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileTv, "method 'setEditProfileAction$app_release'");
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEditProfileAction$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_ImageView, "method 'selectImageFromGallery$app_release'");
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectImageFromGallery$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listeners capture target, so removing them stops these views from calling
    // into, or keeping reachable, an activity that has been unbound.
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131362130.setOnClickListener(null);
    view2131362130 = null;
    view2131362126.setOnClickListener(null);
    view2131362126 = null;
    view2131362158.setOnClickListener(null);
    view2131362158 = null;
    view2131362159.setOnClickListener(null);
    view2131362159 = null;
    view2131361951.setOnClickListener(null);
    view2131361951 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
