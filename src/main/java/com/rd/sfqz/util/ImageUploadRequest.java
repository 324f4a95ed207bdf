/*
 * A Volley request that builds its whole multipart body in memory when Volley asks for it. The
 * body holds one text part per entry of params, then the file, then the closing boundary; all
 * parts share one boundary string, which getBodyContentType also announces. The reply is decoded
 * to text and handed to the listener unchanged, so reading res_code is the caller's job.
 */
package com.rd.sfqz.util;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片上传: a multipart/form-data POST with each param as a text part and the file as a JPEG part.
 */
public class ImageUploadRequest extends Request<String> {
    /**
     * Built once when the class loads, so every upload in the process uses the same boundary; it
     * must never occur inside a value or the image bytes.
     */
    private static final String BOUNDARY = "----ImageUpload" + System.currentTimeMillis();
    private final Response.Listener<String> listener;
    private final String partName;
    private final File file;
    private final HashMap<String, String> params;

    public ImageUploadRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                              String partName, File file, HashMap<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.partName = partName;
        this.file = file;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // params must not be null. Names and values are written as given in UTF-8, without
            // escaping, after a blank line that ends the part headers.
            for (Map.Entry<String, String> e : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // The file part is always labelled image/jpeg, whatever the file holds.
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + partName + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks and stops once read returns no more bytes (-1 at end of file).
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            // The trailing "--" marks the last boundary; the leading CRLF ends the image part.
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            AppUtils.log("ImageUploadRequest", "body failed: " + e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // The charset comes from the Content-Type header; if decoding fails, the platform
            // default charset is used instead.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (Exception e) {
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this on the main thread, so the listener may update views directly.
        listener.onResponse(response);
    }
}
