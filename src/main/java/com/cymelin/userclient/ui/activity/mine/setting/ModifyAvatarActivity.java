/*
 * Lets the user pick or shoot one image, compress and upload it, then set the uploaded file's URL
 * as the profile photo. The pick starts from the button and returns through onActivityResult with
 * request code 3, and the compressed file is uploaded directly through NetClient rather than the
 * presenter. The returned URL is kept in imgUrl and previewed. The title bar's right-hand text
 * then submits that URL with request code 3406, and a successful reply saves the updated user and
 * closes the screen.
 */
package com.cymelin.userclient.ui.activity.mine.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.mvp.base.MvpListener;
import com.cymelin.mvp.net.NetClient;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.FileUpload;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.User;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.widget.utils.ImageSelector;
import com.cymelin.userclient.ui.widget.utils.ImageUtil;
import com.cymelin.userclient.ui.widget.utils.ImageUtils;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.GlideUtils;
import com.cymelin.userclient.utils.UserInfo;

import java.util.List;

public class ModifyAvatarActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private TextView tv_right;
    private ImageView iv_photo;
    private Button btn_selected_photo;

    /**
     * Empty until an upload succeeds; onRightTextClick refuses to submit while it is empty, so the
     * photo can only be set to a URL returned by the upload endpoint.
     */
    private String imgUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_avatar;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("修改头像");

        // The shared title bar's right-hand text is reused as the done action, handled by
        // onRightTextClick.
        tv_right = findViewById(R.id.center_title_tv_right);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.color_74A08C));
        tv_right.setVisibility(View.VISIBLE);


        iv_photo = findViewById(R.id.modify_avatar_iv_photo);
        btn_selected_photo = findViewById(R.id.modify_avatar_btn_selected_photo);

        btn_selected_photo.setOnClickListener(this::clickBtn);
    }

    @Override
    public void onRightTextClick(View view) {
        //完成
        if (TextUtils.isEmpty(imgUrl)){
            ToastUtil.shortToast(mContext,"请选择头像");
            return;
        }

        // The URL is appended to the query as it is, with an empty body.
        mPresenter.postData("/api/house/updateNameOrPhoto?photo=" + imgUrl,"",3406);
    }

    @Override
    protected void loadData() {
        // Shows the currently stored photo, falling back to the default avatar drawable, with
        // corners rounded by the dp_60 dimension.
        GlideUtils.setImageShowRadius(mContext, UserInfo.getInstance(mContext).getPhoto(), iv_photo, R.drawable.defalut_avatar, getResources().getDimensionPixelSize(R.dimen.dp_60));
    }


    @Override
    public void onSuccess(String result, String msg, int requestCode) {
        if (requestCode == 3406) {
            try {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class, User.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // The user is saved only when the reply carries data, but the screen closes on
                    // any success.
                    if (resultJson.getData() != null){
                        UserInfo.getInstance(mContext).saveUser(mContext, (User) resultJson.getData());
                    }

                    finish();
                } else {
                    ToastUtil.shortToast(mContext,ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+resultJson.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3) {
            // data is null when the picker returns without a result, and nothing happens in that
            // case.
            if (data != null) {
                // Single-selection mode was requested in clickBtn, so only the first path is used.
                List<String> picList = data.getStringArrayListExtra("select_result");

                //压缩图片
                String filePath = ImageUtils.INSTANCE.saveImage(this, picList.get(0), 80);
                // The path returned by the compression step, not the picked path, is what gets
                // uploaded.
                uploadPhoto(filePath);
            }
        }
    }

    private void clickBtn(View view) {

        // The camera is offered, only one image can be chosen, and preview is on; request code 3
        // ties the result to onActivityResult.
        ImageSelector.builder().useCamera(true).setSingle(true).canPreview(true).start(this, 3); // 打开相册
    }

    //上传头像图片
    private void uploadPhoto(String fileAbsoluteUrl) {
        try {
            // The file is sent under the form field name avatar, and 112 and FileUpload.class are
            // passed through to NetClient with it.
            NetClient.getInstance().uploadFile(
                    "/api/file/fileUpload",
                    "avatar",
                    fileAbsoluteUrl,
                    new MvpListener() {
                        @Override
                        public void onSuccess(String result, String msg, int requestCode) {
                            ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class, FileUpload.class);
                            if (resultJson.getCode() == Api.SUCCESS_CODE) {
                                FileUpload data = (FileUpload) resultJson.getData();
                                // Storing the URL here is what enables the done action.
                                imgUrl = data.getFileUrl();

                                //压缩图片上传，上传完则删除文件
                                ImageUtil.deleteSingleFile(fileAbsoluteUrl);
                                //显示图片
                                GlideUtils.setImageShowRadius(mContext, imgUrl, iv_photo, R.drawable.defalut_avatar, (int) getResources().getDimension(R.dimen.dp_30));
                            } else {
                                ToastUtil.shortToast(mContext, "上传图片错误：" + resultJson.getMessage());
                            }
                        }

                        @Override
                        public <T> void onError(T result, String msg, int requestCode) {
                            // Transport errors show the error object's text, while server-side
                            // failures are reported by onSuccess instead.
                            ToastUtil.shortToast(mContext, "上传图片异常：" + result.toString());
                        }
                    },
                    112,
                    FileUpload.class
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
