/*
 * Holds a payment request as plain string fields. When written with Jackson's XML mapper, the
 * fields become child elements of one <xml> root. Each element is named exactly as its field,
 * underscores included, through the Lombok-generated getters. Any field left null or empty is left
 * out, so a caller sets only the fields it needs.
 */
package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here, not fields
 * inherited from CommonRequest.
 */
@Data
@JacksonXmlRootElement(localName = "xml")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class NativePayRequest extends CommonRequest {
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
     * 商户订单号
     */
    private String out_trade_no;
    /**
     * 商品描述
     */
    private String body;
    /**
     * 附加信息
     */
    private String attach;
    /**
     * 支付总金额
     */
    private String total_fee;
    /**
     * 终端IP
     */
    private String mch_create_ip;
    /**
     * 子商户应用ID
     */
    private String sub_appid;
    /**
     * 通知地址
     */
    private String notify_url;
    /**
     * 商品ID
     */
    private String product_id;
    /**
     * 交易超时时间
     */
    private String timeout_express;
    /**
     * 随机字符串
     */
    private String nonce_str;
    /**
     * 花呗分期数
     */
    private String hb_fq_num;
    /**
     * 业务ID
     */
    private String biz_id;
    /**
     * 终端信息
     */
    private String terminal_info;
    /**
     * 区域信息
     */
    private String area_info;

}
