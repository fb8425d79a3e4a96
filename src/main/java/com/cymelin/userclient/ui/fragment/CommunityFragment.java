/*
 * Shows the community home tab: the user's selected community, its banner images, its three latest
 * notices, and shortcuts to community services. Each network call goes through the presenter with
 * a numeric request code, and every answer returns through onSuccess, which branches on that code.
 * The selected community id and name are kept in fields and stored in UserSettingInfo, and an id
 * of 0 means none is selected. onResume reads that stored choice and either loads the community's
 * data or lists the communities for the user to pick from. Red-dot counts and pushed events are
 * passed to MainActivity's handler as Messages.
 */
package com.cymelin.userclient.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.mvp.base.BaseView;
import com.cymelin.mvp.utils.ZLLog;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.constant.WebUrl;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.ResultPageJson;
import com.cymelin.userclient.model.communitys.Community;
import com.cymelin.userclient.model.communitys.CommunityDetails;
import com.cymelin.userclient.model.communitys.Notice;
import com.cymelin.userclient.model.mine.House;
import com.cymelin.userclient.model.mine.NewMessageRemind;
import com.cymelin.userclient.presenter.base.BaseFragment;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.service.NetWorkData;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.WebViewActivity;
import com.cymelin.userclient.ui.activity.community.AccessControlActivity;
import com.cymelin.userclient.ui.activity.community.RepairActivity;
import com.cymelin.userclient.ui.activity.community.house.AddCommunityHouseActivity;
import com.cymelin.userclient.ui.activity.community.house.CommunityHouseDetailsActivity;
import com.cymelin.userclient.ui.activity.community.house.MyCommunityHouseActivity;
import com.cymelin.userclient.ui.activity.community.notice.NoticeActivity;
import com.cymelin.userclient.ui.activity.mine.fee.PropertyCostsActivity;
import com.cymelin.userclient.ui.activity.mine.home.AddHouseActivity;
import com.cymelin.userclient.ui.adapter.AnnouncementAdapter;
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow;
import com.cymelin.userclient.ui.dialog.NoJoinDialog;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.GlideUtils;
import com.cymelin.userclient.utils.MyAppUtils;
import com.cymelin.userclient.utils.UserSettingInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter calls onSuccess and showLoading back with the request code that was passed to
 * postData, so each request code here pairs with exactly one branch in onSuccess.
 */
public class CommunityFragment extends BaseFragment<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, BaseView, View.OnClickListener {

    private LinearLayout ll_no_data;
    private Button btn_add_community;
    private LinearLayout ll_has_data;
    private Banner banner;
    private TextView tv_select_community;
    private FrameLayout fl_property_costs;
    private LinearLayout ll_access_control;
    private LinearLayout ll_repair;
    private LinearLayout ll_about_community;
    private TextView tv_view_more;
    private RecyclerView rv;
    private ImageButton fragment_community_add;

    /**
     * A value of 0 means no community is chosen, and initDefaultData and onClick both test for it;
     * any other value is the id used in every community-scoped request.
     */
    private long defaultCommunityId = 0;
    private String defaultCommunityName = "";
    private AnnouncementAdapter mAdapter;
    /**
     * Allows a single automatic fetch of the community list when the dropdown is opened without
     * data; onClick clears it so each tap can fetch once more.
     */
    private boolean postSelectedCommunity = false;
    /**
     * A marker on the property-costs entry; onResume hides it and the 3101 answer shows it again
     * when getPayCount() is above zero.
     */
    private View view_property_costs;

