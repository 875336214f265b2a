/*
 * Fetches a URL with a blocking HTTP GET, reads the whole body as UTF-8 and parses it into a
 * JSONObject. Every read or parse failure is logged and turned into an empty object.
 */
package ralmeto.baloon.Model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a JSON object from the game server with an HTTP GET.
 */
public class JSONGetParse {

    /**
     * Returns an empty object when the request or the parse fails, so the caller finds no field.
     */
    public JSONObject getJSONFromUrl(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 15000 ms, so a silent server makes the connect or a read give up after
            // about 15 seconds.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            // getInputStream throws IOException for an error status of 400 or above, which lands
            // in the catch below.
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                // The newline added back is JSON whitespace, so it cannot change the parse.
                sb.append(line).append('\n');
            }
            in.close();
            return new JSONObject(sb.toString());
        } catch (IOException | JSONException e) {
            Log.e("JSONGetParse", "GET " + url, e);
            return new JSONObject();
        }
    }
}
