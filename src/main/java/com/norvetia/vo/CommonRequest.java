package com.norvetia.vo;

import lombok.Data;

/**
 * 所有请求的公共字段：SignUtil 读取 charset、sign_type，并写入 sign
 */
@Data
public class CommonRequest {

    /**
     * 字符集
     */
    private String charset;

    /**
     * 签名类型：MD5、SHA1、SHA256、SM3
     */
    private String sign_type;

    /**
     * 签名
     */
    private String sign;
}
