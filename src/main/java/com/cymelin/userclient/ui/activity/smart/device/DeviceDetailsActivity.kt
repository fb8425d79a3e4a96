/*
 * Shows a read-only detail page for one smart device, using data loaded from locally saved file
 * info instead of a network request. initView binds every label and then calls initData, which
 * reads the SmartDevice saved under "FILE_INFO_SMART_DEVICE". If nothing is found, it shows a
 * toast and closes the screen. Otherwise each label gets a Chinese caption prefix plus its value
 * and is hidden when the value is empty. The firmware label stays visible with an empty value, and
 * the gateway MAC label is also hidden for gateway devices. The presenter callbacks are left
 * empty, so this screen never calls the network.
 */
package com.cymelin.userclient.ui.activity.smart.device

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.utils.MyAppUtils

/**
 * Description:设备详情界面
 */
class DeviceDetailsActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private lateinit var tv_name: TextView  // 对应device_name
    private lateinit var tv_product_name: TextView  // 对应product_name
    private lateinit var tv_product_model: TextView // 对应product_model
    private lateinit var tv_product_key: TextView  // 对应product_key
    private lateinit var tv_firmware_version: TextView // 对应firmware_version
    private lateinit var tv_device_speciesName: TextView // 对应device_speciesName
    private lateinit var tv_mac_address: TextView // 对应mac_address
    private lateinit var tv_gateway_mac_addr: TextView // 对应gateway_mac_addr
    private lateinit var tv_camera_model: TextView // 对应camera_model
    private lateinit var tv_serial_number: TextView // 对应serial_number
    private lateinit var tv_verification_code: TextView // 对应verification_code_one


    override fun getLayoutId(): Int {
        return R.layout.activity_device_details
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        setTitle("设备详情")
        tv_name = findViewById(R.id.device_details_tv_name)
        tv_product_name = findViewById(R.id.device_details_tv_product_name)
        tv_product_model = findViewById(R.id.device_details_tv_product_model)
        tv_product_key = findViewById(R.id.device_details_tv_product_key)
        tv_firmware_version = findViewById(R.id.device_details_tv_firmware_version)
        tv_device_speciesName = findViewById(R.id.device_details_tv_device_speciesName)
        tv_mac_address = findViewById(R.id.device_details_tv_mac_address)
        tv_gateway_mac_addr = findViewById(R.id.device_details_tv_gateway_mac_addr)
        tv_camera_model = findViewById(R.id.device_details_tv_camera_model)
        tv_serial_number = findViewById(R.id.device_details_tv_serial_number)
        tv_verification_code = findViewById(R.id.device_details_tv_verification_code_one)
        // initData must run after every findViewById above, because it writes to these lateinit
        // labels; reading one before it is assigned throws UninitializedPropertyAccessException.
        initData()
    }

    private fun initData() {
        // The nullable cast lets a missing record come back as null. If an object of another type
        // were stored under this key, the cast would throw ClassCastException.
        val smartDevice: SmartDevice? = MyAppUtils.readFileInfo(
            mContext,
            SmartDevice::class.java,
            "FILE_INFO_SMART_DEVICE"
        ) as SmartDevice?
        if (smartDevice == null) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试")
            finish()
            // finish() only schedules the close and does not stop this method. The return is what
            // ends it here, and it also lets smartDevice smart-cast to non-null below.
            return
        }
        // 是否设置了设备名
        if (TextUtils.isEmpty(smartDevice.deviceName)) {
            // When the user has not named the device, the product name is shown instead. If both
            // are empty, only the caption remains; for example, deviceName "" and
            // productDeviceName null show just "设备名称：".
            tv_name.setText("设备名称：" + (smartDevice.productDeviceName ?: ""))
        } else {
            tv_name.setText("设备名称：" + smartDevice.deviceName)
        }
        if (TextUtils.isEmpty(smartDevice.productDeviceName)) {
            tv_product_name.visibility = View.GONE
        } else {
            tv_product_name.setText("产品名称：" + smartDevice.productDeviceName)
        }
        if (TextUtils.isEmpty(smartDevice.productModel)) {
            tv_product_model.visibility = View.GONE
        } else {
            tv_product_model.setText("产品型号：" + smartDevice.productModel)
        }
        if (TextUtils.isEmpty(smartDevice.productKey)) {
            tv_product_key.visibility = View.GONE
        } else {
            tv_product_key.setText("产品key：" + smartDevice.productKey)
        }
        // Unlike the other rows, the firmware row is never hidden: an empty version still shows
        // the caption with nothing after it.
        if (TextUtils.isEmpty(smartDevice.firmwareVersion)) {
            tv_firmware_version.setText("固件版本：")
        } else {
            tv_firmware_version.setText("固件版本：" + smartDevice.firmwareVersion)
        }
        if (TextUtils.isEmpty(smartDevice.deviceSpeciesName)) {
            tv_device_speciesName.visibility = View.GONE
        } else {
            tv_device_speciesName.setText("设备类型名称：" + smartDevice.deviceSpeciesName)
        }
        if (TextUtils.isEmpty(smartDevice.macAddress)) {
            tv_mac_address.visibility = View.GONE
        } else {
            tv_mac_address.setText("mac地址：" + smartDevice.macAddress)
        }
        // The gateway MAC is hidden when it is empty and also when isGateway is 1, so a gateway
        // never lists a parent gateway address even if one is set.
        if (TextUtils.isEmpty(smartDevice.gatewayMacAddr) || smartDevice.isGateway == 1) {
            tv_gateway_mac_addr.visibility = View.GONE
        } else {
            tv_gateway_mac_addr.setText("网关mac地址：" + smartDevice.gatewayMacAddr)
        }
        if (TextUtils.isEmpty(smartDevice.cameraModel)) {
            tv_camera_model.visibility = View.GONE
        } else {
            tv_camera_model.setText("摄像头型号：" + smartDevice.cameraModel)
        }
        if (TextUtils.isEmpty(smartDevice.serialNumber)) {
            tv_serial_number.visibility = View.GONE
        } else {
            tv_serial_number.setText("序列号：" + smartDevice.serialNumber)
        }
        if (TextUtils.isEmpty(smartDevice.verificationCode)) {
            tv_verification_code.visibility = View.GONE
        } else {
            tv_verification_code.setText("验证码：" + smartDevice.verificationCode)
        }

    }

    override fun loadData() {

    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {

    }
}
