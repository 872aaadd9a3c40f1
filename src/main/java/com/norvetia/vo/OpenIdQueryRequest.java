/*
 * Holds channel, merchant, sub_appid and auth_code strings, which Jackson writes under an <xml>
 * root and omits when null or empty.
 */
package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;

/**
 * The generated equals and hashCode ignore fields inherited from CommonRequest.
 */
@Data
@JacksonXmlRootElement(localName = "xml")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class OpenIdQueryRequest extends CommonRequest {

    /**
     * 通道渠道ID
     */
    private String channel_id;
    /**
     * 设备信息
     */
    private String device_info;
    /**
     * 商户号
     */
    private String mch_id;
    /**
     * 子商户应用 ID
     */
    private String sub_appid;
    /**
     * 授权码
     */
    private String auth_code;
    /**
     * 随机字符串
     */
    private String nonce_str;

}
