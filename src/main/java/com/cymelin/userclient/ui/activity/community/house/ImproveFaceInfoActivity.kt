/*
 * Lets the user pick or photograph a face picture, checks it on the device with ML Kit face
 * detection, uploads it, and returns the uploaded URL to the calling screen. A URL passed in under
 * INTENT_PHOTO is shown at start. Tapping either image view deletes the earlier local pick and
 * opens ImageSelector with request code 3, and onActivityResult stores the new path in imageUrl.
 * Tapping the complete button runs faceCheckUploadPhoto on a worker thread. Only a photo that
 * passes every check reaches uploadPhoto, whose success hands back result code 4 and finishes the
 * activity.
 */
package com.cymelin.userclient.ui.activity.community.house

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.cymelin.commonui.dialog.LoadingDialog
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.base.MvpListener
import com.cymelin.mvp.net.NetClient
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.FileUpload
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.widget.utils.ImageSelector
import com.cymelin.userclient.ui.widget.utils.ImageUtil
import com.cymelin.userclient.ui.widget.utils.ImageUtils
import com.cymelin.userclient.utils.GlideUtils

class ImproveFaceInfoActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    MainContract.MainView, View.OnClickListener {
    private var iv_add: ImageView? = null

    private var iv_photo: ImageView? = null

    private var btn_complete: Button? = null

    private var communityId: Long = 0

