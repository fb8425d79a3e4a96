/*
 * Collects the relative request paths of the client's server API as public static final constants,
 * together with one int status value. Every path begins with "/api/" and has no scheme or host, so
 * a full address needs both added before use. The second path segment groups endpoints by area:
 * appLogin for sign-in, house for homes and family members, appDevice for devices, gateways,
 * groups and rooms, sceneMode for scenes, deviceTiming for timers, and appPay and wxPay for bills
 * and payment. The class holds no state and no methods, so nothing depends on call order.
 */
package com.cymelin.userclient.api;

/**
 * Each String here is a compile-time constant, so javac copies its value into every class that
 * reads it; after editing a path, rebuild those classes or they keep the old text. Match endpoints
 * by value rather than by name, since names and paths do not always agree letter for letter:
 * URL_GET_TREE_MODEL_PARAM_BY_ID holds "/api/house/getTreeModalParamById". Some endpoints share a
 * final segment under different areas, such as URL_EXIT_COMMUNITY ("/api/house/exitCommunity") and
 * URL_EXIT_COMMUNITY_AND_HOUSE ("/api/homePage/exitCommunity"), and the door device and talk
 * record paths exist under both homePage and callCenter.
 */
public class Api {

    /**
     * The only member that is not a path. As a compile-time int constant it is inlined into each
     * reader, so a change to 200 reaches a caller only once that caller is recompiled.
     */
    public static final int SUCCESS_CODE = 200;

    /************************************************************************用户模块******************************************************************************************************/

    /*****
     * 发送短信
     * */
    public static final String URL_SEND_VERIFY_CODE = "/api/appLogin/sendVerifyCode";

    /*****
     * 登录通过验证码(登录)
     * */
    public static final String URL_LOGIN_BY_VERIFY_CODE = "/api/appLogin/mobileAndVerifyCodeLogin";

    /*****
     * 登录通过密码(账号)
     * */
    public static final String URL_LOGIN_BY_PASSWORD = "/api/appLogin/assessToken";

    /*****
     * 检查登录
     * */
    public static final String API_APPLOGIN_CHECKLOGIN = "/api/appLogin/checkLogin";


    /*****
     * 判断用户是否填写（快速登录填写昵称和密码）
     * */
    public static final String URL_VERIFY_VERIFY_CODE = "/api/appLogin/verifyVerifyCode";


  /*****
     * 设置密码
     * */
    public static final String URL_SET_PASSWORD = "/api/appLogin/setPassword";

  /*****
     * 绑定手机号
     * */
    public static final String URL_BINDING_MOBILE = "/api/appLogin/bindingMobile";

  /*****
     * 第三方登入未绑定手机号，填写验证码登录并绑定手机号
     * */
    public static final String URL_THIRD_PARTY_LOGIN = "/api/appLogin/thirdPartyLogin";

  /*****
     * 获取首页所有广告
     * */
    public static final String URL_GET_ALL_APP_NOTICE = "/api/homePage/getAllAppNotice";


    /*****
     * 获取公告(详情)
     * */
    public static final String URL_GET_NOTICE_DETAILS_BY_ID = "/api/homePage/getNoticeDetailById";

    /*****
     * 获取首页所有住宅小区
     * */
    public static final String URL_GET_ALL_RESIDENTIAL_DISTRIC = "/api/homePage/getAllResidentialDistric";

    /*****
     * 获取首页所搜索住宅小区
     * */
    public static final String URL_GET_RESIDENTIAL_DISTRIC_BY_NAME = "/api/house/getResidentialDistricByName";


  /*****
     * 添加住宅（小区）
     * */
    public static final String URL_ADD_HOUSE = "/api/house/addHouse";

    /*****
     * 删除住宅
     * */
    public static final String URL_DELETE_HOUSE = "/api/house/deleteHouse";

    /*****
     * 获取住宅(详情)
     * */
    public static final String URL_GET_HOUSE_DETAIL_BY_ID = "/api/house/getHouseDetailById";

