/*
 * Defines a nano protobuf request with one optional int32 field, number 1, read through getTop and
 * tracked by a presence bit. setTop and parsing set the bit, while clearTop and clear reset it.
 * writeTo and computeSerializedSize emit the field only while the bit is set, so both agree on the
 * bytes produced.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface InstitutionalShareholdingRequest {

    final class InstitutionalShareholding_Request extends MessageNano {
        private static volatile InstitutionalShareholding_Request[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array under the library's init lock; the volatile
         * field and the second null check stop racing threads from each building one.
         */
        public static InstitutionalShareholding_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InstitutionalShareholding_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 marks top_ as present, so setTop(0) is still written while a never-set value is
         * not.
         */
        private int bitField0_;

        private int top_;

        public InstitutionalShareholding_Request() {
            clear();
        }

        public int getTop() {
            return top_;
        }

        /**
         * Sets the presence bit for any value, zero included.
         */
        public InstitutionalShareholding_Request setTop(int value) {
            top_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTop() {
            return (bitField0_ & 0x1) != 0;
        }

        public InstitutionalShareholding_Request clearTop() {
            top_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        /**
         * Resets value and bit together; cachedSize -1 makes the next size query recompute.
         */
        public InstitutionalShareholding_Request clear() {
            bitField0_ = 0;
            top_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                // A negative top is sign-extended to a ten-byte varint, so setTop(-1) costs 11
                // bytes with its tag, versus 2 for setTop(1).
                codedOutput.writeInt32(1, top_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, top_);
            }
            return size;
        }

        @Override
        public InstitutionalShareholding_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and dropped; parsing returns early if the
                        // skip reports false.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint, (1 << 3) | 0.
                    case 8: {
                        top_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a new instance, so no earlier state leaks into the result.
         */
        public static InstitutionalShareholding_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InstitutionalShareholding_Request(), data);
        }

        public static InstitutionalShareholding_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InstitutionalShareholding_Request().mergeFrom(input);
        }
    }
}
