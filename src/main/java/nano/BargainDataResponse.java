/*
 * Defines a protobuf nano response message that echoes a request message (field 1, inputParams)
 * and carries a list of TickByTick trade records (repeated field 2, outputParams), plus three
 * optional int fields: lastDate (3), closePrice (4) and openInterest (5). The two message fields
 * are public, and their presence is whether they are null or non-empty. The scalar fields keep
 * presence bits in bitField0_, which their setters and clear methods toggle. writeTo and
 * computeSerializedSize walk the fields in the same order so the computed size matches the bytes
 * written, and mergeFrom reads tags in a loop until the input ends. TickByTick is a nested message
 * whose six optional numeric fields are handled the same way.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BargainDataResponse {

  final  class BargainData_Response extends MessageNano {
    /**
     * One shared zero-length array, which clear also uses as the default for outputParams.
     */
    private static volatile BargainData_Response[] _emptyArray;
    public static BargainData_Response[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BargainData_Response[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Presence bits follow declaration order, not field numbers: 0x1 lastDate (field 3), 0x2
     * closePrice (field 4), 0x4 openInterest (field 5).
     */
    private int bitField0_;
    /**
     * No presence bit: null means absent, and a non-null value is always written as field 1.
     */
    public  BargainDataRequest.BargainData_Request inputParams;
    /*Trading data*/
    public   TickByTick[] outputParams;
    /*当前最后一天*/
    private int lastDate_;
    private int closePrice_;
    /*Open interest*/
    private int openInterest_;

    public BargainData_Response() {
      clear();
    }

    public static BargainData_Response parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parsing starts from a cleared instance, so fields absent from the data keep their
      // defaults: null inputParams, an empty outputParams, and zero scalars with their bits unset.
      return MessageNano.mergeFrom(new BargainData_Response(), data);
    }

    public BargainData_Response clear() {
      bitField0_ = 0;
      inputParams = null;
      // Resets to the shared empty array rather than null; writeTo and computeSerializedSize still
      // guard against null because the field is public.
      outputParams = TickByTick.emptyArray();
      lastDate_ = 0;
      closePrice_ = 0;
      openInterest_ = 0;
      cachedSize = -1;
      return this;
    }

    public BargainData_Response clearClosePrice() {
      closePrice_ = 0;
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
    }

    public BargainData_Response clearLastDate() {
      lastDate_ = 0;
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    public BargainData_Response clearOpenInterest() {
      openInterest_ = 0;
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (inputParams != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, inputParams);
      }
      // Each non-null element counts as its own field-2 entry with its own tag and length prefix;
      // null slots are skipped here and in writeTo, so size and output agree.
      if (outputParams != null && outputParams.length > 0) {
        for (int i = 0; i < outputParams.length; i++) {
          TickByTick element = outputParams[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, lastDate_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, closePrice_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, openInterest_);
      }
      return size;
    }

    public int getClosePrice() {
      return closePrice_;
    }

    public int getLastDate() {
      return lastDate_;
    }

    public int getOpenInterest() {
      return openInterest_;
    }

    public boolean hasClosePrice() {
      return (bitField0_ & 0x00000002) != 0;
    }

    public boolean hasLastDate() {
      return (bitField0_ & 0x00000001) != 0;
    }

    public boolean hasOpenInterest() {
      return (bitField0_ & 0x00000004) != 0;
    }

    public BargainData_Response setClosePrice(int value) {
      closePrice_ = value;
      bitField0_ |= 0x00000002;
      return this;
    }

    public BargainData_Response setLastDate(int value) {
      lastDate_ = value;
      bitField0_ |= 0x00000001;
      return this;
    }

    public BargainData_Response setOpenInterest(int value) {
      openInterest_ = value;
      bitField0_ |= 0x00000004;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (inputParams != null) {
        output.writeMessage(1, inputParams);
      }
      if (outputParams != null && outputParams.length > 0) {
        for (int i = 0; i < outputParams.length; i++) {
          TickByTick element = outputParams[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(3, lastDate_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(4, closePrice_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(5, openInterest_);
      }
      super.writeTo(output);
    }

    public static BargainData_Response parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new BargainData_Response().mergeFrom(input);
    }

    @Override
    public BargainData_Response mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        // Tags are (field number << 3) | wire type: 10 and 18 are fields 1 and 2 as
        // length-delimited messages, and 24, 32 and 40 are fields 3 to 5 as varints.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are skipped; false (an end-group tag) stops parsing this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated field-1 entry merges into the existing request object instead of
            // replacing it.
            if (inputParams == null) {
              inputParams = new BargainDataRequest.BargainData_Request();
            }
            // readMessage reads the length prefix and limits parsing of the nested message to that
            // many bytes.
            input.readMessage(inputParams);
            break;
          }
          case 18: {
            // Counts how many consecutive field-18 entries follow, including the one just read, so
            // the array grows once per run instead of once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = outputParams == null ? 0 : outputParams.length;
            // New entries are appended after those from earlier runs; e.g. 2 existing elements and
            // a run of 3 give a 5-slot array, with slots 0-1 copied and slots 2-4 parsed.
            TickByTick[] newArray = new TickByTick[i + arrayLength];
            if (i != 0) {
              System.arraycopy(outputParams, 0, newArray, 0, i);
            }
            // Each element but the last is followed by reading its successor's tag, which the
            // count guarantees is 18; the tag after the last element is left for the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new TickByTick();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // For the last repeated element, we don't need to read the tag.
            newArray[i] = new TickByTick();
            input.readMessage(newArray[i]);
            // The field is replaced only after all elements parse, so an IOException midway leaves
            // the earlier array in place.
            outputParams = newArray;
            break;
          }
          case 24: {
            lastDate_ = input.readInt32();
            bitField0_ |= 0x00000001;
            break;
          }
          case 32: {
            closePrice_ = input.readInt32();
            bitField0_ |= 0x00000002;
            break;
          }
          case 40: {
            openInterest_ = input.readInt32();
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    }


    /**
     * One trade record with six optional fields: time (1) and price (2) as int32; volume (3),
     * tradeNo (4) and holdVolume (6) as int64; and tradeDirection (5) as an enum varint. Bits 0x1
     * to 0x20 in bitField0_ follow field numbers 1 to 6. Setting a field sets its bit even for 0,
     * and only fields with their bit set are sized or written.
     */
    public static final class TickByTick extends MessageNano {
      private static volatile TickByTick[] _emptyArray;
      public static TickByTick[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new TickByTick[0];
            }
          }
        }
        return _emptyArray;
      }

      private int bitField0_;
      /*Time*/
      private int time_;
      /*Price*/
      private int price_;
      /*Volume*/
      private long volume_;
      /*Transaction no*/
      private long tradeNo_;
      /*Trade direction*/
      private int tradeDirection_;
      /*Open volume*/
      private long holdVolume_;

      public TickByTick() {
        clear();
      }

      public static TickByTick parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TickByTick(), data);
      }

      /**
       * cachedSize -1 forces the size to be recomputed before the next write.
       */
      public TickByTick clear() {
        bitField0_ = 0;
        time_ = 0;
        price_ = 0;
        volume_ = 0L;
        tradeNo_ = 0L;
        tradeDirection_ = 0;
        holdVolume_ = 0L;
        cachedSize = -1;
        return this;
      }

      public TickByTick clearHoldVolume() {
        holdVolume_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public TickByTick clearPrice() {
        price_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public TickByTick clearTime() {
        time_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public TickByTick clearTradeDirection() {
        tradeDirection_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public TickByTick clearTradeNo() {
        tradeNo_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public TickByTick clearVolume() {
        volume_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, time_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, price_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          // int64 fields take up to 10 bytes as varints; e.g. volume 300 at field 3 takes 1 tag
          // byte plus 2 value bytes.
          size += CodedOutputByteBufferNano.computeInt64Size(3, volume_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeInt64Size(4, tradeNo_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          // Enum fields are sized like int32 varints, so a negative tradeDirection takes 10 bytes.
          size += CodedOutputByteBufferNano.computeEnumSize(5, tradeDirection_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          size += CodedOutputByteBufferNano.computeInt64Size(6, holdVolume_);
        }
        return size;
      }

      public long getHoldVolume() {
        return holdVolume_;
      }

      public int getPrice() {
        return price_;
      }

      public int getTime() {
        return time_;
      }

      public int getTradeDirection() {
        return tradeDirection_;
      }

      public long getTradeNo() {
        return tradeNo_;
      }

      public long getVolume() {
        return volume_;
      }

      public boolean hasHoldVolume() {
        return (bitField0_ & 0x00000020) != 0;
      }

      public boolean hasPrice() {
        return (bitField0_ & 0x00000002) != 0;
      }

      public boolean hasTime() {
        return (bitField0_ & 0x00000001) != 0;
      }

      public boolean hasTradeDirection() {
        return (bitField0_ & 0x00000010) != 0;
      }

      public boolean hasTradeNo() {
        return (bitField0_ & 0x00000008) != 0;
      }

      public boolean hasVolume() {
        return (bitField0_ & 0x00000004) != 0;
      }

      public TickByTick setHoldVolume(long value) {
        holdVolume_ = value;
        bitField0_ |= 0x00000020;
        return this;
      }

      public TickByTick setPrice(int value) {
        price_ = value;
        bitField0_ |= 0x00000002;
        return this;
      }

      public TickByTick setTime(int value) {
        time_ = value;
        bitField0_ |= 0x00000001;
        return this;
      }

      public TickByTick setTradeDirection(int value) {
        tradeDirection_ = value;
        bitField0_ |= 0x00000010;
        return this;
      }

      public TickByTick setTradeNo(long value) {
        tradeNo_ = value;
        bitField0_ |= 0x00000008;
        return this;
      }

      public TickByTick setVolume(long value) {
        volume_ = value;
        bitField0_ |= 0x00000004;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeInt32(1, time_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeInt32(2, price_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeInt64(3, volume_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          output.writeInt64(4, tradeNo_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          output.writeEnum(5, tradeDirection_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          output.writeInt64(6, holdVolume_);
        }
        super.writeTo(output);
      }

      public static TickByTick parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        // Reads until the input ends or hits an end-group tag, so on a shared stream this consumes
        // everything left; records nested in a response are read through readMessage, which limits
        // them to their length prefix.
        return new TickByTick().mergeFrom(input);
      }

      @Override
      public TickByTick mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          // Tags 8 to 48, in steps of 8, are fields 1 to 6 as varints; 0 ends the input, and a
          // repeated tag overwrites the earlier value.
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 8: {
              time_ = input.readInt32();
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              price_ = input.readInt32();
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              volume_ = input.readInt64();
              bitField0_ |= 0x00000004;
              break;
            }
            case 32: {
              tradeNo_ = input.readInt64();
              bitField0_ |= 0x00000008;
              break;
            }
            case 40: {
              tradeDirection_ = input.readEnum();
              bitField0_ |= 0x00000010;
              break;
            }
            case 48: {
              holdVolume_ = input.readInt64();
              bitField0_ |= 0x00000020;
              break;
            }
          }
        }
      }


    }
  }


}
