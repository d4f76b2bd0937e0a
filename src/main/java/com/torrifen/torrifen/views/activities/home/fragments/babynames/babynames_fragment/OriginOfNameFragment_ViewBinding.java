/*
 * Wires an OriginOfNameFragment to its layout. The constructor finds the name_origin text view,
 * the btnNext button and the nameOriginList recycler inside the given root view, stores them in
 * the fragment's fields and routes button clicks to setbtnNext. unbind reverses all of this and
 * may be called only once per binding.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrifen.torrifen.R;

public class OriginOfNameFragment_ViewBinding implements Unbinder {
  private OriginOfNameFragment target;

  /**
   * Kept apart from target.btnNext so that unbind can still remove the click listener after it has
   * cleared the fragment's fields.
   */
  private View btnNextView;

  public OriginOfNameFragment_ViewBinding(final OriginOfNameFragment target, View source) {
    this.target = target;

    View view;
    target.name_origin = Utils.findRequiredViewAsType(source, R.id.name_origin, "field 'name_origin'", TextView.class);
    // The description string appears only in the exception raised when this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'setbtnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // dispatched, so setbtnNext is not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setbtnNext(clicked);
      }
    });
    target.nameOriginList = Utils.findRequiredViewAsType(source, R.id.nameOriginList, "field 'nameOriginList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OriginOfNameFragment target = this.target;
    // A second unbind fails at once here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_origin = null;
    target.btnNext = null;
    target.nameOriginList = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
