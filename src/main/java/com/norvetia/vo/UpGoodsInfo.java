/*
 * Holds one goods entry as six string fields, written to JSON with nulls kept.
 */
package com.norvetia.vo;

import lombok.Data;

/**
 * 银联商品信息
 */
@Data
public class UpGoodsInfo {

    private String id;

    private String name;

    private String price;

    private String quantity;

    private String category;

    private String addnInfo;
}
