/*
 * Carries the fields of a refund query, keyed by out_refund_no, as a bean written to XML under an
 * xml root element.
 */
package com.norvetia.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;

/**
 * Jackson takes property names from the generated getters, so each field appears as an XML element
 * named exactly like it, such as out_refund_no.
 */
@Data
@JacksonXmlRootElement(localName = "xml")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OrderRefundQueryRequest extends CommonRequest {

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
   * 退款单号
   */
  private String out_refund_no;
  /**
   * 随机字符串
   */
  private String nonce_str;
  /**
   * 交易日期
   */
  private String trade_date;

}
