package com.minolio.cin.business.intf;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

/** 上传接口
 *
 */
public interface UploadIntf {

    //上传文本信息
    JSONObject uploadText(String alarmCode, String content);


    //上传文件
    JSONObject uploadFile(String alarmCode, String msgType, File file);

    //上传文件名
    JSONObject uploadFile(String alarmCode, String msgType, String fileName);

    //上传文件名列表
    JSONObject uploadFileNames(String alarmCode, String msgType, List<String> fileNames);

    //上传文件列表
    JSONObject uploadFiles(String alarmCode, String msgType, List<File> files);
}
