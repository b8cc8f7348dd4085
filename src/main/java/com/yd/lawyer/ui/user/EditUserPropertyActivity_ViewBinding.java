/*
 * Connects the edit screen's three fields and its save button to views found in a view tree, and
 * undoes that on unbind. The one-argument constructor searches the activity's window decor view.
 * The two-argument constructor assigns titleBar, etContent and tvDescription and sends taps on
 * tvSave to the activity's tvSave method through a debouncing listener. unbind works once: it
 * clears the target, nulls the fields and detaches the listener.
 */
package com.yd.lawyer.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

import org.wavestudio.core.widgets.titlebar.TitleBar;

public class EditUserPropertyActivity_ViewBinding implements Unbinder {
  private EditUserPropertyActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here.
   */
  private View tvSaveView;

  public EditUserPropertyActivity_ViewBinding(EditUserPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUserPropertyActivity_ViewBinding(final EditUserPropertyActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSave();
      }
    });
  }

  @Override
  public void unbind() {
    EditUserPropertyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etContent = null;
    target.tvDescription = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
