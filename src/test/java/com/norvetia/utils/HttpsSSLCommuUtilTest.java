/*
 * Exercises HttpsSSLCommuUtil against a GatewayStub server on a free local port. start() launches
 * the server, loads the shared instance's keys and packs one signed SHA1 order query that every
 * test posts. stop() shuts the server down. Each answer is checked through backRspStr, which must
 * verify its sign and echo the query's out_trade_no. The tests cover a bad key store password,
 * host checking, connection release, and the ignore-host and ignore-cert variants.
 */
package com.norvetia.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvetia.vo.OrderQueryRequest;
import com.sun.management.UnixOperatingSystemMXBean;
import com.sun.net.httpserver.HttpsServer;

import gateway.GatewayStub;

import java.lang.management.ManagementFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs against the stand-in gateway; surefire resolves testpos.payhost.example through stubs/hosts. */
class HttpsSSLCommuUtilTest {

    private static final String KEY = "TESTKEY";
    /**
     * The running server, whose bound port url() reads back for every post.
     */
    private static HttpsServer gateway;
    /**
     * Signed XML body built once in start(); all tests send the same bytes.
     */
    private static String request;
    /**
     * Shared by all tests; its keys are loaded once in start() before any test posts.
     */
    private static final HttpsSSLCommuUtil http =
            new HttpsSSLCommuUtil("stubs/keys/merchant.p12", "123456", "stubs/keys/trust.jks", "123456");

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system choose a free port, so parallel runs do not collide.
        gateway = GatewayStub.start(0, KEY);
        http.loadKeyStorep12();
        OrderQueryRequest query = new OrderQueryRequest();
        query.setCharset("UTF-8");
        query.setSign_type("SHA1");
        query.setOut_trade_no("20261217001");
        // Signed with the same KEY the server checks, so it answers status 0 rather than a sign
        // error.
        request = SignUtil.packReqStr(query, OrderQueryRequest.class, KEY);
    }

    @AfterAll
    static void stop() {
        gateway.stop(0);
    }

    private static String url(String host) {
        return "https://" + host + ":" + gateway.getAddress().getPort() + "/pay/orderquery";
    }

    private static void assertAnswered(String answer) throws Exception {
        // backRspStr throws TransException on a sign mismatch, so this checks both the sign and
        // the echoed order number.
        assertEquals("20261217001", SignUtil.backRspStr(answer, KEY).get("out_trade_no"));
    }

    @Test
    void wrongKeyStorePasswordFailsToLoad() {
        HttpsSSLCommuUtil wrong = new HttpsSSLCommuUtil("stubs/keys/merchant.p12", "bad", "stubs/keys/trust.jks", "123456");
        // The password "bad" cannot open the PKCS12 file, so loading surfaces as TransException
        // with message "load key error".
        assertEquals("load key error", assertThrows(TransException.class, wrong::loadKeyStorep12).getMessage());
    }

    @Test
    void checkedHostPostsOnlyToListedHosts() throws Exception {
        assertAnswered(http.sendHttpsConnection(url("testpos.payhost.example"), request, "UTF-8"));
        // The same server reached by the name localhost yields an empty string rather than an
        // exception.
        assertEquals("", http.sendHttpsConnection(url("localhost"), request, "UTF-8"));

        // another instance's keys (a trust store without the gateway) leave this one's in place
        new HttpsSSLCommuUtil("stubs/keys/merchant.p12", "123456",
                System.getProperty("java.home") + "/lib/security/cacerts", null).loadKeyStorep12();
        assertAnswered(http.sendHttpsConnection(url("testpos.payhost.example"), request, "UTF-8"));
    }

    @Test
    void postsReleaseTheirConnections() throws Exception {
        // The cast only works on a Unix JVM; elsewhere it throws ClassCastException and the test
        // fails.
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long before = os.getOpenFileDescriptorCount();
        // Ten rounds of two posts each, one through the host check and one ignoring it, 20
        // connections in all.
        for (int i = 0; i < 10; i++) {
            http.sendHttpsConnection(url("testpos.payhost.example"), request, "UTF-8");
            http.sendHttpsConnectionIgnoreHost(url("localhost"), request, "UTF-8");
        }
        // Gives closed sockets time to release their descriptors before counting.
        Thread.sleep(500);
        // With 20 posts, one leaked socket per post would raise the count by about 20, well past
        // the limit of 10.
        assertTrue(os.getOpenFileDescriptorCount() - before < 10, "sockets left open");
    }

    @Test
    void ignoreHostPostsToAnyHost() throws Exception {
        // The host that the checked method refuses is accepted here.
        assertAnswered(http.sendHttpsConnectionIgnoreHost(url("localhost"), request, "UTF-8"));
    }

    @Test
    void ignoreCertPostsWithoutTrustStore() throws Exception {
        // This method takes the charset before the body, unlike the other two send methods.
        assertAnswered(http.sendConnectionIgnoreCert(url("localhost"), "UTF-8", request));
    }
}
