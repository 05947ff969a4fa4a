// Stand-in for the app's outside servers, none of which can be reached here: the job server
// app.lhq8.com, the solar-term and dream-reading server aliyun.zhanxingfang.com, the SMS gateway
// m.5c.com.cn and the wallpaper/avatar image host img.zhiba.test. The app reaches it as an HTTP
// proxy through the JVM settings http.proxyHost/http.proxyPort, so each request line carries the
// whole address. Answers come from the files of its data folder; SMS contents are kept by mobile.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
    private static final String JSON = "application/json; charset=utf-8";
    private final File mDataDir;
    private final HttpServer mServer;
    private final Map<String, List<String>> mMessages = new HashMap<>();

    private StandInServer(File dataDir) throws IOException {
        mDataDir = dataDir;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        mServer.createContext("/", this::handle);
    }

    public static StandInServer start(File dataDir) throws IOException {
        StandInServer s = new StandInServer(dataDir);
        // The server's dispatcher thread takes the daemon flag of the thread that starts it.
        Thread t = new Thread(s.mServer::start);
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return s;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public List<String> messages(String mobile) {
        synchronized (mMessages) {
            List<String> l = mMessages.get(mobile);
            return l == null ? new ArrayList<String>() : new ArrayList<>(l);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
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
