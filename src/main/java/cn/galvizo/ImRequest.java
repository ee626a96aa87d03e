package cn.galvizo;

/**
 * What the chat screen hands ImClient to send: a text, or a file (a picture or a voice
 * recording) by its path with its file type.
 */
public class ImRequest {
    public final String content;
    public final boolean isFile;
    public final byte fileType;

    /** A text message. */
    public ImRequest(String content) {
        this.content = content;
        this.isFile = false;
        this.fileType = 0;
    }

    /** A file message: the file at path. */
    public ImRequest(String path, byte fileType) {
        this.content = path;
        this.isFile = true;
        this.fileType = fileType;
    }
}
