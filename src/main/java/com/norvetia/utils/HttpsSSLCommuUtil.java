/*
 * Sends form-encoded POST bodies over HTTPS and returns the response text. A caller builds an
 * instance with paths and passwords for a PKCS#12 client key store and a JKS trust store, then
 * calls loadKeyStorep12 to fill the key and trust manager arrays. The two Apache HttpClient send
 * methods build a fresh TLS context from those arrays on every call and differ only in hostname
 * checking: one accepts only the names in the static list, the other accepts any name. The
 * Hutool-based method uses neither array. Each send method prints exceptions instead of throwing
 * and returns the body read so far, which is empty if nothing was read.
 */
package com.norvetia.utils;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpsSSLCommuUtil
{

    private static final Logger log = LoggerFactory.getLogger(HttpsSSLCommuUtil.class);
    // 证书管理器集合
    private TrustManager[] tms = null;

    // P12证书加载管理器集合
    private KeyManager[] keyManagers;

    /**
     * Milliseconds, so the socket, connect and pool-lease timeouts below are each 61 seconds.
     */
    private static int timeout = 61000;

    //创建请求参数
    private static RequestConfig requestConfig = RequestConfig.custom()
            .setSocketTimeout(timeout)
            .setConnectTimeout(timeout)
            .setConnectionRequestTimeout(timeout)
            .build();

    // 入参：私钥路径，私钥Password，公钥路径，公钥Password
    private String pkPath, pkPass, pukPath, pukPass;

    /**
     * Hostnames accepted by the verifier in sendHttpsConnection; matching is exact and
     * case-sensitive through List.contains.
     */
    private static String[] VERIFY_HOST_NAME_ARRAY = {"testpos.payhost.example", "1111"};


    public HttpsSSLCommuUtil() {}

    /**
     * Only stores the paths and passwords; no file is opened until loadKeyStorep12 runs.
     */
    public HttpsSSLCommuUtil(String keyPath, String keyPass, String pubKeyPath, String pubKeyPass) {
        this.pkPath = keyPath;
        this.pkPass = keyPass;
        this.pukPath = pubKeyPath;
        this.pukPass = pubKeyPass;
    }

    /**
     * Must be called before the two HttpClient send methods if a client certificate or custom
     * trust store is wanted; otherwise both arrays stay null and SSLContext.init falls back to the
     * provider defaults. Any failure, such as a missing file or wrong password, is rethrown as a
     * TransException with a fixed message.
     */
    public void loadKeyStorep12() throws Exception {
        try (
                FileInputStream inputStream = new FileInputStream(pkPath);
                FileInputStream inputStreamPub = new FileInputStream(pukPath);
                ) {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                KeyStore ks = KeyStore.getInstance("pkcs12");
                // The same password opens the PKCS#12 store and its private keys, so pkPass must
                // be non-null or the resulting exception becomes "load key error".
                ks.load(inputStream, pkPass.toCharArray());
                kmf.init(ks, pkPass.toCharArray());
                keyManagers = kmf.getKeyManagers();

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                KeyStore ks2 = KeyStore.getInstance("jks");
                // A null password still loads the JKS store, but KeyStore then skips its integrity
                // check.
                ks2.load(inputStreamPub, pukPass==null ? null:pukPass.toCharArray());
                tmf.init(ks2);
                tms = tmf.getTrustManagers();
        } catch (Exception e) {
            throw new TransException("load key error");
        }


    }

    /**
     * 加载证书库方式发起https请求
     * @param url
     * @param content
     * @param charset
     * @return
     */
    public String sendHttpsConnection(String url,String content,String charset){
        String respData = "";
        try {
            // Built per call, so managers reloaded later take effect on the next request.
            SSLContext sslcontext=SSLContext.getInstance("TLS");
            sslcontext.init(keyManagers, tms, null);
            // Offers only TLSv1 to TLSv1.2; the null cipher list keeps the default suites.
            SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslcontext, new String[]{"TLSv1","TLSv1.1","TLSv1.2"}, null, (hostname, sslSession) -> {
                // A null or empty hostname is rejected before the list lookup.
                if(hostname==null||"".equals(hostname)){
                    return false;
                }
                boolean exist= Arrays.asList(VERIFY_HOST_NAME_ARRAY).contains(hostname);
                //仅列表中的主机名通过校验
                return exist;
            });
            // The client is closed after each request, so no connection is reused across calls.
            try (CloseableHttpClient httpClient= HttpClientBuilder.create().setSSLSocketFactory(sslsf).build()) {
                StringEntity reqEntity=new StringEntity(content);
                reqEntity.setContentType("application/x-www-form-urlencoded");
                HttpPost httpPost=new HttpPost(url);
                httpPost.setConfig(requestConfig);
                // A null content is sent as an empty body, encoded with the given charset.
                httpPost.setEntity(new StringEntity(null==content?"":content, charset));
                try (CloseableHttpResponse closeableHttpResponse=httpClient.execute(httpPost)) {
                    HttpEntity entity=closeableHttpResponse.getEntity();
                    if(null!=entity) {
                        // The response body is decoded with the same charset used for the request.
                        respData = EntityUtils.toString(entity,charset);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so callers see an empty string rather than an exception.
            e.printStackTrace();
        }
        return respData;
    }

    /**
     * 忽略主机名校验方式发起https请求
     * @param url
     * @param content
     * @param charset
     * @return
     */
    public String sendHttpsConnectionIgnoreHost(String url,String content,String charset){
        String respData = "";
        try {
            SSLContext sslcontext=SSLContext.getInstance("TLS");
            sslcontext.init(keyManagers, tms, null);
            // Same flow as sendHttpsConnection, but NoopHostnameVerifier accepts any hostname; the
            // certificate chain is still checked against tms.
            SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslcontext, new String[]{"TLSv1","TLSv1.1","TLSv1.2"}, null, NoopHostnameVerifier.INSTANCE);
            try (CloseableHttpClient httpClient= HttpClientBuilder.create().setSSLSocketFactory(sslsf).build()) {
                StringEntity reqEntity=new StringEntity(content);
                reqEntity.setContentType("application/x-www-form-urlencoded");
                HttpPost httpPost=new HttpPost(url);
                httpPost.setConfig(requestConfig);
                httpPost.setEntity(new StringEntity(null==content?"":content, charset));
                try (CloseableHttpResponse closeableHttpResponse=httpClient.execute(httpPost)) {
                    HttpEntity entity=closeableHttpResponse.getEntity();
                    if(null!=entity) {
                        respData = EntityUtils.toString(entity,charset);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respData;
    }

    /**
     * 忽略证书
     * @param url
     * @param charset
     * @param body
     * @return
     */
    public String sendConnectionIgnoreCert(String url,String charset,String body){
        String respData = "";
        try {
            // Goes through Hutool instead of the Apache client, so keyManagers, tms, requestConfig
            // and the hostname list play no part here.
            HttpRequest post = HttpUtil.createPost(url);
            post.charset(charset);
            // The charset is applied both to encoding the body and to the Content-Type header.
            post.contentType("application/x-www-form-urlencoded;charset=" + charset);
            post.body(body);
            respData = post.execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respData;
    }

}