    /*****
     * 获取住宅小区(详情)
     * */
    public static final String URL_GET_RESIDENTIAL_DISTRIC_BY_ID = "/api/homePage/getResidentialDistricById";

    /*****
     * 修改住宅小区
     * */
    public static final String URL_UPDATE_HOUSE = "/api/house/updateHouse";

    /*****
     * 添加入住申请
     * */
    public static final String URL_ADD_APPLY_CHECKIN = "/api/house/addApplyCheckin";

    /*****
     * 修改入住申请
     * */
    public static final String URL_UPDATE_APPLY_CHECKIN = "/api/house/updateApplyCheckin";

    /*****
     * 取消入住申请
     * */
    public static final String URL_CANCEL_APPLY_CHECKIN = "/api/house/cancelApplyCheckinById";

    /*****
     * 获取入住申请（ID）
     * */
    public static final String URL_GET_APPLY_CHECKIN_BY_ID = "/api/house/getApplyCheckinById";

    /*****
     * 获取所有入住申请（社区管理）
     * */
    public static final String API_COMMUNITY_MANAGEMENT_GETALLAPPLYCHECKIN = "/api/communityManagement/getAllApplyCheckin";

    /*****
     * 获取入住申请内容（社区管理）
     * */
    public static final String API_COMMUNITY_MANAGEMENT_GET_APPLY_CHECKIN_CONTENT = "/api/communityManagement/getApplyCheckinContent";


    /*****
     * 添加家庭成员（扫一扫配置）
     * */
    public static final String URL_ADD_FAMILY_MEMBER_TWO = "/api/house/addFamilyMemberTwo";

    /*****
     * 设置人脸识别
     * */
    public static final String URL_API_HOUSE_SETFACEENTRY = "/api/house/setFaceEntry";

    /*****
     * 添加人脸录入
     * */
    public static final String URL_ADD_FACE_ENTRY = "/api/homePage/addFaceEntry";

    /*****
     * 获取所有家庭成员
     * */
    public static final String URL_GET_ALL_FAMILY_MEMBER = "/api/house/getAllFamilyMember";

    /*****
     * 获取所有家庭成员（ID）
     * */
    public static final String URL_GET_ALL_FAMILY_MEMBER_BY_ID = "/api/house/getAllFamilyMemberById";

    /*****
     * 修改昵称和照片
     * */
    public static final String URL_UPDATE_NAME_OR_PHOTO = "/api/house/updateNameOrPhoto";

    /*****
     * 添加家庭成员（房号设置）
     * */
    public static final String URL_ADD_FAMILY_MEMBER_THREE = "/api/house/addFamilyMemberThree";

    /*****
     * 删除家庭成员
     * */
    public static final String URL_DELETE_FAMILY_MEMBER = "/api/house/deleteFamilyMember";

    /*****
     * 判断是否业主身份
     * */
    public static final String URL_JUDGE_USER_HOMEOWNERS = "/api/house/judgeUserHomeowners";

    /*****
     * 选中切换用户（根据手机号）
     * */
    public static final String URL_SELECTED_USER_BY_MOBILE = "/api/house/seleteUserByMobile";

    /*****
     * 获取所有住宅小区(已添加过的)
     * */
    public static final String URL_GET_ALL_HOUSE = "/api/house/getAllHouse";


  /*****
     * (首页动画条件)
     * */
    public static final String URL_JUDGE_ANSWER_STATE = "/api/homePage/judgeAnswerState";

    /*****
     * 问题答案存储
     * */
    public static final String URL_ADD_ANSWER_STATE = "/api/homePage/addAnswerState";

    /*****
     * (选择或者新建小区)
     * */
    public static final String URL_JUDGE_COMMUNITY_OR_HOUSE = "/api/homePage/judgeCommunityOrHouse";

