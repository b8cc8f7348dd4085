/*
 * Binds the search field of the question search screen by id, under the given root or the window's
 * decor view. unbind clears the field and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.yd.lawyer.ui.home.home1;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class SearchQuestionNewActivity_ViewBinding implements Unbinder {
  private SearchQuestionNewActivity target;

  public SearchQuestionNewActivity_ViewBinding(SearchQuestionNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchQuestionNewActivity_ViewBinding(SearchQuestionNewActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if etContent is missing or is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchQuestionNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}
