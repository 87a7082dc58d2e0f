/*
 * Equipment, work-order, inspection and monitoring requests, each a thin mapping from arguments to
 * form fields, plus the shared post that AccountHttp and UploadHttp also use. post flattens its
 * alternating name/value arguments into fields, chooses form or multipart encoding by whether any
 * value is a File, writes the body and reads the reply as UTF-8 text. Every failure, whether an
 * I/O error or a status other than 200, comes back as null, so callers cannot tell the failures
 * apart.
 */
package com.minolio.cin.business.httpservice;

import com.minolio.cin.CinApplication;
import com.minolio.cin.constant.Config;
import com.minolio.cin.constant.Url;
import com.minolio.cin.tools.ToolPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设备/工单 HTTP 请求，以及三个 Http 类共用的 POST：返回响应体，失败时返回 null
 */
public class EquipmentHttp {

    //设备列表
    public static String doGetEquipmentList(int index, int size, String country, String province, String city,
                                            String brand, String state, String key) {
        // The int arguments are boxed and sent as their decimal text; null filter strings are
        // simply not sent.
        return post(Url.getEquipmentListUrl(), "index", index, "size", size, "country", country, "province", province,
                "city", city, "brand", brand, "state", state, "key", key);
    }

    //接单列表
    public static String doGetAgencyWorkOrderList(int index, int size) {
        return post(Url.getAgencyWorkOrderListUrl(), "index", index, "size", size);
    }

    //监控首页基础信息
    public static String doGetMonitorBasicData() {
        return post(Url.getMonitorBasicUrl());
    }

    //生产线详情
    public static String doGetMonitorDetailData(String code) {
        return post(Url.getMonitorDetailUrl(), "code", code);
    }

    //运营平台基础信息
    public static String doGetOperPlatformData() {
        return post(Url.getOperPlatformUrl());
    }

    //接单
    public static String doReceiveWorkOrder(String code) {
        return post(Url.getReceiveWorkOrderUrl(), "code", code);
    }

    //邀请人员列表
    public static String doGetInvitationUserList(boolean filter) {
        return post(Url.getHelpUserListUrl(), "filter", filter);
    }

    //转单人员列表
    public static String doGetSendUserList(boolean filter) {
        // Same endpoint and field as doGetInvitationUserList, so for the same filter the two send
        // identical requests.
        return post(Url.getHelpUserListUrl(), "filter", filter);
    }

    //工单邀请
    public static String doOrderInvitation(String code, String padding) {
        return post(Url.getOrderInvitationUrl(), "code", code, "padding", padding);
    }

    //转单
    public static String doOrderSend(String alarmWorkCode, String content, String targetUser, List<File> files) {
        // A non-empty files list turns the whole request into multipart; an empty or null list
        // sends a plain form.
        return post(Url.getOrderSendUrl(), "alarmWorkCode", alarmWorkCode, "content", content,
                "targetUser", targetUser, "files", files);
    }

    //关单
    public static String doOrderClose(String alarmWorkCode, String faultCode, String content, String solution,
                                      String comment, List<File> files) {
        return post(Url.getOrderCloseUrl(), "alarmWorkCode", alarmWorkCode, "faultCode", faultCode,
                "content", content, "solution", solution, "comment", comment, "files", files);
    }

    //工单详情
    public static String doGetOrderDetail(String code) {
        return post(Url.getOrderDetailUrl(), "code", code);
    }

    //工单列表
    public static String doGetOrderList(int index, int size, String orderStatus) {
        return post(Url.getOrderListUrl(), "index", index, "size", size, "orderStatus", orderStatus);
    }

    //设备的点位
    public static String doGetDevicePointList(String equipmentCode) {
        return post(Url.getDevicePointListUrl(), "equipmentCode", equipmentCode);
    }

    //设备信息
    public static String doGetDeviceInfo(String code) {
        return post(Url.getDeviceInfoUrl(), "code", code);
    }

    //实时数据（点位编码，逗号分隔）
    public static String doGetPointRealtimeData(String codes) {
        return post(Url.getPointRealtimeDataUrl(), "codes", codes);
    }

    //巡检项
    public static String doGetInspectingConfig(String code) {
        return post(Url.getInspectingConfigUrl(), "code", code);
    }

    //保存巡检
    public static String doSaveInspectingConfig(String configCode, String workItemCode, int selectType, String msgType,
                                                String result, String remark, List<File> files) {
        return post(Url.saveInspectingConfigUrl(), "configCode", configCode, "workItemCode", workItemCode,
                "selectType", selectType, "msgType", msgType, "result", result, "remark", remark, "files", files);
    }

