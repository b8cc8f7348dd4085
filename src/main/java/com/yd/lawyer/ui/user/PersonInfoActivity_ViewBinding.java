/*
 * Connects PersonInfoActivity to its layout. It looks up the view for each bound field by id and
 * puts a debouncing click listener on each row, and each listener calls the matching click method
 * on the activity. Each clicked row is also kept in a field here so unbind can detach its
 * listener. unbind clears every view field on the activity and in this binder, and a second call
 * throws.
 */
package com.yd.lawyer.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PersonInfoActivity target;

  /**
   * Each of these twelve fields holds one row whose listener was installed, kept only so unbind
   * can remove it; the constructor fills all of them.
   */
  private View view2131296708;

  private View view2131296710;

  private View view2131296716;

  private View view2131296717;

  private View view2131296721;

  private View view2131296722;

  private View view2131296723;

  private View view2131296727;

  private View view2131296728;

  private View view2131296729;

  private View view2131296779;

  private View view2131296270;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the activity window's decor view as the root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type. So a layout that drops one of these ids breaks binding as soon as it
    // runs.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.education_tv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'education_tv'", TextView.class);
    target.work_year_tv = Utils.findRequiredViewAsType(source, R.id.work_year_tv, "field 'work_year_tv'", TextView.class);
    target.locate_laywer_address_tv = Utils.findRequiredViewAsType(source, R.id.locate_laywer_address_tv, "field 'locate_laywer_address_tv'", TextView.class);
    target.invest_tv = Utils.findRequiredViewAsType(source, R.id.invest_tv, "field 'invest_tv'", TextView.class);
    target.user_alipay_account = Utils.findRequiredViewAsType(source, R.id.user_alipay_account, "field 'user_alipay_account'", TextView.class);
    target.user_alipay_account_name = Utils.findRequiredViewAsType(source, R.id.user_alipay_account_name, "field 'user_alipay_account_name'", TextView.class);
    // Click rows use findRequiredView without a type because only setOnClickListener is needed.
    // The local view variable is reused for every row.
    view = Utils.findRequiredView(source, R.id.llAvatar, "method 'llAvatar'");
    view2131296710 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly. So a double tap
    // opens one dialog or request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the package-private click method directly on the activity.
        target.llAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phone_ll, "method 'modify_phone_ll'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify_phone_ll();
      }
    });
    view = Utils.findRequiredView(source, R.id.llNickname, "method 'llNickname'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRealName, "method 'llRealName'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llRealName();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddress, "method 'llAddress'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.LaywerIntroduce, "method 'LaywerIntroduce'");
    view2131296270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LaywerIntroduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.llEducation, "method 'llEducation'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWorkYears, "method 'llWorkYears'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llWorkYears();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWorkplace, "method 'llWorkplace'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llWorkplace();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPayAccount, "method 'llPayAccount'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPayAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPayAccountNmae, "method 'llPayAccountNmae'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPayAccountNmae();
      }
    });
    view = Utils.findRequiredView(source, R.id.llExcellent, "method 'llExcellent'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llExcellent();
      }
    });
  }

  @Override
  public void unbind() {
    // Takes target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    PersonInfoActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.refreshLayout = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvRealName = null;
    target.tvPhone = null;
    target.address_tv = null;
    target.education_tv = null;
    target.work_year_tv = null;
    target.locate_laywer_address_tv = null;
    target.invest_tv = null;
    target.user_alipay_account = null;
    target.user_alipay_account_name = null;

    // Each listener captures target, so removing it releases that reference from the view before
    // the field is cleared.
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296270.setOnClickListener(null);
    view2131296270 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
