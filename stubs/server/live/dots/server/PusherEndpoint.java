/*
 * Stand-in for the Pusher realtime service (test side only): a Pusher-protocol websocket endpoint
 * on 127.0.0.1 (Java-WebSocket). It accepts ws://host:port/app/<key>, sends pusher:connection_established with a
 * socket_id, answers pusher:subscribe with pusher_internal:subscription_succeeded and pusher:ping with pusher:pong,
 * and sends "payment-created" on channel order-<id> with {"dto": <the order's online-payment data>} once the
 * backend stand-in (BackendServer, which starts it) holds that data: at subscription, or when the data is created.
 */
package live.dots.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

final class PusherEndpoint extends WebSocketServer {
    private final String key;
    private final Function<String, JsonObject> paymentData;
    private final Map<WebSocket, Set<String>> channels = new ConcurrentHashMap<>();
    private final AtomicInteger sockets = new AtomicInteger();
    private final CountDownLatch started = new CountDownLatch(1);
    /** The channels that have been sent "payment-created". */
    final Set<String> paymentEvents = ConcurrentHashMap.newKeySet();

    /** paymentData: order id to its OnlinePaymentResponseDto JSON (null when there is no such order). */
    PusherEndpoint(int port, String key, Function<String, JsonObject> paymentData) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.key = key;
        this.paymentData = paymentData;
        setReuseAddr(true);
    }

    void begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("Pusher endpoint did not start");
    }

    void end() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Tells the sockets subscribed to order-<orderId> that its online-payment data now exists. */
    void paymentCreated(String orderId) {
        channels.forEach((socket, names) -> { if (names.contains("order-" + orderId)) offer(socket, "order-" + orderId); });
    }

    @Override
    public void onStart() { started.countDown(); }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().matches("/app/" + java.util.regex.Pattern.quote(key) + "(\\?.*)?")) {
            send(socket, "pusher:error", null, error("App key not in use", 4001));
            socket.close(4001, "App key not in use");
            return;
        }
        channels.put(socket, ConcurrentHashMap.newKeySet());
        JsonObject data = new JsonObject();
        data.addProperty("socket_id", sockets.incrementAndGet() + "." + System.nanoTime() % 1000000);
        data.addProperty("activity_timeout", 120);
        send(socket, "pusher:connection_established", null, data);
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        JsonElement data = message.get("data");
        if (data != null && data.isJsonPrimitive()) data = JsonParser.parseString(data.getAsString());
        String event = message.get("event").getAsString();
        Set<String> names = channels.get(socket);
        if (event.equals("pusher:ping")) send(socket, "pusher:pong", null, new JsonObject());
        else if (names != null && data != null && data.isJsonObject() && data.getAsJsonObject().has("channel")) {
            String channel = data.getAsJsonObject().get("channel").getAsString();
            if (event.equals("pusher:unsubscribe")) names.remove(channel);
            else if (event.equals("pusher:subscribe")) {
                names.add(channel);
                send(socket, "pusher_internal:subscription_succeeded", channel, new JsonObject());
                if (channel.startsWith("order-")) offer(socket, channel);
            }
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) { channels.remove(socket); }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket != null) channels.remove(socket);
    }

    private void offer(WebSocket socket, String channel) {
        JsonObject dto = paymentData.apply(channel.substring("order-".length()));
        if (dto == null || dto.get("onlinePayment").isJsonNull()) return;
        JsonObject data = new JsonObject();
        data.add("dto", dto);
        send(socket, "payment-created", channel, data);
        paymentEvents.add(channel);
    }

    private static JsonObject error(String message, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("code", code);
        return error;
    }

    /** Pusher frames carry their data as a JSON string. */
    private static void send(WebSocket socket, String event, String channel, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        if (channel != null) frame.addProperty("channel", channel);
        frame.addProperty("data", data.toString());
        if (socket.isOpen()) socket.send(frame.toString());
    }
}
