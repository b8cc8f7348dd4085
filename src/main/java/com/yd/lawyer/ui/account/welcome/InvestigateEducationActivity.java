/*
 * Welcome step that loads a list of education levels, shows their titles on a wheel, and saves the
 * chosen level's id as basic profile data. A DataStateLayout switches between loading, content and
 * error states. initData shows loading and asks the presenter for the list, and onGetEducationList
 * shows the content and fills the wheel. No network or a timeout shows the error layout, whose
 * retry reruns initData. Saving or skipping opens InvestigateDoneActivity and closes this screen,
 * and back is ignored.
 */
package com.yd.lawyer.ui.account.welcome;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.yd.lawyer.R;
import com.yd.lawyer.ui.account.components.bean.EducationBean;
import com.yd.lawyer.ui.account.components.contract.AccountContract;
import com.yd.lawyer.ui.account.components.presenter.InvestigateEducationPresenter;

import java.util.List;

import org.wavestudio.core.base.mvp.BaseMvpActivity;
import org.wavestudio.core.tools.ArrayUtils;
import org.wavestudio.core.widgets.DataStateLayout;

public class InvestigateEducationActivity extends BaseMvpActivity<AccountContract.InvestigateEducationView, InvestigateEducationPresenter> implements AccountContract.InvestigateEducationView {

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, InvestigateEducationActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.wheelView)
    WheelView wheelView;

    /**
     * Null until the first list arrives; tvConfirm uses it to map the wheel position back to a
     * bean.
     */
    List<EducationBean> educationList;

    @Override
    protected void initView() {
        // Retry reruns initData, which shows loading again and re-requests the list.
        stateLayout.setOnTryAgainListener(this::initData);
        // A non-cyclic wheel with five visible rows. Colours are ARGB: 0xFFffcc00 for the centre
        // item and 0xFFAAAAAA for the others.
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(5);
        wheelView.setAlphaGradient(true);
        wheelView.setDividerColor(0xFF333333);
        wheelView.setTextSize(15);
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setLineSpacingMultiplier(2.6f);
        wheelView.setTextColorOut(0xFFAAAAAA);
        wheelView.setTextColorCenter(0xFFffcc00);
        wheelView.isCenterLabel(true);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getPresenter().getEducationList();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_education;
    }

    @Override
    protected InvestigateEducationPresenter createPresenter() {
        return new InvestigateEducationPresenter();
    }

    @Override
    public void onGetEducationList(List<EducationBean> educationList) {
        stateLayout.showContentLayout();
        this.educationList = educationList;
        // The wheel's items are the titles of the same list kept in educationList, so the wheel's
        // current index is reused as an index into that list.
        wheelView.setAdapter(new ArrayWheelAdapter<>(ArrayUtils.listToList(educationList, bean -> bean.title)));
        wheelView.requestLayout();
    }

    @Override
    public void onModifyComplete() {
        tvSkip();
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        // Confirm does nothing before the list has loaded, or after a load that never succeeded.
        if (null == educationList) return;
        // Sends the bean's id, not its title; with the wheel on item 2, the third bean's id is
        // saved.
        getPresenter().setUserBasics(educationList.get(wheelView.getCurrentItem()).id);
    }

    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateDoneActivity.start(this);
        finish();
    }

    /**
     * Both network failures end in the same error layout, which offers retry.
     */
    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
    }

    /**
     * Empty, so back is ignored on this step.
     */
    @Override
    public void onBackPressed() {

    }
}
