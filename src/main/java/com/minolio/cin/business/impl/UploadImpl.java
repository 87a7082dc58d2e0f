package com.minolio.cin.business.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.business.httpservice.UploadHttp;
import com.minolio.cin.business.intf.UploadIntf;

import java.io.File;
import java.util.List;

/**
 *  上传接口
 *
 */
public class UploadImpl implements UploadIntf {

    /**  上传文本信息
     * @param alarmCode 告警编码
     * @param content 内容
     * @return
     */
    @Override
    public JSONObject uploadText(String alarmCode, String content) {

        String body = UploadHttp.doUploadText(alarmCode, content);
        // As elsewhere, a null body returns null and invalid JSON throws JSONException.
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 上传文件名
     * @param alarmCode 告警编码
     * @param msgType 消息类型
     * @param fileName 文件名
     * @return
     */
    @Override
    public JSONObject uploadFile(String alarmCode, String msgType, String fileName) {

        String body = UploadHttp.doUploadFile(alarmCode, msgType, fileName);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 上传文件
     * @param alarmCode 告警编码
     * @param msgType 消息类型
     * @param file 文件
     * @return
     */
    @Override
    public JSONObject uploadFile(String alarmCode, String msgType, File file) {

        // This overload takes a File, while the other uploadFile takes a String name. A bare null
        // argument would be ambiguous and fail to compile, so cast it to File or String.
        String body = UploadHttp.doUploadFile(alarmCode, msgType, file);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;

    }
    /**
     * Uploads a list of files in one call. The list goes to UploadHttp unchanged, with no null or
     * empty check here.
     */
    @Override
    public JSONObject uploadFiles(String alarmCode, String msgType, List<File> files) {

        String body = UploadHttp.doUploadFiles(alarmCode, msgType, files);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    /** 上传文件名列表
     * @param alarmCode 告警编码
     * @param msgType 消息类型
     * @param fileNames 文件名列表
     * @return
     */
    @Override
    public JSONObject uploadFileNames(String alarmCode, String msgType, List<String> fileNames) {

        String body = UploadHttp.doUploadFileNames(alarmCode, msgType, fileNames);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


}
