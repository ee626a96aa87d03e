/*
 * Defines a one-field protobuf nano message that holds an optional template-name string, with an
 * interface acting only as a namespace. Presence is kept in bit 0x1 of bitField0_. The setter and
 * parsing set that bit, and clear and clearTemplateName reset it. writeTo and
 * computeSerializedSize emit field 1 only when the bit is set, so a default empty string is left
 * out. mergeFrom reads tags until the input ends.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UpdownStatisticRequest {

    final class UpdownStatistic_Request extends MessageNano {
        /**
         * Shared zero-length array, created lazily under the library's init lock. Being volatile
         * lets the double-checked null test in emptyArray see a fully published array.
         */
        private static volatile UpdownStatistic_Request[] _emptyArray;

        public static UpdownStatistic_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdownStatistic_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 records whether templateName_ was explicitly set, since the string alone cannot
         * tell an unset field from one set to "".
         */
        private int bitField0_;

        private String templateName_;

        public UpdownStatistic_Request() {
            clear();
        }

        public String getTemplateName() {
            return templateName_;
        }

        public UpdownStatistic_Request setTemplateName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            templateName_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTemplateName() {
            return (bitField0_ & 0x1) != 0;
        }

        public UpdownStatistic_Request clearTemplateName() {
            templateName_ = "";
            bitField0_ &= ~0x1;
            return this;
        }

        public UpdownStatistic_Request clear() {
            bitField0_ = 0;
            templateName_ = "";
            // A value of -1 marks the cached serialized size as stale, so it is recomputed the
            // next time it is asked for.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeString(1, templateName_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, templateName_);
            }
            return size;
        }

        @Override
        public UpdownStatistic_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognized fields are skipped so that extra fields do not break
                        // parsing. A false result ends parsing here and keeps what was read.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited
                    // encoding used for strings. Tag 0 above means the input is exhausted.
                    case 10: {
                        templateName_ = codedInput.readString();
                        bitField0_ |= 0x1;
                        break;
                    }
                }
            }
        }

        public static UpdownStatistic_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdownStatistic_Request(), data);
        }

        public static UpdownStatistic_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpdownStatistic_Request().mergeFrom(input);
        }
    }
}
