/*
 * Shows a list of picture sources in a ViewPager, one full-size ImageView per page, loaded by
 * Glide. start packs the list and the start position into the Intent, and init reads the list
 * back, defaulting to empty. initView builds the pager, clamps the start position and keeps the
 * indicator in step with the selected page.
 */
package com.yd.lawyer.tools.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.yd.lawyer.R;

import java.util.ArrayList;
import java.util.List;

import org.wavestudio.core.base.BaseActivity;

/**
 * Full-screen pager of pictures (urls or paths) with an "n/total" indicator; a tap closes it.
 */
public class BrowseImageActivity extends BaseActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, BrowseImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private List<String> urls;
    private TextView tvIndicator;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_browse_image;
    }

    @Override
    protected void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // Without the extra, the pager simply has no pages.
        if (urls == null) {
            urls = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        tvIndicator = findViewById(R.id.tvIndicator);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide.with(activity) binds the load to this activity's lifecycle.
                Glide.with(BrowseImageActivity.this).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are created and dropped as the user swipes; removing the view here undoes
                // the addView in instantiateItem.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Clamps the requested page into 0..size-1. For example, position 5 with 3 urls becomes 2
        // and the indicator reads "3/3"; a negative position becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), urls.size() - 1));
        viewPager.setCurrentItem(position, false);
        // For page 0, setCurrentItem changes nothing and fires no onPageSelected, so the indicator
        // is set directly.
        showIndicator(position);
    }

    @Override
    protected void initData() {
    }

    private void showIndicator(int position) {
        tvIndicator.setText((position + 1) + "/" + urls.size());
    }
}
