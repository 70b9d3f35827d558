/*
 * Serves both endpoints from one JDK HttpServer bound to port 0 on the loopback address, so the
 * system picks a free port each time one is built, and baseUrl and serviceUrl read that bound port
 * back. The ad ids it hands out are the served AppID with /unit, /banner or /interstitial
 * appended.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the ad servers, which are not rebuilt here: a JDK HttpServer on this machine's
 * loopback address that serves one app. It answers the ad request (POST ads, {"appname": ...})
 * with Message "1" for the served app and "0" for any other, and the SOAP web method getAppDetail
 * (POST service.asmx) with the app's ad ids, made from its AppID, or [{'Error':'Error'}] for an
 * AppID it does not serve.
 */
public final class AdServer {
    private static final String SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NAMESPACE = "http://tempuri.org/";

    private final HttpServer server;
    private final String appId;
    private final String appName;

    public AdServer(String appId, String appName) throws IOException {
        this.appId = appId;
        this.appName = appName;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads", this::answerAdRequest);
        server.createContext("/service.asmx", this::answerWebMethod);
        server.start();
    }

    /** The base URL of the ad request, ending in '/'. */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The SOAP service's URL. */
    public String serviceUrl() {
        return baseUrl() + "service.asmx";
    }

    public void stop() {
        server.stop(0);
    }

    private void answerAdRequest(HttpExchange exchange) throws IOException {
        String requested = new JsonParser().parse(read(exchange.getRequestBody()))
                .getAsJsonObject().get("appname").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", appName.equals(requested) ? "1" : "0");
        send(exchange, 200, "application/json; charset=utf-8", answer.toString());
    }

    private void answerWebMethod(HttpExchange exchange) throws IOException {
        Element method;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Node body = envelope.getElementsByTagNameNS(SOAP_ENVELOPE, "Body").item(0);
            method = firstElement(body);
        } catch (Exception e) {
            send(exchange, 400, "text/plain", "not a SOAP request");
            return;
        }
        if (method == null || !"getAppDetail".equals(method.getLocalName())) {
            send(exchange, 404, "text/plain", "unknown web method");
            return;
        }
        NodeList appIds = method.getElementsByTagNameNS(NAMESPACE, "AppID");
        String requested = appIds.getLength() == 0 ? "" : appIds.item(0).getTextContent();
        String result;
        if (appId.equals(requested)) {
            JsonObject data = new JsonObject();
            data.addProperty("UnitID", appId + "/unit");
            data.addProperty("BannerID", appId + "/banner");
            data.addProperty("IntrustrialID", appId + "/interstitial");
            JsonObject answer = new JsonObject();
            answer.addProperty("Message", "Success");
            answer.addProperty("Data", data.toString());
            result = answer.toString();
        } else {
            result = "[{'Error':'Error'}]";
        }
        send(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_ENVELOPE + "\"><soap:Body>"
                + "<getAppDetailResponse xmlns=\"" + NAMESPACE + "\"><getAppDetailResult>"
                + result.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                + "</getAppDetailResult></getAppDetailResponse></soap:Body></soap:Envelope>");
    }

    private static Element firstElement(Node parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                return (Element) child;
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
