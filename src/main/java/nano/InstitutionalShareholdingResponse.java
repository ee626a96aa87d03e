/*
 * Defines a nano protobuf response whose only field, number 1, is an optional message. That
 * message holds an int32 in field 1 and a repeated list of detail records in field 2; each detail
 * has two optional strings and three optional int64 values. Output is a further message with no
 * fields of its own, and its parser skips everything it reads. Each class tracks optional scalars
 * with bits in bitField0_, and writeTo and computeSerializedSize check the same bits and nulls in
 * the same field order, so the computed size matches the bytes written. mergeFrom loops over tags
 * until end of input, overwriting scalars, appending repeated entries and merging into an embedded
 * message already present.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface InstitutionalShareholdingResponse {

    final class InstitutionalShareholding_Response extends MessageNano {
        private static volatile InstitutionalShareholding_Response[] _emptyArray;

        /**
         * The unlocked read skips the lock once the shared empty array exists; the second check
         * inside the lock stops racing threads from each creating one.
         */
        public static InstitutionalShareholding_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InstitutionalShareholding_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Carries no fields: clear only resets the cached size, and writeTo emits only what the
         * base class writes.
         */
        public static final class Output extends MessageNano {
            private static volatile Output[] _emptyArray;

            public static Output[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Output[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public Output() {
                clear();
            }

            public Output clear() {
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                return size;
            }

            @Override
            public Output mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Every non-zero tag lands here, so any input is consumed and
                            // discarded; parsing stops early only when the skip reports false.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static Output parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Output(), data);
            }

            public static Output parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Output().mergeFrom(input);
            }
        }

        /**
         * Groups an int32 in field 1 with a repeated list of detail records in field 2.
         */
        public static final class InstitutionalShareholdingData extends MessageNano {
            private static volatile InstitutionalShareholdingData[] _emptyArray;

            public static InstitutionalShareholdingData[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new InstitutionalShareholdingData[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * One detail record: org and name strings in fields 1 and 2, and decr, incr and total
             * as int64 in fields 3 to 5.
             */
            public static final class InstitutionalShareholdingDetail extends MessageNano {
                private static volatile InstitutionalShareholdingDetail[] _emptyArray;

                public static InstitutionalShareholdingDetail[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new InstitutionalShareholdingDetail[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * One presence bit per field: 0x1 org, 0x2 name, 0x4 decr, 0x8 incr, 0x10 total;
                 * writeTo and computeSerializedSize include a field only while its bit is set.
                 */
                private int bitField0_;

                private String org_;
                private String name_;
                private long decr_;
                private long incr_;
                private long total_;

                public InstitutionalShareholdingDetail() {
                    clear();
                }

                public String getOrg() {
                    return org_;
                }

                /**
                 * Null is rejected, so org_ is never null; the bit is set even for an empty
                 * string, which is then written.
                 */
                public InstitutionalShareholdingDetail setOrg(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    org_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasOrg() {
                    return (bitField0_ & 0x1) != 0;
                }

                public InstitutionalShareholdingDetail clearOrg() {
                    org_ = "";
                    bitField0_ &= ~0x1;
                    return this;
                }

                public String getName() {
                    return name_;
                }

                /**
                 * Same rules as setOrg, with presence kept in bit 0x2.
                 */
                public InstitutionalShareholdingDetail setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    name_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasName() {
                    return (bitField0_ & 0x2) != 0;
                }

                public InstitutionalShareholdingDetail clearName() {
                    name_ = "";
                    bitField0_ &= ~0x2;
                    return this;
                }

                public long getDecr() {
                    return decr_;
                }

                /**
                 * Any value, zero included, sets bit 0x4, so setDecr(0) puts field 3 on the wire
                 * as tag 24 followed by a one-byte zero.
                 */
                public InstitutionalShareholdingDetail setDecr(long value) {
                    decr_ = value;
                    bitField0_ |= 0x4;
                    return this;
                }

                public boolean hasDecr() {
                    return (bitField0_ & 0x4) != 0;
                }

                /**
                 * Zeroes the value and drops bit 0x4, so hasDecr() is false and field 3 is no
                 * longer written.
                 */
                public InstitutionalShareholdingDetail clearDecr() {
                    decr_ = 0L;
                    bitField0_ &= ~0x4;
                    return this;
                }

                public long getIncr() {
                    return incr_;
                }

                /**
                 * Same pattern as setDecr, using bit 0x8 and field 4.
                 */
                public InstitutionalShareholdingDetail setIncr(long value) {
                    incr_ = value;
                    bitField0_ |= 0x8;
                    return this;
                }

                public boolean hasIncr() {
                    return (bitField0_ & 0x8) != 0;
                }

                public InstitutionalShareholdingDetail clearIncr() {
                    incr_ = 0L;
                    bitField0_ &= ~0x8;
                    return this;
                }

                public long getTotal() {
                    return total_;
                }

                /**
                 * Same pattern, using bit 0x10 and field 5.
                 */
                public InstitutionalShareholdingDetail setTotal(long value) {
                    total_ = value;
                    bitField0_ |= 0x10;
                    return this;
                }

                public boolean hasTotal() {
                    return (bitField0_ & 0x10) != 0;
                }

                public InstitutionalShareholdingDetail clearTotal() {
                    total_ = 0L;
                    bitField0_ &= ~0x10;
                    return this;
                }

                /**
                 * Resets every field and all presence bits at once; cachedSize -1 forces the size
                 * to be recomputed on the next query.
                 */
                public InstitutionalShareholdingDetail clear() {
                    bitField0_ = 0;
                    org_ = "";
                    name_ = "";
                    decr_ = 0L;
                    incr_ = 0L;
                    total_ = 0L;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    // Fields are written in ascending number order, the same order the size
                    // computation and the parse switch use.
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeString(1, org_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeString(2, name_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        // int64 values use plain varints, so a negative decr takes ten bytes plus
                        // its tag.
                        codedOutput.writeInt64(3, decr_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        codedOutput.writeInt64(4, incr_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        codedOutput.writeInt64(5, total_);
                    }
                    super.writeTo(codedOutput);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, org_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, name_);
                    }
                    // Each present int64 adds one tag byte plus its varint length; a total of 300
                    // with bit 0x10 set adds 1 + 2 = 3 bytes.
                    if ((bitField0_ & 0x4) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(3, decr_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(4, incr_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(5, total_);
                    }
                    return size;
                }

                @Override
                public InstitutionalShareholdingDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        int tag = codedInput.readTag();
                        // Tags are (field << 3) | wire type: 10 and 18 are length-delimited
                        // strings in fields 1 and 2, while 24, 32 and 40 are varints in fields 3,
                        // 4 and 5.
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                // Unknown fields are skipped and not kept, so writing the message
                                // again leaves them out.
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 10: {
                                org_ = codedInput.readString();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 18: {
                                name_ = codedInput.readString();
                                bitField0_ |= 0x2;
                                break;
                            }
                            case 24: {
                                decr_ = codedInput.readInt64();
                                bitField0_ |= 0x4;
                                break;
                            }
                            case 32: {
                                incr_ = codedInput.readInt64();
                                bitField0_ |= 0x8;
                                break;
                            }
                            case 40: {
                                total_ = codedInput.readInt64();
                                bitField0_ |= 0x10;
                                break;
                            }
                        }
                    }
                }

                public static InstitutionalShareholdingDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new InstitutionalShareholdingDetail(), data);
                }

                public static InstitutionalShareholdingDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new InstitutionalShareholdingDetail().mergeFrom(input);
                }
            }

            /**
             * Bit 0x1 records whether date_ was set or parsed, independent of its value.
             */
            private int bitField0_;

            private int date_;
            /**
             * Public repeated field 2; it may contain nulls, which writeTo and
             * computeSerializedSize both skip.
             */
            public InstitutionalShareholdingDetail[] latest;

            public InstitutionalShareholdingData() {
                clear();
            }

            public int getDate() {
                return date_;
            }

            /**
             * Marks field 1 present for any value, zero included.
             */
            public InstitutionalShareholdingData setDate(int value) {
                date_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasDate() {
                return (bitField0_ & 0x1) != 0;
            }

            public InstitutionalShareholdingData clearDate() {
                date_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public InstitutionalShareholdingData clear() {
                bitField0_ = 0;
                date_ = 0;
                // The shared empty array lets callers read latest.length after clear without a
                // null check.
                latest = InstitutionalShareholdingDetail.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, date_);
                }
                // Each non-null detail becomes its own length-delimited field 2 entry.
                if (latest != null && latest.length > 0) {
                    for (int i = 0; i < latest.length; i++) {
                        InstitutionalShareholdingDetail element = latest[i];
                        if (element != null) {
                            codedOutput.writeMessage(2, element);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, date_);
                }
                if (latest != null && latest.length > 0) {
                    for (int i = 0; i < latest.length; i++) {
                        InstitutionalShareholdingDetail element = latest[i];
                        if (element != null) {
                            // Each entry counts its tag, length prefix and the detail's own size;
                            // a detail with only total = 300 is 3 bytes, so its entry costs 1 + 1
                            // + 3 = 5.
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public InstitutionalShareholdingData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            // Tag 8 is field 1 as a varint; a later occurrence overwrites an
                            // earlier one.
                            date_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            // Counts the run of consecutive tag-18 entries starting here, so the
                            // array grows once per run and new details follow any already present.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            int i = latest == null ? 0 : latest.length;
                            InstitutionalShareholdingDetail[] newArray = new InstitutionalShareholdingDetail[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(latest, 0, newArray, 0, i);
                            }
                            // Each detail but the last is followed by reading the next tag, which
                            // the count already included; the tag after the last one is left for
                            // the outer loop.
                            for (; i < newArray.length - 1; i++) {
                                // Each slot gets a fresh instance, so parsed details never share
                                // state.
                                newArray[i] = new InstitutionalShareholdingDetail();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new InstitutionalShareholdingDetail();
                            codedInput.readMessage(newArray[i]);
                            latest = newArray;
                            break;
                        }
                    }
                }
            }

            public static InstitutionalShareholdingData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new InstitutionalShareholdingData(), data);
            }

            public static InstitutionalShareholdingData parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new InstitutionalShareholdingData().mergeFrom(input);
            }
        }

        /**
         * Field 1; null means absent and is omitted on write.
         */
        public InstitutionalShareholdingData output;

        public InstitutionalShareholding_Response() {
            clear();
        }

        public InstitutionalShareholding_Response clear() {
            // Null rather than an empty object, so a cleared response serializes to no field
            // bytes.
            output = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (output != null) {
                codedOutput.writeMessage(1, output);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (output != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, output);
            }
            return size;
        }

        @Override
        public InstitutionalShareholding_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited; an existing output object is merged
                    // into, so a later date overrides and the latest lists are appended.
                    case 10: {
                        if (output == null) {
                            output = new InstitutionalShareholdingData();
                        }
                        codedInput.readMessage(output);
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh instance, so no earlier state carries into the result.
         */
        public static InstitutionalShareholding_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InstitutionalShareholding_Response(), data);
        }

        public static InstitutionalShareholding_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InstitutionalShareholding_Response().mergeFrom(input);
        }
    }
}
