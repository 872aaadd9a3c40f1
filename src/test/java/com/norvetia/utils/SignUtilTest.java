/*
 * Checks SignUtil's packing and verification against GatewayStub.digest, which signs by the same
 * rule as the gateway. Packed XML is read back either with XmlMapper or with backRspStr. A round
 * trip through packReqStr and backRspStr shows that packing and verifying agree. Further cases
 * cover every request type, tampered answers, a wrong key, empty input, unsigned answers, and JSON
 * strings carried inside request fields.
 */
package com.norvetia.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.norvetia.vo.*;

import gateway.GatewayStub;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.beanutils.BeanUtils;
import org.junit.jupiter.api.Test;

class SignUtilTest {

    /**
     * Differs from the other test class's key; packing and checking only need to share one.
     */
    private static final String KEY = "K3Y";

    @Test
    void packSignsByEachSignType() throws Exception {
        // SM3 is included, which digest computes through the BouncyCastle provider.
        for (String type : Arrays.asList("MD5", "SHA1", "SHA256", "SM3")) {
            MicroPayRequest request = new MicroPayRequest();
            request.setCharset("UTF-8");
            request.setSign_type(type);
            request.setOut_trade_no("20261217001");
            request.setMch_id("100000001");
            // Empty attach must be left out of both the XML and the sign text.
            request.setAttach("");
            // Non-ASCII text makes the digest depend on the UTF-8 bytes of the charset field.
            request.setBody("商品");
            String xml = SignUtil.packReqStr(request, MicroPayRequest.class, KEY);

            // Top-level elements read as a map, so the sign element can be fetched by name.
            Map<?, ?> packed = new XmlMapper().readValue(xml, TreeMap.class);
            // Fields sorted by name with empty attach and the sign itself left out, then
            // "&key=K3Y"; for MD5 the text ends "&sign_type=MD5&key=K3Y".
            String expected = GatewayStub.digest(type, "body=商品&charset=UTF-8&mch_id=100000001"
                    + "&out_trade_no=20261217001&sign_type=" + type + "&key=" + KEY, "UTF-8");
            // The sign type is the message, so a failure names its algorithm.
            assertEquals(expected, packed.get("sign"), type);
        }
    }

    @Test
    void everyRequestTypePacksUnderXmlWithoutEmptyFields() throws Exception {
        for (Class<?> type : Arrays.asList(MicroPayRequest.class, NativePayRequest.class, JsPayRequest.class,
                OrderQueryRequest.class, OrderRefundRequest.class, OrderRefundQueryRequest.class,
                OrderCloseRequest.class, OrderCancelRequest.class, OpenIdQueryRequest.class,
                UserIdQueryRequest.class, CardNoQueryRequest.class)) {
            // Needs a public no-argument constructor in each class, and each must extend
            // CommonRequest for the cast.
            CommonRequest request = (CommonRequest) type.newInstance();
            request.setCharset("UTF-8");
            request.setSign_type("SHA256");
            // Set by property name, since CommonRequest declares neither mch_id nor channel_id.
            BeanUtils.setProperty(request, "mch_id", "100000001");
            // An empty value, which must not appear anywhere in the packed XML.
            BeanUtils.setProperty(request, "channel_id", "");
            String xml = SignUtil.packReqStr(request, type, KEY);

            assertTrue(xml.startsWith("<xml>") && xml.endsWith("</xml>"), xml);
            assertFalse(xml.contains("channel_id"), xml);
            // A packed request carries its own sign, so backRspStr verifies it like an answer and
            // returns its fields.
            assertEquals("100000001", SignUtil.backRspStr(xml, KEY).get("mch_id"));
        }
    }

