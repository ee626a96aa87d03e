// Stand-in for the lthj trading SDK (com.lthj.stock.trade.Packet, vendor SDK no registry serves): base of request/response packets.
package com.lthj.stock.trade;

public class Packet {
    public boolean success;
    public String message;
}
