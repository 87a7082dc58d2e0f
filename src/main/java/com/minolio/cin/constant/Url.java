/*
 * Builds each backend endpoint by appending a fixed relative path to BASE_URL, which is read from
 * the cin.baseUrl system property with a built-in default. The static field is set once when the
 * class loads, so changing the property afterwards does not change later URLs. Each getter formats
 * a new string on every call and keeps no other state. The paths have no leading slash, so a base
 * supplied through the property must end with "/" for the joined URL to be well formed.
 */
package com.minolio.cin.constant;

public class Url {
    //    总的URL前缀，可由系统属性 cin.baseUrl 指向别的后端
    private static final String BASE_URL = System.getProperty("cin.baseUrl", "http://server.example:8080/console/");

    /*登录*/
    public static String getLoginUrl() {
        // "%s%s" simply concatenates, so with the default base this yields the console prefix
        // followed directly by "m/logindo".
        return String.format("%s%s", BASE_URL, "m/logindo");
    }

    /*id登出时方便*/
    public static String getLogoutUrl() {
        // The empty suffix makes this return BASE_URL itself.
        return String.format("%s%s", BASE_URL, "");
    }

    /*获取运营平台*/
    public static String getOperPlatformUrl() {
        return String.format("%s%s", BASE_URL, "webapi/operPlatform/select");
    }

    /*监测中心基本URL*/
    public static String getMonitorBasicUrl() {
        return String.format("%s%s", BASE_URL, "webapi/operPlatform/monitorCenterBasic");
    }

    /*监测中心详情URL*/
    public static String getMonitorDetailUrl() {
        return String.format("%s%s", BASE_URL, "webapi/operPlatform/monitorCenterDetail");
    }

    /*根据运营平台获取代维工单*/
    public static String getAgencyWorkOrderListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/agencyWorkOrderList");
    }

    /* 获取设备列表URL */
    public static String getEquipmentListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/equipment/search");
    }

    /*上传文件URL*/
    public static String getFileUploadUrl() {
        // File uploads go to the work-order dialogue handler, not to a separate upload path.
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/m/handleDialogue");
    }

    /*接收工单URL*/
    public static String getReceiveWorkOrderUrl() {
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/receiveAlarmWorkOrder");
    }

    /*邀请人员时需要获取人员列表*/
    public static String getHelpUserListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/selectUsers");
    }

    /*工单邀请URL*/
    public static String getOrderInvitationUrl() {
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/invitation");
    }

    /*工单转派URL*/
    public static String getOrderSendUrl() {
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/turnsend");
    }

    /* 关闭工单 */
    public static String getOrderCloseUrl() {
        // Closing a work order uses the general "handle" path under alarmWorkOrder.
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/handle");
    }

    /* 查看工单详情 */
    public static String getOrderDetailUrl() {
        // As in several other paths, the mobile segment "m/" comes after the module name here.
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/m/select");
    }

    /*获取报警工单列表URL*/
    public static String getOrderListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/search");
    }

    /*获取点位列表*/
    public static String getDevicePointListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/realtime/m/getRealtimeByObjectCode");
    }

    /*设备健康状态*/
    public static String getDeviceInfoUrl() {
        return String.format("%s%s", BASE_URL, "webapi/equipment/select");
    }

    /*实时点位数据URL*/
    public static String getPointRealtimeDataUrl() {
        return String.format("%s%s", BASE_URL, "webapi/realtime/list");
    }

    /*用户信息URL*/
    public static String getUserInfoUrl() {
        return String.format("%s%s", BASE_URL, "webapi/user/info");
    }

    /*密码修改URL*/
    public static String getChangePwdUrl() {
        return String.format("%s%s", BASE_URL, "webapi/user/changePassword");
    }

    /*获取验证码URL*/
    public static String getVerifyCodeUrl() {
        // Unlike most endpoints, this path sits directly under the base, without the webapi
        // prefix.
        return String.format("%s%s", BASE_URL, "getPhoneCode");
    }

    /*验证验证码URL*/
    public static String getCheckoutVerifyCodeUrl() {
        return String.format("%s%s", BASE_URL, "webapi/user/checkoutPhoneCode");
    }

    /*修改手机URL*/
    public static String getChangePhoneUrl() {
        // Here "m/" comes before the module name ("webapi/m/user"), the reverse of the other
        // mobile paths, so the segment order differs per endpoint and each path must be kept
        // exactly as written.
        return String.format("%s%s", BASE_URL, "webapi/m/user/changePhone");
    }

    /* 巡检的巡检项配置信息 */
    public static String getInspectingConfigUrl() {
        return String.format("%s%s", BASE_URL, "webapi/inspection/config/m/select");
    }

    /* 巡检的巡检项数据保存 */
    public static String saveInspectingConfigUrl() {
        // Despite its name, this method only returns the URL; the caller makes the save request
        // itself.
        return String.format("%s%s", BASE_URL, "webapi/inspection/result/save");
    }

    /* 预览巡检数据,查询前该设备是否已巡检过 */
    public static String getConfigStateByDeviceCodeUrl() {
        // Returns the address queried before a preview, to learn whether the equipment has already
        // been inspected.
        return String.format("%s%s", BASE_URL, "webapi/inspection/config/selectConfigStateByEquipmentCode");
    }

    /* 获取某个设备的巡检历史记录 */
    public static String getInspectingConfigListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/inspection/config/selectConfigListByEquipmentCode");
    }

    /* 获取设备对应的报警记录 */
    public static String getAlarmRecordListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/alarmLog/search");
    }

    /* 设备的备件 */
    public static String getSparePartsListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/equipmentBom/list");
    }

    /*1 工序信息*/
    public static String getProductProcessListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/productionProcess/getProductProcessList");
    }

    /*获取工序技术状态列表*/
    public static String getProTechnologyStateListUrl() {
        return String.format("%s%s", BASE_URL, "webapi/productionProcessTechnology/getProTechnologyStateList");
    }

    /*发起工单*/
    public static String getLaunchNewOrderUrl() {
        return String.format("%s%s", BASE_URL, "webapi/alarmWorkOrder/initiateWorkOrder");
    }

}
