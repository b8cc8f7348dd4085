/*
 * Binds LitigationPaymentNewActivity's two lists, avatar and name and phone texts onto its fields,
 * and routes taps on tvPayment to its tvPayment method. The constructors resolve every view from
 * the given root (the window's decor view by default) and throw if one is missing or of the wrong
 * type. unbind clears the fields and detaches the click listener. It can succeed only once,
 * because the cleared target makes a second call throw.
 */
package com.yd.lawyer.ui.home.home1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class LitigationPaymentNewActivity_ViewBinding implements Unbinder {
  private LitigationPaymentNewActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View tvPaymentView;

  public LitigationPaymentNewActivity_ViewBinding(LitigationPaymentNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LitigationPaymentNewActivity_ViewBinding(final LitigationPaymentNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rv_pay_list = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'rv_pay_list'", RecyclerView.class);
    target.user_head_img = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'user_head_img'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    // The description string names the target method, so a missing tvPayment view fails with a
    // readable message.
    view = Utils.findRequiredView(source, R.id.tvPayment, "method 'tvPayment'");
    tvPaymentView = view;
    // The debouncing listener drops rapid repeat taps, so goPay is not fired twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPayment();
      }
    });
  }

  @Override
  public void unbind() {
    LitigationPaymentNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rv_pay_list = null;
    target.user_head_img = null;
    target.name_tv = null;
    target.phone_tv = null;

    // Detaching the listener stops the view's click listener from keeping a reference to the
    // activity after unbind.
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
  }
}
