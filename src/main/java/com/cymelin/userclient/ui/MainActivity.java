/*
 * Hosts the three tab fragments in a pager driven by the bottom radio group, and lights the tabs'
 * red dots from messages the tabs post to the public handler. Through EventBus it reacts to login
 * events: it logs out, starts the MQTT service with the user's credentials or stops it. initView
 * and onNewIntent share exitIfAsked, so a TAG_EXIT intent closes the screen either on first start
 * or while it is running. Registration with EventBus in initView is paired with unregistration in
 * onDestroy.
 */
package com.cymelin.userclient.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cymelin.userclient.R;
import com.cymelin.userclient.databinding.ActivityMainBinding;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.service.NetWorkData;
import com.cymelin.userclient.service.NetWorkService;
import com.cymelin.userclient.ui.activity.login.LoginActivity;
import com.cymelin.userclient.ui.fragment.CommunityFragment;
import com.cymelin.userclient.ui.fragment.PersonalFragment;
import com.cymelin.userclient.ui.fragment.SmartHomeFragment;
import com.cymelin.userclient.utils.MyAppUtils;
import com.cymelin.userclient.utils.NetworkCallBack;
import com.cymelin.userclient.utils.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen after login, with its three tabs: smart home, community and mine. Started with
 * TAG_EXIT = true it closes and opens the login screen.
 */
public class MainActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private ActivityMainBinding binding;

    /**
     * News from the tabs for the red dots: what 1 = device messages or firmware (mine tab), 2 =
     * notices or fees (community tab), 3 = nothing new; obj is whether the dot shows.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // A missing or non-Boolean obj counts as false and hides the dot; e.g. what 2 with
        // Boolean.TRUE shows the community dot, while what 1 with null hides the mine dot.
        boolean show = msg.obj instanceof Boolean && (Boolean) msg.obj;
        if (msg.what == 1) {
            binding.mainRbPersonal.setShowDot(show);
        } else if (msg.what == 2) {
            binding.mainRbCommunity.setShowDot(show);
        } else if (msg.what == 3) {
            binding.mainRbPersonal.setShowDot(false);
            binding.mainRbCommunity.setShowDot(false);
        }
        // Returning true marks the message as handled.
        return true;
    });

    @Override
    protected boolean isCheckBackground() {
        return true;
    }

    @Override
    protected boolean isShowToolbarLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // No layout id; the content is the binding root built in getLayoutBindingView.
        return 0;
    }

    @Override
    protected View getLayoutBindingView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Nothing else is set up when the screen is only closing for a new login.
        if (exitIfAsked(getIntent())) {
            return;
        }
        EventBus.getDefault().register(this);
        Fragment[] tabs = {new SmartHomeFragment(), new CommunityFragment(), new PersonalFragment()};
        // With three tabs the limit is 2, so every tab fragment stays alive off screen and is not
        // rebuilt on switching.
        binding.content.setOffscreenPageLimit(tabs.length - 1);
        // getItem hands back the same fragment instances made once above, in radio-button order.
        binding.content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        binding.mainRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.main_rb_smart_home) {
                // false switches pages without the sliding animation.
                binding.content.setCurrentItem(0, false);
            } else if (checkedId == R.id.main_rb_community) {
                binding.content.setCurrentItem(1, false);
            } else if (checkedId == R.id.main_rb_personal) {
                binding.content.setCurrentItem(2, false);
            }
        });
        // Called after the listener is set, so checking the first button also moves the pager to
        // page 0.
        binding.mainRg.check(R.id.main_rb_smart_home);
        new NetworkCallBack(this).request();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets an already running main screen also honour a TAG_EXIT intent.
        exitIfAsked(intent);
    }

    /**
     * Returns true when it has opened the login screen and finished, telling initView to stop.
     */
    private boolean exitIfAsked(Intent intent) {
        if (intent != null && intent.getBooleanExtra("TAG_EXIT", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return false;
    }

    /**
     * 1001 the token expired, 1002 the user logged out or cancelled the account: both log out; 1006
     * the login is checked: connect MQTT; 1007 logged out: stop the MQTT service (it disconnects), so
     * that the next login starts a new one for its user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusData(NetWorkData data) {
        switch (data.getType()) {
            case 1001:
            case 1002:
                MyAppUtils.logout(this, data.getMsg());
                break;
            case 1006:
                UserInfo userInfo = UserInfo.getInstance(this);
                // The MQTT password wins once it is set; while it is empty the login password is
                // used instead.
                String password = TextUtils.isEmpty(userInfo.getMQTTPassword()) ? userInfo.getPassword() : userInfo.getMQTTPassword();
                Intent service = new Intent(this, NetWorkService.class);
                // The MQTT user name is the login name with a "user-" prefix, e.g. "abc" becomes
                // "user-abc"; the bare name goes in as mobile.
                service.putExtra("userName", "user-" + userInfo.getUsername());
                service.putExtra("passWord", password);
                service.putExtra("mobile", userInfo.getUsername());
                startService(service);
                break;
            case 1007:
                stopService(new Intent(this, NetWorkService.class));
                break;
            // Any other event type is ignored here.
            default:
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onSuccess(String data, String path, int requestCode) {
    }

    /**
     * Back leaves only when pressed twice within 3 seconds.
     */
    @Override
    public void onBackPressed() {
        if (!checkBackAction()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
