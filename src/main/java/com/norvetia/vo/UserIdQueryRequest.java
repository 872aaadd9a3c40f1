/*
 * Adds query fields to those inherited from CommonRequest, with Lombok-generated accessors;
 * Jackson's XML writer names the root element xml.
 */
package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import lombok.Data;

@Data
@JacksonXmlRootElement(localName = "xml")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UserIdQueryRequest extends CommonRequest {

    /**
     * 渠道标识
     */
    private String channel_id;

    /**
     * 设备号
     * 终端设备号(门店号或收银设备ID)
     */
    private String device_info;

    /**
     * 银商分配的商户号
     */
    private String mch_id;

    /**
     * 银联应用标识(在银联二维码中获取)
     */
    private String app_up_identifier;

    /**
     * 扫码支付授权码，设备读取用户微信中的条码或
     * 者二维码信息
     */
    private String auth_code;

    /**
     * 随机字符串
     */
    private String nonce_str;

}
