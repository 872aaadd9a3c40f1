/*
 * Lombok-generated data holder for one goods line, with every field kept as a string.
 */
package com.norvetia.vo;

import lombok.Data;

@Data
public class WxGoodsDetail {

    private String  goods_id;
    private String  wxpay_goods_id;
    private String  goods_name;
    private String  quantity;
    private String  price;
}
