/*
 * Order-level string fields, written to JSON under orderInfo inside a goods detail.
 */
package com.norvetia.vo;

import lombok.Data;

/**
 * 银联订单信息
 */
@Data
public class UpOrderInfo {

    private String title;

    private String dctAmount;

    private String addnInfo;
}
