// Stand-in for ACRA (org.acra.sender.HttpSender): only the HTTP method enum the code names. Nothing is sent.
package org.acra.sender;

public class HttpSender {
    public enum Method {
        POST, PUT
    }
}
