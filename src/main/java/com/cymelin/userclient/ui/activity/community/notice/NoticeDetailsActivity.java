/*
 * Shows one community notice. The notice id comes from the launching intent, loadData requests its
 * details under request code 1004, and onSuccess parses the reply into a Notice. That Notice fills
 * the title, the community-and-date line, the body text and a horizontal photo strip. A missing id
 * or a missing notice closes the screen with a toast. The photo adapter starts empty in initRV and
 * is refilled once the notice arrives.
 */
package com.cymelin.userclient.ui.activity.community.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.communitys.Notice;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.adapter.PhotoAdapter;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.MyAppUtils;

import java.util.ArrayList;

public class NoticeDetailsActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private TextView tv_title,
            tv_community_name_and_time,
            tv_content;
    private RecyclerView rv_photo;
    private PhotoAdapter photoAdapter;

    private long noticeId; //公告id

    @Override
    protected void initView() {
        // The default 0 is returned when the extra is absent, so an absent id and an explicit id
        // of 0 both end at the toast and finish below.
        noticeId = getIntent().getLongExtra("INTENT_NOTICE_ID", 0);
        if (noticeId == 0) {
            ToastUtil.shortToast(mContext, "未获取到该公告信息，请重试");
            finish();
            return;
        }

        tv_title = findViewById(R.id.notice_details_tv_title);
        tv_community_name_and_time = findViewById(R.id.notice_details_tv_community_name_and_time);
        rv_photo = findViewById(R.id.notice_details_rv_photo);
        tv_content = findViewById(R.id.notice_details_tv_content);

        initRV();
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void loadData() {
        // The id is sent as a query parameter with an empty body, and 1004 is the code onSuccess
        // looks for to pick out this reply.
        mPresenter.postData("/api/homePage/getNoticeDetailById" + "?noticeId=" + noticeId
                , "", 1004);
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    public void onSuccess(String json, String msg, int requestCode) {
        // Replies for any other request code are ignored.
        if (requestCode == 1004) {
            try {
                // Notice.class is passed as the data type, which the cast on the success branch
                // expects.
                ResultJson result = JsonUtils.jsonToBean(json, ResultJson.class, Notice.class);
                if (result.getCode() == Api.SUCCESS_CODE) {
                    Notice notice = (Notice) result.getData();
                    setNoticeData(notice);
                } else {
                    // On a non-success code, the toast text is the message looked up for 1004
                    // followed by the server's own message, and the views stay unfilled.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+result.getMessage());
                }
            } catch (Exception e) {
                // A parse failure or any other exception here is only printed, so the screen stays
                // open with empty views.
                e.printStackTrace();
            }
        }
    }

    private void initRV() {
        photoAdapter = new PhotoAdapter(R.layout.item_photo_325_185, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the photos out in one scrolling row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_photo.setLayoutManager(linearLayoutManager);
        rv_photo.setAdapter(photoAdapter);
    }

    private void setNoticeData(Notice notice) {
        // A success reply without data is handled like a missing id: toast, then close.
        if (notice == null) {
            ToastUtil.shortToast(mContext, "未获取到公告详情，请重试");
            finish();
            return;
        }
        tv_title.setText(notice.getNoticeTitle());
        // The community name and the date are joined by two tab characters, and the date is
        // rendered with the year, month and day pattern shown.
        tv_community_name_and_time.setText(
                notice.getResidentialDistricName() + "\t\t" +
                        DateUtils.dateToStrLong(notice.getNoticeTime(), "yyyy年MM月dd日")
        );
        tv_content.setText(notice.getContent());

        // The photo field holds comma-separated entries, each non-empty one a photo item;
        // "a.jpg,b.jpg" gives two items, and "a.jpg," or "a.jpg,,b.jpg" skip the empty piece.
        photoAdapter.setNewData(MyAppUtils.getUrls(notice.getTitlePhoto()));
    }
}
