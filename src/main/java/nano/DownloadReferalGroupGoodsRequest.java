/*
 * Defines a protobuf-nano request message with seven optional scalar fields (three strings, three
 * int32s and one int64) and a repeated list of nested GroupDetail records, each holding an int64
 * and a string. A bit mask tracks the presence of every scalar, so a scalar is serialized only
 * after a setter or the parser has marked it. writeTo and computeSerializedSize walk fields 1 to 8
 * in order, writing each non-null group element as a length-delimited record. mergeFrom does the
 * reverse: it overwrites scalars as their tags arrive and appends each run of field-8 records to
 * the group array. Unknown fields are skipped.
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
 * Holds only the message class below and adds no members.
 */
public interface DownloadReferalGroupGoodsRequest {

    /**
     * The outer request: scalar fields 1 to 7 with presence bits, plus the repeated GroupDetail
     * field 8 whose presence is simply its array length.
     */
    final class DownloadReferalGroupGoods_Request extends MessageNano {
        private static volatile DownloadReferalGroupGoods_Request[] _emptyArray;

        /**
         * Returns one shared zero-length array, allocated once under the library-wide lock; the
         * volatile field and the repeated null check keep concurrent first calls from each
         * creating one.
         */
        public static DownloadReferalGroupGoods_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DownloadReferalGroupGoods_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Nested record: gid_ as int64 field 1 and md5_ as string field 2, each with its own
         * presence bit.
         */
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
             * Presence mask: 0x1 for gid_, 0x2 for md5_.
             */
            private int bitField0_;

            private long gid_;
            /**
             * Kept non-null: clear and clearMd5 assign "", setMd5 rejects null, and mergeFrom
             * assigns readString's result.
             */
            private String md5_;

            public GroupDetail() {
                clear();
            }

            public long getGid() {
                return gid_;
            }

            /**
             * Marks gid present even when the value is 0, so it is still written.
             */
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

            /**
             * Throws NullPointerException before touching any state, so a rejected call leaves the
             * previous value and bit as they were.
             */
            public GroupDetail setMd5(String value) {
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

            /**
             * After clearing, getMd5 returns the same value an explicitly set empty string would,
             * so only hasMd5 tells the two cases apart.
             */
            public GroupDetail clearMd5() {
                md5_ = "";
                bitField0_ &= ~0x2;
                return this;
            }

            /**
             * Resets both fields and bits and sets cachedSize to -1 so the next size query
             * recomputes; the constructor depends on this for the initial state.
             */
            public GroupDetail clear() {
                bitField0_ = 0;
                gid_ = 0L;
                md5_ = "";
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
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Any other tag is skipped; false here means an end-group tag, which
                            // ends this record.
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

            /**
             * Parses a complete byte array, reporting malformed data as
             * InvalidProtocolBufferNanoException.
             */
            public static GroupDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GroupDetail(), data);
            }