    //巡检状态
    public static String doGetConfigStateByDeviceCode(String equipmentCode) {
        return post(Url.getConfigStateByDeviceCodeUrl(), "equipmentCode", equipmentCode);
    }

    //巡检列表
    public static String doGetInspectingList(String equipmentCode) {
        return post(Url.getInspectingConfigListUrl(), "equipmentCode", equipmentCode);
    }

    //报警记录
    public static String doGetAlarmRecordList(String equipmentCode, int index, int size, int level, int type) {
        return post(Url.getAlarmRecordListUrl(), "equipmentCode", equipmentCode, "index", index, "size", size,
                "level", level, "type", type);
    }

    //备件明细
    public static String doGetSparePartsList(String equipmentCode, int index, int size) {
        return post(Url.getSparePartsListUrl(), "equipmentCode", equipmentCode, "index", index, "size", size);
    }

    //生产工艺
    public static String doGetProductProcessList() {
        return post(Url.getProductProcessListUrl());
    }

    //工艺的工段状态
    public static String doGetProTechnologyStateList(String processCode) {
        return post(Url.getProTechnologyStateListUrl(), "processCode", processCode);
    }

    //发起新工单
    public static String doLaunchNewOrder() {
        return post(Url.getLaunchNewOrderUrl());
    }

    /**
     * POSTs name/value pairs (a List value sends one field per element, null values are left out) with the
     * saved token in the "token" header; as multipart/form-data when a value is a File, else as a form.
     */
    static String post(String url, Object... pairs) {
        // Each entry holds a name and one non-null value, and a list value becomes one entry per
        // element under the same name. Example: ("a", 1, "files", [f1, f2]) gives a=1, files=f1,
        // files=f2 and makes the request multipart.
        List<Object[]> fields = new ArrayList<>();
        boolean multipart = false;
        // The i + 1 < length test stops before a trailing name with no value, so an odd-length
        // argument list drops its last name.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value becomes a one-element list holding null and is skipped below, just like
            // a null element inside a list.
            List<?> values = pairs[i + 1] instanceof List ? (List<?>) pairs[i + 1] : Collections.singletonList(pairs[i + 1]);
            for (Object value : values) {
                if (value != null) {
                    fields.add(new Object[]{pairs[i], value});
                    // One File anywhere switches the whole body to multipart, and the ordinary
                    // fields then go as text parts.
                    multipart |= value instanceof File;
                }
            }
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The token is read on every call, so a token saved or cleared by a screen takes
            // effect on the next request.
            conn.setRequestProperty("token", ToolPrefs.get(CinApplication.getInstance(), Config.TOKEN, ""));
            // A new boundary for each request, taken from the nanosecond clock; it must not appear
            // inside any part's content.
            String boundary = "----cin" + System.nanoTime();
            conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
                    : "application/x-www-form-urlencoded; charset=UTF-8");
            // Getting the output stream sends the headers, so every request property has to be set
            // above this line.
            OutputStream out = conn.getOutputStream();
            StringBuilder form = new StringBuilder();
            for (Object[] field : fields) {
                String name = String.valueOf(field[0]);
                // Form mode only collects into the builder, and the whole string is written once
                // after the loop. Example: a=1 and b="x y" give a=1&b=x+y.
                if (!multipart) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(field[1]), "UTF-8"));
                } else if (field[1] instanceof File) {
                    File file = (File) field[1];
                    // Each file part carries the field name, the file's own name and a generic
                    // binary type, then the raw bytes, then CRLF before the next boundary.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                            + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    // Closed in finally so a read error during the copy still releases the file;
                    // that IOException then ends the request with null.
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                } else {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                            + field[1] + "\r\n").getBytes("UTF-8"));
                }
            }
            // Writes the closing boundary with its trailing dashes in multipart mode, or the
            // collected form otherwise; with no fields the form body is empty.
            out.write((multipart ? "--" + boundary + "--\r\n" : form.toString()).getBytes("UTF-8"));
            out.close();
            // Only 200 counts as success; any other code, including other 2xx codes, returns null
            // without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            try {
                copy(in, body);
            } finally {
                in.close();
            }
            // The reply is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (IOException e) {
            // Timeouts and connection failures arrive here as IOException subclasses, so they also
            // give null.
            return null;
        } finally {
            if (conn != null) {
                // disconnect runs on every path, including the early null returns.
                conn.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1, writing only n bytes because a read may
        // fill less than the buffer.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
