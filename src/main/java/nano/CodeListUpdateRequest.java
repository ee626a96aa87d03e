/*
 * Holds a request with two optional 32-bit integers, lastVersion and sizeLimit, and converts it to
 * and from the protobuf wire format through the nano runtime. Each setter records presence in
 * bitField0_. writeTo and computeSerializedSize emit only the fields whose bit is set, so an
 * explicitly set zero is still sent while an unset field is left out. mergeFrom reads tags until
 * end of input and overwrites fields as they arrive, and both parseFrom variants start from a
 * freshly cleared instance.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CodeListUpdateRequest {

    final class CodeListUpdate_Request extends MessageNano {
        /**
         * One zero-length array, built on first use under the runtime's shared lazy-init lock;
         * volatile lets the unlocked null test see a fully built array.
         */
        private static volatile CodeListUpdate_Request[] _emptyArray;

        public static CodeListUpdate_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CodeListUpdate_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits: 0x1 marks lastVersion_, 0x2 marks sizeLimit_; the bits, not the values,
         * decide what writeTo sends.
         */
        private int bitField0_;

        private int lastVersion_;
        private int sizeLimit_;

        public CodeListUpdate_Request() {
            clear();
        }

        public int getLastVersion() {
            return lastVersion_;
        }

        public CodeListUpdate_Request setLastVersion(int value) {
            lastVersion_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasLastVersion() {
            return (bitField0_ & 0x1) != 0;
        }

        public CodeListUpdate_Request clearLastVersion() {
            lastVersion_ = 0;
            // Clearing drops the bit as well as the value, unlike setLastVersion(0), which keeps
            // the field present on the wire.
            bitField0_ &= ~0x1;
            return this;
        }

        public int getSizeLimit() {
            return sizeLimit_;
        }

        public CodeListUpdate_Request setSizeLimit(int value) {
            sizeLimit_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSizeLimit() {
            return (bitField0_ & 0x2) != 0;
        }

        public CodeListUpdate_Request clearSizeLimit() {
            sizeLimit_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public CodeListUpdate_Request clear() {
            bitField0_ = 0;
            lastVersion_ = 0;
            sizeLimit_ = 0;
            // -1 tells MessageNano the cached serialized size is stale, so the next size query
            // recomputes it from computeSerializedSize.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, lastVersion_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, sizeLimit_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                // Tag byte plus varint: lastVersion_ = 5 costs 2 bytes, while any negative value
                // is sign-extended to a 10-byte varint, costing 11.
                size += CodedOutputByteBufferNano.computeInt32Size(1, lastVersion_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, sizeLimit_);
            }
            return size;
        }

        @Override
        public CodeListUpdate_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                // Protobuf tags are (field number << 3) | wire type, so 8 is field 1 and 16 is
                // field 2, both varints; readTag returns 0 once the input is exhausted.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Fields with other tags are skipped and not kept; a false result, given
                        // for an end-group tag, ends this message.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        lastVersion_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        sizeLimit_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        public static CodeListUpdate_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // The byte array must hold exactly one complete message; malformed data surfaces as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new CodeListUpdate_Request(), data);
        }

        public static CodeListUpdate_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CodeListUpdate_Request().mergeFrom(input);
        }
    }
}
