// Stand-in for the lthj trading SDK (com.lthj.stock.trade.TraderListPacket): the list of brokers, one String[] per broker.
package com.lthj.stock.trade;

public class TraderListPacket extends Packet {
    public String[][] traders = new String[0][];
}
