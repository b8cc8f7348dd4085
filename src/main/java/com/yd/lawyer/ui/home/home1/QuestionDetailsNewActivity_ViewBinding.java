/*
 * Binds the views of a question-details screen to the target activity's fields, wires click
 * handlers on two of them, and undoes all of it in unbind. The constructor looks up each view by
 * id under the given root. Its one-argument form uses the window's decor view as that root. A
 * lookup that finds no view, or a view of the wrong class, throws an error that names the field.
 * The two clickable views are also kept in their own fields so unbind can detach their listeners.
 * unbind may run only once, because a second call throws.
 */
package com.yd.lawyer.ui.home.home1;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

import org.wavestudio.core.widgets.titlebar.TitleBar;

public class QuestionDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the marker that bindings were already cleared.
   */
  private QuestionDetailsNewActivity target;

  /**
   * Holds the view bound to tvResolve so unbind can remove its click listener.
   */
  private View view7f090444;

  /**
   * Holds the view bound to call_phone_tv so unbind can remove its click listener.
   */
  private View view7f0900a0;

  /**
   * Looks up views from the decor view, so the activity's content must already be set when this
   * runs.
   */
  public QuestionDetailsNewActivity_ViewBinding(QuestionDetailsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailsNewActivity_ViewBinding(final QuestionDetailsNewActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only to name the field in the exception thrown when the id is absent
    // or the view has the wrong class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.winning_state_img = Utils.findRequiredViewAsType(source, R.id.winning_state_img, "field 'winning_state_img'", ImageView.class);
    target.question_content_tv = Utils.findRequiredViewAsType(source, R.id.question_content_tv, "field 'question_content_tv'", TextView.class);
    target.tv_title_new = Utils.findRequiredViewAsType(source, R.id.tv_title_new, "field 'tv_title_new'", TextView.class);
    target.phone_ll = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phone_ll'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.user_head_img = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'user_head_img'", ImageView.class);
    target.user_name_nick = Utils.findRequiredViewAsType(source, R.id.user_name_nick, "field 'user_name_nick'", TextView.class);
    target.crerate_time_tv = Utils.findRequiredViewAsType(source, R.id.crerate_time_tv, "field 'crerate_time_tv'", TextView.class);
    target.response_content_tv = Utils.findRequiredViewAsType(source, R.id.response_content_tv, "field 'response_content_tv'", TextView.class);
    target.response_time_tv = Utils.findRequiredViewAsType(source, R.id.response_time_tv, "field 'response_time_tv'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field, stored for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tvResolve, "field 'tvResolve' and method 'tvResolve'");
    target.tvResolve = Utils.castView(view, R.id.tvResolve, "field 'tvResolve'", TextView.class);
    view7f090444 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // tvResolve once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResolve();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone_tv, "field 'call_phone_tv' and method 'call_phone_tv'");
    target.call_phone_tv = Utils.castView(view, R.id.call_phone_tv, "field 'call_phone_tv'", TextView.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call_phone_tv();
      }
    });
    target.rv_photo_list = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rv_photo_list'", RecyclerView.class);
    target.flButtonContainer = Utils.findRequiredViewAsType(source, R.id.flButtonContainer, "field 'flButtonContainer'", FrameLayout.class);
    target.scroview_layout = Utils.findRequiredViewAsType(source, R.id.scroview_layout, "field 'scroview_layout'", NestedScrollView.class);
    // empty_ll is bound as a plain View with no class check.
    target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.text_money_show = Utils.findRequiredViewAsType(source, R.id.text_money_show, "field 'text_money_show'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionDetailsNewActivity target = this.target;
    // Failing fast here stops a second unbind from nulling fields of an activity that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.winning_state_img = null;
    target.question_content_tv = null;
    target.tv_title_new = null;
    target.phone_ll = null;
    target.title_tv = null;
    target.phone_tv = null;
    target.user_head_img = null;
    target.user_name_nick = null;
    target.crerate_time_tv = null;
    target.response_content_tv = null;
    target.response_time_tv = null;
    target.tvResolve = null;
    target.call_phone_tv = null;
    target.rv_photo_list = null;
    target.flButtonContainer = null;
    target.scroview_layout = null;
    target.empty_ll = null;
    target.empty_tv = null;
    target.text_money_show = null;

    // The anonymous listeners capture target, so they are detached here; otherwise the views would
    // still call into the activity.
    view7f090444.setOnClickListener(null);
    view7f090444 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
