/*
 * Single-method callback, with no arguments, for an add-answer click.
 */
package com.torrifen.torrifen.views.activities.home.fragments.answers.interfaces;

public interface OnAddAnswerClicked {
    void onAddAnswerClicked();
}
