package com.norvetia.vo;

import lombok.Data;

/**
 * Snake_case field names are kept as-is so the generated accessors map to the same wire keys.
 * Quantity and price stay strings, so values are passed on without numeric parsing or range
 * checks.
 */
@Data
public class AlCommodityDetail implements CommodityDetail {
    /**
     * 商品的ID
     * 商品在财付通侧的编号。
     * 本字段不用填，字段已预约
     */
    private String goods_id;
    /**
     * 商品的ID
     * 商品在支付宝侧的编号。
     * 最大长度32个字节。
     */
    private String alipay_goods_id;
    /**
     * 商品的名字
     * 最大长度256个字节。
     * 此字段为口碑侧生成后置返给其它合作方长。
     */
    private String goods_name;
    /**
     * 商品的数量
     * 最大长度8个字节。
     * 此字段为口碑侧生成后置返给其它合作方长。
     */
    private String quantity;
    /**
     * 商品的价格
     * 最大长度16个字节。
     * 此字段为口碑侧生成后置返给其它合作方长。
     */
    private String price;
    /**
     * 商品的品类
     * 口碑给合作方的品类标识，最大长度16个字节。合作方和口碑定义一一对应的关系。
     * 此字段为口碑侧生成后置返给其它合作方长。
     */
    private String goods_category;
    /**
     * 商品的品类树
     * 商品所属的品类树，多层级间以“|”分隔。如1|2|3表示该商品所属品类在第1层为1，第2级为2，第3级为3。
     * 最大长度128个字节。此字段为口碑侧生成后置返给其它合作方长。
     */
    private String categories_tree;
    /**
     * 商品的描述
     * 最大长度512个字节。
     * 商品信息中的描述信息。
     */
    private String body;
    /**
     * 商品的卖场地址
     * 主要为了取得商品和商家的地址信息，以及进行反作弊。最大长度512个字节。
     * 此字段为口碑侧生成后置返给其它合作方长。
     */
    private String show_url;


}
