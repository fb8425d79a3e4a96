/*
 * Builds a QR code from the stored user's id, nickname and mobile and shows it on a screen without
 * the toolbar, with the nickname and mobile as text. loadData calls setData, which puts the JSON
 * map behind a fixed prefix and queues createQRImage on the image view. createQRImage encodes that
 * text with ZXing at the view's size, paints each module black or white into a bitmap, and
 * loadQRCode hands the bitmap to Glide to display, toasting the message of any load error. The
 * close image backs out of the screen.
 */
package com.cymelin.userclient.ui.activity.mine

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.userclient.R
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.utils.UserInfo

class MyInfoQrCodeActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    private var tv_community_name: TextView? = null
    private var tv_unit_name: TextView? = null
    private var iv_close: ImageView? = null
    private var tv_home_name: TextView? = null
    private var iv_qr_code: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info_qr_code
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun isShowToolbarLayout(): Boolean {
        return false
    }

    override fun initView() {
        tv_community_name = findViewById(R.id.qr_code_tv_community_name)
        tv_unit_name = findViewById(R.id.qr_code_tv_unit_name)
        iv_close = findViewById(R.id.qr_code_iv_close)
        tv_home_name = findViewById(R.id.qr_code_tv_home_name)
        iv_qr_code = findViewById(R.id.qr_code_iv_qr_code)

        iv_close!!.setOnClickListener {
            onBackPressed()
        }
    }

    override fun loadData() {
        setData()
    }

    private fun setData() {
        val userId = UserInfo.getInstance(this).userId
        val nickname: String = UserInfo.getInstance(this).nickname
        val mobile: String = UserInfo.getInstance(this).mobile
        val map: HashMap<String, String> = HashMap<String, String>()
        // userId is turned into text so the map holds only String values for the JSON payload.
        map.put("userId", userId.toString())
        map.put("nickname", nickname)
        map.put("mobile", mobile)
        // The QR text is the literal quoted 3 and a semicolon, followed by the JSON map.
        val content: String = "\"3\";" + JsonUtils.beanToJson(map)
        tv_community_name!!.setText(nickname)
        tv_unit_name!!.setText(mobile)
        // Posting to the view defers encoding until it has been laid out, so getWidth and
        // getHeight return its measured size instead of 0.
        iv_qr_code!!.post(Runnable {
            createQRImage(iv_qr_code!!, content)
        })
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {

    }

    fun createQRImage(codeView: ImageView, content: String) {
        // The code is drawn at the view's own pixel size, so the bitmap fills the view.
        val w = codeView.getWidth()
        val h = codeView.getHeight()
        try {
            // Empty content produces no image and the view keeps whatever it showed.
            if (TextUtils.isEmpty(content)) {
                return
            }
            val hints = LinkedHashMap<EncodeHintType, Any?>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H              //H级纠错，获取度最高
            // A margin of 1 keeps a one-module quiet border, narrower than the writer's default of
            // 4.
            hints[EncodeHintType.MARGIN] = 1
            val matrix =
                QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints)
            // Pixels are stored row by row, so (x, y) sits at y * w + x; with w 300 the module at
            // x 5, y 2 lands at index 605.
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    if (matrix[x, y]) {
                        pixels[y * w + x] = Color.BLACK
                    } else {
                        pixels[y * w + x] = Color.WHITE
                    }
                }
            }
            // ARGB_8888 holds each pixel as a full 32-bit colour, matching the packed Color values
            // in pixels.
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            //UI线程中展示图片
            runOnUiThread({ this.loadQRCode(codeView, bitmap) })
        } catch (e: Exception) {
            // Any encoding or bitmap error, such as a zero-sized view making createBitmap throw,
            // is only logged and no image is shown.
            e.printStackTrace()
        }
    }

    private fun loadQRCode(v: ImageView?, bitmap: Bitmap) {
        // Glide loads the in-memory bitmap as a drawable into v, which must be non-null here.
        Glide.with(this)
            .asDrawable()
            .load(bitmap)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    if (e != null) {
                        Toast.makeText(
                            applicationContext,
                            e.getLocalizedMessage(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Returning false from either callback leaves Glide to finish the request
                    // itself, setting the drawable on success; the failure path only adds the
                    // toast when an exception is given.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(v!!)
    }
}
