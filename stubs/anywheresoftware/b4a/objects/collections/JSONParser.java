// Stand-in for the B4A runtime's JSONParser (anywheresoftware.b4a.objects.collections): JSON text to Lists and Maps through Android's org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public List NextArray() throws JSONException {
        return toList(new JSONArray(new JSONTokener(text)));
    }

    private static Object convert(Object o) throws JSONException {
        if (o instanceof JSONArray) // items are the plain collections, as callers cast them (java.util.Map)
            return toList((JSONArray) o).getObject();
        if (o instanceof JSONObject)
            return toMap((JSONObject) o).getObject();
        if (o == JSONObject.NULL)
            return null;
        return o;
    }

    private static List toList(JSONArray a) throws JSONException {
        List l = new List();
        l.Initialize();
        for (int i = 0; i < a.length(); i++)
            l.Add(convert(a.get(i)));
        return l;
    }

    private static Map toMap(JSONObject o) throws JSONException {
        Map m = new Map();
        m.Initialize();
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            m.Put(k, convert(o.get(k)));
        }
        return m;
    }
}