            /**
             * Reads from the given stream up to its end or current limit.
             */
            public static GroupDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new GroupDetail().mergeFrom(input);
            }
        }

        /**
         * One bit per scalar in field-number order: 0x1 token, 0x2 sid, 0x4 encrypt, 0x8 type,
         * 0x10 flag, 0x20 account, 0x40 pid.
         */
        private int bitField0_;

        /**
         * The three string fields default to "" and their setters reject null, so the getters
         * never return null.
         */
        private String token_;
        private int sid_;
        private String encrypt_;
        private int type_;
        private int flag_;
        private String account_;
        private long pid_;
        /**
         * Repeated field 8. It is public, may be null or hold null slots, and serialization skips
         * both.
         */
        public GroupDetail[] group;

        public DownloadReferalGroupGoods_Request() {
            clear();
        }

        public String getToken() {
            return token_;
        }

        /**
         * The null check runs before any assignment, so a rejected value leaves token_ and its bit
         * untouched.
         */
        public DownloadReferalGroupGoods_Request setToken(String value) {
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

        /**
         * Each clear method resets the value to its default and drops the bit, removing the field
         * from output, which is not the same as setting it to the default.
         */
        public DownloadReferalGroupGoods_Request clearToken() {
            token_ = "";
            bitField0_ &= ~0x1;
            return this;
        }

        public int getSid() {
            return sid_;
        }

        /**
         * Setting 0 still marks sid present, so it is written as two bytes (tag 16, varint 0).
         */
        public DownloadReferalGroupGoods_Request setSid(int value) {
            sid_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSid() {
            return (bitField0_ & 0x2) != 0;
        }

        public DownloadReferalGroupGoods_Request clearSid() {
            sid_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public String getEncrypt() {
            return encrypt_;
        }

        /**
         * Same null rule as setToken; a failed call changes nothing.
         */
        public DownloadReferalGroupGoods_Request setEncrypt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            encrypt_ = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasEncrypt() {
            return (bitField0_ & 0x4) != 0;
        }

        public DownloadReferalGroupGoods_Request clearEncrypt() {
            encrypt_ = "";
            bitField0_ &= ~0x4;
            return this;
        }

        public int getType() {
            return type_;
        }

        /**
         * As with sid, any value including 0 marks type present.
         */
        public DownloadReferalGroupGoods_Request setType(int value) {
            type_ = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x8) != 0;
        }

        public DownloadReferalGroupGoods_Request clearType() {
            type_ = 0;
            bitField0_ &= ~0x8;
            return this;
        }

        public int getFlag() {
            return flag_;
        }

        /**
         * Presence bit 0x10; flag is written as field 5 whenever this bit is set.
         */
        public DownloadReferalGroupGoods_Request setFlag(int value) {
            flag_ = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasFlag() {
            return (bitField0_ & 0x10) != 0;
        }

        public DownloadReferalGroupGoods_Request clearFlag() {
            flag_ = 0;
            bitField0_ &= ~0x10;
            return this;
        }

        public String getAccount() {
            return account_;
        }

        /**
         * Null is rejected before assignment, keeping account_ non-null.
         */
        public DownloadReferalGroupGoods_Request setAccount(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            account_ = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasAccount() {
            return (bitField0_ & 0x20) != 0;
        }

        public DownloadReferalGroupGoods_Request clearAccount() {
            account_ = "";
            bitField0_ &= ~0x20;
            return this;
        }

        public long getPid() {
            return pid_;
        }

        /**
         * pid is written as an int64 varint, so a negative value costs ten bytes plus the tag.
         */
        public DownloadReferalGroupGoods_Request setPid(long value) {
            pid_ = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasPid() {
            return (bitField0_ & 0x40) != 0;
        }

        public DownloadReferalGroupGoods_Request clearPid() {
            pid_ = 0L;
            bitField0_ &= ~0x40;
            return this;
        }

        /**
         * Resets every scalar and bit, points group at the shared empty GroupDetail array and sets
         * cachedSize to -1; GroupDetail objects previously held are dropped, not cleared.
         */
        public DownloadReferalGroupGoods_Request clear() {
            bitField0_ = 0;
            token_ = "";
            sid_ = 0;
            encrypt_ = "";
            type_ = 0;
            flag_ = 0;
            account_ = "";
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
                codedOutput.writeInt32(2, sid_);
            }
            if ((bitField0_ & 0x4) != 0) {
                codedOutput.writeString(3, encrypt_);
            }
            if ((bitField0_ & 0x8) != 0) {
                codedOutput.writeInt32(4, type_);
            }
            if ((bitField0_ & 0x10) != 0) {
                codedOutput.writeInt32(5, flag_);
            }
            if ((bitField0_ & 0x20) != 0) {
                codedOutput.writeString(6, account_);
            }
            if ((bitField0_ & 0x40) != 0) {
                codedOutput.writeInt64(7, pid_);
            }
            // Each non-null element goes out as field 8 with its own length prefix; an empty or
            // null array writes nothing.
            if (group != null && group.length > 0) {
                for (int i = 0; i < group.length; i++) {
                    GroupDetail element = group[i];
                    if (element != null) {
                        codedOutput.writeMessage(8, element);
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
                size += CodedOutputByteBufferNano.computeInt32Size(2, sid_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, encrypt_);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, type_);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, flag_);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, account_);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, pid_);
            }
            if (group != null && group.length > 0) {
                for (int i = 0; i < group.length; i++) {
                    GroupDetail element = group[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DownloadReferalGroupGoods_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unlisted fields are skipped; false signals an end-group tag and ends the
                        // message.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        token_ = codedInput.readString();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        sid_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 26: {
                        encrypt_ = codedInput.readString();
                        bitField0_ |= 0x4;
                        break;
                    }
                    case 32: {
                        type_ = codedInput.readInt32();
                        bitField0_ |= 0x8;
                        break;
                    }
                    case 40: {
                        flag_ = codedInput.readInt32();
                        bitField0_ |= 0x10;
                        break;
                    }
                    case 50: {
                        account_ = codedInput.readString();
                        bitField0_ |= 0x20;
                        break;
                    }
                    case 56: {
                        pid_ = codedInput.readInt64();
                        bitField0_ |= 0x40;
                        break;
                    }
                    // getRepeatedFieldArrayLength counts the consecutive tag-66 records ahead and
                    // rewinds, so the array is enlarged once per run. Existing elements are copied
                    // to the front, and the new ones follow.
                    case 66: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 66);
                        int i = group == null ? 0 : group.length;
                        GroupDetail[] newArray = new GroupDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(group, 0, newArray, 0, i);
                        }
                        // Every record but the last is followed by reading the next tag, which is
                        // known to be 66. The last one leaves its following tag for the outer
                        // loop. Example: an empty array and a run of 2 give length 2; the loop
                        // fills slot 0 and slot 1 is read afterwards.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupDetail();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new GroupDetail();
                        codedInput.readMessage(newArray[i]);
                        // Assigned only after every record in the run has parsed, so a failure
                        // partway through leaves group unchanged.
                        group = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new request, reporting malformed data as
         * InvalidProtocolBufferNanoException.
         */
        public static DownloadReferalGroupGoods_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DownloadReferalGroupGoods_Request(), data);
        }

        /**
         * Reads a new request from a stream up to its end or current limit.
         */
        public static DownloadReferalGroupGoods_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DownloadReferalGroupGoods_Request().mergeFrom(input);
        }
    }
}
