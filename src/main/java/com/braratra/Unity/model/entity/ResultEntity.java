/*
 * Holds a status code and a raw result; getStringResult serializes result back to JSON text so
 * callers can parse it into another type.
 */
package com.braratra.Unity.model.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 接口返回：status 为 0 表示成功，result 为数据
 */
public class ResultEntity {

    private int status;
    private JsonElement result;

    public int getStatus() {
        return status;
    }

    public String getStringResult() {
        return new Gson().toJson(result);
    }
}
