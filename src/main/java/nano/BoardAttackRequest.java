package nano;

import d.g.a.a.a_2;
import d.g.a.a.b_2;
import d.g.a.a.c_2;
import d.g.a.a.d_2;
import d.g.a.a.f_2;
import d.g.a.a.h_2;

import java.io.IOException;

public interface BoardAttackRequest {

  final class BoardAttack_Request extends f_2 {
    private static volatile BoardAttack_Request[] _emptyArray;

    private int bitField0_;

    /**
     * 交易的日期（字段 1）
     */
    private int tradeDate_;

    public BoardAttack_Request() {
      clear();
    }

    public static BoardAttack_Request[] emptyArray() {
      // Double-checked locking; the volatile field publishes the single shared empty array to all
      // threads.
      if (_emptyArray == null) {
        synchronized (c_2.c) {
          if (_emptyArray == null) {
            _emptyArray = new BoardAttack_Request[0];
          }
        }
      }
      return _emptyArray;
    }

    public static BoardAttack_Request parseFrom(byte[] data)
        throws d_2 {
      return f_2.mergeFrom(new BoardAttack_Request(), data);
    }

    public static BoardAttack_Request parseFrom(a_2 input) throws IOException {
      return new BoardAttack_Request().mergeFrom(input);
    }

    public BoardAttack_Request clear() {
      bitField0_ = 0;
      tradeDate_ = 0;
      // -1 marks the cached size as not yet known.
      cachedSize = -1;
      return this;
    }

    /**
     * 交易的日期
     */
    public BoardAttack_Request clearTradeDate() {
      tradeDate_ = 0;
      // Clearing the bit is what makes the field absent; zeroing the value keeps getTradeDate
      // returning 0.
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Presence is tracked by the bit, not the value, so a date explicitly set to 0 is still
      // counted and written.
      if ((bitField0_ & 0x00000001) != 0) {
        size += b_2.L(1, tradeDate_);
      }
      return size;
    }

    /**
     * 交易的日期
     */
    public int getTradeDate() {
      return tradeDate_;
    }

    /**
     * 交易的日期
     */
    public boolean hasTradeDate() {
      return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public BoardAttack_Request mergeFrom(a_2 input) throws IOException {
      while (true) {
        int tag = input.F();
        switch (tag) {
          // Tag 0 ends the message.
          case 0:
            return this;
          default: {
            // Unknown field: skip it, stop when the input can't be skipped further
            if (!h_2.e(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). Setting the bit marks the date present
          // even when the value read is 0.
          case 8: {
            tradeDate_ = input.G();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }

    /**
     * 交易的日期
     */
    public BoardAttack_Request setTradeDate(int value) {
      tradeDate_ = value;
      bitField0_ |= 0x00000001;
      return this;
    }

    @Override
    public void writeTo(b_2 output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.O0(1, tradeDate_);
      }
      super.writeTo(output);
    }
  }
}
