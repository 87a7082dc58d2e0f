package com.minolio.cin.business.intf;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

/**
 * 设备 接口
 *
 */
public interface EquipmentIntf {

    //设备列表
    JSONObject getEquipmentList(int index, int size, String country, String province, String city,
                                String brand, String state, String key);

    //接单列表
    JSONObject getAgencyWorkOrderList(int index, int size);

    //监控首页基础信息
    JSONObject getMonitorBasicData();

    //生产工艺
    JSONObject getMonitorDetailData(String code);

    //运营平台基础信息
    JSONObject getOperPlatformData();

    //接单
    JSONObject receiveWorkOrder(String code);

    //邀请人员列表
    JSONObject getInvitationUserList(boolean filter);

    //转单人员列表
    JSONObject getSendUserList(boolean filter);

    //订单邀请
    JSONObject orderInvitation(String code, String padding);

    //转单
    JSONObject orderSend(String alarmWorkCode, String content, String targetUser, List<File> files);

    //关单
    JSONObject orderClose(String alarmWorkCode, String faultCode, String content, String solution, String comment, List<File> files);

    //我的工单详情
    JSONObject getOrderDetail(String code);

    //服务商代接工单/市场方代接工单/状态目录
    JSONObject getOrderList(int index, int size, String orderStatus);

    //获得设备的点位
    JSONObject getDevicePointList(String equipmentCode);

    //设备信息
    JSONObject getDeviceInfo(String code);

    //实时数据
    JSONObject getPointRealtimeData(String codes);

    //获取巡检项
    JSONObject getInspectingConfig(String code);

    //保存巡检
    JSONObject saveInspectingConfig(String configCode, String workItemCode, int selectType, String msgType, String result, String remark, List<File> files);

    //巡检状态查询
    JSONObject getConfigStateByDeviceCode(String equipmentCode);

    //巡检列表
    JSONObject getInspectingList(String equipmentCode);

    //报警记录
    JSONObject getAlarmRecordList(String equipmentCode, int index, int size, int level, int type);

    //备件明细
    JSONObject getSparePartsList(String equipmentCode, int index, int size);

    //生产工艺
    JSONObject getProductProcessList();

    //生产工艺与工段状态
    JSONObject getProTechnologyStateList(String processCode);

    //产生新工单
    JSONObject launchNewOrder();
}
