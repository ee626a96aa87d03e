/*
 * A nano protobuf message holding one optional int32 trade date as field 1. Bit 0x1 of bitField0_
 * records whether the date was set or parsed. Size computation, writeTo and hasTradeDate all test
 * that bit, so a date set to zero is still written. mergeFrom reads tags until end of input,
 * storing tag 8 and skipping any other tag.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BoardAttackRequest {

  final class BoardAttack_Request extends MessageNano {
    /**
     * Shared zero-length array, built once by double-checked locking on the library lock; volatile
     * makes it visible to other threads once published.
     */
    private static volatile BoardAttack_Request[] _emptyArray;

    /**
     * Only bit 0x1 is used; it marks tradeDate_ as present.
     */
    private int bitField0_;

    /**
     * 交易的日期（字段 1）
     */
    private int tradeDate_;

    public BoardAttack_Request() {
      clear();
    }

    public static BoardAttack_Request[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BoardAttack_Request[0];
          }
        }
      }
      return _emptyArray;
    }

    public static BoardAttack_Request parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BoardAttack_Request(), data);
    }

    public static BoardAttack_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BoardAttack_Request().mergeFrom(input);
    }

    public BoardAttack_Request clear() {
      bitField0_ = 0;
      tradeDate_ = 0;
      // -1 marks the serialized size as not yet computed, so it is recomputed on next use.
      cachedSize = -1;
      return this;
    }

    /**
     * 交易的日期
     */
    public BoardAttack_Request clearTradeDate() {
      tradeDate_ = 0;
      // Clearing only this bit drops field 1 from writeTo and computeSerializedSize.
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        // Counts the tag plus the varint value; a negative date takes ten varint bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(1, tradeDate_);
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
    public BoardAttack_Request mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 signals the end of the input.
          case 0:
            return this;
          default: {
            // Unknown field: skip it, stop when the input can't be skipped further
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
          case 8: {
            tradeDate_ = input.readInt32();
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
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, tradeDate_);
      }
      super.writeTo(output);
    }
  }
}
