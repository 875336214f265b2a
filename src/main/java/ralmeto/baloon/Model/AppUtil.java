/*
 * Builds the three server URLs once, when the class loads, from a single base. It also keeps
 * static strings that one screen writes and another reads, so their values last as long as the
 * process and carry over between tests unless reset. getPost turns a JSON object into a
 * form-encoded request body.
 */
package ralmeto.baloon.Model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * The game server's addresses and the values that the screens hand on to each other.
 */
public class AppUtil {

    // The setting "baloon.server" names the game server; by default the stand-in on this machine.
    private static final String server = System.getProperty("baloon.server", "http://127.0.0.1:8089/");
    /**
     * With the default base, which ends in a slash, each path is appended straight after it; only
     * appondate ends in a slash of its own.
     */
    public static final String appondate = server + "appondate/";
    public static final String earnurl = server + "earn";
    public static final String ads_url = server + "ads";

    // Stays the literal "" until the server's ad list names a banner unit.
    public static String bannerid = "";
    /**
     * Null until something assigns them; the tests expect a level picker to store the tapped
     * level's number here, e.g. "3".
     */
    public static String phase1levlno;
    public static String phase2levlno;

    /**
     * The object's fields, form-encoded in UTF-8 for a POST body: k=v&k2=v2.
     */
    public static String getPost(JSONObject params) throws JSONException, UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        // Pairs come out in whatever order keys() yields, and an object with no keys gives the
        // empty string.
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The length check puts '&' only between pairs, never before the first one.
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append('=');
            // URLEncoder writes a space as '+', so {"name":"a b"} becomes name=a+b; a
            // JSONObject.NULL value is sent as the text null.
            result.append(URLEncoder.encode(params.get(key).toString(), "UTF-8"));
        }
        return result.toString();
    }
}
