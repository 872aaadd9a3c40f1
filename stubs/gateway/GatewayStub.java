/*
 * Stand-in for the payment platform's HTTPS gateway, which cannot be had here; it is not the
 * platform's server. It listens on 127.0.0.1 and answers every POST: it checks the request's sign
 * with the merchant key (sorted non-empty key=value pairs joined by '&', then "&key=KEY", digested
 * by sign_type) and echoes the request's fields with status and result_code 0, signed by the same
 * rule. A request whose sign does not match gets an error status and a message, unsigned.
 * Its certificate is stubs/keys/gateway.p12 (password 123456).
 *
 * Usage: java gateway.GatewayStub [port] [key]   (defaults: 8443 TESTKEY)
 */
package gateway;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class GatewayStub {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        String key = args.length > 1 ? args[1] : "TESTKEY";
        start(port, key);
        System.out.println("gateway stand-in on https://127.0.0.1:" + port + "/");
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port) and returns it running. */
    public static HttpsServer start(int port, String key) throws Exception {
        char[] password = "123456".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/keys/gateway.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Charset charset = type.contains("charset=")
                    ? Charset.forName(type.substring(type.indexOf("charset=") + 8).trim()) : StandardCharsets.UTF_8;
            String answer;
            try (Scanner in = new Scanner(exchange.getRequestBody(), charset.name())) {
                answer = answer(in.useDelimiter("\\A").next(), key);
            } catch (Exception e) {
                answer = "<xml><status>500</status><message>bad request</message></xml>";
            }
            byte[] body = answer.getBytes(charset);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String answer(String xml, String key) throws Exception {
        TreeMap<String, String> fields = new TreeMap<>();
        Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement().getFirstChild();
        for (; node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                fields.put(node.getNodeName(), node.getTextContent());
            }
        }
        String sign = fields.remove("sign");
        if (!sign(fields, key).equals(sign)) {
            return "<xml><status>400</status><message>sign error</message></xml>";
        }
        fields.put("status", "0");
        fields.put("result_code", "0");
        fields.put("sign", sign(fields, key));
        StringBuilder out = new StringBuilder("<xml>");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            out.append('<').append(field.getKey()).append('>').append(field.getValue())
                    .append("</").append(field.getKey()).append('>');
        }
        return out.append("</xml>").toString();
    }

    static String sign(TreeMap<String, String> fields, String key) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getValue().isEmpty()) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        text.append("key=").append(key);
        return digest(fields.getOrDefault("sign_type", "MD5"), text.toString(), fields.getOrDefault("charset", "UTF-8"));
    }

    /** Upper-case hex digest by sign type: MD5, SHA1, SHA256 or SM3. */
    public static String digest(String signType, String text, String charset) throws Exception {
        String type = signType.toUpperCase();
        MessageDigest md = "SM3".equals(type) ? MessageDigest.getInstance("SM3", new BouncyCastleProvider())
                : MessageDigest.getInstance(type.replace("SHA", "SHA-"));
        byte[] hash = md.digest(text.getBytes(charset));
        return String.format("%0" + hash.length * 2 + "X", new BigInteger(1, hash));
    }
}