    /*****
     * 获取当前小区下的所有楼号、单元号、层号、房号
     * */
    public static final String URL_GET_ALL_HOUSE_BY_ID = "/api/homePage/getAllHouseById";


    /*****
     * 根据资产二维码获取住宅小区（报修）
     * */
    public static final String URL_GET_RESIDENTIAL_DISTRIC_BY_ASSET_QR_CODE = "/api/homePage/getResidentialDistricByAssetQrCode";


    /*****
     * 添加报修（家庭）
     * */
    public static final String URL_ADD_REPAIR_SERVICE = "/api/homePage/addRepairService";

    /*****
     * 获取所有报修的消息（家庭）
     * */
    public static final String URL_GET_ALL_REPAIR_SERVICE = "/api/homePage/getAllRepairService";


    /*****
     * 退出小区（社区）
     * */
    public static final String URL_EXIT_COMMUNITY_AND_HOUSE = "/api/homePage/exitCommunity";

    /*****
     * 文件上传
     * */
    public static final String URL_FILE_UPLOAD = "/api/file/fileUpload";

    /*****
     * 修改角色申请
     * */
    public static final String URL_API_HOUSE_ADDFAMILY_MEMBERBY_APP = "/api/house/addFamilyMemberByApp";

    /*****
     * 获取业委会
     * */
    public static final String URL_API_HOUSE_GETOWNERMANAGEMENTBYRESIDENTIALDISTRICID = "/api/house/getOwnerManagementByResidentialDistricId";

    /*****
     * 获取业委会住宅详情
     * */
    public static final String URL_API_HOUSE_GET_OWNER_MANAGEMENT_HOUSE_DETAIL_BY_ID = "/api/house/getOwnerManagementHouseDetailById";


    /*****
     * 修改业委会身份
     * */
    public static final String URL_API_OWNER_MANAGEMENT_UPDATE_OWNER_MANAGEMENT_BY_APP = "/api/ownerManagement/updateOwnerManagementByApp";
   /*****
     * 删除业委会身份
     * */
    public static final String URL_API_OWNER_MANAGEMENT_DELETE_OWNER_MANAGEMENT_BY_APP = "/api/ownerManagement/deleteOwnerManagementByApp";
    /*****
     * 添加业委会身份
     * */
    public static final String URL_API_OWNER_MANAGEMENT_ADD_OWNER_MANAGEMENT_BY_APP = "/api/ownerManagement/addOwnerManagementByApp";

    /*****
     * 获取所有的业委会身份
     * */
    public static final String URL_API_OWNER_MANAGEMENT_GET_OWNER_MANAGEMENT_BY_APP = "/api/ownerManagement/getOwnerManagementByApp";

  /*****
     * 解绑（家庭成员）
     * */
    public static final String URL_API_HOUSE_QUITHOUSE_BY_FAMILYMEMBER = "/api/house/quitHouseByFamilyMember";

    /*****
     * 添加意见反馈
     * */
    public static final String URL_ADD_FEEDBACK = "/api/setUp/addFeedback";

    /*****
     * 获取所有意见反馈记录(我的)
     * */
    public static final String URL_GET_ALL_FEEDBACK = "/api/setUp/getAllFeedback";

  /*****
     * 获取最新消息提示
     * */
    public static final String URL_GET_NEW_MESSAGE_REMIND = "/api/house/getNewMessageRemind";

    /*****
     * 获取所有的第三方账号绑定
     * */
    public static final String URL_GET_ALL_THIRD_PARTY = "/api/setUp/getAllThirdParty";

  /*****
     * 绑定第三方账号
     * */
    public static final String URL_BINDING_THIRD_PARTY = "/api/setUp/bindingThirdParty";


  /*****
     * 移除第三方账号
     * */
    public static final String URL_REMOVE_THIRD_PARTY = "/api/setUp/removeThirdParty";

    /*****
     * 新号码绑定
     * */
    public static final String URL_SET_NEW_MOBILE = "/api/setUp/setNewMobile";

