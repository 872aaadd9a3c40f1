/*
 * Lombok-generated data holder implementing CommodityDetail with cost price, receipt id and goods
 * lines.
 */
package com.norvetia.vo;

import java.util.List;

import lombok.Data;

@Data
public class WxCommodityDetail implements CommodityDetail {

    private String cost_price;
    private String receipt_id;
    private List<WxGoodsDetail> goods_detail;
}
