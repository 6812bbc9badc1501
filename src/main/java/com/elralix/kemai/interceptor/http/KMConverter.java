package com.elralix.kemai.interceptor.http;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.model.PullDataModel;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import j2w.team.common.utils.J2WGsonUtils;
import j2w.team.modules.http.converter.GsonConverter;
import j2w.team.modules.log.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Description: 自动转换类<br/>
 */
public class KMConverter extends GsonConverter implements ExclusionStrategy {

    /**
     * Field names skipped by both serialization and parsing; each name is wrapped in pipes so a
     * match needs the whole name, e.g. "id" matches but "uid" does not.
     */
    String STARTEGIES_VALUE = "|id|cid|nid|tid|gid|relateCid|localBirthdayId|localScheduleId|";

    /**
     * Description: 请求转换Json处理<br/>
     */
    @Override
    public RequestBody toBody(Object value, Type type) {
        // A new Gson is built on every call so the exclusion strategy and null-string adapter
        // always apply; the field is cleared again after use.
        gson = new GsonBuilder().
                setExclusionStrategies(this).
                registerTypeAdapterFactory(new J2WGsonUtils.NullStringToEmptyAdapterFactory<>()).
                create();

        String json = gson.toJson(value, type);
        gson = null;
        if (KMHelper.getInstance().isLogOpen()) {
            L.tag("J2W-HTTP");
            L.i("请求体:" + "mediaType :" + mediaType + ", json : " + json);
        }
        return RequestBody.create(mediaType, json);
    }

    /**
     * Description: 返回结果转换处理<br/>
     */
    @Override
    public Object fromBody(ResponseBody body, Type type) throws IOException {
        return readBody(charset, body, type);
    }

    Object readBody(Charset charset, ResponseBody body, Type type) throws IOException {
        // The charset from the response Content-Type wins; the converter's default charset is used
        // only when the body has no content type.
        Charset responseCharset = body.contentType() != null ? body.contentType().charset(charset) : charset;
        L.tag("GsonConverter");
        InputStreamReader streamReader = new InputStreamReader(body.byteStream(), responseCharset);
        BufferedReader bufferedReader = new BufferedReader(streamReader);

        // Only the first line of the body is read, so the JSON is assumed to be on one line; an
        // empty body gives null here and the replace calls below would throw.
        String jsonString = bufferedReader.readLine();
        bufferedReader.close();
        // 去掉空的reinfo/data/active_c/pasive_c字段
        jsonString = jsonString.replace(",\"reinfo\":[]", "").replace(",\"reinfo\":[ ]", "")
                .replace(",\"reinfo\":{}", "").replace(",\"reinfo\":{ }", "")
                .replace("\"data\":[],", "").replace("\"data\":[ ],", "")
                .replace("\"data\":{},", "").replace("\"data\":{ },", "")
                .replace("\"active_c\":\"\",", "").replace("\"pasive_c\":\"\",", "");

        if (KMHelper.getInstance().isLogOpen()) {
            L.tag("J2W-HTTP-RETURN");
            L.i(jsonString.toString());
        }

        gson = new GsonBuilder().
                setExclusionStrategies(this).
                registerTypeAdapterFactory(new J2WGsonUtils.NullStringToEmptyAdapterFactory<>()).
                create();

        // Fields named in STARTEGIES_VALUE stay at their defaults after parsing, even if the
        // server sends them.
        Object returnObject = gson.fromJson(jsonString, type);
        gson = null;
        return returnObject;
    }

    /**
     * Standalone check that a body whose empty reinfo has been stripped still parses into
     * PullDataModel.
     */
    public static void main(String[] args) {
        String json = "{\"errcode\":\"5\",\"errmsg\":\"手机验证码错误!\",\"reinfo\":[]}";
        json = json.replace(",\"reinfo\":[]", "");
        Gson gson = new Gson();
        PullDataModel baseModel = gson.fromJson(json, PullDataModel.class);
        System.out.println(baseModel.errmsg);
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // A field is skipped when the pipe-wrapped list contains its name.
        return STARTEGIES_VALUE.contains("|" + f.getName() + "|");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
