// Stand-in for the app's version server (statistik/datei.php on the stats host) and the network probe's target: a small HTTP server on this machine with its own AppVersion table.
package fg.ItalyStopWatch;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GET answers 200 (the probe). POST with ?select=true runs the posted SELECT against the in-memory
 * table AppVersion (package, onlinversion) and answers the rows as a JSON array of objects, as the
 * real server does; a failing query answers 500 with the error.
 */
public class VersionServer {
    private final HttpServer http;
    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    private final AtomicInteger requests = new AtomicInteger();

    /** Listens on 127.0.0.1 at a free port; the table holds one row for the package. */
    public VersionServer(String packageName, int onlineVersion) throws Exception {
        db.execSQL("CREATE TABLE AppVersion (package TEXT, onlinversion INTEGER)");
        ContentValues row = new ContentValues();
        row.put("package", packageName);
        row.put("onlinversion", onlineVersion);
        db.insert("AppVersion", null, row);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** host:port for the setting fg.ItalyStopWatch.hosts. */
    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** Requests received so far. */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        http.stop(0);
        db.close();
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        requests.incrementAndGet();
        int code = 200;
        String answer = "OK";
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                String query = ex.getRequestURI().getQuery();
                if (query == null || !query.contains("select=true"))
                    throw new IllegalArgumentException("only ?select=true is served");
                String sql = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
                answer = select(sql);
            }
        } catch (Exception e) {
            code = 500;
            answer = e.toString();
        }
        byte[] b = answer.getBytes("UTF-8");
        ex.sendResponseHeaders(code, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    private synchronized String select(String sql) throws Exception {
        JSONArray rows = new JSONArray();
        Cursor c = db.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row.put(c.getColumnName(i), c.getLong(i)); break;
                        case Cursor.FIELD_TYPE_FLOAT: row.put(c.getColumnName(i), c.getDouble(i)); break;
                        case Cursor.FIELD_TYPE_NULL: row.put(c.getColumnName(i), JSONObject.NULL); break;
                        default: row.put(c.getColumnName(i), c.getString(i));
                    }
                }
                rows.put(row);
            }
        } finally {
            c.close();
        }
        return rows.toString();
    }
}
