/*
 * Carries the fields of an order query as a Lombok bean that Jackson writes as XML under an
 * element named xml.
 */
package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;

/**
 * Because of NON_EMPTY, fields left null or set to an empty string are not written, so callers
 * fill only the fields a query uses.
 */
@Data
@JacksonXmlRootElement(localName = "xml")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OrderQueryRequest extends CommonRequest {

  /**
   * 平台号
   */
  private String channel_id;
  /**
   * 设备号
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
   * 微信订单号
   */
  private String transaction_id;
  /**
   * 随机字符串
   */
  private String nonce_str;
  /**
   * 交易日期
   */
  private String trade_date;
}
