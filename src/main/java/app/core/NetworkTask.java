/*
 * Performs one HTTP GET or POST off the main thread and hands the response text to a
 * ResponseListener. params[0] is the URL, params[1] the method, and an optional params[2] is the
 * POST body or, for GET, a tag echoed after the result. onStart fires before the request and
 * onResult after it, both on the main thread; when no stream is obtained the result is a fixed
 * error text, not null.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkTask extends AsyncTask<String, Void, String> {
    public ResponseListener listener = null;

    public NetworkTask(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        String resultData;
        String urlData="";

        InputStream istr = null;

        // Without params[2] a POST sends an empty body.
        if(params.length > 2){
            urlData = params[2];
        }

        // Anything other than exactly POST, including lowercase post, is sent as a GET; params[1]
        // must be present or this throws.
        if (params[1].equals("POST")) {
            istr = postRequest(params[0],urlData);

        }else{
            istr = getRequest(params[0]);
        }
        // A null stream means the request threw or, for GET, answered with a code other than 200.
        if (istr != null) {
            resultData = readStream(istr);
        }else
            resultData = "Some Error Occure";

        // Example: params {url, GET, id=7} yields the body followed by |id=7, letting the listener
        // tell which request answered.
        if(params[1].equals("GET") && params.length > 2){
            resultData += "|"+urlData;
        }

        return resultData;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        listener.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }





    /**
     * connect is called before the body is written; a non-200 reply returns the error stream, so
     * its text still reaches the listener.
     */
    private InputStream postRequest(String urls, String data) {

        InputStream is = null;
        try {
            HttpURLConnection httpCon = (HttpURLConnection) new URL(urls).openConnection();
            httpCon.setRequestMethod("POST");
            httpCon.setUseCaches(false);
            httpCon.setDoInput(true);
            httpCon.setDoOutput(true);
            httpCon.connect();

            DataOutputStream dataOutStrm;
            dataOutStrm = new DataOutputStream(httpCon.getOutputStream());
            dataOutStrm.writeBytes(data);
            dataOutStrm.flush();
            dataOutStrm.close();

            if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = httpCon.getInputStream();
            } else {
                //Some error
                is = httpCon.getErrorStream();

            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("JvbNetworkCall", "Error in Get Post Data", e);
        }
        return is;
    }

    InputStream getRequest(String address) {
        InputStream is = null;
        try {


            HttpURLConnection httpCon = (HttpURLConnection) new URL(address)
                    .openConnection();
            httpCon.setRequestMethod("GET");
            httpCon.setUseCaches(false);
            httpCon.setDoInput(true);
            httpCon.setDoOutput(false);

            // getResponseCode opens the connection implicitly; any code but 200 leaves is null.
            if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = httpCon.getInputStream();
            }

        }
        catch (Exception e) {
            Log.e("JvbNetworkCall", "Error in GetData", e);
        }
        return is;
    }

    String readStream(InputStream is) {


        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                // Each line break becomes a carriage return, so non-empty text ends with \r.
                sb.append('\r');
            }
        } catch (IOException e) {
            Log.e("JvbNetworkCall", "Error in ConvertStreamToString", e);
        } catch (Exception e) {
            Log.e("JvbNetworkCall", "Error in ConvertStreamToString", e);
        } finally {
            try {
                // The stream is closed even when reading fails, and the text read so far is still
                // returned.
                is.close();
            } catch (IOException e) {
                Log.e("JvbNetworkCall", "Error in ConvertStreamToString", e);
            } catch (Exception e) {
                Log.e("JvbNetworkCall", "Error in ConvertStreamToString", e);
            }
        }
        return sb.toString();
    }


}
