package com.minolio.cin.business.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.business.httpservice.EquipmentHttp;
import com.minolio.cin.business.intf.EquipmentIntf;

import java.io.File;
import java.util.List;

/**
 * 设备 接口
 *
 */

public class EquipmentImpl implements EquipmentIntf {

    /**
     * 设备列表
     * @param index      页码
     * @param size       每页条数
     * @param country    国家
     * @param province   省份
     * @param city       城市
     * @param brand      品牌
     * @param state      设备状态
     * @param key        关键字
     * @return
     */

    @Override
    public JSONObject getEquipmentList(int index, int size, String country, String province, String city,
                                       String brand, String state, String key) {

        // Paging values and filters are forwarded as given. index and size are not checked for
        // zero or negative values, and null filters reach EquipmentHttp unchanged.
        String body = EquipmentHttp.doGetEquipmentList(index, size, country, province, city, brand, state, key);
        // The same parsing rule holds for every method here. A null body returns null, invalid
        // JSON throws JSONException, and nothing is caught or retried.
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 接单列表
     * @param index      页码
     * @param size       每页条数
     * @return
     */
    @Override
    public JSONObject getAgencyWorkOrderList(int index, int size) {

        // index and size go through without any bounds check.
        String body = EquipmentHttp.doGetAgencyWorkOrderList(index, size);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 监控首页基础信息
     * @return
     */
    @Override
    public JSONObject getMonitorBasicData() {

        String body = EquipmentHttp.doGetMonitorBasicData();
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 生产工艺
     * @param code 编码
     * @return
     */
    @Override
    public JSONObject getMonitorDetailData(String code) {

        String body = EquipmentHttp.doGetMonitorDetailData(code);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 运营平台基础信息
     * @return
     */
    @Override
    public JSONObject getOperPlatformData() {

        String body = EquipmentHttp.doGetOperPlatformData();
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 接单
     * @param code 工单编码
     * @return
     */
    @Override
    public JSONObject receiveWorkOrder(String code) {

        // Only the work-order code is sent. The response is returned without checking any result
        // field, so callers must inspect it themselves.
        String body = EquipmentHttp.doReceiveWorkOrder(code);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 邀请人员列表
     * @param filter 是否过滤
     * @return
     */
    @Override
    public JSONObject getInvitationUserList(boolean filter) {

        // filter is passed straight through. What true selects is decided inside EquipmentHttp.
        String body = EquipmentHttp.doGetInvitationUserList(filter);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 转单人员列表
     * @param filter 是否过滤
     * @return
     */
    @Override
    public JSONObject getSendUserList(boolean filter) {

        String body = EquipmentHttp.doGetSendUserList(filter);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 订单邀请
     * @param code 工单编码
     * @param padding 邀请的人员
     * @return
     */
    @Override
    public JSONObject orderInvitation(String code, String padding) {

        // padding is forwarded unchanged as a single String, not a list.
        String body = EquipmentHttp.doOrderInvitation(code, padding);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 转单
     * @param alarmWorkCode 工单编码
     * @param content 内容
     * @param targetUser 目标用户
     * @param files 附件
     * @return
     */
    @Override
    public JSONObject orderSend(String alarmWorkCode, String content, String targetUser, List<File> files) {

        // The files list is handed over as is. It is not copied, filtered or checked for null or
        // empty here.
        String body = EquipmentHttp.doOrderSend(alarmWorkCode, content, targetUser, files);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 关单
     * @param alarmWorkCode 工单编码
     * @param faultCode 故障编码
     * @param content 内容
     * @param solution 解决方案
     * @param comment 备注
     * @param files 附件
     * @return
     */
    @Override
    public JSONObject orderClose(String alarmWorkCode, String faultCode, String content, String solution, String comment, List<File> files) {

        // All six arguments, including the attachment list, go to EquipmentHttp unchanged. No
        // field is required at this layer.
        String body = EquipmentHttp.doOrderClose(alarmWorkCode, faultCode, content, solution, comment, files);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 我的工单详情
     * @param code 工单编码
     * @return
     */
    @Override
    public JSONObject getOrderDetail(String code) {

        String body = EquipmentHttp.doGetOrderDetail(code);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 服务商代接工单/市场方代接工单/状态目录
     * @param index 页码
     * @param size 每页条数
     * @param orderStatus 状态
     * @return
     */
    @Override
    public JSONObject getOrderList(int index, int size, String orderStatus) {

        // orderStatus may be any string, including null. It is forwarded without being checked
        // against known statuses.
        String body = EquipmentHttp.doGetOrderList(index, size, orderStatus);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 获得设备的点位
     * @param equipmentCode 设备编码
     * @return
     */
    @Override
    public JSONObject getDevicePointList(String equipmentCode) {

        String body = EquipmentHttp.doGetDevicePointList(equipmentCode);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 设备信息
     * @param code 设备编码
     * @return
     */
    @Override
    public JSONObject getDeviceInfo(String code) {

        String body = EquipmentHttp.doGetDeviceInfo(code);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 实时数据
     * @param codes 点位编码
     * @return
     */

    @Override
    public JSONObject getPointRealtimeData(String codes) {

        // codes travels as one String, and this layer neither splits nor validates it.
        String body = EquipmentHttp.doGetPointRealtimeData(codes);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 获取巡检项
     * @param code 设备编码
     * @return
     */

    @Override
    public JSONObject getInspectingConfig(String code) {

        String body = EquipmentHttp.doGetInspectingConfig(code);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 保存巡检
     * @param configCode 配置编码
     * @param workItemCode 巡检子项编码
     * @param selectType 选择类型
     * @param msgType 消息类型
     * @param result 巡检结果
     * @param remark 巡检备注
     * @param files 附件
     * @return
     */
    @Override
    public JSONObject saveInspectingConfig(String configCode, String workItemCode, int selectType, String msgType, String result, String remark, List<File> files) {

        // selectType is forwarded as a plain int with no range check. The attachment list goes
        // over unchanged.
        String body = EquipmentHttp.doSaveInspectingConfig(configCode, workItemCode, selectType, msgType, result, remark, files);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 巡检状态查询
     * @param equipmentCode 设备编码
     * @return
     */
    @Override
    public JSONObject getConfigStateByDeviceCode(String equipmentCode) {

        String body = EquipmentHttp.doGetConfigStateByDeviceCode(equipmentCode);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }



    /**
     * 巡检列表
     * @param equipmentCode 设备编码
     * @return
     */
    @Override
    public JSONObject getInspectingList(String equipmentCode) {

        String body = EquipmentHttp.doGetInspectingList(equipmentCode);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 报警记录
     * @param equipmentCode 设备编码
     * @param index 页码
     * @param size 每页条数
     * @param level 报警级别
     * @param type 报警类型
     * @return
     */

    @Override
    public JSONObject getAlarmRecordList(String equipmentCode, int index, int size, int level, int type) {

        // level and type are primitive ints, so no null can mean "any". Every call sends concrete
        // values along with the paging numbers.
        String body = EquipmentHttp.doGetAlarmRecordList(equipmentCode, index, size, level, type);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 备件明细
     * @param equipmentCode 设备编码
     * @param index 页码
     * @param size 每页条数
     * @return
     */

    @Override
    public JSONObject getSparePartsList(String equipmentCode, int index, int size) {

        // Paging values are forwarded unchecked.
        String body = EquipmentHttp.doGetSparePartsList(equipmentCode, index, size);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 生产工艺
     * @return
     */
    @Override
    public JSONObject getProductProcessList() {

        String body = EquipmentHttp.doGetProductProcessList();
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 生产工艺与工段状态
     * @param processCode 工艺编码
     * @return
     */
    @Override
    public JSONObject getProTechnologyStateList(String processCode) {

        String body = EquipmentHttp.doGetProTechnologyStateList(processCode);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /**
     * 产生新工单
     * @return
     */
    @Override
    public JSONObject launchNewOrder() {

        // No input is passed, so the result depends only on EquipmentHttp's call.
        String body = EquipmentHttp.doLaunchNewOrder();
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;

    }


}
