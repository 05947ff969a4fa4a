// Stand-in for the app's outside servers, none of which can be reached here: the job server
// app.lhq8.com, the solar-term and dream-reading server aliyun.zhanxingfang.com, the SMS gateway
// m.5c.com.cn, the wallpaper/avatar image host img.zhiba.test and the photo host photo.tuchong.com.
// The app reaches it as an HTTP proxy through the JVM settings http.proxyHost/http.proxyPort, so
// each request line carries the whole address. HTTPS goes through https.proxyHost/https.proxyPort:
// the stand-in answers the CONNECT and hands the tunnel to its TLS side, whose certificate for
// photo.tuchong.com and m.5c.com.cn (data/tls.p12) the JVM is told to trust. Answers come from the
// files of its data folder; SMS contents are kept by mobile.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer {
    private static final String JSON = "application/json; charset=utf-8";
    private final File mDataDir;
    private final HttpServer mServer;
    private final HttpsServer mHttps;
    private final ServerSocket mTunnels;
    private final SSLContext mTls;
    private final ExecutorService mPool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, List<String>> mMessages = new HashMap<>();
    private volatile boolean mDown;

    private StandInServer(File dataDir) throws Exception {
        mDataDir = dataDir;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.setExecutor(mPool);
        mServer.createContext("/", this::handle);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dataDir, "tls.p12"))) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        mTls = SSLContext.getInstance("TLS");
        mTls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        mHttps = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mHttps.setHttpsConfigurator(new HttpsConfigurator(mTls));
        mHttps.setExecutor(mPool);
        mHttps.createContext("/", this::handle);
        mTunnels = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
    }

    public static StandInServer start(File dataDir) throws Exception {
        StandInServer s = new StandInServer(dataDir);
        // The servers' dispatcher threads take the daemon flag of the thread that starts them.
        Thread t = new Thread(() -> {
            s.mServer.start();
            s.mHttps.start();
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        s.mPool.execute(s::acceptTunnels);
        return s;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(mTunnels.getLocalPort()));
        // Both defaults are set, as HttpsURLConnection keeps the factory it took first; OkHttp builds
        // its trust from the JVM's trust store.
        SSLContext.setDefault(mTls);
        HttpsURLConnection.setDefaultSSLSocketFactory(mTls.getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", new File(mDataDir, "tls.p12").getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
    }

    // While down, every request is answered 503, as by a server that is out of service.
    public void down(boolean down) {
        mDown = down;
    }

    public List<String> messages(String mobile) {
        synchronized (mMessages) {
            List<String> l = mMessages.get(mobile);
            return l == null ? new ArrayList<String>() : new ArrayList<>(l);
        }
    }

    // Each CONNECT is answered 200 and its bytes are then passed both ways to the TLS side.
    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = mTunnels.accept();
                mPool.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client; Socket tls = new Socket("127.0.0.1", mHttps.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            // The CONNECT request's head ends with an empty line.
            for (int n = 0, b; n < 4 && (b = in.read()) >= 0; ) {
                n = b == '\r' || b == '\n' ? n + 1 : 0;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            mPool.execute(() -> {
                try {
                    tls.getInputStream().transferTo(c.getOutputStream());
                    c.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            in.transferTo(tls.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (mDown) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String path = uri.getPath();
        Map<String, String> q = form(uri.getRawQuery());
        if (host.equals("app.lhq8.com") && path.equals("/jianzhi/detail")) {
            byte[] b = read("job/" + q.get("id") + ".json");
            send(ex, JSON, b != null ? b : "{\"msg\":\"no such job\"}".getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("aliyun.zhanxingfang.com") && path.matches("/zxf/m/24jieqi/\\d+\\.txt")) {
            send(ex, "text/plain; charset=utf-8", read("jieqi/" + path.substring(15)));
        } else if (host.equals("aliyun.zhanxingfang.com") && path.equals("/zxf/appclient/zhougong_new.php")
                && "show_content".equals(q.get("act"))) {
            byte[] b = read("dream/" + q.get("id") + ".json");
            send(ex, JSON, b != null ? b : "{\"msg\":\"no such id\"}".getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("m.5c.com.cn") && path.equals("/api/send/index.php")
                && ex.getRequestMethod().equals("POST")) {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (mMessages) {
                List<String> l = mMessages.get(f.get("mobile"));
                if (l == null) mMessages.put(f.get("mobile"), l = new ArrayList<>());
                l.add(f.get("content"));
            }
            send(ex, "text/plain; charset=utf-8", "success:1".getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("img.zhiba.test")) {
            send(ex, "image/png", read("img" + path));
        } else if (host.equals("photo.tuchong.com")) {
            send(ex, "image/jpeg", read("photo" + path));
        } else {
            send(ex, null, null);
        }
    }

    // The file under the data folder, or null when there is none.
    private byte[] read(String name) throws IOException {
        File f = new File(mDataDir, name);
        return name.contains("..") || !f.isFile() ? null : Files.readAllBytes(f.toPath());
    }

    // A null body answers 404.
    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) {
                m.putIfAbsent(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        }
        return m;
    }
}
