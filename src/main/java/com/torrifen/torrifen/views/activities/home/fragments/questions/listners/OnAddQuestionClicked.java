/*
 * Declares a one-method, no-argument callback that an implementer supplies to be notified of an
 * add-question click.
 */
package com.torrifen.torrifen.views.activities.home.fragments.questions.listners;

public interface OnAddQuestionClicked {
    void onAddQuestionClicked();
}
