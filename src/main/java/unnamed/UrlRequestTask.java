/*
 * Runs one HTTP request in the background, starting as soon as an instance is built. In image mode
 * it downloads and decodes a picture, then on the main thread shows it in imageView and puts it
 * into PaymentState.p under the URL. Otherwise it POSTs params as form fields and keeps the body
 * of a 200 response in responseText. Control runs execute, doInBackground, fetchResponse,
 * sendRequest, then onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

public class UrlRequestTask extends AsyncTask {

    public final String tag;
    /**
     * Chooses the branch in sendRequest and decides whether onPostExecute touches imageView. Only
     * the constructors set it.
     */
    public boolean imageMode;
    public String responseText;
    public Context context;
    public String url;
    /**
     * Written on the background thread and read in onPostExecute. It stays null if the download or
     * the decode fails.
     */
    public Bitmap bitmap = null;
    public HashMap<String, String> params = null;
    public ImageView imageView = null;

    public UrlRequestTask(Context context, HashMap<String, String> params, String url) {
        this.tag = UrlRequestTask.class.getName();
        this.imageMode = false;
        this.context = context;
        this.params = params;
        this.url = url;
        // Every field is assigned before execute runs, so the background work sees them all.
        // AsyncTask requires this call to be made on the main thread.
        execute();
    }

    public UrlRequestTask(ImageView imageView, String url, Context context) {
        this.tag = UrlRequestTask.class.getName();
        this.imageView = imageView;
        imageMode = true;
        this.url = url;
        this.context = context;
        execute();
    }

    /**
     * Returns "" in image mode, on a non-200 status, and on any failure inside the request.
     */
    public final String sendRequest() throws MalformedURLException {
        String response = "";
        if (imageMode) {
            try {
                URL imgUrl = new URL(url);
                URLConnection imgConnection = imgUrl.openConnection();
                InputStream inputStream = imgConnection.getInputStream();
                try {
                    // decodeStream returns null for data it can't decode. The stream is closed and
                    // an HTTP connection is disconnected either way.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                    if (imgConnection instanceof HttpURLConnection) {
                        ((HttpURLConnection) imgConnection).disconnect();
                    }
                }
            } catch (IOException e) {
                e.toString();
                e.getMessage();
            }
        } else {
            // Only checks that the URL string is well formed. A MalformedURLException leaves this
            // method before any connection opens and is caught in fetchResponse.
            URL url = new URL(this.url);
            HttpURLConnection c = null;
            try {
                c = ConnectionHelper.open(context, this.url);
                c.setRequestMethod("POST");
                // Waits up to 15 seconds to connect and up to 48 seconds for each read.
                c.setConnectTimeout(15000);
                c.setReadTimeout(48000);
                c.setDoInput(true);
                c.setDoOutput(true);
                String p = "";
                // Joins pairs as key=value with '&' and URL-encodes values. For example, {a=1,
                // b=2} becomes "a=1&b=2&" before the last '&' is removed. HashMap order is
                // unspecified, and null params fail inside the try.
                for (String key : params.keySet()) {
                    p += (key + "=" + URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")) + "&";
                }
                // Empty params send no body. Otherwise substring drops the trailing '&'.
                if (p.length() > 0) {
                    String paramsEncoded = p.toString();
                    String data = "" + paramsEncoded.substring(0, paramsEncoded.length() - 1);
                    DataOutputStream dataOutputStream = new DataOutputStream(c.getOutputStream());
                    try {
                        dataOutputStream.writeBytes(data);
                        dataOutputStream.flush();
                    } finally {
                        dataOutputStream.close();
                    }
                }

                // Lines are joined without separators, so line breaks in the body are lost.
                if (c.getResponseCode() == 200) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    String inputLine;
                    StringBuffer filterxml = new StringBuffer();
                    try {
                        while ((inputLine = in.readLine()) != null) {
                            filterxml.append(inputLine);
                        }
                    } finally {
                        in.close();
                    }
                    response = filterxml.toString();
                    new StringBuilder().append("Response recvd [").append(filterxml.toString()).append("]");
                } else {
                    new StringBuilder().append(c.getResponseCode()).append("");
                }
            } catch (Exception e) {
                // Any failure from opening the connection to reading the response goes to
                // ConnectionHelper.reportFailure, and then the connection is disconnected if it
                // was opened.
                ConnectionHelper.reportFailure(context, this.url, e);
                if (c != null) {
                    c.disconnect();
                }
            }
        }
        return response;
    }

    public String fetchResponse() {
        try {
            // On an exception, responseText keeps its earlier value, which is null for a fresh
            // task.
            responseText = sendRequest();
        } catch (Exception e) {
            e.toString();
            e.getMessage();
        }
        return responseText;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return fetchResponse();
    }

    @Override
    public void onPostExecute(Object output) {
        // Runs on the main thread. After a failed download, both calls receive a null bitmap.
        if (imageMode) {
            imageView.setImageBitmap(bitmap);
            PaymentState.p.put(this.url, this.bitmap);
        }
        super.onPostExecute(output);
    }
}
