/*
 * Holds the six fields of a push unbind request and reads and writes them in protocol buffer wire
 * format with the nano runtime. Presence of each field is one bit in bitField0_, set by its setter
 * or by mergeFrom and removed by its clear method or by clear. computeSerializedSize and writeTo
 * both walk fields 1 to 6 and include only those whose bit is set, so the two stay consistent. The
 * parseFrom methods create a cleared instance and hand it to mergeFrom, which assigns fields as
 * their tags are read.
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

public interface PushUnbindRequest {
    final class PushUnbind_Request extends MessageNano {
        /**
         * One zero-length array for all callers of emptyArray; volatile publication lets the
         * unlocked read see a fully built array.
         */
        private static volatile PushUnbind_Request[] _emptyArray;
        /**
         * Bit 1 is user, 2 product, 4 channel, 8 device, 16 platform and 32 userToken; a set bit,
         * not a nonzero value, decides whether a field is serialized.
         */
        private int bitField0_;

        /**
         * Checks null once without the lock for speed and again inside it, so only one array is
         * ever stored even if threads race on the first call.
         */
        public static PushUnbind_Request[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PushUnbind_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         *
         * 用户
         * </pre>
         */
        private int user_;
        /**
         * <pre>
         *
         * 产品
         * </pre>
         */
        private int product_;
        /**
         * <pre>
         *
         * 渠道
         * </pre>
         */
        private int channel_;
        /**
         * <pre>
         *
         * 设备
         * </pre>
         */
        private String device_;
        /**
         * <pre>
         *
         * 平台
         * </pre>
         */
        private int platform_;
        /**
         * <pre>
         *
         * 用户token
         * </pre>
         */
        private String userToken_;

        public PushUnbind_Request() {
            // Runs clear so a new message has every field at its default and no presence bit set.
            clear();
        }

        /**
         * Parses the specified byte array as a message.
         *
         * @param byteArray A byte array to deserialize.
         *
         * @return The parsed message.
         *
         * @throws InvalidProtocolBufferNanoException The parsing failed.
         */
        public static PushUnbind_Request parseFrom(final byte[] byteArray) throws InvalidProtocolBufferNanoException {
            // The static MessageNano.mergeFrom parses the full array into the new instance and
            // raises InvalidProtocolBufferNanoException on malformed bytes.
            return mergeFrom(new PushUnbind_Request(), byteArray);
        }

        public PushUnbind_Request clear() {
            bitField0_ = 0;
            user_ = 0;
            product_ = 0;
            channel_ = 0;
            device_ = "";
            platform_ = 0;
            userToken_ = "";
            // Resets the cached size to unknown so a later size query recomputes rather than
            // returning a size from the state before clearing.
            cachedSize = -1;
            return this;
        }

        public PushUnbind_Request clearChannel() {
            channel_ = 0;
            bitField0_ = (bitField0_ & ~4);
            return this;
        }

        public PushUnbind_Request clearDevice() {
            device_ = "";
            bitField0_ = (bitField0_ & ~8);
            return this;
        }

        public PushUnbind_Request clearPlatform() {
            platform_ = 0;
            bitField0_ = (bitField0_ & ~16);
            return this;
        }

        public PushUnbind_Request clearProduct() {
            product_ = 0;
            // Clearing product only drops bit 2: with bits 1 and 2 set (value 3), 3 & ~2 leaves 1,
            // so user stays present.
            bitField0_ = (bitField0_ & ~2);
            return this;
        }

        public PushUnbind_Request clearUser() {
            user_ = 0;
            bitField0_ = (bitField0_ & ~1);
            return this;
        }

        public PushUnbind_Request clearUserToken() {
            userToken_ = "";
            bitField0_ = (bitField0_ & ~32);
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Any change to the bit tests here must be mirrored in writeTo, since this count
            // becomes the length prefix of a nested copy.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                // user 300 is a two-byte varint, so this adds 1 tag byte + 2 = 3; user -1 takes a
                // 10-byte varint, adding 11.
                size += CodedOutputByteBufferNano.computeInt32Size(1, user_);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, product_);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, channel_);
            }
            if ((bitField0_ & 8) != 0) {
                // For device "ab12" this adds 1 tag byte, 1 length byte and 4 UTF-8 bytes, 6 in
                // all.
                size += CodedOutputByteBufferNano.computeStringSize(4, device_);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, platform_);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, userToken_);
            }
            return size;
        }

        public int getChannel() {
            // Values are returned even when the field is absent, so 0 or "" may mean either unset
            // or explicitly set; hasChannel and the other has methods separate the two.
            return channel_;
        }

        public String getDevice() {
            return device_;
        }

        public int getPlatform() {
            return platform_;
        }

        public int getProduct() {
            return product_;
        }

        public int getUser() {
            return user_;
        }

        public String getUserToken() {
            return userToken_;
        }

        public boolean hasChannel() {
            return ((bitField0_ & 4) != 0);
        }

        public boolean hasDevice() {
            return ((bitField0_ & 8) != 0);
        }

        public boolean hasPlatform() {
            return ((bitField0_ & 16) != 0);
        }

        public boolean hasProduct() {
            return ((bitField0_ & 2) != 0);
        }

        public boolean hasUser() {
            return ((bitField0_ & 1) != 0);
        }

        public boolean hasUserToken() {
            return ((bitField0_ & 32) != 0);
        }

        public PushUnbind_Request setChannel(final int value) {
            // Any value, including 0, sets the presence bit and is therefore written.
            channel_ = value;
            bitField0_ |= 4;
            return this;
        }

        public PushUnbind_Request setDevice(final String value) {
            // Rejects null with a NullPointerException so device_ is never null when it is sized
            // or written.
            device_ = Objects.requireNonNull(value);
            bitField0_ |= 8;
            return this;
        }

        public PushUnbind_Request setPlatform(final int value) {
            platform_ = value;
            bitField0_ |= 16;
            return this;
        }

        public PushUnbind_Request setProduct(final int value) {
            product_ = value;
            bitField0_ |= 2;
            return this;
        }

        public PushUnbind_Request setUser(final int value) {
            user_ = value;
            bitField0_ |= 1;
            return this;
        }

        public PushUnbind_Request setUserToken(final String value) {
            userToken_ = Objects.requireNonNull(value);
            bitField0_ |= 32;
            return this;
        }

        /**
         * Emits present fields in numeric order using exactly the bit tests of
         * computeSerializedSize; a mismatch would make a nested copy's declared length disagree
         * with its bytes.
         */
        @Override
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeInt32(1, user_);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(2, product_);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt32(3, channel_);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeString(4, device_);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeInt32(5, platform_);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeString(6, userToken_);
            }
            super.writeTo(output);
        }

        /**
         * Parses the specified input as a message.
         *
         * @param input A {@link CodedInputByteBufferNano} decoder to read the message from.
         *
         * @return The parsed message.
         *
         * @throws IOException The stream could not be read from.
         */
        public static PushUnbind_Request parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PushUnbind_Request().mergeFrom(input);
        }

        /**
         * Merges the serialized input with the local message, overwriting any present value.
         *
         * @param input A {@link CodedInputByteBufferNano} decoder to read the message from.
         *
         * @return The local message.
         *
         * @throws IOException The stream could not be read from.
         */
        @Override
        public PushUnbind_Request mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            // Reading stops at a tag of 0, or when WireFormatNano.e returns false for an unlisted tag. The
            // fields read so far are kept.
            while (true) {
                // Each tag combines field number and wire type as number << 3 | type; 0 signals
                // the end of input.
                final int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                    case 8: {
                        // 8 = 1 << 3 | 0, field 1 as a varint; a later occurrence of field 1
                        // replaces this value.
                        user_ = input.readInt32();
                        bitField0_ |= 1;
                        break;
                    }
                    case 16: {
                        product_ = input.readInt32();
                        bitField0_ |= 2;
                        break;
                    }
                    case 24: {
                        channel_ = input.readInt32();
                        bitField0_ |= 4;
                        break;
                    }
                    case 34: {
                        // 34 = 4 << 3 | 2, field 4 as a length-delimited string; the varint fields
                        // 2, 3 and 5 arrive as tags 16, 24 and 40.
                        device_ = input.readString();
                        bitField0_ |= 8;
                        break;
                    }
                    case 40: {
                        platform_ = input.readInt32();
                        bitField0_ |= 16;
                        break;
                    }
                    case 50: {
                        // 50 = 6 << 3 | 2; field 6 with any other wire type has another tag and
                        // falls to the default branch.
                        userToken_ = input.readString();
                        bitField0_ |= 32;
                        break;
                    }
                }
            }
        }
    }
}
