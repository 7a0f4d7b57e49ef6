/*
 * Downloads a URL to a file on AsyncTask's background thread and reports the outcome on the main
 * thread. doInBackground opens params[0] and gives "false" for any status other than 200;
 * otherwise it streams the body into the file at params[1] and returns "true". onPostExecute
 * passes that string to Listener, if one is set, so Listener must be assigned before execute.
 */
package com.sylarel.snappy.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarel.snappy.OntaskCompleted;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params[0] to the file at params[1] in the background, then hands "true" on success,
 * "false" otherwise, to Listener.
 */
public class FileDownloader extends AsyncTask<String, Void, String> {

    public OntaskCompleted Listener;

    /**
     * PDFViewActivity passes itself and false; the download itself needs neither.
     */
    public FileDownloader(Context context, boolean showProgress) {
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // A status such as 404 returns here, before the output file is opened, so the target
            // path is not touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "false";
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(params[1])) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return "true";
        } catch (Exception e) {
            Log.e("FileDownloader", "Download failed " + e);
            // Any exception, including one partway through the copy, deletes the possibly partial
            // file; a failed delete is ignored.
            new File(params[1]).delete();
            return "false";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (Listener != null) {
            Listener.SyntaskResult(result);
        }
    }
}
