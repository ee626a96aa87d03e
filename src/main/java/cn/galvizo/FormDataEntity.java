/*
 * Builds a multipart/form-data body in memory. Each add call appends one part's header, data and
 * CRLF to a byte buffer. The closing boundary is appended once: when a file part is added with
 * isLast, or on the first call to getContentLength, getContent or writeTo. Every read then serves
 * the same buffered bytes, so the entity can be sent again and its length is known in advance.
 */
package cn.galvizo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * multipart/form-data body built part by part: text parts, then file parts. The closing boundary
 * is written after the part added with isLast, or when the body is first read.
 */
public class FormDataEntity extends AbstractHttpEntity {

    /**
     * A random UUID with its dashes removed, giving a 36-character ASCII boundary shared by the
     * Content-Type header and every part delimiter.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Set once the closing boundary is written; close checks it, so the terminator is appended
     * only once however many reads happen.
     */
    private boolean closed;

    public FormDataEntity() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void addTextPart(String name, String value) {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
        write(value == null ? "" : value);
        write("\r\n");
    }

    public void addFilePart(String name, String fileName, byte[] data, String contentType, boolean isLast) {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + contentType + "\r\n\r\n");
        // The file bytes go in unencoded; only the header text passes through UTF-8.
        out.write(data, 0, data.length);
        write("\r\n");
        if (isLast) {
            close();
        }
    }

    private void close() {
        if (!closed) {
            write("--" + boundary + "--\r\n");
            closed = true;
        }
    }

    private void write(String text) {
        try {
            byte[] bytes = text.getBytes("UTF-8");
            out.write(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        // Closing first makes the reported length include the terminating boundary.
        close();
        return out.size();
    }

    @Override
    public InputStream getContent() {
        close();
        return new java.io.ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        close();
        out.writeTo(outstream);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