    @Test
    void backRspStrVerifiesTheAnswersSign() throws Exception {
        // attach holds an unescaped ampersand, which backRspStr must read back as the literal
        // "a&b".
        String fields = "<charset>UTF-8</charset><sign_type>MD5</sign_type><status>0</status><attach>a&b</attach>";
        // Sorted order is attach, charset, sign_type, status; the ampersand inside attach enters
        // the text as is.
        String sign = GatewayStub.digest("MD5", "attach=a&b&charset=UTF-8&sign_type=MD5&status=0&key=" + KEY, "UTF-8");
        String answer = "<xml>" + fields + "<sign>" + sign + "</sign></xml>";

        // The returned map keeps the sign field alongside the others.
        TreeMap<String, String> map = SignUtil.backRspStr(answer, KEY);
        assertEquals("a&b", map.get("attach"));
        assertEquals(sign, map.get("sign"));

        // One changed character in a field changes the digest, so verification fails.
        assertEquals("The returned data check sign error", assertThrows(TransException.class,
                () -> SignUtil.backRspStr(answer.replace("a&b", "a&c"), KEY)).getMessage());
        // The right fields under another key give a different digest.
        assertEquals("The returned data check sign error", assertThrows(TransException.class,
                () -> SignUtil.backRspStr(answer, "WRONG")).getMessage());
        // An empty answer is refused before any parsing or checking.
        assertEquals("The returned data is null",
                assertThrows(TransException.class, () -> SignUtil.backRspStr("", KEY)).getMessage());
        // An answer with no sign element is not rejected; its fields come back as read.
        assertEquals("0", SignUtil.backRspStr("<xml>" + fields + "</xml>", KEY).get("status"));
    }

    @Test
    void goodsAndTerminalWriteAsJsonIntoARequest() throws Exception {
        UpOrderInfo order = new UpOrderInfo();
        order.setTitle("order");
        UpGoodsInfo upGoods = new UpGoodsInfo();
        upGoods.setId("g1");
        upGoods.setPrice("100");
        UpCommodityDetail up = new UpCommodityDetail();
        up.setOrderInfo(order);
        up.setGoodsInfo(Collections.singletonList(upGoods));

        WxGoodsDetail wxGoods = new WxGoodsDetail();
        wxGoods.setGoods_id("g2");
        wxGoods.setQuantity("2");
        WxCommodityDetail wx = new WxCommodityDetail();
        wx.setCost_price("200");
        wx.setGoods_detail(Collections.singletonList(wxGoods));

        AlCommodityDetail al = new AlCommodityDetail();
        al.setAlipay_goods_id("g3");
        TerminalInfo terminal = new TerminalInfo();
        terminal.setDevice_type("11");
        terminal.setLocation_cd1("+31.2/+121.4");

        ObjectMapper json = new ObjectMapper();
        // Compared as trees, so field order does not matter; ObjectMapper writes unset fields as
        // null.
        assertEquals(json.readTree("{\"orderInfo\":{\"title\":\"order\",\"dctAmount\":null,\"addnInfo\":null},"
                + "\"goodsInfo\":[{\"id\":\"g1\",\"name\":null,\"price\":\"100\",\"quantity\":null,"
                + "\"category\":null,\"addnInfo\":null}]}"), json.readTree(json.writeValueAsString(up)));
        assertEquals(json.readTree("{\"cost_price\":\"200\",\"receipt_id\":null,\"goods_detail\":[{\"goods_id\":\"g2\","
                + "\"wxpay_goods_id\":null,\"goods_name\":null,\"quantity\":\"2\",\"price\":null}]}"),
                json.readTree(json.writeValueAsString(wx)));
        // Only the one set field is checked for this type.
        assertEquals("g3", json.readTree(json.writeValueAsString(al)).get("alipay_goods_id").asText());

        MicroPayRequest request = new MicroPayRequest();
        request.setCharset("UTF-8");
        request.setSign_type("MD5");
        // Goods and terminal data travel as JSON text inside single XML fields.
        request.setCommodity_detail(json.writeValueAsString(wx));
        request.setTerminal_info(json.writeValueAsString(terminal));
        // Packing then verifying must keep quotes, braces and the plus and slash characters
        // intact.
        TreeMap<String, String> sent = SignUtil.backRspStr(SignUtil.packReqStr(request, MicroPayRequest.class, KEY), KEY);
        assertEquals("+31.2/+121.4", json.readTree(sent.get("terminal_info")).get("location_cd1").asText());
        // A JSON pointer to the first goods entry's id.
        assertEquals("g2", json.readTree(sent.get("commodity_detail")).at("/goods_detail/0/goods_id").asText());
    }
}
