/*
 * Holds a protobuf-nano login request with eight optional scalar fields (numbers 1 to 8) tracked
 * by presence bits, then six optional nested messages (numbers 9 to 14) that count as present when
 * non-null. Four nested types serve those messages: version carries three int32 parts, common
 * carries a name and a password, authorization carries an id and a nick and serves three fields,
 * and anonymity has no fields. Serialization walks the fields in number order, and
 * computeSerializedSize mirrors writeTo. mergeFrom decodes tags, overwriting scalars and merging
 * into existing children.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClassicsUserLoginRequest {

    final class ClassicsUserLogin_Request extends MessageNano {
        private static volatile ClassicsUserLogin_Request[] _emptyArray;

        /**
         * Double-checked lazy creation of one shared zero-length array. The volatile field lets
         * later calls skip the lock, and the inner null test stops two threads that both saw null
         * from building two arrays.
         */
        public static ClassicsUserLogin_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClassicsUserLogin_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Message with no fields. An empty instance sent in field 14 still marks that field as
         * present, because presence is judged by a non-null reference, and any fields received
         * inside it are skipped.
         */
        public static final class anonymity extends MessageNano {
            private static volatile anonymity[] _emptyArray;

            public static anonymity[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new anonymity[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public anonymity() {
                clear();
            }

            public anonymity clear() {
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

            /**
             * Skips every field it meets and returns at tag 0, which readMessage produces once
             * this child's length limit is reached.
             */
            @Override
            public anonymity mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    }
                }
            }

            public static anonymity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new anonymity(), data);
            }

            public static anonymity parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new anonymity().mergeFrom(input);
            }
        }

        /**
         * Message with two optional strings, id (field 1) and nick (field 2). It is the type of
         * fields 11, 12 and 13 of the outer request, so each of those carries its own pair.
         */
        public static final class authorization extends MessageNano {
            private static volatile authorization[] _emptyArray;

            public static authorization[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new authorization[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Bit 0x1 tracks id_ and bit 0x2 tracks nick_. The strings start empty, setters refuse
             * null, and parsing stores read strings, so the getters never return null.
             */
            private int bitField0_;

            private String id_;
            private String nick_;

            /**
             * Construction goes through clear, so a new instance and a cleared one start from
             * identical defaults.
             */
            public authorization() {
                clear();
            }

            public String getId() {
                return id_;
            }

            /**
             * Refusing null here keeps the getters and writeTo free of null checks. The presence
             * bit is set even for an empty id.
             */
            public authorization setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                id_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasId() {
                return (bitField0_ & 0x1) != 0;
            }

            public authorization clearId() {
                id_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            public String getNick() {
                return nick_;
            }

            public authorization setNick(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                nick_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasNick() {
                return (bitField0_ & 0x2) != 0;
            }

            public authorization clearNick() {
                nick_ = "";
                bitField0_ &= ~0x2;
                return this;
            }

            public authorization clear() {
                bitField0_ = 0;
                id_ = "";
                nick_ = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Writes field 1 then field 2, each only when its bit is set. With id "ab" and
                // nick unset, the output is four bytes: tag 10, length 2, then the two ASCII
                // characters.
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(1, id_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeString(2, nick_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, id_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, nick_);
                }
                return size;
            }

            @Override
            public authorization mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // Tags 10 and 18 are fields 1 and 2 as length-delimited strings. A repeated
                    // tag replaces the earlier string, and reading ends at tag 0 once the
                    // enclosing length limit is reached.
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
                            id_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            nick_ = codedInput.readString();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            public static authorization parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new authorization(), data);
            }

            public static authorization parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new authorization().mergeFrom(input);
            }
        }

        /**
         * Message carrying a name (field 1) and a password (field 2), both optional strings with
         * the same presence-bit handling as authorization. It becomes field 10 of the outer
         * request.
         */
        public static final class common extends MessageNano {
            private static volatile common[] _emptyArray;

            public static common[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new common[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Bit 0x1 marks name_ as present and bit 0x2 marks password_. The getters return the
             * stored string, empty by default, whatever the bit says.
             */
            private int bitField0_;

            private String name_;
            private String password_;

            public common() {
                clear();
            }

            public String getName() {
                return name_;
            }

            public common setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                name_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasName() {
                return (bitField0_ & 0x1) != 0;
            }

            public common clearName() {
                name_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            public String getPassword() {
                return password_;
            }

            /**
             * Null is refused; the value is stored as given and writeTo writes it as it is.
             */
            public common setPassword(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                password_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasPassword() {
                return (bitField0_ & 0x2) != 0;
            }

            public common clearPassword() {
                password_ = "";
                bitField0_ &= ~0x2;
                return this;
            }

            /**
             * Clears both presence bits and resets the strings to empty, so a cleared instance
             * adds no field bytes of its own.
             */
            public common clear() {
                bitField0_ = 0;
                name_ = "";
                password_ = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(1, name_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeString(2, password_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, name_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, password_);
                }
                return size;
            }

            @Override
            public common mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            name_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            password_ = codedInput.readString();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            public static common parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new common(), data);
            }

            public static common parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new common().mergeFrom(input);
            }
        }

        /**
         * Message of three optional int32 parts, major, minor and build (fields 1 to 3), used as
         * field 9 of the outer request.
         */
        public static final class version extends MessageNano {
            private static volatile version[] _emptyArray;

            public static version[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new version[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Bits 0x1, 0x2 and 0x4 mark major_, minor_ and build_ as present. Each setter ORs in
             * its bit, and each clear method masks it out with the complement.
             */
            private int bitField0_;

            private int major_;
            private int minor_;
            private int build_;

            public version() {
                clear();
            }

            public int getMajor() {
                return major_;
            }

            /**
             * Any int is accepted. Because the bit is set, a major of 0 is still written, unlike
             * after clearMajor.
             */
            public version setMajor(int value) {
                major_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasMajor() {
                return (bitField0_ & 0x1) != 0;
            }

            public version clearMajor() {
                major_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getMinor() {
                return minor_;
            }

            public version setMinor(int value) {
                minor_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasMinor() {
                return (bitField0_ & 0x2) != 0;
            }

            public version clearMinor() {
                minor_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getBuild() {
                return build_;
            }

            public version setBuild(int value) {
                build_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasBuild() {
                return (bitField0_ & 0x4) != 0;
            }

            public version clearBuild() {
                build_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public version clear() {
                bitField0_ = 0;
                major_ = 0;
                minor_ = 0;
                build_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Worked example: major 1, minor 2 and build 3 give six bytes, tags 8, 16 and 24
                // each followed by a one-byte varint. A part of 128 or more needs two value bytes,
                // and a negative part needs ten.
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, major_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, minor_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, build_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, major_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, minor_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, build_);
                }
                return size;
            }

            @Override
            public version mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type (field
                    // number times eight). A repeated tag replaces the earlier value and sets the
                    // same bit again.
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
                            major_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            minor_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            build_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a standalone version message, the same bytes that appear inside field 9 of
             * the outer request after its tag and length prefix.
             */
            public static version parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new version(), data);
            }

            public static version parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new version().mergeFrom(input);
            }
        }

        /**
         * Presence bits for the eight scalar fields, from 0x1 for smsAuth_ up to 0x80 for
         * platformNumber_, each bit doubling as the field number rises. The nested message fields
         * below have no bit and count as present when non-null.
         */
        private int bitField0_;

        private int smsAuth_;
        private int channelId_;
        private String modelType_;
        private String deviceUuid_;
        private String osVersion_;
        private int productId_;
        private int sessionId_;
        private int platformNumber_;
        /**
         * Public fields holding the nested messages for fields 9 to 14. Null means absent, and
         * mergeFrom creates an instance only when its tag arrives.
         */
        public version versionDetail;
        public common namePassword;
        public authorization wechatId;
        public authorization qqId;
        public authorization weboId;
        public anonymity anonymousDevice;

        public ClassicsUserLogin_Request() {
            clear();
        }

        public int getSmsAuth() {
            return smsAuth_;
        }

        /**
         * Stores the value and sets bit 0x1, so it is written even when 0. The other int setters
         * below follow the same pattern with their own bits.
         */
        public ClassicsUserLogin_Request setSmsAuth(int value) {
            smsAuth_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSmsAuth() {
            return (bitField0_ & 0x1) != 0;
        }

        public ClassicsUserLogin_Request clearSmsAuth() {
            smsAuth_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getChannelId() {
            return channelId_;
        }

        /**
         * Bit 0x2 pairs with field 2. As with every int setter here, the value goes out as a
         * varint, so a negative channel id costs ten value bytes on the wire.
         */
        public ClassicsUserLogin_Request setChannelId(int value) {
            channelId_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasChannelId() {
            return (bitField0_ & 0x2) != 0;
        }

        public ClassicsUserLogin_Request clearChannelId() {
            channelId_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public String getModelType() {
            return modelType_;
        }

        /**
         * String setters throw NullPointerException on null, so writeTo can write the stored value
         * without checks. Bit 0x4 marks field 3 as present.
         */
        public ClassicsUserLogin_Request setModelType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            modelType_ = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasModelType() {
            return (bitField0_ & 0x4) != 0;
        }

        /**
         * Resetting to empty is not enough by itself; dropping bit 0x4 is what keeps field 3 out
         * of the output.
         */
        public ClassicsUserLogin_Request clearModelType() {
            modelType_ = "";
            bitField0_ &= ~0x4;
            return this;
        }

        public String getDeviceUuid() {
            return deviceUuid_;
        }

        /**
         * Bit 0x8 pairs with field 4. The string is encoded as UTF-8, so its byte length, not its
         * char count, sets the length prefix.
         */
        public ClassicsUserLogin_Request setDeviceUuid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceUuid_ = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasDeviceUuid() {
            return (bitField0_ & 0x8) != 0;
        }

        public ClassicsUserLogin_Request clearDeviceUuid() {
            deviceUuid_ = "";
            bitField0_ &= ~0x8;
            return this;
        }

        public String getOsVersion() {
            return osVersion_;
        }

        public ClassicsUserLogin_Request setOsVersion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            osVersion_ = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasOsVersion() {
            return (bitField0_ & 0x10) != 0;
        }

        public ClassicsUserLogin_Request clearOsVersion() {
            osVersion_ = "";
            bitField0_ &= ~0x10;
            return this;
        }

        public int getProductId() {
            return productId_;
        }

        public ClassicsUserLogin_Request setProductId(int value) {
            productId_ = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasProductId() {
            return (bitField0_ & 0x20) != 0;
        }

        public ClassicsUserLogin_Request clearProductId() {
            productId_ = 0;
            bitField0_ &= ~0x20;
            return this;
        }

        public int getSessionId() {
            return sessionId_;
        }

        public ClassicsUserLogin_Request setSessionId(int value) {
            sessionId_ = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasSessionId() {
            return (bitField0_ & 0x40) != 0;
        }

        public ClassicsUserLogin_Request clearSessionId() {
            sessionId_ = 0;
            bitField0_ &= ~0x40;
            return this;
        }

        public int getPlatformNumber() {
            return platformNumber_;
        }

        /**
         * Bit 0x80 is the highest bit in use, so bitField0_ never exceeds 0xFF through these
         * setters or through parsing.
         */
        public ClassicsUserLogin_Request setPlatformNumber(int value) {
            platformNumber_ = value;
            bitField0_ |= 0x80;
            return this;
        }

        public boolean hasPlatformNumber() {
            return (bitField0_ & 0x80) != 0;
        }

        public ClassicsUserLogin_Request clearPlatformNumber() {
            platformNumber_ = 0;
            bitField0_ &= ~0x80;
            return this;
        }

        /**
         * Returns the field directly, which is null when absent. The caller gets the same
         * instance, so changes made to it show up in this request.
         */
        public common getNamePassword() {
            return namePassword;
        }

        /**
         * Unlike the string setters, this accepts null, which marks field 10 as absent; no
         * presence bit is involved.
         */
        public ClassicsUserLogin_Request setNamePassword(common value) {
            namePassword = value;
            return this;
        }

        public authorization getWechatId() {
            return wechatId;
        }

        /**
         * Fields 11, 12 and 13 share the authorization type but are separate slots, so setting one
         * leaves the other two untouched. If the same object is assigned to more than one slot, it
         * is written once for each.
         */
        public ClassicsUserLogin_Request setWechatId(authorization value) {
            wechatId = value;
            return this;
        }

        public authorization getQqId() {
            return qqId;
        }

        public ClassicsUserLogin_Request setQqId(authorization value) {
            qqId = value;
            return this;
        }

        public authorization getWeboId() {
            return weboId;
        }

        public ClassicsUserLogin_Request setWeboId(authorization value) {
            weboId = value;
            return this;
        }

        public anonymity getAnonymousDevice() {
            return anonymousDevice;
        }

        /**
         * Any anonymity instance, even an empty one, makes field 14 present, and passing null
         * removes it.
         */
        public ClassicsUserLogin_Request setAnonymousDevice(anonymity value) {
            anonymousDevice = value;
            return this;
        }

        /**
         * Restores every scalar to 0 or empty, drops all presence bits and nulls every nested
         * message, so the next serialization writes no fields. A cachedSize of -1 forces the
         * length to be recomputed.
         */
        public ClassicsUserLogin_Request clear() {
            bitField0_ = 0;
            smsAuth_ = 0;
            channelId_ = 0;
            modelType_ = "";
            deviceUuid_ = "";
            osVersion_ = "";
            productId_ = 0;
            sessionId_ = 0;
            platformNumber_ = 0;
            versionDetail = null;
            namePassword = null;
            wechatId = null;
            qqId = null;
            weboId = null;
            anonymousDevice = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Fields are written in ascending number order: the scalars first, each under its bit,
            // then each nested message that is non-null.
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, smsAuth_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, channelId_);
            }
            if ((bitField0_ & 0x4) != 0) {
                codedOutput.writeString(3, modelType_);
            }
            if ((bitField0_ & 0x8) != 0) {
                codedOutput.writeString(4, deviceUuid_);
            }
            if ((bitField0_ & 0x10) != 0) {
                codedOutput.writeString(5, osVersion_);
            }
            if ((bitField0_ & 0x20) != 0) {
                codedOutput.writeInt32(6, productId_);
            }
            if ((bitField0_ & 0x40) != 0) {
                codedOutput.writeInt32(7, sessionId_);
            }
            if ((bitField0_ & 0x80) != 0) {
                codedOutput.writeInt32(8, platformNumber_);
            }
            // writeMessage writes the tag, then a length prefix taken from the child's serialized
            // size, then the child's bytes.
            if (versionDetail != null) {
                codedOutput.writeMessage(9, versionDetail);
            }
            if (namePassword != null) {
                codedOutput.writeMessage(10, namePassword);
            }
            if (wechatId != null) {
                codedOutput.writeMessage(11, wechatId);
            }
            if (qqId != null) {
                codedOutput.writeMessage(12, qqId);
            }
            if (weboId != null) {
                codedOutput.writeMessage(13, weboId);
            }
            if (anonymousDevice != null) {
                codedOutput.writeMessage(14, anonymousDevice);
            }
            // The base class call comes last, so anything it writes follows the known fields.
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add up exactly the bytes writeTo emits, field by field under the same
            // conditions, because an enclosing message's length prefix comes from this value.
            // Example: smsAuth 1 and modelType "ab" give 2 + 4 = 6 bytes.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, smsAuth_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, channelId_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, modelType_);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, deviceUuid_);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, osVersion_);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, productId_);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, sessionId_);
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, platformNumber_);
            }
            // Each nested size covers the tag, the length prefix and the child's own fields. An
            // empty anonymity in field 14 still costs two bytes: tag 114 and length 0.
            if (versionDetail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, versionDetail);
            }
            if (namePassword != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, namePassword);
            }
            if (wechatId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, wechatId);
            }
            if (qqId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, qqId);
            }
            if (weboId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, weboId);
            }
            if (anonymousDevice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, anonymousDevice);
            }
            return size;
        }

        @Override
        public ClassicsUserLogin_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                // Each tag is the field number times eight plus the wire type. Varint fields 1, 2,
                // 6, 7 and 8 arrive as 8, 16, 48, 56 and 64; strings 3 to 5 arrive as 26, 34 and
                // 42; messages 9 to 14 arrive as 74 through 114 in steps of eight. Tag 0 ends the
                // message.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped and their data discarded. An end-group tag
                        // makes parseUnknownField return false, which ends parsing of this
                        // message.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        smsAuth_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        channelId_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                    // A later occurrence of a scalar or string field replaces the earlier value.
                    // Presence bits are only ever set here, never cleared.
                    case 26: {
                        modelType_ = codedInput.readString();
                        bitField0_ |= 0x4;
                        break;
                    }
                    case 34: {
                        deviceUuid_ = codedInput.readString();
                        bitField0_ |= 0x8;
                        break;
                    }
                    case 42: {
                        osVersion_ = codedInput.readString();
                        bitField0_ |= 0x10;
                        break;
                    }
                    case 48: {
                        productId_ = codedInput.readInt32();
                        bitField0_ |= 0x20;
                        break;
                    }
                    case 56: {
                        sessionId_ = codedInput.readInt32();
                        bitField0_ |= 0x40;
                        break;
                    }
                    case 64: {
                        platformNumber_ = codedInput.readInt32();
                        bitField0_ |= 0x80;
                        break;
                    }
                    case 74: {
                        // A nested message seen again is merged into the instance already present
                        // rather than replaced, so fields from both occurrences survive. An
                        // instance supplied by the caller is merged into in the same way.
                        if (versionDetail == null) {
                            versionDetail = new version();
                        }
                        // readMessage reads a length and limits the input to that many bytes while
                        // the child's mergeFrom runs, then restores the outer limit, so the child
                        // stops at its own end.
                        codedInput.readMessage(versionDetail);
                        break;
                    }
                    case 82: {
                        if (namePassword == null) {
                            namePassword = new common();
                        }
                        codedInput.readMessage(namePassword);
                        break;
                    }
                    // Fields 11 to 13 each get their own authorization instance, so data for one
                    // lands in another only if the caller assigned the same object to both.
                    case 90: {
                        if (wechatId == null) {
                            wechatId = new authorization();
                        }
                        codedInput.readMessage(wechatId);
                        break;
                    }
                    case 98: {
                        if (qqId == null) {
                            qqId = new authorization();
                        }
                        codedInput.readMessage(qqId);
                        break;
                    }
                    case 106: {
                        if (weboId == null) {
                            weboId = new authorization();
                        }
                        codedInput.readMessage(weboId);
                        break;
                    }
                    case 114: {
                        if (anonymousDevice == null) {
                            anonymousDevice = new anonymity();
                        }
                        // An empty anonymity sub-message still leaves a non-null field after
                        // parsing, so the presence of field 14 survives a round trip.
                        codedInput.readMessage(anonymousDevice);
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a whole byte array into a fresh request. Truncated or malformed input raises
         * InvalidProtocolBufferNanoException instead of returning a partly filled object.
         */
        public static ClassicsUserLogin_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClassicsUserLogin_Request(), data);
        }

        /**
         * Reads until the stream reports tag 0 or an end-group tag, so the caller must bound the
         * input to this one message.
         */
        public static ClassicsUserLogin_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClassicsUserLogin_Request().mergeFrom(input);
        }
    }
}
