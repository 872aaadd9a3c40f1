package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;

/**
 * @Description 网联JSAPI支付
 */
@Data
@JacksonXmlRootElement(localName = "xml")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class JsPayRequest extends CommonRequest {

    /**
     * 渠道类型
     */
    private String channel_id;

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
     * 商家子账号
     */
    private String sub_appid;

    /**
     * 商家支付宝用户id
     */
    private String sub_openid;

    /**
     * 买家支付宝userid
     */
    private String buyer_id;

    /**
     * 微信auth_code
     */
    private String user_auth_code;

    /**
     * 群组应用识别id
     */
    private String app_up_identifier;

    /**
     * 用户ID
     */
    private String user_id;

    /**
     * 前台回调地址
     */
    private String frontUrl;

    /**
     * 前台回调返回页面
     */
    private String frontFailUrl;

    /**
     * 附加数据
     */
    private String attach;

    /**
     * 总金额
     */
    private String total_fee;

    /**
     * 终端IP地址
     */
    private String mch_create_ip;

    /**
     * 入账账号
     */
    private String in_account_no;

    /**
     * 异步通知地址
     */
    private String notify_url;

    /**
     * 交易超时时间
     */
    private String timeout_express;

    /**
     * 用信还款期数
     */
    private String hb_fq_num;

    /**
     * 随机字符串，确保签名不同
     */
    private String nonce_str;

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
