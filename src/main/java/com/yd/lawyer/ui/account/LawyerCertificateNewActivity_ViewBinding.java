/*
 * Connects a LawyerCertificateNewActivity to its layout. The constructor looks up the certificate
 * image, the name field, the lawyer-number field and two more clickable views, and stores the
 * first three on the activity. Clicks on the image, the query view and the commit view all go to
 * the activity's single OnViewClicked handler, which receives the clicked view so it can tell them
 * apart. unbind may run only once; it clears the activity fields and detaches every listener so
 * the activity and its views can be released.
 */
package com.yd.lawyer.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

import org.wavestudio.core.widgets.RoundCornerImageView;

public class LawyerCertificateNewActivity_ViewBinding implements Unbinder {
    private LawyerCertificateNewActivity target;

    private View view2131296637;
    private View view2131296910;
    private View view2131297313;

    public LawyerCertificateNewActivity_ViewBinding(LawyerCertificateNewActivity target) {
        // This form binds against the window's decor view, so the activity's content view must
        // already be set when it is called.
        this(target, target.getWindow().getDecorView());
    }

    public LawyerCertificateNewActivity_ViewBinding(final LawyerCertificateNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is not under source, so a missing
        // view is reported at bind time rather than as a later null field.
        view = Utils.findRequiredView(source, R.id.ivLawyerCertificate, "field 'ivLawyerCertificate' and method 'OnViewClicked'");
        target.ivLawyerCertificate = Utils.castView(view, R.id.ivLawyerCertificate, "field 'ivLawyerCertificate'", RoundCornerImageView.class);
        view2131296637 = view;
        // The debouncing listener drops a repeat click that arrives while an earlier click is
        // still being dispatched, so a quick double tap calls OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
        target.laywer_num_et = Utils.findRequiredViewAsType(source, R.id.laywer_num_et, "field 'laywer_num_et'", EditText.class);
        // The query view has no field on the activity; it is kept only in the view field below so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.query_photo_tv, "method 'OnViewClicked'");
        view2131296910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCommit, "method 'OnViewClicked'");
        view2131297313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LawyerCertificateNewActivity target = this.target;
        // A second unbind call throws here instead of failing on the view fields that are already
        // null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLawyerCertificate = null;
        target.name_et = null;
        target.laywer_num_et = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold the activity.
        view2131296637.setOnClickListener(null);
        view2131296637 = null;
        view2131296910.setOnClickListener(null);
        view2131296910 = null;
        view2131297313.setOnClickListener(null);
        view2131297313 = null;
    }
}
