/*
 * Carries terminal, device and mobile-network details as plain string fields; Lombok's @Data
 * generates accessors, equals, hashCode and toString, so the class holds no logic of its own.
 */
package com.norvetia.vo;

import lombok.Data;

@Data
public class TerminalInfo {

    private String location;

    private String network_license;

    private String device_type;

    private String serial_num;

    private String encrypt_rand_num;

    private String secret_text;

    private String app_version;

    private String device_ip;

    private String mobile_country_cd;

    private String mobile_net_num;

    private String icc_id;

    private String csys;

    /**
     * Three indexed sets follow, each a location code, lbs number and lbs signal sharing the
     * suffix 1, 2 or 3; nothing in the class ties their values together.
     */
    private String location_cd1;

    private String lbs_num1;

    private String lbs_signal1;

    private String location_cd2;

    private String lbs_num2;

    private String lbs_signal2;

    private String location_cd3;

    private String lbs_num3;

    private String lbs_signal3;

    private String telecom_sys_id;

    private String telecom_net_id;

    private String telecom_lbs;

    private String telecom_lbs_signal;

    private String device_id;
}
