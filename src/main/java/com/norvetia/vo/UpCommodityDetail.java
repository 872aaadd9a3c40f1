/*
 * Pairs one order record with its list of goods as a CommodityDetail.
 */
package com.norvetia.vo;

import java.util.List;

import lombok.Data;

@Data
public class UpCommodityDetail implements CommodityDetail {

    private UpOrderInfo orderInfo;

    private List<UpGoodsInfo> goodsInfo;
}
