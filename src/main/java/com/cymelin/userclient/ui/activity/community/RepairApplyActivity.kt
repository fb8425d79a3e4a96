/*
 * Collects a repair request for one community (a description, up to three uploaded photos and a
 * house) and posts it to the server. The community id comes from the launching intent, and
 * loadData fetches that community's houses (request 1203); the first house is saved to a local
 * file, which setHouseData reads back on every resume. Picked images come back through
 * onActivityResult and go one by one to uploadPhoto, and each returned server URL is appended to
 * photoList, which PhotoAdapter also displays. photoList mixes those URLs with a "TYPE_ADD_PHOTO"
 * tile that stays last while fewer than three entries exist. applyRepair strips the tile, joins
 * the URLs and posts them (request 1202), and restoreAddTile puts the tile back when the request
 * is refused or fails.
 */
package com.cymelin.userclient.ui.activity.community

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.base.MvpListener
import com.cymelin.mvp.net.NetClient
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.FileUpload
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.mine.House
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.adapter.PhotoAdapter
import com.cymelin.userclient.ui.widget.utils.ImageSelector
import com.cymelin.userclient.ui.widget.utils.ImageUtil
import com.cymelin.userclient.ui.widget.utils.UriUtils
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.FileUtils
import com.cymelin.userclient.utils.MyAppUtils

import java.net.URLEncoder

/**
 * 申请报修
 */
class RepairApplyActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private lateinit var et_description: AppCompatEditText
    private lateinit var rv_photo: RecyclerView
    private lateinit var tv_house_name: TextView
    private lateinit var tv_unit_name: TextView
    private lateinit var tv_house_selected: TextView
    private lateinit var btn_complete: Button
    private lateinit var photoAdapter: PhotoAdapter
    /**
     * Loaded from the local "FILE_INFO_HOUSE" file; null means no house is known yet, and
     * applyRepair then refuses to submit.
     */
    private var houseData: House? = null
    /**
     * The same list instance is handed to PhotoAdapter in initRV, so every change here shows on
     * screen only after notifyDataSetChanged.
     */
    private var photoList: MutableList<String>? = null
    /**
     * Zero is treated as "no community received" and stops the screen in initView.
     */
    private var communityId: Long = 0

    override fun initView() {
        communityId = intent.getLongExtra("INTENT_COMMUNITY_ID", 0)
        // The id is checked before any view is looked up, so on a zero id the activity finishes
        // without wiring listeners.
        if (communityId == 0L) {
            ToastUtil.shortToast(mContext, "未获取到小区信息,请重试")
            finish()
            return
        }
        setTitle("申请报修")
        et_description = findViewById(R.id.repair_apply_et_description)
        rv_photo = findViewById(R.id.repair_apply_rv_photo)
        tv_house_name = findViewById(R.id.repair_apply_tv_house_name)
        tv_unit_name = findViewById(R.id.repair_apply_tv_unit_name)
        tv_house_selected = findViewById(R.id.repair_apply_tv_house_selected)
        btn_complete = findViewById(R.id.repair_apply_btn_complete)
        initRV()

        // The chosen house is not returned as an activity result; the next screen's choice is
        // picked up by onResume, which re-reads the local file.
        tv_house_selected.setOnClickListener { v-> replaceHouse(v)}
        // Returning true for send, done or Enter consumes the key, so the editor does no default
        // handling for it; nothing is submitted from the keyboard.
        et_description.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN)
        }
        btn_complete.setOnClickListener { v-> applyRepair(v)}
    }

    override fun loadData() {
        //查询小区下的房屋
        mPresenter.postData("/api/homePage/getAllHouseById?residentialDistricId=$communityId", "", 1203)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_repair_apply
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on each resume shows a house saved either by the 1203 response or by
        // ReplaceHouseActivity.
        setHouseData()
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        // 1202 is the repair submission; on success the caller gets result code 6 and the screen
        // closes.
        if(requestCode == 1202){
            try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "提交成功")
                    setResult(6)
                    finish()
                }else{
                    // applyRepair removed the add tile before posting, so a refused submission
                    // must put it back to let the user add photos again.
                    restoreAddTile()
                    // The message is the text looked up for this request code followed by the
                    // server's own message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                restoreAddTile()
                ToastUtil.shortToast(mContext, "提交失败，请重试")
            }
        }else if(requestCode == 1203){
            try {
                val resultJson = JsonUtils.jsonToBean(result, ResultListJson::class.java, House::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    val list = resultJson.data
                    // Only the first house in the list is stored, and the labels are refreshed
                    // only when the save reports success.
                    if(list != null && list.size > 0){
                        val houseObj = list[0]
                        //本地保存房间信息
                        if(MyAppUtils.saveFileInfo(mContext, houseObj, "FILE_INFO_HOUSE")) {
                            setHouseData()
                        }
                    }
                }else{
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 matches the one passed to ImageSelector.start; "select_result" carries
        // local file paths.
        if (requestCode == 3 && data != null) {
            val pathList: List<String>? = data.getStringArrayListExtra("select_result")
            pathList?.let {
                for (checkPath in pathList) {
                    var checkedPath = checkPath
                    Thread()
                    //Android 10 及以上转化为content格式的路径进行解析
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //把文件转换为ContentUri格式
                        val uri: Uri? = UriUtils.getImageContentUri(mContext, checkedPath)
                        //将ContentUri格式的资源转化为Bitmap，再做保存处理
                        val bitmap: Bitmap? = ImageUtil.getBitmapFromUri(mContext, uri)
                        bitmap?.let {
                            checkedPath = ImageUtil.saveImage(bitmap, FileUtils.initPath(), "${System.currentTimeMillis()}")
                        }
                    }
                    // Each selected image is uploaded separately, so photos appear in the order
                    // their uploads succeed.
                    uploadPhoto(checkedPath)
                }
            }
        }
    }

    private fun initRV() {
        photoList = ArrayList()
        // The sentinel string is drawn by the adapter as the add-photo tile rather than as an
        // image.
        photoList!!.add("TYPE_ADD_PHOTO") //默认加一个添加图标
        photoAdapter = PhotoAdapter(R.layout.item_photo_65_65_info, photoList)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rv_photo.layoutManager = manager
        rv_photo.adapter = photoAdapter
        // A child-view click removes that entry; if fewer than three remain, the tile is removed
        // and re-added so it sits last, e.g. three photos minus one gives two photos plus the
        // tile.
        photoAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item: String? = adapter.getItem(position) as String?
            if(photoList!!.contains(item)){
                photoList!!.remove(item!!)
            }
            if (photoList!!.size < 3) {
                if (photoList!!.contains("TYPE_ADD_PHOTO")) {
                    photoList!!.remove("TYPE_ADD_PHOTO")
                }
                photoList!!.add("TYPE_ADD_PHOTO")
            }
            photoAdapter.notifyDataSetChanged()
        }

        photoAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val item: String? = adapter.getItem(position) as String?
                if (photoList != null && photoList!!.size > 3) {
                    ToastUtil.shortToast(this@RepairApplyActivity, "只能上传3张图片")
                    return@setOnItemClickListener
                }
                // imageCount counts the tile, e.g. one photo plus the tile gives size 2 and allows
                // 4 - 2 = 2 more, keeping the total at three photos.
                if (item == "TYPE_ADD_PHOTO") {
                    val imageCount: Int = 4 - photoList!!.size
                    ZLLog.i("测试", "数量:$imageCount")
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(false) //设置是否单选
                            .setMaxSelectCount(imageCount) //图片的最大选择数量
                            .canPreview(true) //是否可以预览图片
                            .start(this@RepairApplyActivity, 3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun uploadPhoto(imageUrl: String) {
        try {
            // The file is sent under the form name "communityRepaireImg" with request code 112;
            // the reply's data is parsed as FileUpload to read its fileUrl.
            NetClient.getInstance().uploadFile("/api/file/fileUpload", "communityRepaireImg", imageUrl, object : MvpListener {
                override fun onSuccess(result: String, path: String, requestCode: Int) {
                    val resultJson: ResultJson<*> = JsonUtils.jsonToBean(result, ResultJson::class.java, FileUpload::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        val photoObj: FileUpload = resultJson.data as FileUpload
                        val photoUrl = photoObj.fileUrl
                        if (photoList == null) {
                            photoList = ArrayList()
                        }
                        // The tile is removed before the URL is appended and re-added only while
                        // under three entries, e.g. two URLs plus tile becomes three URLs with no
                        // tile.
                        photoList!!.remove("TYPE_ADD_PHOTO")
                        photoList!!.add(photoUrl)
                        if (photoList!!.size < 3) {
                            photoList!!.add("TYPE_ADD_PHOTO")
                        }
                        photoAdapter.notifyDataSetChanged()
                    } else {
                        ToastUtil.shortToast(mContext, "上传图片错误：" + resultJson.message)
                    }
                }

                override fun <T : Any?> onError(error: T, path: String, requestCode: Int) {
                    // Upload failures only show a toast; the list is left as it was.
                    ToastUtil.shortToast(mContext, "上传图片异常：$error")
                }
            }, 112, FileUpload::class.java)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun replaceHouse(view: View){
        val intent = Intent(mContext, ReplaceHouseActivity::class.java)
        // The community id is passed on so the next screen works within the same community.
        intent.putExtra("INTENT_COMMUNITY_ID", communityId)
        startActivity(intent)
    }

    private fun setHouseData(){
        houseData = MyAppUtils.readFileInfo(mContext, House::class.java, "FILE_INFO_HOUSE")
        // With no stored house both labels are cleared, so a stale name is never left showing.
        if(null == houseData){
            tv_house_name.text = ""
            tv_unit_name.text = ""
        }else{
            tv_house_name.text = houseData!!.houseName
            tv_unit_name.text = houseData!!.bindingHouse
        }
    }

    override fun <T> showError(t: T, apiType: Int) {
        super.showError(t, apiType)
        // A transport-level failure of the submission also restores the tile, as the refused case
        // in onSuccess does.
        if (apiType == 1202) restoreAddTile()
    }

    private fun restoreAddTile() {
        // All three conditions keep the tile single and prevent a fourth entry.
        if (photoList != null && photoList!!.size < 3 && !photoList!!.contains("TYPE_ADD_PHOTO")) {
            photoList!!.add("TYPE_ADD_PHOTO")
            photoAdapter.notifyDataSetChanged()
        }
    }

    private fun applyRepair(view: View){
        // Rules: not empty, at least 3 characters once ASCII spaces are removed, and at most 200
        // characters counting spaces; "a b" becomes "ab" of length 2 and is rejected.
        val description = et_description.text.toString()
        if(TextUtils.isEmpty(description)){
            ToastUtil.shortToast(mContext, "请描述报修详细情况")
            return
        }else{
            val afterReplaceSpaceDescription = description.replace(" ".toRegex(),"")
            if(afterReplaceSpaceDescription.length < 3){
                ToastUtil.shortToast(mContext, "输入的文字不能少于3个")
                return
            }
            if(description.length > 200){
                ToastUtil.shortToast(mContext, "具体描述内容不能超过200个文字")
                return
            }
        }
        if(photoList == null){
            photoList!!.add("TYPE_ADD_PHOTO") //默认加一个添加图标
            ToastUtil.shortToast(mContext, "请选择报修图片")
            return
        }else{
            // Stripping the tile leaves only server URLs to join; if none remain, the tile is put
            // back and submission stops.
            photoList!!.remove("TYPE_ADD_PHOTO")
            if(photoList!!.size == 0){
                photoList!!.add("TYPE_ADD_PHOTO") //默认加一个添加图标
                ToastUtil.shortToast(mContext, "请选择报修图片")
                return
            }
        }
        // URLs are joined with commas and the trailing comma cut off, e.g. ["u1", "u2"] gives
        // "u1,u2".
        var repairPhotos = ""
        for(photoUrl in photoList!!){
            repairPhotos += "$photoUrl,"
        }
        repairPhotos = repairPhotos.substring(0, repairPhotos.length - 1)
        // This check runs after the tile was removed, so restoreAddTile is needed before
        // returning.
        if(houseData == null){
            restoreAddTile()
            ToastUtil.shortToast(mContext, "请选择报修房屋")
            return
        }
        //发送数据
        val query = "/api/homePage/addRepairService?residentialDistricId=${communityId}&repairPhoto=$repairPhotos&content=${URLEncoder.encode(description)}&houseId=${houseData!!.houseId}"
        // Only the description is URL-encoded; the photo URLs are inserted into the query as they
        // are, and the body is empty.
        mPresenter.postData(query, "", 1202)
    }
}
