/*
 * Fetches a video list from a remote handler with a PUT request and keeps a local .mp4 copy of
 * each listed video in app-private storage. Each start sends the request; the response handler
 * resets the size and totalSize counters, counts files already present and starts a DownloadVideo
 * task for each missing one. Each task downloads on a background thread and counts its file in
 * onPostExecute, so size is advanced from both places. Progress is pushed to the HomeScreen held
 * in Utils.act as "size/totalSize", and its status line is hidden once the two are equal.
 */
package com.quaneRel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service {
    /**
     * size counts videos present so far and totalSize is the entry count of the last response;
     * both are shared by the response handler and every DownloadVideo task.
     */
    int size, totalSize;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start, including a repeated startService, sends a fresh request.
        request();
        return super.onStartCommand(intent, flags, startId);
    }

    void request() {
        // The body comes from getBody below; Volley delivers the response and error callbacks on
        // the main thread.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.PUT, "http://api.example/app/handler.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response + "--------------------------------------------------");
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("videos");
                            // Counters are reset per response, so a second response restarts
                            // counting while tasks from the first may still finish.
                            totalSize=array.length();
                            size=0;
                            Log.e("Response Size", totalSize + "--------------------------------------------------");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                ContentDTO dto = new ContentDTO();
                                dto.setContent_id(obj.getString("video_id"));
                                dto.setContent_name(obj.getString("video_name").trim());
                                dto.setContent_category(obj.getString("video_category"));
                                dto.setUrl(obj.getString("video_url"));
                                dto.setType("video");

                                // Path of the app-private file named after the trimmed video name,
                                // the same name DownloadVideo writes and checks.
                                File f = new File(getApplicationContext().getFileStreamPath(obj.getString("video_name").trim() + ".mp4").getPath());
                                // Delete empty leftover files
                                long fileSizeInKB = f.length() / 1024;
                                // Integer division makes this true for any file under 1024 bytes,
                                // including a missing one of length 0; e.g. a 500-byte file gives
                                // 0 and is deleted so it is fetched again.
                                if (fileSizeInKB <= 0) {
                                    Log.d("Delete File---", f.getName());
                                    f.delete();
                                }

                                // Start Download
                                if (!f.exists()) {
                                    // Each missing file gets its own task, which counts it only if
                                    // the file exists afterwards.
                                    new DownloadVideo(dto).execute();
                                }else{
                                    // Present files count at once; e.g. with 3 listed and 2
                                    // present, size reaches 2 here and the one download brings it
                                    // to 3.
                                    if(size<totalSize) {
                                        size=size+1;
                                        if (Utils.act instanceof HomeScreen) {
                                            ((HomeScreen) Utils.act).setText(size + "/" + totalSize);
                                        }
                                    }
                                    // When every listed file already exists the status line is
                                    // hidden without waiting for any task.
                                    if(size==totalSize){
                                        if (Utils.act instanceof HomeScreen){
                                            ((HomeScreen) Utils.act).txt.setVisibility(View.GONE);
                                        }
                                    }
                                    Log.w("name----", obj.getString("video_name") + "  Exist...");
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed response or missing key ends the loop; tasks already
                            // started keep running.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Error.Response", error.getMessage() + "------------------");
                    }
                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    String str = "{\"request_type\":\"get_all_items\"}";
                    return str.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean copyFile(File src, File dst) throws IOException {
        // Same path returns true with no copy; otherwise copies 1 KB at a time until read returns
        // no bytes, then closes both streams.
        if (src.getAbsolutePath().equals(dst.getAbsolutePath()))
            return true;

        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
        return true;
    }

    /**
     * Downloads one video: fetched with a blocking OkHttp call on the background thread, written
     * to app-private storage, then counted on the main thread in onPostExecute.
     */
    public class DownloadVideo extends AsyncTask<Void, Void, Void> {
        String url;
        com.squareup.okhttp.Response response = null;
        Byte bytes[];
        ContentDTO dto;
        String name;

        public DownloadVideo(ContentDTO dto) {
            this.dto = dto;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Rewrites the listed URL before fetching, e.g. a path ending in
            // videos+and+sounds/cat.mov becomes one ending in android/cat.mp4.
            url = dto.getUrl().replace("videos+and+sounds", "android").replace(".mov", ".mp4");
            Log.e("Url", url);
            OkHttpClient okHttpClient = new OkHttpClient();
            com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                    .url(url)
                    .build();
            try {
                response = okHttpClient.newCall(request).execute();
                // A failed status writes no file, so onPostExecute finds nothing and does not
                // count the video.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return null;
                }
                InputStream in = response.body().byteStream();
                FileOutputStream outputStream;
                // Writes under the same name onResponse checks; MODE_PRIVATE replaces any existing
                // file of that name.
                outputStream = getApplicationContext().openFileOutput(dto.getContent_name() + ".mp4", Context.MODE_PRIVATE);
                try {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    outputStream.close();
                    in.close();
                }
            } catch (IOException e) {
                // a broken download leaves no part file that a later start would take as complete
                getApplicationContext().deleteFile(dto.getContent_name() + ".mp4");
                Log.e("Message--", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Success is judged only by the file existing afterwards, not by the response status.
            File file = getApplicationContext().getFileStreamPath(dto.getContent_name() + ".mp4");
            if (file.exists()) {
                Log.w("name----", dto.getContent_name() + " downloadcomplete");
                // size stays capped at totalSize; e.g. totalSize 3, size 2: size becomes 3,
                // setText shows 3/3, then the check below hides the line.
                if(size<totalSize) {
                    size=size+1;
                }else{
                    if (Utils.act instanceof HomeScreen){
                        ((HomeScreen) Utils.act).txt.setVisibility(View.GONE);
                    }
                }
                if (Utils.act instanceof HomeScreen) {
                    ((HomeScreen) Utils.act).setText(size + "/" + totalSize);
                }

            } else {
                Log.w("name----", dto.getContent_name() + "  not Downloading...");
            }
            if(size==totalSize){
                if (Utils.act instanceof HomeScreen){
                    ((HomeScreen) Utils.act).txt.setVisibility(View.GONE);
                }
            }
        }
    }
}
