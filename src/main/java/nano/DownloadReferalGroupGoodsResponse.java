/*
 * Reads and writes a protobuf-nano response message whose field 1 is a repeated list of GroupGoods
 * records. Each record has two optional int32 fields, update (1) and gid (2), and a repeated int32
 * codes list (3). The parseFrom methods create an empty instance and hand the input to mergeFrom,
 * which dispatches on each wire tag until it reads tag 0. writeTo and computeSerializedSize go
 * through the same fields in the same order and must agree. Within each object, the presence bits
 * and cachedSize are shared by the setters, clear and the serializers.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface DownloadReferalGroupGoodsResponse {

    final class DownloadReferalGroupGoods_Response extends MessageNano {
        private static volatile DownloadReferalGroupGoods_Response[] _emptyArray;

        /**
         * Double-checked locking: the unsynchronized null test keeps the common path lock-free,
         * and the second test inside the lock stops two threads from each creating an array. The
         * volatile field makes the finished array visible to other threads.
         */
        public static DownloadReferalGroupGoods_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DownloadReferalGroupGoods_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A nested record type: each element of the response's output list is parsed into one of
         * these.
         */
        public static final class GroupGoods extends MessageNano {
            private static volatile GroupGoods[] _emptyArray;

            public static GroupGoods[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GroupGoods[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence bits: 0x1 marks update as set and 0x2 marks gid. The serializers only emit
             * a field whose bit is on, so setUpdate(0) is still written while clearUpdate() drops
             * the field from the output.
             */
            private int bitField0_;

            private int update_;
            private int gid_;
            /**
             * This field has no presence bit. It is emitted whenever it is non-empty, and clear
             * resets it to the library's shared empty int array rather than null.
             */
            public int[] codes;

            public GroupGoods() {
                clear();
            }

            public int getUpdate() {
                return update_;
            }

            public GroupGoods setUpdate(int value) {
                update_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasUpdate() {
                return (bitField0_ & 0x1) != 0;
            }

            public GroupGoods clearUpdate() {
                update_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getGid() {
                return gid_;
            }

            public GroupGoods setGid(int value) {
                gid_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasGid() {
                return (bitField0_ & 0x2) != 0;
            }

            public GroupGoods clearGid() {
                gid_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            /**
             * Called from the constructor, so a new record starts with every field unset. A
             * cachedSize of -1 marks the cached size as stale, so the next size request recomputes
             * it.
             */
            public GroupGoods clear() {
                bitField0_ = 0;
                update_ = 0;
                gid_ = 0;
                codes = WireFormatNano.EMPTY_INT_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, update_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, gid_);
                }
                // Each code is written as its own tag-3 int32 entry, which is the unpacked form.
                // mergeFrom also accepts the packed form.
                if (codes != null && codes.length > 0) {
                    for (int i = 0; i < codes.length; i++) {
                        codedOutput.writeInt32(3, codes[i]);
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                // This must count exactly the bytes writeTo emits. When the record is written with
                // writeMessage, its length prefix comes from this size, so any mismatch would
                // corrupt the stream.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, update_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, gid_);
                }
                if (codes != null && codes.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < codes.length; i++) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(codes[i]);
                    }
                    // Worked example: codes {1, 300} take 1 and 2 varint bytes, so dataSize is 3,
                    // plus two one-byte tags for field 3, giving 5 bytes.
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(3);
                }
                return size;
            }

            @Override
            public GroupGoods mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        // A tag of 0 means the input or the current length limit is exhausted, so
                        // the record is complete.
                        case 0:
                            return this;
                        default: {
                            // Unrecognized tags are skipped. If parseUnknownField returns false,
                            // parsing stops and the fields read so far are kept.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tags are (field number << 3) | wire type, so 8 is field 1 as a varint
                        // and 16 is field 2 as a varint. A repeated scalar simply overwrites the
                        // earlier value.
                        case 8: {
                            update_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            gid_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        // Unpacked codes: getRepeatedFieldArrayLength counts how many tag-24
                        // entries follow back to back, so the array grows only once. The new
                        // values are appended after any codes already held, because mergeFrom
                        // merges and does not clear.
                        case 24: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 24);
                            int i = codes == null ? 0 : codes.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(codes, 0, newArray, 0, i);
                            }
                            // Every value except the last is followed by consuming the next
                            // identical tag. The tag after the last value is left for the outer
                            // readTag.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readInt32();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readInt32();
                            codes = newArray;
                            break;
                        }
                        // Packed codes (field 3, length-delimited): a first pass counts the
                        // varints inside the length limit, then the input rewinds and a second
                        // pass fills the enlarged array. For example, a length of 3 holding the
                        // values 1 and 300 gives an arrayLength of 2.
                        case 26: {
                            int length = codedInput.readRawVarint32();
                            int limit = codedInput.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = codedInput.getPosition();
                            while (codedInput.getBytesUntilLimit() > 0) {
                                codedInput.readInt32();
                                arrayLength++;
                            }
                            codedInput.rewindToPosition(startPos);
                            int i = codes == null ? 0 : codes.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(codes, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = codedInput.readInt32();
                            }
                            codes = newArray;
                            // Restoring the enclosing limit lets the following tags be read from
                            // the rest of the message.
                            codedInput.popLimit(limit);
                            break;
                        }
                    }
                }
            }

            public static GroupGoods parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GroupGoods(), data);
            }

            public static GroupGoods parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new GroupGoods().mergeFrom(input);
            }
        }

        /**
         * Repeated field 1. Null elements are skipped by both writeTo and computeSerializedSize,
         * so the two stay consistent.
         */
        public GroupGoods[] output;

        public DownloadReferalGroupGoods_Response() {
            clear();
        }

        public DownloadReferalGroupGoods_Response clear() {
            output = GroupGoods.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null record is written as a length-delimited tag-10 entry prefixed by its
            // own serialized size.
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    GroupGoods element = output[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    GroupGoods element = output[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DownloadReferalGroupGoods_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    case 10: {
                        // Same grouped append as for codes. The code counts consecutive tag-10
                        // entries and extends the array once. Each entry is parsed into a fresh
                        // GroupGoods through readMessage, which confines the nested mergeFrom to
                        // that entry's length prefix.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = output == null ? 0 : output.length;
                        GroupGoods[] newArray = new GroupGoods[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(output, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupGoods();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new GroupGoods();
                        codedInput.readMessage(newArray[i]);
                        output = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses the whole byte array into a new, empty instance. The CodedInputByteBufferNano
         * overload below reads until tag 0 or the input's current limit.
         */
        public static DownloadReferalGroupGoods_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DownloadReferalGroupGoods_Response(), data);
        }

        public static DownloadReferalGroupGoods_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DownloadReferalGroupGoods_Response().mergeFrom(input);
        }
    }
}
