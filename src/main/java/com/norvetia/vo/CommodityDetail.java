/*
 * Declares no methods; AlCommodityDetail implements it as a commodity-detail type.
 */
package com.norvetia.vo;

public interface CommodityDetail {

}
