/*
 * Defines a protobuf nano message with three optional int fields: goodsId (field 1), lastTime
 * (field 2) and limitSize (field 3, encoded as an enum varint), whose presence is tracked in
 * bitField0_. Setters store a value and set its bit, and clear methods zero it and drop the bit.
 * computeSerializedSize and writeTo encode only fields whose bit is set, and mergeFrom decodes
 * only the tags it sees. parseFrom builds a fresh instance and merges the input into it.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BargainDataRequest {
  final  class BargainData_Request extends MessageNano {
    /**
     * Shared zero-length array, created once under the library's lock with a volatile double check
     * so concurrent callers see one instance.
     */
    private static volatile BargainData_Request[] _emptyArray;
    public static BargainData_Request[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BargainData_Request[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Presence bits: 0x1 goodsId, 0x2 lastTime, 0x4 limitSize; a field set to 0 through its setter
     * is still written, because only the bit is checked.
     */
    private int bitField0_;
    //商品Id
    private int goodsId_;
    private int lastTime_;
    private int limitSize_;

    public BargainData_Request() {
      clear();
    }

    public static BargainData_Request parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BargainData_Request(), data);
    }

    public BargainData_Request clear() {
      bitField0_ = 0;
      goodsId_ = 0;
      lastTime_ = 0;
      limitSize_ = 0;
      // -1 marks the cached serialized size as stale so it is recomputed on the next size query.
      cachedSize = -1;
      return this;
    }

    public BargainData_Request clearGoodsId() {
      goodsId_ = 0;
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    public BargainData_Request clearLastTime() {
      lastTime_ = 0;
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
    }

    public BargainData_Request clearLimitSize() {
      limitSize_ = 0;
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each present field adds its tag plus its varint value; e.g. goodsId 5 at field 1 costs 1
      // tag byte + 1 value byte = 2.
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, goodsId_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, lastTime_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeEnumSize(3, limitSize_);
      }
      return size;
    }

    public int getGoodsId() {
      return goodsId_;
    }

    public int getLastTime() {
      return lastTime_;
    }

    public int getLimitSize() {
      return limitSize_;
    }

    public boolean hasGoodsId() {
      return (bitField0_ & 0x00000001) != 0;
    }

    public boolean hasLastTime() {
      return (bitField0_ & 0x00000002) != 0;
    }

    public boolean hasLimitSize() {
      return (bitField0_ & 0x00000004) != 0;
    }

    public BargainData_Request setGoodsId(int value) {
      goodsId_ = value;
      bitField0_ |= 0x00000001;
      return this;
    }

    public BargainData_Request setLastTime(int value) {
      lastTime_ = value;
      bitField0_ |= 0x00000002;
      return this;
    }

    public BargainData_Request setLimitSize(int value) {
      limitSize_ = value;
      bitField0_ |= 0x00000004;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, goodsId_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(2, lastTime_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeEnum(3, limitSize_);
      }
      super.writeTo(output);
    }

    public static BargainData_Request parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new BargainData_Request().mergeFrom(input);
    }

    @Override
    public BargainData_Request mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        // A tag is (field number << 3) | wire type, so 8, 16 and 24 are fields 1, 2 and 3 as
        // varints; 0 means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are skipped; a false result (an end-group tag) ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            goodsId_ = input.readInt32();
            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            lastTime_ = input.readInt32();
            bitField0_ |= 0x00000002;
            break;
          }
          case 24: {
            limitSize_ = input.readEnum();
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    }
  }



}
