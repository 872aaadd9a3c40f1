/*
 * Carries a refund request with its order references, refund number and amounts as a bean written
 * to XML under an xml root element.
 */
package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;

/**
 * total_fee and refund_fee are strings, so they are written exactly as set, with no numeric check
 * or formatting; blank fields are left out entirely.
 */
@Data
@JacksonXmlRootElement(localName = "xml")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OrderRefundRequest extends CommonRequest {

  /**
   * 微信商户号
   */
  private String mch_id;
  /**
   * 渠道号
   */
  private String channel_id;
  /**
   * 商户订单号
   */
  private String out_trade_no;
  /**
   * 设备号
   */
  private String device_info;
  /**
   * 微信订单号
   */
  private String transaction_id;
  /**
   * 交易日期
   */
  private String trade_date;
  /**
   * 商户退款单号
   */
  private String out_refund_no;
  /**
   * 订单总金额
   */
  private String total_fee;
  /**
   * 退款金额
   */
  private String refund_fee;
  /**
   * 随机字符串
   */
  private String nonce_str;

}