    /************************************************************************微信支付******************************************************************************************************/
    /*****
     * 获取所有待支付账单
     * */
    public static final String URL_GET_ALL_HOUSE_PAY = "/api/appPay/getAllHousePay";

    /*****
     * 获取所有订单
     * */
    public static final String URL_GET_ALL_HOUSE_PAY_ORDER = "/api/appPay/getAllHousePayOrder";
    /*****
     * 微信APP支付 (生成微信支付订单)
     * */
    public static final String URL_WX_APP_PAY = "/api/wxPay/appPay";


    /*****
     * 查找微信支付订单
     * */
    public static final String URL_FIND_WX_PAY = "/api/wxPay/findWxPay";
    /*****
     * 注销账号
     * */
    public static final String URL_CANCELLATION_ACCOUNT = "/api/setUp/cancellationAccount";


    /*****
     * 退出小区（房号）
     * */
    public static final String URL_EXIT_COMMUNITY = "/api/house/exitCommunity";

    /*****
     * 获取Oss下载参数
     * */
    public static final String URL_GET_OSS_DOWNLOAD_PARAMETER = "/api/setUp/getOssDownloadParameter";

    /*****
     * 获取所有固件版本
     * */
    public static final String URL_GET_ALL_FIRMWARE_VERSION = "/api/house/getAllFirmwareVersion";

    /*****
     * 下载新的固件
     * */
    public static final String URL_DOWNLOAD_NEW_FIRMWARE = "/api/house/downloadNewFirmware";

    /*****
     * 获取所有的报警消息记录
     * */
    public static final String URL_GET_ALL_DEVICE_MESSAGE = "/api/house/getAllDeviceMessage";

    /*****
     * 统计配置次数的分配记录
     * */
    public static final String URL_GET_TREE_MODEL_PARAM_BY_ID = "/api/house/getTreeModalParamById";

    /*****
     * 新增场景模式
     * */
    public static final String URL_ADD_SCENE_MODE = "/api/sceneMode/addSceneMode";

    /*****
     * 删除场景模式
     * */
    public static final String URL_DELETE_SCENE_MODE = "/api/sceneMode/deleteSceneMode";

    /*****
     * 编辑场景模式
     * */
    public static final String URL_UPDATE_SCENE_MODE = "/api/sceneMode/updateSceneMode";

    /*****
     * 场景模式查询
     * */
    public static final String URL_GET_ALL_SCENE_MODE = "/api/sceneMode/getAllSceneMode";

    /*****
     * 添加场景模式条件
     * */
    public static final String URL_ADD_SCENE_MODE_CONDITIONS = "/api/sceneMode/addSceneModeConditions";

    /*****
     * 删除场景模式条件
     * */
    public static final String URL_DELETE_SCENE_MODE_CONDITIONS = "/api/sceneMode/deleteSceneModeConditions";

    /*****
     * 编辑场景模式条件
     * */
    public static final String URL_UPDATE_SCENE_MODE_CONDITIONS = "/api/sceneMode/updateSceneModeConditions";

    /*****
     * 获取场景模式条件
     * */
    public static final String URL_GET_ALL_SCENE_MODE_CONDITIONS = "/api/sceneMode/getAllSceneModeConditions";


    /*****
     * 添加子设备（普通设备）
     * */
    public static final String URL_ADD_CHILD_DEVICE = "/api/appDevice/addChildDevice";

    /*****
     * 添加摄像头设备
     * */
    public static final String URL_ADD_CAMERA_DEVICE = "/api/appDevice/addCameraDevice";

    /*****
     * 添加网关设备
     * */
    public static final String URL_ADD_GATEWAY_DEVICE = "/api/appDevice/addGatewayDevice";

    /*****
     * 读取分享二维码
     * */
    public static final String URL_READ_SHARE_QR_CODE  = "/api/appDevice/readShareQRCode";

