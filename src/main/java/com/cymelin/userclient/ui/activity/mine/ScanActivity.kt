/*
 * Scans a QR code either live through the ZXing camera view or from one image picked from the
 * album, then routes the decoded text. The camera only starts after checkPermission confirms
 * camera access; it runs on every onStart and again when the permission dialog returns, and the
 * camera is stopped in onStop. Both scan paths end in processResult. That method either hands the
 * text back to the caller when INTENT_NEED_RETURN_CODE is set, or posts it through the presenter.
 * The presenter's reply arrives in onSuccess under request code 3305 or 20011, and that callback
 * closes the screen.
 */
package com.cymelin.userclient.ui.activity.mine

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.widget.utils.ImageSelector
import com.cymelin.userclient.utils.ApiCodeMessageUtils

/**
 * 二维码扫描Activity
 */
class ScanActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView,
    QRCodeView.Delegate {
    /**
     * The delegate is set to this activity in initView, so decode results and brightness changes
     * arrive in the callbacks below.
     */
    private lateinit var mZXingView: ZXingView
    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not compare it and simply
     * rechecks.
     */
    private var REQUEST_PHONE_PERMISSIONS = 0
    private var titleText: String? = ""
    /**
     * Counts checkPermission calls so the permission prompt is shown only once. For example:
     * times=1 shows the prompt, the user denies, the callback rechecks with times=2 and the screen
     * finishes.
     */
    private var times = 0
    private lateinit var tv_right: TextView

    /* 是否需要返回二维码 */
    private var needReturnCode = false
    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }

    override fun initView() {
        // Read before any scan can complete, so processResult knows whether to return the raw text
        // or act on it.
        needReturnCode = intent.getBooleanExtra("INTENT_NEED_RETURN_CODE", false)
        ZLLog.d("测试", needReturnCode.toString())
        titleText = intent.getStringExtra("INTENT_SCAN_TYPE_TITLE")
        // A missing or empty title becomes an empty string, so the toolbar gets no null.
        if (TextUtils.isEmpty(titleText)) {
            titleText = ""
        }
        mZXingView = findViewById<View>(R.id.scan_zxing_view) as ZXingView
        mZXingView.setDelegate(this)
        title = titleText
        // The right-hand text button labelled "图片" opens the album picker through
        // onRightTextClick.
        tv_right = findViewById<View>(R.id.tv_right) as TextView
        tv_right.text = "图片"
        tv_right.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right.visibility = View.VISIBLE
    }

    override fun loadData() {}

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun onRightTextClick(view: View) {
        complete()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3 is the request code passed to the image selector in complete().
        if (requestCode == 3) {
            if (data != null) {
                // mPhotoList的集合后面是完整路径
                val mPhotoList = data.getStringArrayListExtra("select_result")
                // An empty list stops here; a null list falls through, path is then null and
                // nothing happens.
                if (mPhotoList != null && mPhotoList.isEmpty()) {
                    return
                }
                val path: String? = mPhotoList?.get(0)
                if (path != null) {
                    paresImageUrl(path)
                }
            }
        }
    }

    private fun paresImageUrl(imageUrl: String) {
        ZLLog.i("测试", "$imageUrl")
        val options = BitmapFactory.Options()
        // RGB_565 stores two bytes per pixel, half the memory of ARGB_8888, which is enough for
        // luminance decoding.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        val bitmap = BitmapFactory.decodeFile(imageUrl, options)
        // decodeFile yields null for an unreadable file, and parseInfoFromBitmap yields null when
        // no code is found; both show the same toast.
        val result: Result? = bitmap?.let { parseInfoFromBitmap(it) }
        if (result == null) {
            ToastUtil.shortToast(mContext, "二维码无法识别")
            return
        }
        val code = result.text
        processResult(code)

    }

    private fun parseInfoFromBitmap(bitmap: Bitmap): Result? {
        // One int per pixel: a 1080x1920 image needs 2,073,600 ints, about 8 MB.
        val pixels = IntArray(bitmap.width * bitmap.height)
        // The stride equals the width, so rows are packed back to back in the array.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        //调用ZXing的API
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // GlobalHistogramBinarizer picks a single black/white threshold from the luminance
        // histogram of the whole image.
        val binarizer = GlobalHistogramBinarizer(source)
        val binaryBitmap = BinaryBitmap(binarizer)
        try {
            // NotFound, Checksum and Format exceptions are each caught and logged, so any decode
            // failure falls through to null.
            return QRCodeReader().decode(binaryBitmap)
        } catch (e: NotFoundException) {
            e.printStackTrace()
        } catch (e: ChecksumException) {
            e.printStackTrace()
        } catch (e: FormatException) {
            e.printStackTrace()
        }
        return null
    }

    private fun complete() {
        // Single selection with at most one image; the result comes back to onActivityResult with
        // request code 3.
        ImageSelector.builder()
            .useCamera(false) // 设置是否使用拍照功能
            .setSingle(true)  //设置是否单选
            .setMaxSelectCount(1) // 图片的最大选择数量
            .canPreview(true) //是否可以预览图片
            .start(this@ScanActivity, 3) // 打开相册
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        // Responses with other request codes skip parsing but still reach finish() below.
        if (requestCode == 3305 || requestCode == 20011) {
            try {
                val data: ResultJson<*> = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (data.code == Api.SUCCESS_CODE) {
                    if (requestCode == 20011) {
                        ToastUtil.shortToast(mContext, "添加分享设备成功")
                    } else {
                        ToastUtil.shortToast(mContext, "添加家庭成员成功")
                    }
                } else {
                    // The toast joins a prefix looked up by request code with the server's
                    // message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + data.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Every response closes the screen, whether it succeeded, failed or could not be parsed.
        finish()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, so the camera restarts after onStop
        // stopped it.
        checkPermission()
    }

    override fun onStop() {
        // The camera is released before the activity stops, so it is not held while in the
        // background.
        mZXingView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        mZXingView.onDestroy()
        super.onDestroy()
    }

    /**
     * Called only once camera access is confirmed, or directly on devices below API 23.
     */
    private fun initZXingView() {
        mZXingView.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect() // 显示扫描框，并开始识别
    }

    /**
     * 震动
     */
    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String) {
        processResult(result)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // The darkness hint is appended once, guarded by contains() so repeated dark callbacks do
        // not stack it. When the scene brightens, the text is cut at the hint's index, so "X" +
        // hint becomes "X" again.
        val tipText = mZXingView.scanBoxView.tipText
        if (isDark) {
            if (!tipText!!.contains("\n环境过暗，请打开闪光灯")) {
                mZXingView.scanBoxView.tipText = "$tipText\n环境过暗，请打开闪光灯"
            }
        } else {
            if (tipText != null) {
                if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                    val index: Int = tipText.indexOf("\n环境过暗，请打开闪光灯")
                    mZXingView.scanBoxView.tipText = tipText.substring(0, index)
                }
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        Log.e("二维码", "打开相机出错")
    }

    /**
     * 检查权限
     */
    private fun checkPermission() {
        times++
        val permissions: MutableList<String> = ArrayList()
        // Below API 23 the permission is granted at install time, so the camera starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.CAMERA)
            }
            if (permissions.size != 0) {
                if (times == 1) {
                    requestPermissions(
                        permissions.toTypedArray(),
                        REQUEST_PHONE_PERMISSIONS
                    )
                } else {
                    finish()
                }
            } else {
                initZXingView()
            }
        } else {
            initZXingView()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rechecks whatever the user chose; since times is now at least 2, a still-missing
        // permission finishes the activity instead of prompting again.
        checkPermission()
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    private fun processResult(result: String) {
        // An empty decode result is ignored without a toast.
        if (TextUtils.isEmpty(result)) {
            return
        }
        ZLLog.d("测试", needReturnCode.toString())
        if (needReturnCode) { // 需要返回二维码, 直接返回
            val data = Intent()
            data.putExtra("INTENT_SCAN_QR_CODE", result)
            // Result code 1 carries the scanned text under INTENT_SCAN_QR_CODE; onBackPressed then
            // closes the screen.
            setResult(1, data)
            onBackPressed()
        } else if (result.startsWith("1,")) {
            // 添加家庭成员
            val splitResult = result.split(",")
            mPresenter!!.postData(
                "/api/house/addFamilyMemberThree?houseId=" + splitResult[1],
                "",
                3305
            )
        } else if (result.startsWith("2;")) {
            // The whole string, including its "2;" prefix, is appended as qrStr.
            mPresenter!!.postData(
                "/api/appDevice/readShareQRCode?qrStr=" + result, "",
                20011
            )
        } else {
            // Text that matches neither prefix is only reported with a toast, and the screen stays
            // open.
            ToastUtil.shortToast(mContext, "二维码不匹配")
        }
    }
}
