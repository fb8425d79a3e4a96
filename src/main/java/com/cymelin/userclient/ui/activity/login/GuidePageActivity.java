/*
 * Shows a four-page swipeable onboarding banner, plus a start button that appears once the last
 * page has been reached and routes the user onward. initView finds the views, hides the button,
 * builds the banner through initBanner and then wires the button. The page listener set up in
 * initBanner is what reveals the button. A tap picks the next screen from MyApp.isNeedLogin() and
 * the saved user's jump type, then closes this screen.
 */
package com.cymelin.userclient.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.cymelin.userclient.R;
import com.cymelin.userclient.app.MyApp;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private Banner banner;
    private Button btn_start;

    @Override
    public boolean isCheckBackground() {
        return false;
    }

    @Override
    public void onSuccess(String data, String path, int type) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initView() {
        banner = findViewById(R.id.guide_page_banner);
        btn_start = findViewById(R.id.guide_page_btn_start);
        // INVISIBLE hides the button but keeps its space in the layout; only the page listener in
        // initBanner makes it visible again.
        btn_start.setVisibility(View.INVISIBLE);

        initBanner();

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A required login wins; otherwise a jump type of 1 sends the user to set a
                // password, and any other value goes straight to the main screen.
                if(MyApp.isNeedLogin()){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }else {
                    if(UserInfo.getInstance(mContext).getJumpType() == 1){
                        startActivity(new Intent(mContext, SetPasswordActivity.class));
                    }else {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                    }
                }
                // Finishing in every branch removes the guide from the back stack, so Back from
                // the next screen does not return here.
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    /**
     * Builds the banner from four drawable resource ids in display order, and reveals the start
     * button when the last one is selected.
     */
    private void initBanner(){
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.bg_onboarding_1);
        list.add(R.mipmap.bg_onboarding_2);
        list.add(R.mipmap.bg_onboarding_3);
        list.add(R.mipmap.bg_onboarding_4);
        banner.setAdapter(new BannerImageAdapter<Integer>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                // These are set on every bind because holders can be reused; FIT_CENTER shows the
                // whole image uncropped, and the bottom padding comes from the dp_60 dimension.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView.setPadding(0,0,0,getResources().getDimensionPixelSize(R.dimen.dp_60));
                holder.imageView.setImageResource(data);
            }
        })
        .addBannerLifecycleObserver(this)
        .setIndicator(new CircleIndicator(mContext));
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four images the last index is 3; nothing hides the button again, so swiping
                // back after reaching it leaves it shown.
                if (position == list.size() - 1) {
                    btn_start.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