    /*****
     * 根据网关id获取所有子设备
     * */
    public static final String URL_GET_DEVICE_BG_GATEWAY = "/api/appDevice/getDeviceByGateway";

    /*****
     * 获取所有的分享设备
     * */
    public static final String URL_GET_ALL_SHARE_APP_DEVICE = "/api/appDevice/getAllShareAppDevice";

    /*****
     * 删除分享用户
     * */
    public static final String URL_DELETE_SHARE_APP_DEVICE = "/api/appDevice/deleteShareAppDevice";

    /*****
     * 获取所有的网关设备
     * */
    public static final String URL_GET_ALL_GATEWAY = "/api/appDevice/getAllGateway";

    /*****
     * 查询单个设备当前state
     * */
    public static final String URL_GET_NOW_DEVICE_STATE = "/api/appDevice/getNowDeviceState";

    /*****
     * 删除设备或者网关
     * */
    public static final String URL_DELETE_DEVICE_OR_GROUP = "/api/appDevice/deleteDeviceOrGroup";

    /*****
     * 获取所有未分组的设备
     * */
    public static final String URL_GET_ALL_NOT_GROUP_DEVICE = "/api/appDevice/getAllNotGroupDevice";

    /*****
     * 设备分组
     * */
    public static final String URL_ADD_DEVICE_GROUP = "/api/appDevice/addDeviceGroup";

    /*****
     * 添加设备到群组
     * */
    public static final String URL_ADD_DEVICE_TO_GROUP = "/api/appDevice/addDeviceToGroup";

    /*****
     * 获取所有群组信息
     * */
    public static final String URL_GET_ALL_APP_DEVICE = "/api/appDevice/getAllAppDevice";

    /*****
     * 通过群组id获取群组下面所有设备信息
     * */
    public static final String URL_GET_GROUP_DEVICE_BY_ID = "/api/appDevice/getGroupDeviceById";

    /*****
     * 获取分组设备当前状态
     * */
    public static final String URL_GET_NOW_DEVICE_GROUP_STATE = "/api/appDevice/getNowDeviceGroupState";

    /*****
     * 设备分组删除（解组）
     * */
    public static final String URL_DELETE_DEVICE_BY_GROUP = "/api/appDevice/deleteDeviceByGroup";

    /*****
     * 操作群组开关（控制群组）
     * */
    public static final String URL_CONTROL_GROUP_DEVICE = "/api/appDevice/controlGroupDevice";

    /*****
     * 修改子设备显示名称
     * */
    public static final String URL_UPDATE_DEVICE_NAME = "/api/appDevice/updateDeviceName";

    /*****
     * 转移设备所属房间
     * */
    public static final String URL_TRANSFER_DEVICE_TO_OTHER_ROOM = "/api/appDevice/transferDeviceToOtherRoom";

    /*****
     * 添加房号
     * */
    public static final String URL_ADD_ROOM = "/api/appDevice/addRoom";

    /*****
     * 获取当前房间下面所有设备
     * */
    public static final String URL_GET_ALL_APP_DEVICE_TO_ADD_ROOM = "/api/appDevice/getAllAppDeviceToAddRoom";

    /*****
     * 删除房间
     * */
    public static final String URL_DELETE_ROOM = "/api/appDevice/deleteRoom";

    /*****
     * 修改房号
     * */
    public static final String URL_UPDATE_ROOM = "/api/appDevice/updateRoom";

    /*****
     * 查询所有房间号
     * */
    public static final String URL_GET_ALL_ROOM = "/api/appDevice/getAllRoom";

    /*****
     * 请勿打扰
     * */
    public static final String URL_API_HOME_DEVICE_LISTBYCONDITION = "/api/home/device/listByCondition";

    /*****
     * 判断token是否有效
     * */
    public static final String URL_JUDGE_TOKEN_EFFECTIVE = "/api/appDevice/judgeTokenEffective";