    @Override
    public int getFragmentId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View rootView) {
        ll_no_data = rootView.findViewById(R.id.fragment_community_ll_no_data);
        btn_add_community = rootView.findViewById(R.id.fragment_community_btn_add_community);
        ll_has_data = rootView.findViewById(R.id.fragment_community_ll_has_data);
        banner = rootView.findViewById(R.id.fragment_community_banner);
        tv_select_community = rootView.findViewById(R.id.fragment_community_tv_select_community);
        fl_property_costs = rootView.findViewById(R.id.fragment_community_fl_property_costs);
        view_property_costs = rootView.findViewById(R.id.fragment_community_view_property_costs);
        ll_access_control = rootView.findViewById(R.id.fragment_community_ll_access_control);
        ll_repair = rootView.findViewById(R.id.fragment_community_ll_repair);
        ll_about_community = rootView.findViewById(R.id.fragment_community_ll_about_community);
        tv_view_more = rootView.findViewById(R.id.fragment_community_tv_view_more);
        rv = rootView.findViewById(R.id.fragment_community_rv);
        fragment_community_add = rootView.findViewById(R.id.fragment_community_add);

        // Every clickable view shares this fragment as its listener, and onClick tells them apart
        // by view id.
        btn_add_community.setOnClickListener(this);
        tv_select_community.setOnClickListener(this);
        fl_property_costs.setOnClickListener(this);
        ll_access_control.setOnClickListener(this);
        ll_repair.setOnClickListener(this);
        ll_about_community.setOnClickListener(this);
        tv_view_more.setOnClickListener(this);
        fragment_community_add.setOnClickListener(this);

        // The empty-state panel starts visible, so the first 1001 answer goes to showView rather
        // than the dropdown.
        initRV();
        ll_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        // EventBus rejects a second registration of the same subscriber, so the check lets
        // loadData run more than once without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in loadData, so onEventBusData is no longer
        // called after the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusData(NetWorkData netWorkData) {
        Log.i("获取推送", netWorkData.getType() + ":CommunityFragment");
        // Only type 1004 is handled; it reloads the three latest notices for the current community
        // through the call that shows no loading indicator, using request code 1003.
        if (netWorkData.getType() == 1004) {
            mPresenter.postNoShowLoadingData("/api/homePage/getAllAppNotice?residentialDistricId=" + defaultCommunityId + "&page=1&pageSize=3", "", 1003);
            // Sends what = 2 with obj = true to MainActivity's handler, which is the same pair the
            // 3101 branch builds when it finds a notice or payment count.
            Message message = new Message();
            message.what = 2;
            message.obj = true;
            ((MainActivity) getLifecycleActivity()).handler.sendMessage(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The marker is hidden first and is shown again only if the 3101 answer below reports
        // pending payments, so it never shows a stale state.
        view_property_costs.setVisibility(View.GONE);
        mPresenter.postData("/api/house/getNewMessageRemind", "", 3101);
        // Reloads the stored selection on every resume, so a community chosen or cleared in
        // another screen takes effect when the tab returns.
        initDefaultData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showLoading(int requestCode, String errorMsg) {
        // Requests 1004 and 3101 run in the background, so no loading indicator is shown for them;
        // all other codes use the base behaviour.
        if (requestCode != 1004 && requestCode != 3101) {
            super.showLoading(requestCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(String result, String url, int requestCode) {
        try {
            ZLLog.i("获取推送", url + "!!!!" + result + "!!! ");
            // The notice list is matched by comparing the whole url argument with the bare path,
            // not by request code; every other answer is routed by requestCode below.
            if (url.equals("/api/homePage/getAllAppNotice")) {
                ResultPageJson<Notice> data = JsonUtils.jsonToBean(result, ResultPageJson.class, Notice.class);
                ZLLog.i("获取推送", data + "");
                if (data.getCode() == Api.SUCCESS_CODE) {
                    // Replaces the whole list with the returned page, which holds at most three
                    // notices because every notice request asks for pageSize=3.
                    mAdapter.setNewData(data.getData().getList());
                } else {
                    ToastUtil.shortToast(this.getContext(), ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + data.getMessage());
                }
            } else {
                // The same community-list request serves two callers, and the visibility of the
                // empty-state panel decides which one gets the answer.
                if (requestCode == 1001) {
                    ResultListJson<Community> resultJson = JsonUtils.jsonToBean(result, ResultListJson.class, Community.class);
                    if (resultJson.getCode() == Api.SUCCESS_CODE) {
                        // While the empty state is shown, the list picks the initial community;
                        // otherwise the user tapped the selector and the list fills the dropdown.
                        if (ll_no_data.getVisibility() == View.VISIBLE) {
                            showView(resultJson.getData());
                        } else {
                            selectedCommunity(resultJson.getData());
                        }
                    } else {
                        ToastUtil.shortToast(this.getContext(), ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                    }
                } else if (requestCode == 1002) {
                    ResultJson<CommunityDetails> resultJson = JsonUtils.jsonToBean(result, ResultJson.class, CommunityDetails.class);
                    if (resultJson.getCode() == Api.SUCCESS_CODE) {
                        setCommunityDetails(resultJson.getData());
                    } else {
                        ToastUtil.shortToast(this.getContext(), ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                    }
                } else if (requestCode == 1004) {
                    // A successful notice-detail call after a notice tap reloads the notice list,
                    // so the shown notices follow any change the detail call made on the server.
                    ResultJson<Object> resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                    if (resultJson.getCode() == Api.SUCCESS_CODE) {
                        mPresenter.postData("/api/homePage/getAllAppNotice?residentialDistricId=" + defaultCommunityId + "&page=1&pageSize=3", "", 1003);
                    }
                } else if (requestCode == 3201) {
                    ResultListJson<House> resultJson = JsonUtils.jsonToBean(result, ResultListJson.class, House.class);
                    if (resultJson.getCode() == Api.SUCCESS_CODE) {
                        // A successful answer with a null or empty house list opens NoJoinDialog;
                        // tapping in it opens AddHouseActivity and then dismisses the dialog.
                        if (resultJson.getData() == null || resultJson.getData().size() <= 0) {
                            NoJoinDialog.builder(getContext()).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getContext(), AddHouseActivity.class));
                                    NoJoinDialog.dismiss(getContext());
                                }
                            }).show();
                        }
                    } else {
                        ToastUtil.shortToast(this.getContext(), ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                    }
                } else if (requestCode == 1007) {
                    ResultJson<Integer> resultJson = JsonUtils.jsonToBean(result, ResultJson.class, Integer.class);
                    if (resultJson.getCode() == Api.SUCCESS_CODE) {
                        // A result of 0 for the stored community clears the stored id and name,
                        // and initDefaultData then takes its id == 0 path to show the empty state
                        // and fetch the list; that path does not send 1007 again.
                        if (resultJson.getData() == 0) {
                            UserSettingInfo.getInstance(getContext()).setDefaultCommunityId(0);
                            UserSettingInfo.getInstance(getContext()).setDefaultCommunityName("");
                            initDefaultData();
                        }
                    } else {
                        ToastUtil.shortToast(this.getContext(), ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                    }
                } else if (requestCode == 3101) {
                    ResultJson<NewMessageRemind> resultJson = JsonUtils.jsonToBean(result, ResultJson.class, NewMessageRemind.class);
                    if (resultJson.getCode() == Api.SUCCESS_CODE) {
                        Log.i("角标", "data:" + resultJson.getData());
                        NewMessageRemind data = resultJson.getData();
                        if (data != null) {
                            // The checks run in a fixed order and later ones overwrite what, so
                            // notice or pay counts win over device or firmware counts. For
                            // example, deviceMessageCount 3 with noticeCount 1 gives what = 2 and
                            // obj = true, and all counts at zero leave what = 3 with obj = false.
                            Message message = new Message();
                            message.what = 3;
                            boolean isShowRedDotMine = false;
                            if (data.getDeviceMessageCount() > 0) {
                                isShowRedDotMine = true;
                                message.what = 1;
                            }
                            if (data.getFirmwareVersionCount() > 0) {
                                isShowRedDotMine = true;
                                message.what = 1;
                            }
                            if (data.getNoticeCount() > 0) {
                                isShowRedDotMine = true;
                                message.what = 2;
                            }
                            if (data.getPayCount() > 0) {
                                isShowRedDotMine = true;
                                message.what = 2;
                                view_property_costs.setVisibility(View.VISIBLE);

                            }
                            // obj is true whenever any of the four counts is above zero, whatever
                            // what ends as.
                            message.obj = isShowRedDotMine;
                            ((MainActivity) getLifecycleActivity()).handler.sendMessage(message);

                        }
                    } else {
                        ToastUtil.shortToast(this.getContext(), ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error, null data or cast failure in the branches above is printed and
            // dropped, so the view stays as it was.
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 页面可见且已选小区时刷新公告
        if (isVisibleToUser && mPresenter != null && defaultCommunityId > 0) {
            mPresenter.postData("/api/homePage/getAllAppNotice?residentialDistricId=" + defaultCommunityId + "&page=1&pageSize=3", "", 1003);
        }
        // 无房屋时提示添加房屋 (the 3201 answer below shows NoJoinDialog)
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.postData("/api/house/getAllHouse", "", 3201);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for the community selector and the add button, which open popups in place, so
        // the launch block below is skipped for them.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.fragment_community_btn_add_community:
                intent = new Intent(getContext(), AddCommunityHouseActivity.class);
                break;
            case R.id.fragment_community_tv_select_community:
                // Clearing the flag lets selectedCommunity(null) fetch the community list once for
                // this tap.
                postSelectedCommunity = false;
                selectedCommunity(null);
                break;
            case R.id.fragment_community_ll_access_control:
                intent = new Intent(getContext(), AccessControlActivity.class);
                break;
            case R.id.fragment_community_tv_view_more:
                intent = new Intent(getContext(), NoticeActivity.class);
                break;
            case R.id.fragment_community_ll_repair:
                intent = new Intent(getContext(), RepairActivity.class);
                break;
            // This case puts the community id even when it is 0, while the shared block below adds
            // it only for a non-zero id.
            case R.id.fragment_community_ll_about_community:
                intent = new Intent(getContext(), MyCommunityHouseActivity.class);
                intent.putExtra("INTENT_COMMUNITY_ID", defaultCommunityId);
                intent.putExtra("INTENT_IS_APPLY_COMMUNITY", false);
                break;
            case R.id.fragment_community_fl_property_costs:
                intent = new Intent(getContext(), PropertyCostsActivity.class);
                break;
            case R.id.fragment_community_add:
                showMore();
                break;
        }
        if (intent != null) {
            // With no community chosen, the extra is left out rather than passed as 0; for the
            // about-community case it was already added above.
            if (defaultCommunityId != 0) {
                intent.putExtra("INTENT_COMMUNITY_ID", defaultCommunityId);
            }
            startActivity(intent);
        }
    }

    /**
     * Reads the stored selection and chooses one of two paths: with a stored id it checks that id
     * with the server and loads its data, and with id 0 it shows the empty state and asks for the
     * list of communities.
     */
    private void initDefaultData() {
        defaultCommunityId = UserSettingInfo.getInstance(getContext()).getDefaultCommunityId();
        defaultCommunityName = UserSettingInfo.getInstance(getContext()).getDefaultCommunityName();
        if (defaultCommunityId != 0) {
            // The 1007 check runs alongside setData's requests; if the server returns 0, the 1007
            // branch clears the selection and this method runs again on the id 0 path.
            mPresenter.postData("/api/homePage/judgeCommunityOrHouse?residentialDistricId=" + defaultCommunityId + "&type=0", "", 1007);
            ll_no_data.setVisibility(View.GONE);
            setData();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            // Because ll_no_data is visible by now, the 1001 answer is routed to showView.
            mPresenter.postData("/api/homePage/getAllResidentialDistric", "", 1001);
        }
    }

    /**
     * Picks the community to show from a fresh list. Both panels are hidden first; the data panel
     * is shown for a non-empty list, and an empty or null list brings the empty state back.
     */
    private void showView(List<Community> allResidentialDistric) {
        ll_no_data.setVisibility(View.GONE);
        ll_has_data.setVisibility(View.GONE);
        if (allResidentialDistric != null && allResidentialDistric.size() != 0) {
            ll_has_data.setVisibility(View.VISIBLE);

            long defaultId = UserSettingInfo.getInstance(getContext()).getDefaultCommunityId();
            // Looks for the stored id in the list, and on a match the fields take that entry's id
            // and name.
            for (Community resultListJson : allResidentialDistric) {
                if (defaultId == resultListJson.getResidentialDistricId()) {
                    defaultCommunityId = resultListJson.getResidentialDistricId();
                    defaultCommunityName = resultListJson.getResidentialDistricName();
                    break;
                }
            }
            // With nothing stored, the first community in the list becomes the selection. A stored
            // id that is not in the list leaves the fields as they were.
            if (defaultId == 0) {
                defaultCommunityId = allResidentialDistric.get(0).getResidentialDistricId();
                defaultCommunityName = allResidentialDistric.get(0).getResidentialDistricName();
            }
            // setData stores the selection and requests its details and notices.
            setData();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }


    private void initRV() {
        mAdapter = new AnnouncementAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);

        // A notice tap opens its web page by appending the notice id to the announcement base URL,
        // then requests that notice's detail with code 1004.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Notice notice = (Notice) adapter.getItem(position);

                WebViewActivity.newInstance(getLifecycleActivity(), WebUrl.WEB_URL_ANNOUNCEMENT + notice.getNoticeId());
                ((MainPresenterImpl) mPresenter).postData("/api/homePage/getNoticeDetailById?noticeId=" + notice.getNoticeId(), "", 1004);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void selectedCommunity(List<Community> allResidentialDistric) {
        EditCollectionPopupWindow.setDismiss();
        // A null or empty list either starts one fetch, whose 1001 answer comes back here because
        // the empty state is hidden, or, if a fetch was already made for this tap, shows a toast.
        if (allResidentialDistric == null || allResidentialDistric.size() == 0) {
            if (!postSelectedCommunity) {
                mPresenter.postData("/api/homePage/getAllResidentialDistric", "", 1001);
                postSelectedCommunity = true;
            } else {
                ToastUtil.shortToast(getContext(), "无数据");
            }
            return;
        }
        // The longest community name sets the width, with a floor of 8 characters, so short names
        // still get a usable popup.
        int maxLength = 8;
        for (Community community : allResidentialDistric) {
            if (community.getResidentialDistricName().length() > maxLength) {
                maxLength = community.getResidentialDistricName().length();
            }
        }

        int popupHeight;
        // Width is sp_18 per character plus dp_12 of padding. It is raised to the selector's width
        // if smaller, or else capped at dp_200; a 12-character name gives 12 × sp_18 + dp_12
        // before these limits.
        int popupWidth = getResources().getDimensionPixelSize(R.dimen.sp_18) * maxLength + getResources().getDimensionPixelSize(R.dimen.dp_12);
        if (popupWidth < tv_select_community.getWidth()) {
            popupWidth = tv_select_community.getWidth();
        } else if (popupWidth > getResources().getDimensionPixelSize(R.dimen.dp_200)) {
            popupWidth = getResources().getDimensionPixelSize(R.dimen.dp_200);
        }

        int length = allResidentialDistric.size();
        // Height is dp_36 per row plus dp_5. A total under dp_120 becomes dp_120 for one or two
        // rows and dp_180 for three or more, and a total over dp_180 is cut to dp_180.
        popupHeight = getResources().getDimensionPixelSize(R.dimen.dp_36) * length + getResources().getDimensionPixelSize(R.dimen.dp_5);

        if (popupHeight < getResources().getDimensionPixelSize(R.dimen.dp_120)) {
            if (length > 2) {
                popupHeight = getResources().getDimensionPixelSize(R.dimen.dp_180);
            } else {
                popupHeight = getResources().getDimensionPixelSize(R.dimen.dp_120);
            }
        } else if (popupHeight > getResources().getDimensionPixelSize(R.dimen.dp_180)) {
            popupHeight = getResources().getDimensionPixelSize(R.dimen.dp_180);
        }

        EditCollectionPopupWindow editCollectionPopupWindow = new EditCollectionPopupWindow(getContext(), popupWidth, popupHeight, 1);
        // Choosing an entry makes it the selection, and setData stores it and reloads the details
        // and notices before the popup closes.
        editCollectionPopupWindow.setAdapterLister((position, childPosition, o) -> {
            try {
                Community community = (Community) o;
                defaultCommunityId = community.getResidentialDistricId();
                defaultCommunityName = community.getResidentialDistricName();
                setData();
                EditCollectionPopupWindow.setDismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // An x offset of minus half the width difference centres the popup under the selector; for
        // example, a 300 px popup under a 200 px selector is shifted 50 px left.
        editCollectionPopupWindow.showAsDropDown(tv_select_community,
                -((popupWidth - tv_select_community.getWidth()) / 2),
                getResources().getDimensionPixelSize(R.dimen.dp_5));

        editCollectionPopupWindow.setAdapterNewData(allResidentialDistric);
    }

    /**
     * Shows the name, stores the id and name in UserSettingInfo so later resumes restore them, and
     * then requests the community details (1002) and the three latest notices (1003).
     */
    private void setData() {
        tv_select_community.setText(defaultCommunityName);
        UserSettingInfo.getInstance(getContext()).setDefaultCommunityId(defaultCommunityId);
        UserSettingInfo.getInstance(getContext()).setDefaultCommunityName(defaultCommunityName);
        mPresenter.postData("/api/homePage/getResidentialDistricById?residentialDistricId=" + defaultCommunityId, "", 1002);
        mPresenter.postData("/api/homePage/getAllAppNotice?residentialDistricId=" + defaultCommunityId + "&page=1&pageSize=3", "", 1003);

    }

    /**
     * A null detail object only shows a toast, and the banner keeps its earlier images.
     */
    private void setCommunityDetails(CommunityDetails communityDetails) {
        if (communityDetails == null) {
            ToastUtil.shortToast(getContext(), "未获取到小区详情");
            return;
        }
        // ShufflingFigure holds comma-separated image URLs; empty parts are skipped. For example,
        // "a,,b" and "a,b," both yield ["a","b"]. A null value leaves the banner unchanged.
        if (communityDetails.getShufflingFigure() != null) {
            initBanner(MyAppUtils.getUrls(communityDetails.getShufflingFigure()));
        }
    }

    /**
     * Builds a new adapter on every call, so the banner shows only the latest URL list. The
     * lifecycle observer ties the banner's playback to this fragment.
     */
    private void initBanner(List<String> urlList) {
        banner.setAdapter(new BannerImageAdapter<String>(urlList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Each image is loaded with corners rounded by the dp_10 dimension.
                GlideUtils.setImageShowRadius(getContext(), data, holder.imageView, (int) getResources().getDimension(R.dimen.dp_10));
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
    }


    /**
     * Opens a small two-entry menu under the add button. Any open EditCollectionPopupWindow is
     * dismissed first through the static setDismiss, the same call used before the community
     * dropdown.
     */
    private void showMore() {
        EditCollectionPopupWindow.setDismiss();
        EditCollectionPopupWindow popupWindow = new EditCollectionPopupWindow(getContext(), getResources().getDimension(R.dimen.dp_100), getResources().getDimension(R.dimen.dp_80), 1);

        popupWindow.setAdapterLister((position, childPosition, o) -> {
            try {
                String s = (String) o;

                // Entries are told apart by their display text, so these strings must match the
                // ones added to the list below.
                if (s.equals("加入小区")) {
                    startActivity(new Intent(getLifecycleActivity(), AddCommunityHouseActivity.class));
                }
                if (s.equals("关于小区")) {

                    Intent intent = new Intent(this.getContext(), CommunityHouseDetailsActivity.class);
                    intent.putExtra("INTENT_IS_APPLY_COMMUNITY", false);
                    // The current id is passed even when it is 0.
                    intent.putExtra("INTENT_COMMUNITY_ID", defaultCommunityId);
                    startActivity(intent);
                }
                EditCollectionPopupWindow.setDismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Shifts the menu left by dp_56 and down by dp_5 from the add button's lower-left corner.
        popupWindow.showAsDropDown(fragment_community_add, -(int) (getContext().getResources().getDimension(R.dimen.dp_56)), (int) (getResources().getDimension(R.dimen.dp_5)));
        List<String> list = new ArrayList<>();
        list.add("加入小区");
        list.add("关于小区");
        popupWindow.setAdapterNewData(list);
    }
}
