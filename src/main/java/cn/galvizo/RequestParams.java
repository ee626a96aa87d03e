/*
 * Collects an HTTP request's form parameters, file bodies, headers and raw byte bodies, and
 * carries them between Android components through a Parcel. Callers fill the maps with addParam or
 * put, addFile and addHeader, then buildHeaders and buildEntity turn that state into HttpClient
 * objects, while encodeParams and toString render the parameters as a key=value query string with
 * no URL encoding. The method field picks the body: 1 and 5 send the content bytes, 0 sends a
 * url-encoded form or, when files exist, a multipart form, and any other value gives a null
 * entity. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package cn.galvizo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams implements Parcelable {
   /**
    * ConcurrentHashMap rejects null keys and values with NullPointerException, which is why the
    * add methods filter nulls before putting.
    */
   protected ConcurrentHashMap<String, String> params;
   protected ConcurrentHashMap<String, ByteArrayOutputStream> files;
   protected ConcurrentHashMap<String, String> headers;
   public byte[] content;
   public byte[] bodyBytes;
   public List<String> keyList;
   public String tag;
   public int method;
   private static String CHARSET;
   public static final Creator<RequestParams> CREATOR;

   static {
      RequestParams.CHARSET = "UTF-8";
      CREATOR = new Parcelable.Creator() {
         @Override
         public final Object createFromParcel(Parcel in) {
            return new RequestParams(in);
         }

         @Override
         public final Object[] newArray(int size) {
            return new RequestParams[size];
         }
      };
   }

   public RequestParams() {
      super();
      this.params = new ConcurrentHashMap<String, String>();
      this.files = new ConcurrentHashMap<String, ByteArrayOutputStream>();
      this.headers = new ConcurrentHashMap<String, String>();
      // Default method 4 is neither 0, 1 nor 5, so buildEntity returns null until a caller sets
      // method.
      this.method = 4;
   }

   public RequestParams(Parcel in) {
      super();
      this.params = new ConcurrentHashMap<String, String>();
      this.files = new ConcurrentHashMap<String, ByteArrayOutputStream>();
      this.headers = new ConcurrentHashMap<String, String>();
      this.method = 4;
      // Read order must mirror writeToParcel: params, headers, files, content length and bytes,
      // body length and bytes, keyList, tag, method.
      in.readMap(this.params, String.class.getClassLoader());
      in.readMap(this.headers, String.class.getClassLoader());
      // Files travel as plain byte arrays and are rebuilt here into fresh ByteArrayOutputStreams
      // holding the same bytes.
      ConcurrentHashMap<String, byte[]> fileBytes = new ConcurrentHashMap<String, byte[]>();
      in.readMap(fileBytes, byte[].class.getClassLoader());
      Iterator iter = fileBytes.entrySet().iterator();
      while(iter.hasNext()) {
         Map.Entry en = (Map.Entry)iter.next();
         byte[] bs = (byte[])en.getValue();
         ByteArrayOutputStream os = new ByteArrayOutputStream();
         os.write(bs, 0, bs.length);
         this.files.put((String)en.getKey(), os);
      }
      // The length written before each array lets the array be sized first; readByteArray fills an
      // existing array and needs it to match the written length.
      this.content = new byte[in.readInt()];
      in.readByteArray(this.content);
      this.bodyBytes = new byte[in.readInt()];
      in.readByteArray(this.bodyBytes);
      this.keyList = in.createStringArrayList();
      this.tag = in.readString();
      this.method = in.readInt();
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeMap(this.params);
      dest.writeMap(this.headers);
      // Each stream's current bytes are copied out with toByteArray, so writes to a stream after
      // this call are not carried.
      ConcurrentHashMap<String, byte[]> fileBytes = new ConcurrentHashMap<String, byte[]>();
      Iterator iter = this.files.entrySet().iterator();
      while(iter.hasNext()) {
         Map.Entry en = (Map.Entry)iter.next();
         fileBytes.put((String)en.getKey(), ((ByteArrayOutputStream)en.getValue()).toByteArray());
      }
      dest.writeMap(fileBytes);
      // A null content or bodyBytes is written as length 0 and an empty array, so after a round
      // trip the field is an empty array rather than null.
      dest.writeInt(this.content == null ? 0 : this.content.length);
      dest.writeByteArray(this.content == null ? new byte[0] : this.content);
      dest.writeInt(this.bodyBytes == null ? 0 : this.bodyBytes.length);
      dest.writeByteArray(this.bodyBytes == null ? new byte[0] : this.bodyBytes);
      dest.writeStringList(this.keyList);
      dest.writeString(this.tag);
      dest.writeInt(this.method);
   }

   /**
    * Both key and value are checked, so a pair with either one null is silently dropped.
    */
   public final void addParam(String key, String value) {
      if(key != null && value != null) {
         this.params.put(key, value);
      }

   }

   /** Same as addParam; the account and record screens fill their form fields with put. */
   public final void put(String key, String value) {
      addParam(key, value);
   }

   /**
    * No null check here, so a null key or stream throws from the map.
    */
   public final void addFile(String key, ByteArrayOutputStream os) {
      this.files.put(key, os);
   }

   /**
    * Only the value is checked; a null key still reaches the map and throws.
    */
   public final void addHeader(String key, String value) {
      if(value != null) {
         this.headers.put(key, value);
      }

   }

   public final boolean hasHeaders() {
      return this.headers != null && this.headers.size() > 0;
   }

   public final Header[] buildHeaders() {
      // One BasicHeader per entry, in the map's iteration order, which need not be insertion
      // order.
      Header[] rtn = new Header[this.headers.size()];
      int i = 0;

      Map.Entry en;
      for(Iterator iter = this.headers.entrySet().iterator(); iter.hasNext(); ++i) {
         en = (Map.Entry)iter.next();
         rtn[i] = new BasicHeader((String)en.getKey(), (String)en.getValue());
      }

      return rtn;
   }

   /**
    * Joins params as key=value pairs separated by "&", e.g. a=1 and b=2 give "a=1&b=2" or
    * "b=2&a=1" depending on map order; values are not encoded.
    */
   public String toString() {
      StringBuilder result = new StringBuilder();
      Iterator iter = this.params.entrySet().iterator();

      while(iter.hasNext()) {
         Map.Entry entry = (Map.Entry)iter.next();
         if(result.length() > 0) {
            result.append("&");
         }

         result.append((String)entry.getKey());
         result.append("=");
         result.append((String)entry.getValue());
      }

      return result.toString();
   }

   /**
    * Yields the same text as toString but decides on "&" by counting: with three params, index
    * reaches 1 and 2 before the separator test passes, and 3 equals size so none follows the last
    * pair.
    */
   public final String encodeParams() {
      StringBuffer result = new StringBuffer();
      int index = 0;
      Iterator iter = this.params.entrySet().iterator();

      while(iter.hasNext()) {
         Map.Entry entry = (Map.Entry)iter.next();
         ++index;
         result.append((String)entry.getKey()).append("=").append((String)entry.getValue());
         if(index < this.params.size()) {
            result.append("&");
         }
      }

      return result.toString();
   }

   public final HttpEntity buildEntity() {
      HttpEntity rtn = null;
      // methods 1 and 5 send the raw content bytes as the body
      if(1 != this.method && 5 != this.method) {
         try {
            // Method 0 with no files gives a form body of all params encoded in UTF-8, e.g.
            // "a=1&b=2".
            if(this.method == 0) {
               if(this.files.isEmpty()) {
                  return new UrlEncodedFormEntity(this.buildPairs(), RequestParams.CHARSET);
               }

               // With files present the body becomes multipart: every param as a text part first,
               // then each file with its key used as both field name and file name and a generic
               // binary content type.
               FormDataEntity mpe = new FormDataEntity();
               Iterator entries = this.params.entrySet().iterator();

               while(entries.hasNext()) {
                  Map.Entry iter = (Map.Entry)entries.next();
                  mpe.addTextPart((String)iter.getKey(), (String)iter.getValue());
               }

               entries = this.files.entrySet().iterator();
               int fileIndex = -1;

               while(entries.hasNext()) {
                  Map.Entry endd = (Map.Entry)entries.next();
                  ++fileIndex;
                  // isLast is true only for the final file in iteration order: with three files,
                  // only fileIndex 2.
                  boolean isLast = fileIndex == this.files.size() - 1;
                  byte[] bs = ((ByteArrayOutputStream)endd.getValue()).toByteArray();
                  mpe.addFilePart((String)endd.getKey(), (String)endd.getKey(), bs, "application/octet-stream", isLast);
               }

               rtn = mpe;
            }
         } catch (UnsupportedEncodingException e) {
            // an unsupported charset yields a null entity
         }
      } else {
         rtn = new ByteArrayEntity(this.content);
      }

      return rtn;
   }

   /**
    * Converts each param into a BasicNameValuePair for the url-encoded form entity.
    */
   private List<BasicNameValuePair> buildPairs() {
      LinkedList rtn = new LinkedList();
      Iterator iter = this.params.entrySet().iterator();

      while(iter.hasNext()) {
         Map.Entry e = (Map.Entry)iter.next();
         rtn.add(new BasicNameValuePair((String)e.getKey(), (String)e.getValue()));
      }

      return rtn;
   }
}
