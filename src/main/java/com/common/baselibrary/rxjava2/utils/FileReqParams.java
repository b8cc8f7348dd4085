/*
 * Packs the files into one form body that shares the given MIME type, with repeated "file" fields
 * in list order.
 */
package com.common.baselibrary.rxjava2.utils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds a multipart/form-data body with every file as a part named "file".
 */
public class FileReqParams {

    public static RequestBody create(List<File> files, String mime) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType type = MediaType.parse(mime);
        // files must not be empty, because OkHttp's builder refuses to build a multipart body with
        // no parts.
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(type, file));
        }
        return builder.build();
    }
}
