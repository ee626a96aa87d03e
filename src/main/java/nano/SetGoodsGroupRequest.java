package nano;

import d.g.a.a.a_2;
import d.g.a.a.b_2;
import d.g.a.a.c_2;
import d.g.a.a.d_2;
import d.g.a.a.f_2;
import d.g.a.a.h_2;

import java.io.IOException;

/**
 * <pre>
 * SetGoodsGroup
 * </pre>
 */
    public interface SetGoodsGroupRequest
    {

    /**
     * Request carrying uid (field 1), token (field 2), pid (field 3) and repeated group entries
     * (field 4). bitField0_ tracks presence of the scalar fields: 0x1 is uid, 0x2 is token, 0x4 is
     * pid.
     */
    final class SetGoodsGroup_Request extends f_2 {

        /**
         * One group entry, with id (field 1, a long) and name (field 2). In bitField0_, bit 0x1
         * marks id and 0x2 marks name.
         */
        public static final class GroupDetail extends f_2 {

            private volatile static GroupDetail[] _emptyArray;

            /**
             * Shared zero-length array, created once under the c_2.c lock.
             */
            public static GroupDetail[] emptyArray() {

                if (_emptyArray == null) {
                    synchronized (c_2.c) {
                        if (_emptyArray == null) {
                            _emptyArray = new GroupDetail[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /* id = 1; */
            private int bitField0_;

            private long id_;

            /* string name = 2; */

            private String name_;

            public GroupDetail() {

                clear();

            }

            public GroupDetail clear() {

                // Resets both values and presence bits, so every has method returns false until a
                // setter or a parse sets the field again.
                bitField0_ = 0;
                id_ = 0L;
                name_ = "";

                cachedSize = -1;

                return this;
            }

            public GroupDetail clearId() {
                id_ = 0L;
                // Only bit 0x1 is cleared, so the presence of name is untouched.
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

                // Presence bits decide what is counted, not values: after setId(0), field 1 is
                // still counted and written. These checks match writeTo, so the computed size and
                // the written bytes agree.
                if ((bitField0_ & 0x00000001) != 0) {
                    size += b_2.u(1, id_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    size += b_2.I(2, name_);
                }

                return size;
            }

            public long getId() {
                return id_;
            }

            public String getName() {
                return name_;
            }

            public boolean hasId() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public boolean hasName() {
                return (bitField0_ & 0x00000002) != 0;
            }

            public static GroupDetail parseFrom(final byte[] data) throws d_2 {

                return f_2.mergeFrom(new GroupDetail(), data);
            }

            public static GroupDetail parseFrom(final a_2 input) throws IOException {

                return new GroupDetail().mergeFrom(input);
            }

            @Override
            public GroupDetail mergeFrom(final a_2 input) throws IOException {

                while (true) {

                    final int tag = input.F();

                    switch (tag) {

                        case 0: {

                            return this;
                        }
                        // Tag 8 is field 1 as a varint (1 << 3 | 0).
                        case 8: {

                            id_ = input.r();
                            bitField0_ |= 0x00000001;

                            break;
                        }
                        // Tag 18 is field 2 as length-delimited (2 << 3 | 2).
                        case 18: {

                            name_ = input.E();
                            bitField0_ |= 0x00000002;

                            break;
                        }
                        default: {

                            if (!h_2.e(input, tag)) {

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

                // A null name is rejected before any state changes, so name_ never holds null.
                if (value == null) {

                    throw new NullPointerException();
                }

                name_ = value;
                bitField0_ |= 0x00000002;

                return this;
            }

            @Override
            public void writeTo(final b_2 output) throws IOException {

                if ((bitField0_ & 0x00000001) != 0) {
                    output.r0(1, id_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    output.L0(2, name_);
                }

                super.writeTo(output);
            }
        }

        private volatile static SetGoodsGroup_Request[] _emptyArray;

        public static SetGoodsGroup_Request[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (c_2.c) {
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

        private int uid_;

        /**
         * token
         */

        private String token_;

        private long pid_;

        /**
         * [{id, name, }]
         */

        public SetGoodsGroup_Request.GroupDetail[] group;

        public SetGoodsGroup_Request() {

            clear();

        }

        public SetGoodsGroup_Request clear() {

            bitField0_ = 0;
            uid_ = 0;
            token_ = "";

            pid_ = 0L;

            // After clear(), group is the shared empty array, never null.
            group = SetGoodsGroup_Request.GroupDetail.emptyArray();

            cachedSize = -1;

            return this;
        }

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

            if ((bitField0_ & 0x00000001) != 0) {
                size += b_2.L(1, uid_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += b_2.I(2, token_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += b_2.u(3, pid_);
            }

            // Null entries are skipped here and in writeTo alike. Inside the loop the local group
            // shadows the field, but the loop bound still reads the field.
            if (group != null && group.length > 0) {

                for (int i = 0; i < group.length; ++i) {

                    final GroupDetail group = this.group[i];

                    if (group != null) {

                        size += b_2.w(4, group);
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

        public boolean hasPid() {
            return (bitField0_ & 0x00000004) != 0;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public static SetGoodsGroup_Request parseFrom(final byte[] data) throws d_2 {

            return f_2.mergeFrom(new SetGoodsGroup_Request(), data);
        }

        public static SetGoodsGroup_Request parseFrom(final a_2 input) throws IOException {

            return new SetGoodsGroup_Request().mergeFrom(input);
        }

        @Override
        public SetGoodsGroup_Request mergeFrom(final a_2 input) throws IOException {

            while (true) {

                final int tag = input.F();

                switch (tag) {

                    case 0: {

                        return this;
                    }
                    case 8: {

                        uid_ = input.G();
                        bitField0_ |= 0x00000001;

                        break;
                    }
                    case 18: {

                        token_ = input.E();
                        bitField0_ |= 0x00000002;

                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 | 0).
                    case 24: {

                        pid_ = input.r();
                        bitField0_ |= 0x00000004;

                        break;
                    }
                    // Tag 34 is field 4 as length-delimited (4 << 3 | 2). New entries are appended
                    // after the existing ones, so separate runs of field 4 accumulate.
                    case 34: {

                        final int arrayLength = h_2.a(input, 34);
                        final int i = group == null ? 0 : group.length;
                        // Example: with 2 entries already held and arrayLength 3, newArray has 5
                        // slots. Slots 0-1 are copied, and slots 2-4 are parsed.
                        final SetGoodsGroup_Request.GroupDetail[] newArray = new SetGoodsGroup_Request.GroupDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(group, 0, newArray, 0, i);
                        }

                        // Each entry but the last is followed by input.F(). The last one is not,
                        // which leaves the next F() to the outer loop.
                        for (int j = i; j < newArray.length - 1; ++j) {

                            newArray[j] = new SetGoodsGroup_Request.GroupDetail();
                            input.s(newArray[j]);

                            input.F();
                        }

                        newArray[newArray.length - 1] = new SetGoodsGroup_Request.GroupDetail();
                        input.s(newArray[newArray.length - 1]);

                        group = newArray;

                        break;
                    }
                    default: {

                        if (!h_2.e(input, tag)) {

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

            // A null token is rejected before any state changes, so token_ never holds null.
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
        public void writeTo(final b_2 output) throws IOException {

            // Fields go out in ascending field number, followed by super.writeTo.
            if ((bitField0_ & 0x00000001) != 0) {
                output.O0(1, uid_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.L0(2, token_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.r0(3, pid_);
            }

            if (group != null && group.length > 0) {

                for (int i = 0; i < group.length; ++i) {

                    final GroupDetail group = this.group[i];

                    if (group != null) {

                        output.t0(4, group);
                    }
                }
            }

            super.writeTo(output);
        }
    }
}
