/*
 * Shows interests fetched by the presenter as wrapping, selectable tags, then saves the user's
 * choice. initView builds the adapter over the shared list. initData shows the loading state and
 * requests the data. onGetInterestList fills that list, pairing each interest with a random
 * highlight color. Confirm sends the selected ids to the presenter, and onModifyComplete then
 * follows the skip path to the education screen. The back button is disabled, so the screen closes
 * only through confirm or skip. Network failures show the error layout, whose retry runs initData
 * again.
 */
package com.yd.lawyer.ui.account.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.yd.lawyer.R;
import com.yd.lawyer.tools.components.components.adapter.Pair;
import com.yd.lawyer.ui.account.components.bean.InterestBean;
import com.yd.lawyer.ui.account.components.contract.AccountContract;
import com.yd.lawyer.ui.account.components.presenter.InvestigateInterestPresenter;
import com.yd.lawyer.widgets.SelectionAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import org.wavestudio.core.adapter.SelectionAdapter;
import org.wavestudio.core.adapter.ViewHolder;
import org.wavestudio.core.base.mvp.BaseMvpActivity;
import org.wavestudio.core.tools.ArrayUtils;
import org.wavestudio.core.tools.DrawableUtils;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.DataStateLayout;

public class InvestigateInterestActivity
        extends BaseMvpActivity<AccountContract.InvestigateInterestView, InvestigateInterestPresenter>
        implements AccountContract.InvestigateInterestView{

    /**
     * A selected tag's background is tinted with one of these colors, drawn at random when the
     * list arrives.
     */
    private static final int[] presetColors = new int[] {0xFF57CCF7, 0xFF9DD363, 0xFFFE3161};
    /**
     * Background tint for unselected tags.
     */
    private static final int defaultColor = 0xFF333333;

    public static void start(Context context) {
        Intent starter = new Intent(context, InvestigateInterestActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectionAdapter<Pair<InterestBean, Integer>> adapter;
    /**
     * Backing list that the adapter reads directly. It is filled in place and then the adapter is
     * notified. The Integer holds the tag's preset color.
     */
    private List<Pair<InterestBean, Integer>> list;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_interest;
    }

    @Override
    protected void initView() {
        // Retry re-runs initData, which shows loading again and refetches.
        stateLayout.setOnTryAgainListener(this::initData);

        list = new ArrayList<>();
        // Flexbox lets the tags flow across rows by width instead of one per line.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        adapter =
                new SelectionAdapter<Pair<InterestBean, Integer>>(this,
                        R.layout.item_investigate_interest, list, 101) {
                    @Override
                    protected void onBindData(ViewHolder holder, int position, Pair<InterestBean, Integer> item,
                                              boolean isSelected, boolean userAction) {
                        // Only taps animate, so redraws caused by notifyDataSetChanged stay still.
                        if (userAction) {
                            SelectionAnimationUtils.classicPressedEffect(holder.itemView, 160);
                        }
                        // Selected: background uses the item's preset color and the text is white.
                        // Unselected: background uses defaultColor and the text uses the
                        // interest's own color.
                        Drawable backDrawable = DrawableUtils.tintDrawable(holder.itemView.getBackground(),
                                isSelected ? item.second : defaultColor);
                        holder.itemView.setBackground(backDrawable);
                        ((TextView) holder.itemView).setTextColor(isSelected ? 0xffffffff : item.first.getColorInt());
                        ((TextView) holder.itemView).setText(item.first.getTitle());
                    }
                };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected InvestigateInterestPresenter createPresenter() {
        return new InvestigateInterestPresenter();
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getPresenter().getInterestList();
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        // Without a selection the user only gets a toast and no request is sent.
        if(!adapter.hasSelected()) {
            ToastHelper.show("请选择");
            return;
        }

        // Maps each selected pair to its interest id and sends that id list to the presenter.
        getPresenter().setUserBasics(ArrayUtils.listToList(adapter.getSelectedDataList(),
                pair -> pair.first.getId()));
    }

    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateEducationActivity.start(this);
        finish();
    }

    @Override
    public void onGetInterestList(List<InterestBean> interestBeans) {
        stateLayout.showContentLayout();

        for (InterestBean interestBean : interestBeans) {
            // Math.random() is in [0,1), so times 3 it stays below 3 and the cast gives 0, 1 or 2.
            // For example, 0.7 gives 2.1, which becomes 2 and selects 0xFFFE3161.
            list.add(new Pair<>(interestBean, presetColors[(int) (Math.random() * presetColors.length)]));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onModifyComplete() {
        // After a successful save the screen moves on exactly as if skip were pressed.
        tvSkip();
    }

    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
    }
}
