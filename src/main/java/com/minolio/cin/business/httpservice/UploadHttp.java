/*
 * Posts a message to a work order's conversation through EquipmentHttp.post, always with alarmCode
 * and msgType; the overloads differ only in the payload field.
 */
package com.minolio.cin.business.httpservice;

import com.minolio.cin.constant.Config;
import com.minolio.cin.constant.Url;

import java.io.File;
import java.util.List;

/**
 * 上传 HTTP 请求：文本、文件名或文件（multipart）记到工单的对话上
 */
public class UploadHttp {

    //上传文本信息
    public static String doUploadText(String alarmCode, String content) {
        // Config.FILE_TEXT fixes the message type for plain text, so callers give only the
        // content.
        return EquipmentHttp.post(Url.getFileUploadUrl(), "alarmCode", alarmCode, "msgType", Config.FILE_TEXT,
                "content", content);
    }

    //上传文件名
    public static String doUploadFile(String alarmCode, String msgType, String fileName) {
        return EquipmentHttp.post(Url.getFileUploadUrl(), "alarmCode", alarmCode, "msgType", msgType,
                "fileName", fileName);
    }

    //上传文件
    public static String doUploadFile(String alarmCode, String msgType, File file) {
        // A single File value makes the request multipart; a null file leaves only alarmCode and
        // msgType in a plain form.
        return EquipmentHttp.post(Url.getFileUploadUrl(), "alarmCode", alarmCode, "msgType", msgType,
                "files", file);
    }

    //上传文件名列表
    public static String doUploadFileNames(String alarmCode, String msgType, List<String> fileNames) {
        // Each name goes as a separate fileName field; an empty list sends none.
        return EquipmentHttp.post(Url.getFileUploadUrl(), "alarmCode", alarmCode, "msgType", msgType,
                "fileName", fileNames);
    }

    //上传文件列表
    public static String doUploadFiles(String alarmCode, String msgType, List<File> files) {
        return EquipmentHttp.post(Url.getFileUploadUrl(), "alarmCode", alarmCode, "msgType", msgType,
                "files", files);
    }
}
