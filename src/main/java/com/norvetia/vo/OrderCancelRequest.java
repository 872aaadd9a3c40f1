/*
 * Holds six string fields that Jackson writes under an <xml> root and skips when null or empty.
 * OrderCloseRequest has the same set.
 */
package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;

/**
 * Equality and hash codes cover only these six fields, not those of CommonRequest.
 */
@Data
@JacksonXmlRootElement(localName = "xml")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class OrderCancelRequest extends CommonRequest {
    /**
     * 通道渠道ID
     */
    private String channel_id;
    /**
     * 商户号
     */
    private String mch_id;
    /**
     * 商户订单号
     */
    private String out_trade_no;
    /**
     * 随机字符串
     */
    private String nonce_str;
    /**
     * 交易日期
     */
    private String trade_date;
    /**
     * 设备信息
     */
    private String device_info;

}
