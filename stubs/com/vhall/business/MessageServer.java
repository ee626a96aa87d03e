// Stand-in for the Vhall live SDK (com.vhall.business.MessageServer): only the message type the code names.
package com.vhall.business;

public class MessageServer {
    public static class MsgInfo {
        public int event;
        public String content;
    }
}
