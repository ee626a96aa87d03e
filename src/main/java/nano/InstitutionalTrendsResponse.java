/*
 * Models a response tree: InstitutionalTrends_Response optionally holds one
 * InstitutionalTrendsData at field 1, which holds an int32 date_ and three repeated lists, latest,
 * recent and history, of InstitutionalTrendsDetail records. Each detail carries two int64 values,
 * one int32 and two strings, all optional with presence bits. Output is a separate message type
 * with no declared fields. Serialization runs top-down: each writeTo emits its own scalars, then
 * nested messages as length-prefixed blobs whose lengths come from computeSerializedSize, and each
 * mergeFrom reads the same tags back, growing the lists as repeated entries arrive. Lists default
 * to a shared empty array rather than null.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface InstitutionalTrendsResponse {

    /**
     * Presence of its single field is expressed by null rather than by a bit, because the field is
     * a message reference.
     */
    final class InstitutionalTrends_Response extends MessageNano {
        /**
         * Shared zero-length array created lazily under the nano runtime's init lock; volatile so
         * the double-checked read sees a fully built array.
         */
        private static volatile InstitutionalTrends_Response[] _emptyArray;

        public static InstitutionalTrends_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InstitutionalTrends_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Declares no fields, so writing it adds nothing beyond the base class, and parsing it
         * consumes and discards every field until the input ends or an end-group tag appears.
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

            /**
             * With no fields to reset, only the size cache is invalidated.
             */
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
                // Nothing is added to the base-class size because this message declares no fields.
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
                            // Every non-zero tag lands here; the field is skipped and the loop
                            // continues unless it was an end-group tag.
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
         * One snapshot: an optional int32 date_ plus three lists of detail records, each list
         * stored on the wire as repeated occurrences of its own field number.
         */
        public static final class InstitutionalTrendsData extends MessageNano {
            private static volatile InstitutionalTrendsData[] _emptyArray;

            /**
             * Same lazy, double-checked pattern as the outer class, with its own separate array.
             */
            public static InstitutionalTrendsData[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new InstitutionalTrendsData[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * A single record with five optional fields: sum_ (int64, field 1), condays_ (int32,
             * field 2), total_ (int64, field 3), name_ (string, field 4) and org_ (string, field
             * 5).
             */
            public static final class InstitutionalTrendsDetail extends MessageNano {
                private static volatile InstitutionalTrendsDetail[] _emptyArray;

                public static InstitutionalTrendsDetail[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new InstitutionalTrendsDetail[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark sum_, condays_, total_, name_ and org_
                 * respectively.
                 */
                private int bitField0_;

                /**
                 * The int64 fields are plain varints, so negative values cost ten bytes on the
                 * wire.
                 */
                private long sum_;
                private int condays_;
                private long total_;
                private String name_;
                private String org_;

                /**
                 * clear() leaves both strings as empty strings, so the getters never return null
                 * on a fresh record.
                 */
                public InstitutionalTrendsDetail() {
                    clear();
                }

                public long getSum() {
                    return sum_;
                }

                /**
                 * Setting a value raises the bit even for 0L, so an explicit zero is still
                 * serialized.
                 */
                public InstitutionalTrendsDetail setSum(long value) {
                    sum_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasSum() {
                    return (bitField0_ & 0x1) != 0;
                }

                public InstitutionalTrendsDetail clearSum() {
                    sum_ = 0L;
                    bitField0_ &= ~0x1;
                    return this;
                }

                public int getCondays() {
                    return condays_;
                }

                public InstitutionalTrendsDetail setCondays(int value) {
                    condays_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasCondays() {
                    return (bitField0_ & 0x2) != 0;
                }

                public InstitutionalTrendsDetail clearCondays() {
                    condays_ = 0;
                    bitField0_ &= ~0x2;
                    return this;
                }

                public long getTotal() {
                    return total_;
                }

                public InstitutionalTrendsDetail setTotal(long value) {
                    total_ = value;
                    bitField0_ |= 0x4;
                    return this;
                }

                public boolean hasTotal() {
                    return (bitField0_ & 0x4) != 0;
                }

                public InstitutionalTrendsDetail clearTotal() {
                    total_ = 0L;
                    bitField0_ &= ~0x4;
                    return this;
                }

                public String getName() {
                    return name_;
                }

                /**
                 * Null is rejected, so name_ never holds null between clear() and later writes.
                 */
                public InstitutionalTrendsDetail setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    name_ = value;
                    bitField0_ |= 0x8;
                    return this;
                }

                public boolean hasName() {
                    return (bitField0_ & 0x8) != 0;
                }

                /**
                 * The value is reset and the bit dropped, so getName() stays non-null while
                 * writeTo omits field 4.
                 */
                public InstitutionalTrendsDetail clearName() {
                    name_ = "";
                    bitField0_ &= ~0x8;
                    return this;
                }

                public String getOrg() {
                    return org_;
                }

                /**
                 * Same null rule as setName, for field 5.
                 */
                public InstitutionalTrendsDetail setOrg(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    org_ = value;
                    bitField0_ |= 0x10;
                    return this;
                }

                public boolean hasOrg() {
                    return (bitField0_ & 0x10) != 0;
                }

                public InstitutionalTrendsDetail clearOrg() {
                    org_ = "";
                    bitField0_ &= ~0x10;
                    return this;
                }

                /**
                 * Resets all five fields and bits in one step; used by the constructor and
                 * callable to reuse an instance.
                 */
                public InstitutionalTrendsDetail clear() {
                    bitField0_ = 0;
                    sum_ = 0L;
                    condays_ = 0;
                    total_ = 0L;
                    name_ = "";
                    org_ = "";
                    cachedSize = -1;
                    return this;
                }

                /**
                 * Writes fields in ascending number order 1 to 5, with the strings as UTF-8 with a
                 * length prefix; only fields whose bit is set are emitted.
                 */
                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt64(1, sum_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeInt32(2, condays_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        codedOutput.writeInt64(3, total_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        codedOutput.writeString(4, name_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        codedOutput.writeString(5, org_);
                    }
                    super.writeTo(codedOutput);
                }

                /**
                 * Must test exactly the bits writeTo tests, or the length prefix a parent writes
                 * for this record will not match its bytes. Example: only sum_ set to 300 gives 1
                 * tag byte plus 2 varint bytes, so 3.
                 */
                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(1, sum_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(2, condays_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(3, total_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(4, name_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(5, org_);
                    }
                    return size;
                }

                /**
                 * Tags 8, 16 and 24 are fields 1 to 3 as varints; 34 and 42 are fields 4 and 5 as
                 * length-delimited strings ((4 << 3) | 2 and (5 << 3) | 2).
                 */
                @Override
                public InstitutionalTrendsDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                                sum_ = codedInput.readInt64();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 16: {
                                condays_ = codedInput.readInt32();
                                bitField0_ |= 0x2;
                                break;
                            }
                            case 24: {
                                total_ = codedInput.readInt64();
                                bitField0_ |= 0x4;
                                break;
                            }
                            case 34: {
                                // readString decodes the length-prefixed bytes as UTF-8 and
                                // replaces any earlier value.
                                name_ = codedInput.readString();
                                bitField0_ |= 0x8;
                                break;
                            }
                            case 42: {
                                org_ = codedInput.readString();
                                bitField0_ |= 0x10;
                                break;
                            }
                        }
                    }
                }

                /**
                 * Parses a record on its own, outside any parent list.
                 */
                public static InstitutionalTrendsDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new InstitutionalTrendsDetail(), data);
                }

                public static InstitutionalTrendsDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new InstitutionalTrendsDetail().mergeFrom(input);
                }
            }

            /**
             * Only date_ has a bit (0x1); the lists carry no bits, and their presence is just
             * their length.
             */
            private int bitField0_;

            private int date_;
            /**
             * These arrays are public and may be reassigned by callers; writeTo and
             * computeSerializedSize skip a null array and any null element inside one.
             */
            public InstitutionalTrendsDetail[] latest;
            public InstitutionalTrendsDetail[] recent;
            public InstitutionalTrendsDetail[] history;

            public InstitutionalTrendsData() {
                clear();
            }

            public int getDate() {
                return date_;
            }

            /**
             * Raises bit 0x1 even for 0, so an explicit date of 0 is serialized.
             */
            public InstitutionalTrendsData setDate(int value) {
                date_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasDate() {
                return (bitField0_ & 0x1) != 0;
            }

            public InstitutionalTrendsData clearDate() {
                date_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            /**
             * Points all three lists at the shared empty array; mergeFrom never writes into it but
             * always builds a new array, so sharing it is harmless.
             */
            public InstitutionalTrendsData clear() {
                bitField0_ = 0;
                date_ = 0;
                latest = InstitutionalTrendsDetail.emptyArray();
                recent = InstitutionalTrendsDetail.emptyArray();
                history = InstitutionalTrendsDetail.emptyArray();
                cachedSize = -1;
                return this;
            }

            /**
             * Each non-null element of a list becomes its own occurrence of that list's field
             * number (2, 3 or 4), written in array order, so order survives a round trip apart
             * from dropped nulls.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, date_);
                }
                // The length check skips the loop for the shared empty array as well as for null.
                if (latest != null && latest.length > 0) {
                    for (int i = 0; i < latest.length; i++) {
                        InstitutionalTrendsDetail element = latest[i];
                        if (element != null) {
                            codedOutput.writeMessage(2, element);
                        }
                    }
                }
                if (recent != null && recent.length > 0) {
                    for (int i = 0; i < recent.length; i++) {
                        InstitutionalTrendsDetail element = recent[i];
                        if (element != null) {
                            codedOutput.writeMessage(3, element);
                        }
                    }
                }
                if (history != null && history.length > 0) {
                    for (int i = 0; i < history.length; i++) {
                        InstitutionalTrendsDetail element = history[i];
                        if (element != null) {
                            codedOutput.writeMessage(4, element);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            /**
             * Mirrors writeTo element by element; each element adds its tag, its length prefix and
             * its own computeSerializedSize result.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, date_);
                }
                if (latest != null && latest.length > 0) {
                    for (int i = 0; i < latest.length; i++) {
                        InstitutionalTrendsDetail element = latest[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                        }
                    }
                }
                if (recent != null && recent.length > 0) {
                    for (int i = 0; i < recent.length; i++) {
                        InstitutionalTrendsDetail element = recent[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                        }
                    }
                }
                if (history != null && history.length > 0) {
                    for (int i = 0; i < history.length; i++) {
                        InstitutionalTrendsDetail element = history[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                        }
                    }
                }
                return size;
            }

            /**
             * Tags 18, 26 and 34 are fields 2, 3 and 4 as length-delimited messages, feeding
             * latest, recent and history. Each run of consecutive entries with the same tag is
             * appended to the current array rather than replacing it.
             */
            @Override
            public InstitutionalTrendsData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            date_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            // Counts how many consecutive entries starting here carry tag 18,
                            // counting the one whose tag was just read, then returns the input to
                            // where it was.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            int i = latest == null ? 0 : latest.length;
                            // Example: latest holds 2 entries and 3 tag-18 entries follow in a
                            // row, so arrayLength is 3 and newArray has 5 slots; slots 0 and 1 are
                            // copied, slots 2 and 3 are read in the loop and slot 4 after it.
                            InstitutionalTrendsDetail[] newArray = new InstitutionalTrendsDetail[i + arrayLength];
                            if (i != 0) {
                                // Copying the existing entries first keeps earlier-parsed records
                                // ahead of new ones, so separate runs of field 2 concatenate in
                                // input order.
                                System.arraycopy(latest, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new InstitutionalTrendsDetail();
                                codedInput.readMessage(newArray[i]);
                                // Consumes the next entry's tag, already known to be 18 from the
                                // count; the final entry is read after the loop without this call,
                                // so the outer readTag sees whatever follows the run.
                                codedInput.readTag();
                            }
                            newArray[i] = new InstitutionalTrendsDetail();
                            codedInput.readMessage(newArray[i]);
                            // The array is replaced only after every entry in the run is read, so
                            // a read failure part way leaves the earlier array in place.
                            latest = newArray;
                            break;
                        }
                        case 26: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 26);
                            // Same append pattern as latest, for field 3.
                            int i = recent == null ? 0 : recent.length;
                            InstitutionalTrendsDetail[] newArray = new InstitutionalTrendsDetail[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(recent, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new InstitutionalTrendsDetail();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new InstitutionalTrendsDetail();
                            codedInput.readMessage(newArray[i]);
                            recent = newArray;
                            break;
                        }
                        case 34: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 34);
                            // Same append pattern, for field 4 into history.
                            int i = history == null ? 0 : history.length;
                            InstitutionalTrendsDetail[] newArray = new InstitutionalTrendsDetail[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(history, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new InstitutionalTrendsDetail();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new InstitutionalTrendsDetail();
                            codedInput.readMessage(newArray[i]);
                            history = newArray;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a snapshot on its own, without the outer response wrapper.
             */
            public static InstitutionalTrendsData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new InstitutionalTrendsData(), data);
            }

            public static InstitutionalTrendsData parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new InstitutionalTrendsData().mergeFrom(input);
            }
        }

        /**
         * Null means absent; clear() resets it to null and writeTo then omits field 1.
         */
        public InstitutionalTrendsData output;

        public InstitutionalTrends_Response() {
            clear();
        }

        public InstitutionalTrends_Response clear() {
            output = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Written as a length-prefixed message under field 1, whose length comes from the
            // nested computeSerializedSize.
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
        public InstitutionalTrends_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // 10 is field 1 as a length-delimited message. An existing output is reused,
                    // so a second occurrence merges into the first: its scalars overwrite and its
                    // lists append.
                    case 10: {
                        if (output == null) {
                            output = new InstitutionalTrendsData();
                        }
                        codedInput.readMessage(output);
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException for malformed input; an empty array yields a
         * response with output null.
         */
        public static InstitutionalTrends_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InstitutionalTrends_Response(), data);
        }

        public static InstitutionalTrends_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InstitutionalTrends_Response().mergeFrom(input);
        }
    }
}
