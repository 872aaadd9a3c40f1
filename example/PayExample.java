/*
 * How a merchant uses the library: builds a micro-pay request, signs it, posts it to the gateway
 * with the merchant's keys (stubs/keys) and prints the verified answer.
 *
 * Usage: java PayExample GATEWAY_URL OUT_TRADE_NO TOTAL_FEE AUTH_CODE SIGN_TYPE
 */
import com.norvetia.utils.HttpsSSLCommuUtil;
import com.norvetia.utils.SignUtil;
import com.norvetia.vo.MicroPayRequest;

public class PayExample {

    /** The merchant's sign key, as the gateway knows it. */
    private static final String KEY = "TESTKEY";

    public static void main(String[] args) throws Exception {
        MicroPayRequest request = new MicroPayRequest();
        request.setCharset("UTF-8");
        request.setSign_type(args[4]);
        request.setMch_id("100000001");
        request.setOut_trade_no(args[1]);
        request.setTotal_fee(args[2]);
        request.setAuth_code(args[3]);
        request.setBody("goods");
        request.setNonce_str(Long.toString(System.nanoTime()));
        String xml = SignUtil.packReqStr(request, MicroPayRequest.class, KEY);

        HttpsSSLCommuUtil http = new HttpsSSLCommuUtil("stubs/keys/merchant.p12", "123456", "stubs/keys/trust.jks", "123456");
        http.loadKeyStorep12();
        String answer = http.sendHttpsConnection(args[0], xml, "UTF-8");
        System.out.println(SignUtil.backRspStr(answer, KEY));
    }
}
