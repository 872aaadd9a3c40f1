/*
 * Signs outgoing request beans and verifies signatures on XML responses. packReqStr copies a
 * request into the target class, flattens it to a sorted map, joins the non-empty entries as
 * key=value pairs in key order, appends "&key=" and the shared key, hashes with the algorithm
 * named by the sign_type field in the charset field, sets sign and writes XML. backRspStr parses a
 * response into a sorted map, rebuilds the same string without sign and compares digests. Both
 * directions share treeMap2ReqStr and signBySignType, so the signed string is formed identically.
 */
package com.norvetia.utils;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.digest.DigestAlgorithm;
import cn.hutool.crypto.digest.Digester;
import cn.hutool.crypto.digest.SM3;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.DigestUtils;

public class SignUtil
{

    private static final Logger log = LoggerFactory.getLogger(SignUtil.class);

    /**
     * backReqClass needs a public no-arg constructor and a writable sign property. Example:
     * charset=UTF-8, mch_id=10, sign_type=MD5 and an empty note give
     * "charset=UTF-8&mch_id=10&sign_type=MD5&key=K", hashed to uppercase MD5 hex.
     */
    public static String packReqStr(Object reqObject, Class backReqClass, String key) throws TransException {

        try
        {
            Object backReqObject = backReqClass.newInstance();
            BeanUtil.copyProperties(reqObject, backReqObject);

            // 注意这个地方没有把无用的值去除
            TreeMap toSignMap = convertObj2TreeMap(backReqObject);
            String toSignStr = treeMap2ReqStr(toSignMap);
            toSignStr = toSignStr + "&key=" + key;

            // sign_type and charset are read from the flattened object, so they must be present as
            // strings for a non-empty signature.
            String signedStr = signBySignType((String)toSignMap.get("sign_type"), (String)toSignMap.get("charset"), toSignStr);

            BeanUtils.setProperty(backReqObject, "sign",signedStr);
            XmlMapper mapper = new XmlMapper();
            return mapper.writeValueAsString(backReqObject);
        }
        catch (Exception e)
        {
            throw new TransException("pack request data exception");
        }

    }

    public static TreeMap<String,String> backRspStr(String xmlStr,String key) throws IOException, TransException
    {
        if(StringUtils.isEmpty(xmlStr))
            throw new TransException("The returned data is null");
        // Every ampersand is escaped before parsing so that raw ampersands do not break the XML
        // parser.
        xmlStr = xmlStr.replaceAll("&","&amp;");
        XmlMapper mapper = new XmlMapper();
        TreeMap<String,String> treeMap = mapper.readValue(xmlStr, TreeMap.class);
        String resSign = treeMap.get("sign");
        // checkAndVerify sets sign to null in the map, so it is restored here for the caller.
        boolean flag = checkAndVerify(treeMap, key);
        treeMap.put("sign",resSign);

        if(!flag)
        {
            log.error("The returned data check sign error");
            throw new TransException("The returned data check sign error");
        }

        return treeMap;
    }

    private static boolean checkAndVerify(TreeMap<String, String> treeMap, String key) throws TransException
    {
        try
        {
            String resSign = treeMap.get("sign");
            // A response without a sign value is accepted as valid.
            if (StringUtils.isEmpty(resSign))
            {
                return true;
            }
            // Setting null rather than removing works because treeMap2ReqStr skips empty values.
            treeMap.put("sign", null);
            String checkSignStr = treeMap2ReqStr(treeMap);
            checkSignStr = checkSignStr + "&key=" + key;

            String signedStr = signBySignType(treeMap.get("sign_type"), treeMap.get("charset"), checkSignStr);

            // Exact, case-sensitive comparison, so the peer must send uppercase hex.
            return resSign.equals(signedStr);
        }
        catch (Exception e)
        {
            log.error("check sign error",e);
            throw new TransException("check sign error");
        }
    }

    /**
     * An unrecognised or null sign type, or an unsupported charset, yields an empty string rather
     * than an exception.
     */
    private static String signBySignType(String signType, String charset, String signStr) {
        try {
            switch (signType.toUpperCase()) {
                case "SHA1":
                    return new Digester(DigestAlgorithm.SHA1).digestHex(signStr, charset).toUpperCase();
                case "SHA256":
                    return new Digester(DigestAlgorithm.SHA256).digestHex(signStr, charset).toUpperCase();
                case "SM3":
                    SM3 sm3 = SmUtil.sm3();
                    return sm3.digestHex(signStr, charset).toUpperCase();
                case "MD5":
                    // Spring returns lowercase hex, uppercased here to match the other branches.
                    return DigestUtils.md5DigestAsHex(signStr.getBytes(charset)).toUpperCase();
            }
            return "";
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Round-trips through JSON to get property names as sorted keys; on failure it prints the
     * error and returns null.
     */
    private static TreeMap convertObj2TreeMap(Object obj){

        ObjectMapper mapper = new ObjectMapper();
        TreeMap m = null;
        try {
            m = mapper.readValue(mapper.writeValueAsString(obj), TreeMap.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * 将非空的键值对拼接为key=value&key=value形式的字符串
     * @param treeMap
     * @return
     */
    private static String treeMap2ReqStr(TreeMap<String,String> treeMap){
        // Keys come out in TreeMap order, which is case-sensitive, so uppercase keys sort before
        // lowercase ones.
        StringBuilder stringBuilder=new StringBuilder();
        if(treeMap==null){
            return "";
        }
        Set<String> keyset=treeMap.keySet();
        for(String key:keyset){
            if(StringUtils.isNotEmpty(treeMap.get(key))){
                try {
                    stringBuilder.append(key).append("=").append(treeMap.get(key)).append("&");
                } catch (Exception e) {
                    continue;
                }
            }

        }
        // Drops the trailing ampersand; for {a=1, b="", c=3} the result is "a=1&c=3".
        if(stringBuilder.length()>0){
            return stringBuilder.toString().substring(0,stringBuilder.length()-1);
        }
        return "";
    }


}
