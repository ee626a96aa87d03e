/*
 * Holds form fields, file parts and headers for an outgoing request, and on the way back carries
 * response bytes or an error message; AsyncHttp reads headers and buildRequestBody to send, and
 * wraps results in a new instance put into a Bundle. buildRequestBody picks a URL-encoded form
 * when no file streams exist and a multipart body otherwise. The Parcelable methods write and read
 * fields in one fixed order that both sides must keep in step.
 */
package com.galvizo.trade.network.company;

import android.os.Parcel;
import android.os.Parcelable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParams implements Parcelable {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why addParam drops nulls.
     */
    protected ConcurrentHashMap<String, String> params;
    /**
     * Each file's bytes are buffered under its part name, which buildRequestBody also uses as the
     * file name.
     */
    protected ConcurrentHashMap<String, ByteArrayOutputStream> fileStreams;
    protected ConcurrentHashMap<String, String> headers;
    public byte[] dataBytes;
    public byte[] responseBytes; // response data
    public List<String> fileNames;
    public String errorMessage; // error string
    public int retryCount = 4;
    public RequestParams(){
        params = new ConcurrentHashMap<String, String>();
        fileStreams = new ConcurrentHashMap<String, ByteArrayOutputStream>();
        headers = new ConcurrentHashMap<String, String>();
    }

    /**
     * build http request body.
     * @return http request body.
     */
    public RequestBody buildRequestBody(){
        MultipartBody.Builder builder = new MultipartBody.Builder();
        try {
            // Without files the body is a URL-encoded form, with & placed before every entry after
            // the first.
            if (fileStreams.isEmpty()) {
                StringBuilder encodedParams = new StringBuilder();
                int index = 0;
                for (String key : params.keySet()) {
                    if (index > 0) {
                        encodedParams.append("&");
                    }
                    encodedParams.append(String.format("", key,
                        (URLEncoder.encode(params.get(key), "utf-8"))));
                    index++;
                }
                String content = encodedParams.toString();
                return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), content);
            } else {
                // With files, plain params and file parts go into one multipart body; each stream
                // is closed after its bytes are copied.
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.addFormDataPart(param.getKey(), param.getValue());
                }

                for (Map.Entry<String, ByteArrayOutputStream> fileEntry : fileStreams.entrySet()) {
                    byte[] bytes = fileEntry.getValue().toByteArray();
                    builder.addFormDataPart(fileEntry.getKey(), fileEntry.getKey(), RequestBody
                        .create(MediaType.parse("application/octet-stream"),bytes));
                    fileEntry.getValue().close();
                }
            }
        } catch (Exception ex) {
        }

        return builder.build();
    }

    public void addParam(String key, String value){
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, String value){
        addParam(key, value);
    }

    @Override
    public String toString() {
        // Joins raw, unencoded pairs with &, e.g. a=1 and b=2 give a=1&b=2, in map iteration
        // order.
        StringBuilder encodedParams = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first)
                encodedParams.append("&");
            encodedParams.append(entry.getKey()).append("=").append(entry.getValue());
            first = false;
        }
        return encodedParams.toString();
    }

    /**
     * RequestParams 序列化相关方法
     */
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        // Order must match the Parcel constructor: params, headers, file bytes, then data and
        // response arrays each preceded by their length, then file names, error message and retry
        // count.
        out.writeMap(params);
        out.writeMap(headers);
        // Streams cannot be parcelled, so each is flattened to a byte array under the same key.
        ConcurrentHashMap<String, byte[]> fileBytes = new ConcurrentHashMap<String, byte[]>();
        for (Map.Entry<String, ByteArrayOutputStream> fileEntry : fileStreams.entrySet()) {
            fileBytes.put(fileEntry.getKey(), fileEntry.getValue().toByteArray());
        }
        out.writeMap(fileBytes);
        // A null array is written as length 0 plus an empty array, so the reader always gets a
        // non-null array.
        out.writeInt(dataBytes == null ? 0 : dataBytes.length);
        out.writeByteArray(dataBytes == null ? new byte[0] : dataBytes);
        out.writeInt(responseBytes == null ? 0 : responseBytes.length);
        out.writeByteArray(responseBytes == null ? new byte[0] : responseBytes);
        out.writeStringList(fileNames);
        out.writeString(errorMessage);
        out.writeInt(retryCount);
    }

    public RequestParams(Parcel in){
        params = new ConcurrentHashMap<String, String>();
        headers = new ConcurrentHashMap<String, String>();
        fileStreams = new ConcurrentHashMap<String, ByteArrayOutputStream>();
        in.readMap(params, String.class.getClassLoader());
        in.readMap(headers, String.class.getClassLoader());
        ConcurrentHashMap<String, byte[]> fileBytes = new ConcurrentHashMap<String, byte[]>();
        in.readMap(fileBytes, byte[].class.getClassLoader());
        // Bytes are turned back into streams so a read-back instance builds its body like the
        // original.
        for (Map.Entry<String, byte[]> fileEntry : fileBytes.entrySet()) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            os.write(fileEntry.getValue(), 0, fileEntry.getValue().length);
            fileStreams.put(fileEntry.getKey(), os);
        }
        // The length written first sizes the array, which readByteArray needs to match exactly.
        dataBytes = new byte[in.readInt()];
        in.readByteArray(dataBytes);
        responseBytes = new byte[in.readInt()];
        in.readByteArray(responseBytes);
        fileNames = in.createStringArrayList();
        errorMessage = in.readString();
        retryCount = in.readInt();
    }

    public static final Parcelable.Creator<RequestParams> CREATOR = new Parcelable.Creator<RequestParams>() {
        @Override
        public RequestParams createFromParcel(Parcel in){
            return new RequestParams(in);
        }

        @Override
        public RequestParams[] newArray(int size){
            return new RequestParams[size];
        }
    };

}
