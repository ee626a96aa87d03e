/*
 * Models a response message in the protobuf nano wire format that pairs an embedded request, field
 * 1, with a result, field 2. The result holds a list of error entries, each with a 64-bit id, an
 * enum code and a text message. Nested messages are length-delimited: each writeTo emits a child
 * through writeMessage, and each computeSerializedSize adds the child's tag, length prefix and
 * body. Parsing walks tags, creates a child only when it is first seen and merges later copies
 * into the same instance, while the error list grows by appending.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Objects;

/**
 * Namespace holding the response class and its nested result types.
 */
public interface SetGroupGoodsResponse {
  final class SetGroupGoods_Response extends MessageNano {
    private static volatile SetGroupGoods_Response[] _emptyArray;
    /**
     * Field 1, the embedded request; null means absent, and then nothing is written for it.
     */
    public SetGroupGoodsRequest.SetGroupGoods_Request input;

    /**
     * Field 2; null means absent.
     */
    public SetResult output;

    public SetGroupGoods_Response() {
      clear();
    }

    public static SetGroupGoods_Response[] emptyArray() {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null)
            _emptyArray = new SetGroupGoods_Response[0]; 
        }  
      return _emptyArray;
    }

    public static SetGroupGoods_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.<SetGroupGoods_Response>mergeFrom(
          new SetGroupGoods_Response(), data);
    }

    /**
     * Drops both children, leaving an empty message whose size is just the base class part.
     */
    public SetGroupGoods_Response clear() {
      this.input = null;
      this.output = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      // computeMessageSize counts tag, length varint and child body, so a child with a 20-byte
      // body adds 1 + 1 + 20 = 22.
      int i = super.computeSerializedSize();
      int j = i;
      if (this.input != null)
        j = i + CodedOutputByteBufferNano.computeMessageSize(1, this.input); 
      i = j;
      if (this.output != null)
        i = j + CodedOutputByteBufferNano.computeMessageSize(2, this.output); 
      return i;
    }

    public static SetGroupGoods_Response parseFrom(CodedInputByteBufferNano in) throws IOException {
      return new SetGroupGoods_Response().mergeFrom(in);
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A repeated occurrence merges
     * into the existing child rather than replacing it, so its scalar fields take the later value
     * and its arrays grow.
     */
    @Override
    public SetGroupGoods_Response mergeFrom(CodedInputByteBufferNano in) throws IOException {
      while (true) {
        int i = in.readTag();
        if (i != 0) {
          if (i != 10) {
            if (i != 18) {
              // Unknown fields are skipped; a false result ends parsing and returns what was read
              // so far.
              if (WireFormatNano.parseUnknownField(in, i))
                continue; 
              return this;
            } 
            if (this.output == null)
              this.output = new SetResult(); 
            in.readMessage(this.output);
            continue;
          } 
          if (this.input == null)
            this.input = new SetGroupGoodsRequest.SetGroupGoods_Request(); 
          in.readMessage(this.input);
          continue;
        } 
        return this;
      } 
    }

    /**
     * Order matches computeSerializedSize: input, then output, then base class data.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
      if (this.input != null)
        out.writeMessage(1, this.input); 
      if (this.output != null)
        out.writeMessage(2, this.output); 
      super.writeTo(out);
    }

    /**
     * Result wrapper holding field 3, a repeated list of error entries.
     */
    public static final class SetResult extends MessageNano {
      private static volatile SetResult[] _emptyArray;

      /**
       * null and empty both mean no entries; null elements are skipped when sizing and writing.
       */
      public ErrMsg[] information;
      public SetResult() {
        clear();
      }

      public static SetResult[] emptyArray() {
        if (_emptyArray == null)
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null)
              _emptyArray = new SetResult[0]; 
          }  
        return _emptyArray;
      }

      public static SetResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<SetResult>mergeFrom(new SetResult(), data);
      }

      public SetResult clear() {
        // Uses ErrMsg's shared empty array, so a cleared result carries no entries.
        this.information = ErrMsg.emptyArray();
        this.cachedSize = -1;
        return this;
      }

      @Override
      protected int computeSerializedSize() {
        // Walks the entries, keeping the running total in i; j is set back to i at the top of each
        // pass, so after the final pass j holds the full total. Two entries with 5- and 8-byte
        // bodies add 7 and 10, giving 17 over the base size.
        int i = super.computeSerializedSize();
        int j = i;
        if (this.information != null) {
          j = i;
          if (this.information.length > 0) {
            int n = 0;
            while (true) {
              j = i;
              if (n < this.information.length) {
                ErrMsg errMsg = this.information[n];
                int k = i;
                if (errMsg != null)
                  k = i + CodedOutputByteBufferNano.computeMessageSize(3, errMsg); 
                n++;
                i = k;
                continue;
              } 
              break;
            } 
          } 
        } 
        return j;
      }

      public static SetResult parseFrom(CodedInputByteBufferNano in) throws IOException {
        return new SetResult().mergeFrom(in);
      }

      @Override
      public SetResult mergeFrom(CodedInputByteBufferNano in) throws IOException {
        while (true) {
          int i = in.readTag();
          if (i != 0) {
            if (i != 26) {
              if (WireFormatNano.parseUnknownField(in, i))
                continue; 
              return this;
            } 
            // Tag 26 is field 3, length-delimited; counting the consecutive entries ahead lets the
            // array grow once.
            int j = WireFormatNano.getRepeatedFieldArrayLength(in, 26);
            ErrMsg[] oldInformation = this.information;
            if (oldInformation == null) {
              i = 0;
            } else {
              i = oldInformation.length;
            } 
            ErrMsg[] newInformation = new ErrMsg[j + i];
            j = i;
            if (i != 0) {
              System.arraycopy(oldInformation, 0, newInformation, 0, i);
              j = i;
            } 
            // Each entry gets a fresh ErrMsg. All but the last also consume the next tag, while
            // the last leaves it for the outer loop; old entries are kept, so repeated merges
            // append.
            while (j < newInformation.length - 1) {
              newInformation[j] = new ErrMsg();
              in.readMessage(newInformation[j]);
              in.readTag();
              j++;
            } 
            newInformation[j] = new ErrMsg();
            in.readMessage(newInformation[j]);
            this.information = newInformation;
            continue;
          } 
          return this;
        } 
      }

      /**
       * Each non-null entry is written as its own field-3 message, in array order.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        int i;
        if (this.information != null && this.information.length > 0) {
          i = 0;
          while (i < this.information.length) {
            ErrMsg errMsg = this.information[i];
            if (errMsg != null)
              out.writeMessage(3, errMsg); 
            i++;
          } 
        } 
        super.writeTo(out);
      }
      /**
       * One error entry: gid is field 1 (int64, bit 0x1), code is field 2 (enum, bit 0x2) and
       * error is field 3 (string, bit 0x4).
       */
      public static final class ErrMsg extends MessageNano {
        private static volatile ErrMsg[] _emptyArray;

        private int bitField0_;

        private int code_;
        private String error_;

        private long gid_;

        public ErrMsg() {
          clear();
        }

        public static ErrMsg[] emptyArray() {
          if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null)
                _emptyArray = new ErrMsg[0]; 
            }  
          return _emptyArray;
        }

        public static ErrMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
          return MessageNano.<ErrMsg>mergeFrom(new ErrMsg(), data);
        }

        /**
         * Clears values and bits and marks the cached size stale.
         */
        public ErrMsg clear() {
          this.bitField0_ = 0;
          this.gid_ = 0L;
          this.code_ = 0;
          this.error_ = "";
          this.cachedSize = -1;
          return this;
        }

        public ErrMsg clearCode() {
          this.code_ = 0;
          // 0xFFFFFFFD keeps every bit except 0x2, so only code becomes absent.
          this.bitField0_ &= 0xFFFFFFFD;
          return this;
        }

        public ErrMsg clearError() {
          this.error_ = "";
          this.bitField0_ &= 0xFFFFFFFB;
          return this;
        }

        public ErrMsg clearGid() {
          this.gid_ = 0L;
          this.bitField0_ &= 0xFFFFFFFE;
          return this;
        }

        @Override
        protected int computeSerializedSize() {
          // Only fields with their bit set count; a gid explicitly set to 1 adds 2 bytes, one for
          // the tag and one for the value.
          int i = super.computeSerializedSize();
          int j = i;
          if ((this.bitField0_ & 0x1) != 0)
            j = i + CodedOutputByteBufferNano.computeInt64Size(1, this.gid_); 
          i = j;
          if ((this.bitField0_ & 0x2) != 0)
            i = j + CodedOutputByteBufferNano.computeEnumSize(2, this.code_); 
          j = i;
          if ((this.bitField0_ & 0x4) != 0)
            j = i + CodedOutputByteBufferNano.computeStringSize(3, this.error_); 
          return j;
        }

        public int getCode() {
          return this.code_;
        }

        public String getError() {
          return this.error_;
        }

        public long getGid() {
          return this.gid_;
        }

        public boolean hasCode() {
          return (this.bitField0_ & 0x2) != 0;
        }

        public boolean hasError() {
          return (this.bitField0_ & 0x4) != 0;
        }

        public boolean hasGid() {
          return (this.bitField0_ & 0x1) != 0;
        }

        public static ErrMsg parseFrom(CodedInputByteBufferNano in) throws IOException {
          return new ErrMsg().mergeFrom(in);
        }

        /**
         * Tags 8, 16 and 26 map to gid, code and error; tag 0 breaks out and returns this.
         */
        @Override
        public ErrMsg mergeFrom(CodedInputByteBufferNano in) throws IOException {
          while (true) {
            int i = in.readTag();
            if (i != 0) {
              if (i != 8) {
                if (i != 16) {
                  if (i != 26) {
                    if (WireFormatNano.parseUnknownField(in, i))
                      continue; 
                    return this;
                  } 
                  this.error_ = in.readString();
                  this.bitField0_ |= 0x4;
                  continue;
                } 
                this.code_ = in.readEnum();
                this.bitField0_ |= 0x2;
                continue;
              } 
              this.gid_ = in.readInt64();
              this.bitField0_ |= 0x1;
              continue;
            } 
            break;
          } 
          return this;
        }

        public ErrMsg setCode(int code) {
          this.code_ = code;
          this.bitField0_ |= 0x2;
          return this;
        }

        /**
         * Null is rejected before the bit is set.
         */
        public ErrMsg setError(String error) {
          this.error_ = Objects.<String>requireNonNull(error);
          this.bitField0_ |= 0x4;
          return this;
        }

        public ErrMsg setGid(long gid) {
          this.gid_ = gid;
          this.bitField0_ |= 0x1;
          return this;
        }

        /**
         * Writes present fields in field-number order, matching computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
          if ((this.bitField0_ & 0x1) != 0)
            out.writeInt64(1, this.gid_); 
          if ((this.bitField0_ & 0x2) != 0)
            out.writeEnum(2, this.code_); 
          if ((this.bitField0_ & 0x4) != 0)
            out.writeString(3, this.error_); 
          super.writeTo(out);
        }
      }
    }
  }
}
