/*
 * Holds the merchant, order, trade-time, barcode and nonce fields of a request, which Jackson
 * writes as XML under a root element named xml, with Lombok generating the accessors, toString and
 * equality methods.
 */
package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Null or empty fields are left out of the XML, and equals, hashCode and toString use only the
 * fields declared here, not those inherited from CommonRequest.
 */
@JacksonXmlRootElement(localName = "xml")
@ToString
@EqualsAndHashCode(callSuper = false)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class CardNoQueryRequest extends CommonRequest {
    /**
     * 渠道二维码id号
     * 非必填
     */
    @Setter
    @Getter
    private String channel_id;
    /**
     * 设备号
     * 渠道专用
     * 非必填
     */
    @Setter
    @Getter
    private String device_info;
    /**
     * 付款银行的银行机构代码
     * 不可空
     */
    @Setter
    @Getter
    private String mch_id;
    /**
     * 订单号
     * 不可空
     */
    @Setter
    @Getter
    private String out_trade_no;
    /**
     * 交易时间
     * YYYYMMDDHHMMSS
     * 不可空
     */
    @Setter
    @Getter
    private String out_trade_time;
    /**
     * 条码值
     * 支付宝、微信条码Id
     * 不可空
     */
    @Setter
    @Getter
    private String auth_code;
    /**
     * 随机字符串
     * 生成规则： 随机生成
     * 作用：用于签名
     * 不可空
     */
    @Setter
    @Getter
    private String nonce_str;
}
