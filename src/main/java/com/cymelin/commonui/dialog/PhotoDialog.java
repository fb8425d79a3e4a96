/*
 * Offers a bottom sheet with take-photo, choose-photo and cancel buttons, plus helpers that launch
 * the camera or the image picker. On Android 6.0 and later, each photo button first checks its
 * runtime permissions. If one is missing, it requests them and dismisses without telling the
 * listener. Otherwise it passes TAKE_PHOTO or SELECT_PHOTO to OnCloseListener and dismisses, and
 * cancel passes CANCEL. takePhoto and selectPhoto start the camera or picker with a request code
 * supplied by the caller. When a Fragment was given, permission requests and activity results go
 * through it instead of the Activity.
 */
package com.cymelin.commonui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.cymelin.commonui.R;
import com.cymelin.commonui.util.FileUtils;

import java.io.File;

public class PhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * The codes passed to OnCloseListener in onClick: 1 take, 2 select, 3 cancel.
     */
    public static final int CANCEL = 3;

    public static final int TAKE_PHOTO = 1;

    public static final int SELECT_PHOTO = 2;

    /**
     * The caller's onRequestPermissionsResult sees 101 after a take-photo tap and 102 after a
     * choose-photo tap.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_STORAGE = 102;

    private final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Used for permission checks and as the FileProvider context, and for starting requests and
     * activities when mFragment is null.
     */
    private final Activity activity;
    private final Fragment mFragment;

    private TextView tv_take_photo;
    private TextView tv_select_photo;
    private TextView tv_photo_cancel;

    private OnCloseListener listener;

    public PhotoDialog(Activity context, Fragment mFragment) {
        super(context, R.style.common_dialog);
        this.activity = context;
        this.mFragment = mFragment;

    }

    public PhotoDialog(Fragment mFragment, OnCloseListener listener) {
        // The Activity is read from the Fragment at construction, so the Fragment must already be
        // attached.
        this(mFragment.getActivity(), mFragment);
        this.listener = listener;
    }

    public PhotoDialog(Activity context, OnCloseListener listener) {
        // The cast selects the constructor that takes a Fragment and leaves mFragment null, so
        // requests go through the Activity.
        this(context, (Fragment) null);
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);

        // Full width and wrapped height, anchored to the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        initView();

    }

    private void initView() {
        tv_take_photo = (TextView) findViewById(R.id.tv_take_photo);
        tv_select_photo = (TextView) findViewById(R.id.tv_select_photo);
        tv_photo_cancel = (TextView) findViewById(R.id.tv_photo_cancel);

        tv_take_photo.setOnClickListener(this);
        tv_select_photo.setOnClickListener(this);
        tv_photo_cancel.setOnClickListener(this);

        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_take_photo) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int cameraPermission = ContextCompat.checkSelfPermission(activity,
                        permissions[0]);
                int storagePermission = ContextCompat.checkSelfPermission(activity,
                        permissions[1]);
                // Both camera and storage must be granted. If either is missing, both are
                // requested and the listener is not called for this tap.
                if(cameraPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED){
                    startRequestPermission(0);
                    dismiss();
                    return;
                }
            }
            if(listener != null){
                listener.onClick(this,TAKE_PHOTO);
            }
            dismiss();

        } else if (v.getId() == R.id.tv_select_photo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int storagePermission = ContextCompat.checkSelfPermission(activity,
                        storagePermissions[0]);
                if(storagePermission != PackageManager.PERMISSION_GRANTED ){
                    startRequestPermission(1);
                    dismiss();
                    return;
                }
            }
            if(listener != null){
                listener.onClick(this,SELECT_PHOTO);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_photo_cancel) {

            if(listener != null){
                listener.onClick(this,CANCEL);
            }
            dismiss();
        }
    }


    private void startRequestPermission(int code) {
        // Code 0 asks for camera and storage under REQUEST_CODE_ASK_PERMISSIONS; any other code
        // asks for storage alone under REQUEST_CODE_ASK_PERMISSIONS_STORAGE.
        if (code == 0) {
            if (mFragment != null) {
                // Requesting through the Fragment sends the result to the Fragment's own callback,
                // not the Activity's.
                mFragment.requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_ASK_PERMISSIONS);
            }
        } else {
            if (mFragment != null) {
                mFragment.requestPermissions(storagePermissions, REQUEST_CODE_ASK_PERMISSIONS_STORAGE);
            } else {
                ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_CODE_ASK_PERMISSIONS_STORAGE);
            }
        }
    }


    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.AnimBottomToTop);
    }

    public Uri takePhoto(int code) {
        try {
            // The file name is fixed, so each capture overwrites the previous image in the
            // upload_img cache folder.
            File file = new File(FileUtils.getCacheDirectory(activity, "upload_img"), "image.jpg");
            if (activity == null) {
                throw new NullPointerException();
            }
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7.0, the camera gets a content URI from FileProvider; the authority
                // string has to match a provider declared in the app manifest.
                uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.jfl.baseapplication.FileProvider", file);
            } else {
                // Older versions pass a plain file URI.
                uri = Uri.fromFile(file);
            }

            //启动相机程序
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 设置为自动对焦
            intent.putExtra("autofocus", true);
            // With EXTRA_OUTPUT the camera writes the full image to this URI, so the caller keeps
            // the returned URI to read the image once the result arrives.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, code);
            } else {
                activity.startActivityForResult(intent, code);
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing Activity, returns null, and no camera is started.
            return null;
        }
    }

    public void selectPhoto(int code) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Picks from images in shared external storage; the chosen item's URI comes back as the
        // data of the result Intent.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, code);
        } else {
            activity.startActivityForResult(intent, code);
        }
    }

    public interface OnCloseListener{
        void onClick(PhotoDialog dialog, int code);
    }


}
