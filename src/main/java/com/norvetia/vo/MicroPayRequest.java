package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;

/**
 * @Description 网联被扫支付
 */
@Data
@JacksonXmlRootElement(localName = "xml")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class MicroPayRequest extends CommonRequest {

    /**
     * 渠道类型
     */
    private String channel_id;

    /**
     * 设备号（终端号）
     */
    private String device_info;

    /**
     * 商户号
     */
    private String mch_id;

    /**
     * 商户系统内部的订单号
     */
    private String out_trade_no;

    /**
     * 商品描述
     */
    private String body;

    /**
     * 附加数据
     */
    private String attach;

    /**
     * 总金额
     */
    private String total_fee;

    /**
     * 终端IP
     */
    private String mch_create_ip;

    /**
     * 授权场景中是二维码或条形码的内容
     */
    private String auth_code;

    /**
     * 随机字符串，确保签名不同
     */
    private String nonce_str;

    /**
     * 商品详细列表
     */
    private String commodity_detail;

    /**
     * 用信还款期数
     */
    private String hb_fq_num;

    /**
     * 业务标示
     */
    private String biz_id;

    /**
     * 商户门店编号
     */
    private String terminal_info;

    /**
     * 门店信息
     */
    private String area_info;

}
