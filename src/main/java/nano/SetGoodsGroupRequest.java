/*
 * Defines a request message with an int32 uid, a string token and an int64 pid, each marked
 * present by its own bit in bitField0_. It also carries a repeated list of GroupDetail entries,
 * and each entry holds an optional int64 id and string name tracked the same way. Setters and
 * parsing set a field's bit and the clear methods unset it. computeSerializedSize and writeTo emit
 * only fields whose bit is set, so a field set to zero or to an empty string is still written.
 * mergeFrom reads tags until the input ends and appends incoming group entries to any already
 * held, and parseFrom runs it on a freshly cleared instance.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * <pre>
 * SetGoodsGroup
 * </pre>
 */
    public interface SetGoodsGroupRequest
    {

    final class SetGoodsGroup_Request extends MessageNano {

        public static final class GroupDetail extends MessageNano {

            private volatile static GroupDetail[] _emptyArray;

            /**
             * Shared zero-length array, created once under the InternalNano.LAZY_INIT_LOCK lock.
             */
            public static GroupDetail[] emptyArray() {

                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GroupDetail[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /* id = 1; */
            private int bitField0_;

            /**
             * Presence bits in bitField0_ are 0x1 for id and 0x2 for name. The values alone cannot
             * tell an unset field from one set to 0 or "".
             */
            private long id_;

            /* string name = 2; */

            private String name_;

            public GroupDetail() {

                clear();

            }

            /**
             * Resets both values and both presence bits, so after clear neither field is counted
             * or written.
             */
            public GroupDetail clear() {

                bitField0_ = 0;
                id_ = 0L;
                name_ = "";

                cachedSize = -1;

                return this;
            }

            public GroupDetail clearId() {
                id_ = 0L;
                // The mask ~0x1 drops only the id bit and keeps the name bit as it was.
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            public GroupDetail clearName() {
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }

            @Override
            protected int computeSerializedSize() {

                int size = super.computeSerializedSize();

                // Each field is counted only when its presence bit is set, the same test writeTo
                // uses, so the computed size matches the bytes written.
                if ((bitField0_ & 0x00000001) != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, id_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, name_);
                }

                return size;
            }

            public long getId() {
                return id_;
            }

            public String getName() {
                return name_;
            }

            /**
             * Reports presence, not a non-default value: after setId(0) this returns true.
             */
            public boolean hasId() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public boolean hasName() {
                return (bitField0_ & 0x00000002) != 0;
            }

            public static GroupDetail parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {

                return MessageNano.mergeFrom(new GroupDetail(), data);
            }

            public static GroupDetail parseFrom(final CodedInputByteBufferNano input) throws IOException {

                return new GroupDetail().mergeFrom(input);
            }

            @Override
            public GroupDetail mergeFrom(final CodedInputByteBufferNano input) throws IOException {

                while (true) {

                    final int tag = input.readTag();

                    switch (tag) {

                        case 0: {

                            return this;
                        }
                        // Tag 8 is field 1 as a varint ((1 << 3) | 0). A later occurrence
                        // overwrites the earlier id.
                        case 8: {

                            id_ = input.readInt64();
                            bitField0_ |= 0x00000001;

                            break;
                        }
                        // Tag 18 is field 2, length-delimited ((2 << 3) | 2).
                        case 18: {

                            name_ = input.readString();
                            bitField0_ |= 0x00000002;

                            break;
                        }
                        default: {

                            // Unknown fields are skipped and not kept. A false result stops
                            // parsing here and keeps the fields read so far.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {

                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public GroupDetail setId(final long value) {
                id_ = value;
                bitField0_ |= 0x00000001;

                return this;
            }

            public GroupDetail setName(final String value) {

                // Null is refused before name_ or its presence bit changes, so the message never
                // holds a null name that is marked as set.
                if (value == null) {

                    throw new NullPointerException();
                }

                name_ = value;
                bitField0_ |= 0x00000002;

                return this;
            }

            @Override
            public void writeTo(final CodedOutputByteBufferNano output) throws IOException {

                if ((bitField0_ & 0x00000001) != 0) {
                    output.writeInt64(1, id_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    output.writeString(2, name_);
                }

                super.writeTo(output);
            }
        }

        private volatile static SetGoodsGroup_Request[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array, so callers can use it as an empty list
         * without allocating.
         */
        public static SetGoodsGroup_Request[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetGoodsGroup_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * user id
         */

        private int bitField0_;

        /**
         * Presence bits in bitField0_ are 0x1 for uid, 0x2 for token and 0x4 for pid. group has no
         * bit and is judged by its contents.
         */
        private int uid_;

        /**
         * token
         */

        private String token_;

        /**
         * Field 3 is written as an int64 varint only while bit 0x4 is set.
         */
        private long pid_;

        /**
         * [{id, name, }]
         */

        public SetGoodsGroup_Request.GroupDetail[] group;

        public SetGoodsGroup_Request() {

            clear();

        }

        /**
         * group is reset to the shared empty array rather than null, so a fresh or cleared message
         * holds no entries and mergeFrom appends from index 0.
         */
        public SetGoodsGroup_Request clear() {

            bitField0_ = 0;
            uid_ = 0;
            token_ = "";

            pid_ = 0L;

            group = SetGoodsGroup_Request.GroupDetail.emptyArray();

            cachedSize = -1;

            return this;
        }

        /**
         * Clears only bit 0x4, leaving the presence of uid and token untouched.
         */
        public SetGoodsGroup_Request clearPid() {
            pid_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000004);

            return this;
        }

        public SetGoodsGroup_Request clearToken() {
            token_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);

            return this;
        }

        public SetGoodsGroup_Request clearUid() {
            uid_ = 0;
            bitField0_ = (bitField0_ & ~0x00000001);

            return this;
        }

        @Override
        protected int computeSerializedSize() {

            int size = super.computeSerializedSize();

            // Mirrors writeTo field by field. For example, uid set to 5 costs 2 bytes (one tag
            // byte and one varint byte), and an unset token costs nothing.
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, uid_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, token_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, pid_);
            }

            // Null entries in group are skipped here and in writeTo, so a sparse array is sized
            // and written the same way. Each entry costs its tag, its length prefix and its body.
            if (group != null && group.length > 0) {

                for (int i = 0; i < group.length; ++i) {

                    // The local shadows the field, so this.group is needed to index the array.
                    final GroupDetail group = this.group[i];

                    if (group != null) {

                        size += CodedOutputByteBufferNano.computeMessageSize(4, group);
                    }
                }
            }

            return size;
        }

        public long getPid() {
            return pid_;
        }

        public String getToken() {
            return token_;
        }

        public int getUid() {
            return uid_;
        }

        /**
         * Like the other has methods, this is true after setPid(0L) or after a parsed field 3,
         * even when the value is zero.
         */
        public boolean hasPid() {
            return (bitField0_ & 0x00000004) != 0;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public static SetGoodsGroup_Request parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new SetGoodsGroup_Request(), data);
        }

        /**
         * Reads from the stream's current position until readTag returns 0, which it does when the
         * input has no more data.
         */
        public static SetGoodsGroup_Request parseFrom(final CodedInputByteBufferNano input) throws IOException {

            return new SetGoodsGroup_Request().mergeFrom(input);
        }

        @Override
        public SetGoodsGroup_Request mergeFrom(final CodedInputByteBufferNano input) throws IOException {

            while (true) {

                final int tag = input.readTag();

                switch (tag) {

                    // A zero tag means the input is exhausted, which ends the message.
                    case 0: {

                        return this;
                    }
                    case 8: {

                        uid_ = input.readInt32();
                        bitField0_ |= 0x00000001;

                        break;
                    }
                    case 18: {

                        token_ = input.readString();
                        bitField0_ |= 0x00000002;

                        break;
                    }
                    // Tag 24 is field 3 as a varint ((3 << 3) | 0).
                    case 24: {

                        pid_ = input.readInt64();
                        bitField0_ |= 0x00000004;

                        break;
                    }
                    // Tag 34 is field 4, length-delimited ((4 << 3) | 2). A run of consecutive
                    // group entries is read in one pass and appended to the existing array.
                    case 34: {

                        // The library counts this tag and every tag 34 that immediately follows
                        // it, then rewinds to where it started, so the count includes the entry
                        // whose tag was just read.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        final int i = group == null ? 0 : group.length;
                        // Example: with 2 entries held and a run of 3, arrayLength is 3, i is 2
                        // and newArray has 5 slots. Slots 0 and 1 are copied, slots 2 and 3 are
                        // read in the loop, and slot 4 is read after it.
                        final SetGoodsGroup_Request.GroupDetail[] newArray = new SetGoodsGroup_Request.GroupDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(group, 0, newArray, 0, i);
                        }

                        // Each entry but the last is followed by input.readTag(). The last one is not,
                        // which leaves the next F() to the outer loop.
                        for (int j = i; j < newArray.length - 1; ++j) {

                            newArray[j] = new SetGoodsGroup_Request.GroupDetail();
                            input.readMessage(newArray[j]);

                            input.readTag();
                        }

                        // The last slot is filled on its own because no tag from this run follows
                        // it.
                        newArray[newArray.length - 1] = new SetGoodsGroup_Request.GroupDetail();
                        input.readMessage(newArray[newArray.length - 1]);

                        // The new array is swapped in only after all reads succeed, so a failing
                        // readMessage leaves group as it was.
                        group = newArray;

                        break;
                    }
                    default: {

                        if (!WireFormatNano.parseUnknownField(input, tag)) {

                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public SetGoodsGroup_Request setPid(final long value) {
            pid_ = value;
            bitField0_ |= 0x00000004;

            return this;
        }

        public SetGoodsGroup_Request setToken(final String value) {

            // Null is refused before token_ or its presence bit changes.
            if (value == null) {

                throw new NullPointerException();
            }

            token_ = value;
            bitField0_ |= 0x00000002;

            return this;
        }

        public SetGoodsGroup_Request setUid(final int value) {
            uid_ = value;
            bitField0_ |= 0x00000001;

            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException {

            // Fields go out in number order, 1 to 4, each only when set. Group entries follow in
            // array order, each as its own field-4 record.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt32(1, uid_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, token_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeInt64(3, pid_);
            }

            if (group != null && group.length > 0) {

                for (int i = 0; i < group.length; ++i) {

                    final GroupDetail group = this.group[i];

                    if (group != null) {

                        output.writeMessage(4, group);
                    }
                }
            }

            super.writeTo(output);
        }
    }
}