   /*****
     * 根据设备信任id获取token
     * */
    public static final String URL_GET_TOKEN_CONTENT_BY_DEVICE_TRUST_ID = "/api/ys7/getTokenContentByDeviceTrustId";


  /*****
     * 获取用户信息
     * */
    public static final String URL_GET_USER_CONTENT = "/api/ys7/getUserContent";


  /*****
     * 刷新Token
     * */

    public static final String URL_REFRESH_TOKEN = "/api/ys7/refreshToken";


    /*****
     * 获取门锁设备
     * */

    public static final String URL_GET_APP_DOOR_DEVICE = "/api/homePage/getAppDoorDevice";

    /*****
     * 获取门锁设备（呼叫中心）
     * */
    public static final String URL_CALL_CENTER_GET_APP_DOOR_DEVICE = "/api/callCenter/getAppDoorDevice";

    /*****
     * 上传极光推送RegistrationId
     * */
    public static final String URL_JPUSH_UPLOAD_REGISTRIATIONID = "/api/appLogin/updateJPushRegistrationId";

    /*****
     * 获取对讲记录（呼叫记录）
     * */
    public static final String URL_GET_TALK_DOOR_OPENING_RECORD = "/api/homePage/getTalkDoorOpeningRecord";

    /*****
     * 获取对讲记录（呼叫中心）
     * */
    public static final String URL_CALL_CENTER_GET_TALK_DOOR_OPENING_RECORD = "/api/callCenter/getTalkDoorOpeningRecord";


    /*****
     * MQTT 发布消息
     * */
    public static final String URL_MQTT_PUBLISH_CONTENT = "/api/mqtt/publishContent";

    /*****
     * 获取分享给用户的设备
     * */
    public static final String URL_API_APPDEVICE_GETSHAREDDEVICETOUSER = "/api/appDevice/getSharedDeviceToUser";

    /*****
     * 获取设备状态
     * */
    public static final String URL_GET_DEVICE_STATE = "/api/mqtt/getDeviceState";


    /*****
     * 获取摄像头列表
     * */
    public static final String URL_YS_GET_DEVICE_CAMERA_LIST = "/api/lapp/device/camera/list";

    /*****
     * 关闭分享权限（删除已经分享的）
     * */
    public static final String URL_API_APPDEVICE_DELETESHAREDDEVICETOUSER = "/api/appDevice/deleteSharedDeviceToUser";


    /*****
     * 根据mac地址判断是否已经添加过当前设备
     * */
    public static final String URL_API_APP_DEVICE_GET_IS_BIND_BY_MAC_ADDRESS = "/api/appDevice/getIsBindByMacAddress";


    /*****
     * 清除网关和设备的绑定关系
     * */
    public static final String URL_CLEAR_GATEWAY_SELETE = "/api/appDevice/clearGatewaySelete";

    /*****
     * 分享二维码
     * */
    public static final String URL_SHARE_EQUIPMENT_QR_CODE = "/api/appDevice/getShareEquipmentQRCode";


    /*****
     * 执行场景模式
     * */
    public static final String URL_PERFORM_SCENE_MODE = "/api/sceneMode/performSceneMode";


    /*****
     * 禁用或者启用设备定时
     * */
    public static final String URL_DEVICE_TIMING_SWITCH = "/api/deviceTiming/deviceTimingSwitch";

    /*****
     * 添加设备定时
     * */
    public static final String URL_ADD_DEVICE_TIMING = "/api/deviceTiming/addDeviceTiming";

    /*****
     * 获取所有设备定时
     * */
    public static final String URL_GET_ALL_DEVICE_TIMING = "/api/deviceTiming/getAllDeviceTiming";

    /*****
     * 编辑设备定时
     * */
    public static final String URL_UPDATE_DEVICE_TIMING = "/api/deviceTiming/updateDeviceTiming";


    /*****
     * 删除设备定时
     * */
    public static final String URL_DELETE_DEVICE_TIMING = "/api/deviceTiming/deleteDeviceTiming";


}
