/*
 * Pairs a protocol id, kept as a string, with a message; a null message is stored as the empty
 * string.
 */
package cn.galvizo.sky.libs.network;

public class ProtocolInfo {
    public String protocolId;
    public String message = "";

    public ProtocolInfo(String message, String protocolId) {
        this.protocolId = protocolId;
        if (message != null) {
            this.message = message;
        }
    }

    public ProtocolInfo(String message, int protocolId) {
        this(message, String.valueOf(protocolId));
    }
}
