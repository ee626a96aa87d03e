/*
 * Defines a request carrying an optional string token (field 1), an optional int64 pid (field 2)
 * and a repeated group of GroupDetail submessages (field 3). Each detail holds an optional int64
 * gid (field 1) and an optional string md5 (field 2). Scalars follow the presence-bit pattern:
 * setters set a bit, clear and the clear* methods drop it, and only set bits are encoded. The
 * repeated group has no bit: it is encoded whenever the array is non-null and non-empty, and
 * decoding appends to it. Fields are written in field-number order, and each detail is nested
 * through writeMessage.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetGroupGoodsRequest {

    final class GetGroupGoods_Request extends MessageNano {
        private static volatile GetGroupGoods_Request[] _emptyArray;

        public static GetGroupGoods_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGroupGoods_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class GroupDetail extends MessageNano {
            private static volatile GroupDetail[] _emptyArray;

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

            /**
             * In this nested message gid is field 1 and md5 is field 2, so its tags are 8 for gid
             * and 18 for md5. Bit 0x1 marks gid_ and bit 0x2 marks md5_.
             */
            private int bitField0_;

            private long gid_;
            private String md5_;

            public GroupDetail() {
                clear();
            }

            public long getGid() {
                return gid_;
            }

            public GroupDetail setGid(long value) {
                gid_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasGid() {
                return (bitField0_ & 0x1) != 0;
            }

            public GroupDetail clearGid() {
                gid_ = 0L;
                bitField0_ &= ~0x1;
                return this;
            }

            public String getMd5() {
                return md5_;
            }

            public GroupDetail setMd5(String value) {
                // Null is refused because a set bit 0x2 obliges writeTo to encode md5_.
                if (value == null) {
                    throw new NullPointerException();
                }
                md5_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasMd5() {
                return (bitField0_ & 0x2) != 0;
            }

            public GroupDetail clearMd5() {
                md5_ = "";
                bitField0_ &= ~0x2;
                return this;
            }

            public GroupDetail clear() {
                bitField0_ = 0;
                gid_ = 0L;
                md5_ = "";
                // -1 marks the cached size as not yet computed, so it is rebuilt on the next size
                // query.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt64(1, gid_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeString(2, md5_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, gid_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, md5_);
                }
                return size;
            }

            @Override
            public GroupDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited. Any
                    // other tag goes to parseUnknownField, and a false return ends the detail.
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
                            gid_ = codedInput.readInt64();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            md5_ = codedInput.readString();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            public static GroupDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GroupDetail(), data);
            }

            public static GroupDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new GroupDetail().mergeFrom(input);
            }
        }

        private int bitField0_;

        private String token_;
        private long pid_;
        /**
         * Unlike token_ and pid_, group is a public field with no presence bit. An empty array
         * stands for absence, and clear resets it to the shared empty array.
         */
        public GroupDetail[] group;

        public GetGroupGoods_Request() {
            clear();
        }

        public String getToken() {
            return token_;
        }

        public GetGroupGoods_Request setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            token_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x1) != 0;
        }

        public GetGroupGoods_Request clearToken() {
            token_ = "";
            bitField0_ &= ~0x1;
            return this;
        }

        public long getPid() {
            return pid_;
        }

        public GetGroupGoods_Request setPid(long value) {
            pid_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasPid() {
            return (bitField0_ & 0x2) != 0;
        }

        public GetGroupGoods_Request clearPid() {
            pid_ = 0L;
            bitField0_ &= ~0x2;
            return this;
        }

        /**
         * Resets both bits and all three fields. The constructor calls it, so a new request starts
         * with token "", pid 0 and an empty group, and encodes to zero bytes.
         */
        public GetGroupGoods_Request clear() {
            bitField0_ = 0;
            token_ = "";
            pid_ = 0L;
            group = GroupDetail.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeString(1, token_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt64(2, pid_);
            }
            // Each non-null detail becomes its own tag-26 entry with a length prefix. Null slots
            // are dropped here and in computeSerializedSize alike, so the two stay in step.
            if (group != null && group.length > 0) {
                for (int i = 0; i < group.length; i++) {
                    GroupDetail element = group[i];
                    if (element != null) {
                        codedOutput.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, token_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, pid_);
            }
            if (group != null && group.length > 0) {
                for (int i = 0; i < group.length; i++) {
                    GroupDetail element = group[i];
                    if (element != null) {
                        // computeMessageSize covers the tag byte, the length varint and the
                        // detail's bytes. A detail with gid 1 and md5 "ab" is 2 + 4 = 6 bytes
                        // inside, or 8 with its tag and length.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetGroupGoods_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // A repeated token or pid overwrites the earlier one, so the last value on the
                    // wire wins and the bit stays set.
                    case 10: {
                        token_ = codedInput.readString();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        pid_ = codedInput.readInt64();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 26: {
                        // Counts the run of consecutive tag-26 entries starting at this one, so a
                        // single allocation covers the whole run. For a run of one, the loop below
                        // does nothing and only the final read runs.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 26);
                        int i = group == null ? 0 : group.length;
                        GroupDetail[] newArray = new GroupDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(group, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupDetail();
                            codedInput.readMessage(newArray[i]);
                            // Consumes the tag-26 that opens the next detail of the run. Without
                            // it, the next readMessage would read that tag as a length.
                            codedInput.readTag();
                        }
                        newArray[i] = new GroupDetail();
                        codedInput.readMessage(newArray[i]);
                        // The old array is copied and then replaced, never mutated, so an array a
                        // caller passed in is left as it was.
                        group = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes. The stream overload
         * propagates IOException instead.
         */
        public static GetGroupGoods_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGroupGoods_Request(), data);
        }

        public static GetGroupGoods_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetGroupGoods_Request().mergeFrom(input);
        }
    }
}