    var imageUrl: String? = null
    var backUpImageUrl: String? = null
    /**
     * Holds the face picture URL: first the one received under INTENT_PHOTO, then the URL returned
     * by the upload.
     */
    private var faceUrl: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_improve_face_info
    }

    override fun initView() {

        // This happens in initView, so faceUrl is set before loadData decides whether to show the
        // existing photo.
        faceUrl = intent.getStringExtra("INTENT_PHOTO")

        if (communityId != 0L) {
            setTitle("完善人脸信息")
        }
        iv_add = findViewById(R.id.improve_face_info_iv_add)
        iv_photo = findViewById(R.id.improve_face_info_iv_photo)
        btn_complete = findViewById(R.id.improve_face_info_btn_complete)


        iv_add!!.setOnClickListener(this)
        iv_photo!!.setOnClickListener(this)
        btn_complete!!.setOnClickListener(this)
    }


    override fun loadData() {
        // With no URL passed in, the add view stays as the layout sets it and no image is loaded.
        if (!faceUrl.isNullOrEmpty()) {
            iv_add!!.visibility = View.GONE
            iv_photo!!.visibility = View.VISIBLE
            GlideUtils.option.fitCenter()
            GlideUtils.setImageShow(mContext, faceUrl!!, iv_photo!!)
        }
    }


    override fun onSuccess(result: String, path: String, requestCode: Int) {

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.improve_face_info_btn_complete -> {
                if (!imageUrl.isNullOrEmpty()) {
                    LoadingDialog.show(mContext, "校验并上传中...")
                    // Bitmap decoding runs off the main thread, so every dialog and toast call
                    // from this thread goes through runOnUiThread.
                    Thread {
                        // A false result means only that the file could not be decoded; detection
                        // results are handled later in the detector listeners, which dismiss the
                        // dialog themselves.
                        if (!faceCheckUploadPhoto(imageUrl)) {
                            runOnUiThread {
                                LoadingDialog.dismiss(mContext)
                                ToastUtil.shortToast(mContext, "未获取到照片信息，请重新选择")
                            }
                        }

                    }.start()
                } else {
                    ToastUtil.shortToast(mContext, "未获取到照片信息，请重新选择")
                }
            }
            R.id.improve_face_info_iv_add, R.id.improve_face_info_iv_photo -> {
                if (!imageUrl.isNullOrEmpty()) {
                    // Deletes the file saved by the previous pick before a new one is chosen, so
                    // replaced picks do not stay on disk.
                    ImageUtil.deleteSingleFile(imageUrl)
                }
                ImageSelector.builder()
                    .useCamera(true) // 设置是否使用拍照
                    .setCropRatio(1F) //设置裁剪比例  设置了才能裁剪哦
                    .setSingle(true)  //设置是否单选
                    .canPreview(true)
                    .start(this, 3)
            }

        }
    }

    /**
     * Decodes the file, starts asynchronous detection, and returns true as soon as detection has
     * been started, before any face result is known.
     */
    fun faceCheckUploadPhoto(imageUrl: String?): Boolean {

        val options = BitmapFactory.Options()
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory; face detection does
        // not need an alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        val bitmap = BitmapFactory.decodeFile(imageUrl, options) ?: return false

        //快速模式，检测速度更快但精度较低，最小人脸占比 0.15
        val realTimeOpts =
            FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setMinFaceSize(0.15f).build()
        //由位图创建 InputImage。
        val image = InputImage.fromBitmap(bitmap, 0)
        //初始化检测器客户端。
        val detector = FaceDetection.getClient(realTimeOpts)
        //开始检测
        detector.process(image)
            .addOnSuccessListener { faces ->
                ZLLog.d("人脸检测", "人脸 Success :" + faces.size)

                //检测到人脸的个数
                if (faces.size != 1) {
                    runOnUiThread {
                        LoadingDialog.dismiss(mContext)
                        ToastUtil.shortToast(mContext, "此照片无法匹配正确的人脸信息")
                    }
                    return@addOnSuccessListener
                }
                // A mutable copy of the decoded bitmap is shown in iv_photo once all checks pass.
                val tempBitmap: Bitmap = bitmap.copy(bitmap.config, true)
                for (face in faces) {
                    // Ratio of image size to face box size. Example: a 1000×1000 image with a
                    // 400×400 box gives 2.5 and 2.5, which passes, while a 250-wide box gives 4.0.
                    val widthStar = bitmap.width.toFloat() / Math.abs(face.boundingBox.right - face.boundingBox.left)
                    val heightStar = bitmap.height.toFloat() / Math.abs(face.boundingBox.bottom - face.boundingBox.top)
                    // Rejects the photo when at least one ratio exceeds 3.0 and the other is not
                    // exactly 3.0, so a face that is too small in the frame is refused.
                    if ((widthStar > 3.0 && heightStar > 3.0) || (widthStar < 3.0 && heightStar > 3.0) || (widthStar > 3.0 && heightStar < 3.0)) {
                        runOnUiThread {
                            LoadingDialog.dismiss(mContext)
                            ToastUtil.shortToast(mContext, "此照片无法匹配正确的人脸信息")
                        }
                        return@addOnSuccessListener
                    }

                    ZLLog.i(
                        "人脸检测",
                        "人脸,eulerX:" + face.getHeadEulerAngleX() + ",人脸 eulerY:" + face.getHeadEulerAngleY() + ",人脸，eulerZ:" + face.getHeadEulerAngleZ()
                    )

                    // Head yaw must lie strictly between -13 and 13 degrees: 12.9 passes, -13.0 is
                    // rejected.
                    if (face.getHeadEulerAngleY() <= -13.0 || face.getHeadEulerAngleY() >= 13.0) {
                        runOnUiThread {
                            LoadingDialog.dismiss(mContext)
                            ToastUtil.shortToast(mContext, "此照片无法匹配正确的人脸信息")
                        }
                        return@addOnSuccessListener
                    }
                    // Upload runs inside the loop, which holds exactly one face at this point, so
                    // it is called once per accepted photo.
                    uploadPhoto(imageUrl)
                }
                iv_photo!!.setImageBitmap(tempBitmap)
            }
            .addOnFailureListener { e ->
                ZLLog.d("人脸检测", "人脸 Failure:$e")
                runOnUiThread {
                    LoadingDialog.dismiss(mContext)
                    ToastUtil.shortToast(mContext, "此照片无法匹配正确的人脸信息")
                }
            }
            .addOnCompleteListener { detector.close() }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled pick with null data, resets the screen to show
        // the add view.
        if (requestCode == 3 && data != null) {
            val imgList: ArrayList<String> = data
                .getStringArrayListExtra("select_result")!!
            imageUrl = imgList[0]
            // The picked path is replaced by the path returned from ImageUtils.saveImage, and that
            // saved file is the one checked, uploaded and later deleted.
            imageUrl = ImageUtils.saveImage(this@ImproveFaceInfoActivity, imageUrl!!, 100)
            //显示图片
            iv_add!!.visibility = View.GONE
            iv_photo!!.visibility = View.VISIBLE
            val builder = Glide.with(this)
                .load(imageUrl)
            builder.into(iv_photo!!)
        } else {
            iv_add!!.visibility = View.VISIBLE
            iv_photo!!.visibility = View.GONE
        }
    }

    private fun uploadPhoto(imageUrl: String?) {
        try {
            // Sends the file to the upload endpoint under the "face" field, with request code 112.
            NetClient.getInstance().uploadFile(
                "/api/file/fileUpload",
                "face",
                imageUrl,
                object : MvpListener {
                    override fun onSuccess(result: String, path: String, requestCode: Int) {
                        // Hides the loading state before the response is parsed, on both success
                        // and error.
                        this@ImproveFaceInfoActivity.hideLoading(0)
                        val json = JsonUtils.jsonToBean(
                            result,
                            ResultJson::class.java,
                            FileUpload::class.java
                        )
                        if (json.code == Api.SUCCESS_CODE) {
                            // The parsed data must be a FileUpload with a fileUrl, and its value
                            // becomes faceUrl.
                            val fileUpload: FileUpload? = json.data as FileUpload?
                            faceUrl = fileUpload!!.fileUrl
                            // The local saved copy is removed only after a successful upload; on
                            // failure it stays, so retrying can reuse it.
                            ImageUtil.deleteSingleFile(imageUrl)
                            val intent = Intent()
                            intent.putExtra("INTENT_PHOTO", faceUrl)
                            // Result code 4 with the INTENT_PHOTO extra is what the calling screen
                            // receives.
                            setResult(4, intent)
                            finish()
                        } else {
                            // On a server error the preview is hidden again, so the user has to
                            // pick a new photo.
                            iv_add!!.visibility = View.VISIBLE
                            iv_photo!!.visibility = View.GONE
                            ToastUtil.shortToast(mContext, "上传图片错误：" + json.message)
                        }
                    }

                    override fun <T> onError(error: T, path: String, requestCode: Int) {
                        this@ImproveFaceInfoActivity.hideLoading(0)
                        ToastUtil.shortToast(mContext, "上传图片异常：$error")
                    }
                },
                112,
                FileUpload::class.java
            )
        } catch (e: Exception) {
            // Exceptions thrown while starting the upload are only printed and do not dismiss the
            // loading dialog.
            e.printStackTrace()
        }
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isCheckBackground(): Boolean {
        return false
    }
}
