/*
 * Models a request message in the protobuf nano wire format. It has eleven optional scalar and
 * string fields, each tracked by its own bit in bitField0_, plus two repeated number arrays, codes
 * and gid, which have no presence bit and count only when non-empty. Setters store a value and
 * raise its bit, clear methods reset the value and drop the bit, and has methods test it. writeTo
 * and computeSerializedSize both handle only fields whose bit is set, in field-number order, so
 * the two must stay in step. mergeFrom reads tags back into the same fields and appends to the
 * arrays rather than replacing them.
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

/**
 * Serves only as a namespace for the message class; it declares no members of its own.
 */
public interface SetGroupGoodsRequest {
  /**
   * Instances are mutable and unsynchronized; the base class keeps the serialized size in
   * cachedSize, which clear resets so the size is worked out again.
   */
  final class SetGroupGoods_Request extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so a thread that sees it
     * non-null also sees a fully built array.
     */
    private static volatile SetGroupGoods_Request[] _emptyArray;
    private String account_;
    /**
     * Presence bits for the optional fields: 0x1 uid, 0x2 token, 0x4 pid, 0x8 type, 0x10 sid, 0x20
     * encrypt, 0x40 logintype, 0x80 date, 0x100 time, 0x200 flag, 0x400 account. A set bit, not a
     * non-default value, decides whether a field is written, so a field explicitly set to 0 or ""
     * still goes on the wire.
     */
    private int bitField0_;
    /**
     * Repeated field 3, written as one tagged entry per element; null and empty both mean no
     * entries.
     */
    public int[] codes;
    private int date_;
    private String encrypt_;
    private int flag_;
    /**
     * Repeated field 5 holding 64-bit values, with the same null and empty handling as codes.
     */
    public long[] gid;
    private int logintype_;
    private long pid_;
    private int sid_;
    private int time_;
    private String token_;
    private int type_;
    private int uid_;

    /**
     * Starts from the cleared state, so every field holds its default and no presence bit is set.
     */
    public SetGroupGoods_Request() {
      clear();
    }

    /**
     * Lazily builds one shared empty array with double-checked locking on the library's common
     * lock; the second null test stops two racing threads from each building one.
     */
    public static SetGroupGoods_Request[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SetGroupGoods_Request[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Parses a whole byte array into a fresh instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static SetGroupGoods_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.<SetGroupGoods_Request>mergeFrom(
          new SetGroupGoods_Request(), data);
    }

    /**
     * Resets every field and presence bit; the repeated fields get the library's shared empty
     * arrays, and this is returned for chaining.
     */
    public SetGroupGoods_Request clear() {
      this.bitField0_ = 0;
      this.uid_ = 0;
      this.token_ = "";
      this.codes = WireFormatNano.EMPTY_INT_ARRAY;
      this.pid_ = 0L;
      this.gid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.type_ = 0;
      this.sid_ = 0;
      this.encrypt_ = "";
      this.logintype_ = 0;
      this.date_ = 0;
      this.time_ = 0;
      this.flag_ = 0;
      this.account_ = "";
      // -1 marks the cached serialized size as stale.
      this.cachedSize = -1;
      return this;
    }

    public SetGroupGoods_Request clearAccount() {
      this.account_ = "";
      // 0xFFFFFBFF is every bit except 0x400, so the AND drops only account's presence bit and
      // leaves the other fields' state alone.
      this.bitField0_ &= 0xFFFFFBFF;
      return this;
    }

    public SetGroupGoods_Request clearDate() {
      this.date_ = 0;
      // 0xFFFFFF7F clears only bit 0x80, the date bit.
      this.bitField0_ &= 0xFFFFFF7F;
      return this;
    }

    public SetGroupGoods_Request clearEncrypt() {
      this.encrypt_ = "";
      this.bitField0_ &= 0xFFFFFFDF;
      return this;
    }

    public SetGroupGoods_Request clearFlag() {
      this.flag_ = 0;
      this.bitField0_ &= 0xFFFFFDFF;
      return this;
    }

    public SetGroupGoods_Request clearLogintype() {
      this.logintype_ = 0;
      this.bitField0_ &= 0xFFFFFFBF;
      return this;
    }

    public SetGroupGoods_Request clearPid() {
      this.pid_ = 0L;
      this.bitField0_ &= 0xFFFFFFFB;
      return this;
    }

    public SetGroupGoods_Request clearSid() {
      this.sid_ = 0;
      this.bitField0_ &= 0xFFFFFFEF;
      return this;
    }

    public SetGroupGoods_Request clearTime() {
      this.time_ = 0;
      this.bitField0_ &= 0xFFFFFEFF;
      return this;
    }

    public SetGroupGoods_Request clearToken() {
      this.token_ = "";
      this.bitField0_ &= 0xFFFFFFFD;
      return this;
    }

    public SetGroupGoods_Request clearType() {
      this.type_ = 0;
      this.bitField0_ &= 0xFFFFFFF7;
      return this;
    }

    public SetGroupGoods_Request clearUid() {
      this.uid_ = 0;
      // 0xFFFFFFFE clears only bit 0x1; has and write checks for uid then treat it as absent.
      this.bitField0_ &= 0xFFFFFFFE;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base class size and adds tag plus encoded value for each present field. i,
      // j and k take turns as the running total, so each step must read the total left by the step
      // before it.
      int i = super.computeSerializedSize();
      int j = i;
      int k;
      // computeInt32Size counts tag and value: a uid of 300 takes one tag byte plus two varint
      // bytes, 3 in all, while a negative int32 takes ten value bytes.
      if ((this.bitField0_ & 0x1) != 0)
        j = i + CodedOutputByteBufferNano.computeInt32Size(1, this.uid_); 
      i = j;
      if ((this.bitField0_ & 0x2) != 0)
        i = j + CodedOutputByteBufferNano.computeStringSize(2, this.token_); 
      j = i;
      // codes has no presence bit and adds to the size only when non-null and non-empty, matching
      // the check in writeTo.
      if (this.codes != null) {
        j = i;
        if (this.codes.length > 0) {
          // j is reused here as the loop index while k sums the untagged element sizes; for codes
          // {1, 300} that is 1 + 2 = 3 bytes, and adding 2 tag bytes gives 5.
          j = 0;
          k = 0;
          while (j < this.codes.length) {
            k += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.codes[j]);
            j++;
          } 
          // each element carries a one-byte tag
          j = i + k + this.codes.length * 1;
        } 
      } 
      i = j;
      if ((this.bitField0_ & 0x4) != 0)
        i = j + CodedOutputByteBufferNano.computeInt64Size(4, this.pid_); 
      j = i;
      if (this.gid != null) {
        j = i;
        if (this.gid.length > 0) {
          k = 0;
          j = 0;
          while (k < this.gid.length) {
            j += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.gid[k]);
            k++;
          } 
          // The element sizes summed in j get one tag byte each added; gid {5} costs 1 value byte
          // plus 1 tag byte.
          j = i + j + this.gid.length * 1;
        } 
      } 
      k = j;
      if ((this.bitField0_ & 0x8) != 0)
        k = j + CodedOutputByteBufferNano.computeInt32Size(6, this.type_); 
      i = k;
      if ((this.bitField0_ & 0x10) != 0)
        i = k + CodedOutputByteBufferNano.computeInt32Size(7, this.sid_); 
      j = i;
      if ((this.bitField0_ & 0x20) != 0)
        j = i + CodedOutputByteBufferNano.computeStringSize(8, this.encrypt_); 
      k = j;
      if ((this.bitField0_ & 0x40) != 0)
        k = j + CodedOutputByteBufferNano.computeInt32Size(9, this.logintype_); 
      i = k;
      if ((this.bitField0_ & 0x80) != 0)
        i = k + CodedOutputByteBufferNano.computeInt32Size(10, this.date_); 
      j = i;
      if ((this.bitField0_ & 0x100) != 0)
        j = i + CodedOutputByteBufferNano.computeInt32Size(11, this.time_); 
      k = j;
      if ((this.bitField0_ & 0x200) != 0)
        k = j + CodedOutputByteBufferNano.computeEnumSize(12, this.flag_); 
      i = k;
      if ((this.bitField0_ & 0x400) != 0)
        i = k + CodedOutputByteBufferNano.computeStringSize(13, this.account_); 
      // Must equal what writeTo emits, or length prefixes written by an enclosing message will be
      // wrong.
      return i;
    }

    public String getAccount() {
      return this.account_;
    }

    public int getDate() {
      return this.date_;
    }

    public String getEncrypt() {
      return this.encrypt_;
    }

    public int getFlag() {
      return this.flag_;
    }

    public int getLogintype() {
      return this.logintype_;
    }

    public long getPid() {
      return this.pid_;
    }

    public int getSid() {
      return this.sid_;
    }

    public int getTime() {
      return this.time_;
    }

    public String getToken() {
      return this.token_;
    }

    public int getType() {
      return this.type_;
    }

    public int getUid() {
      return this.uid_;
    }

    /**
     * Reports whether account was set or parsed, whatever its value; an account set to "" still
     * reports true.
     */
    public boolean hasAccount() {
      return (this.bitField0_ & 0x400) != 0;
    }

    public boolean hasDate() {
      return (this.bitField0_ & 0x80) != 0;
    }

    public boolean hasEncrypt() {
      return (this.bitField0_ & 0x20) != 0;
    }

    public boolean hasFlag() {
      return (this.bitField0_ & 0x200) != 0;
    }

    public boolean hasLogintype() {
      return (this.bitField0_ & 0x40) != 0;
    }

    public boolean hasPid() {
      return (this.bitField0_ & 0x4) != 0;
    }

    public boolean hasSid() {
      return (this.bitField0_ & 0x10) != 0;
    }

    public boolean hasTime() {
      return (this.bitField0_ & 0x100) != 0;
    }

    public boolean hasToken() {
      return (this.bitField0_ & 0x2) != 0;
    }

    public boolean hasType() {
      return (this.bitField0_ & 0x8) != 0;
    }

    public boolean hasUid() {
      return (this.bitField0_ & 0x1) != 0;
    }

    /**
     * Reads from an existing stream until tag 0 or until an unhandled tag stops parsing; unlike
     * the byte-array form it throws plain IOException.
     */
    public static SetGroupGoods_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SetGroupGoods_Request().mergeFrom(input);
    }

    /**
     * Loops over tags, each one being field number times 8 plus wire type; for example 106 = 13 *
     * 8 + 2 is the length-delimited account string. Scalars overwrite and set their bit, arrays
     * are appended to, and tag 0 returns this.
     */
    @Override
    public SetGroupGoods_Request mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int i = input.readTag();
        int j;
        int k;
        int m;
        int n;
        int[] oldCodes;
        int[] newCodes;
        long[] oldGid;
        long[] newGid;
        switch (i) {
          default:
            // Unknown tags are skipped; when the library reports false, the switch falls into case
            // 0 and parsing stops, keeping the fields read so far.
            if (WireFormatNano.parseUnknownField(input, i))
              continue; 
          case 0:
            return this;
          case 8:
            this.uid_ = input.readInt32();
            this.bitField0_ |= 0x1;
            continue;
          case 18:
            this.token_ = input.readString();
            this.bitField0_ |= 0x2;
            continue;
          case 24:
            // Counts how many consecutive unpacked entries with tag 24 lie ahead, starting with
            // the one just read, so the array grows once rather than once per element.
            j = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
            oldCodes = this.codes;
            if (oldCodes == null) {
              k = 0;
            } else {
              k = oldCodes.length;
            } 
            // New elements go after existing ones, so merging twice into one instance
            // concatenates; 2 old codes and 3 new entries give a 5-element array.
            newCodes = new int[k + j];
            if (k != 0)
              System.arraycopy(oldCodes, 0, newCodes, 0, k); 
            j = k;
            // Each element except the last is followed by reading its successor's tag, which the
            // count above guarantees is 24. The last is read alone, leaving the next tag for the
            // outer loop; in the 5-element example indices 2 and 3 consume a tag and index 4 does
            // not.
            while (j < newCodes.length - 1) {
              newCodes[j] = input.readInt32();
              input.readTag();
              j++;
            } 
            newCodes[j] = input.readInt32();
            this.codes = newCodes;
            continue;
          case 26:
            // packed form: count the elements first, then rewind and read them
            k = input.pushLimit(input.readRawVarint32());
            // m records where the payload starts, so the counting pass can be undone by
            // rewindToPosition.
            m = input.getPosition();
            j = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              j++;
            } 
            input.rewindToPosition(m);
            oldCodes = this.codes;
            if (oldCodes == null) {
              m = 0;
            } else {
              m = oldCodes.length;
            } 
            // Sized to the old length plus the packed count, so packed and unpacked entries may
            // mix in one message and all accumulate.
            newCodes = new int[j + m];
            if (m != 0)
              System.arraycopy(oldCodes, 0, newCodes, 0, m); 
            j = m;
            while (j < newCodes.length) {
              newCodes[j] = input.readInt32();
              j++;
            } 
            this.codes = newCodes;
            // Restores the limit that pushLimit returned into k, so reading resumes over the rest
            // of the message.
            input.popLimit(k);
            continue;
          case 32:
            this.pid_ = input.readInt64();
            this.bitField0_ |= 0x4;
            continue;
          case 40:
            // Same counting and appending as tag 24, for unpacked field 5 with 64-bit elements.
            m = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
            oldGid = this.gid;
            if (oldGid == null) {
              j = 0;
            } else {
              j = oldGid.length;
            } 
            newGid = new long[j + m];
            if (j != 0)
              System.arraycopy(oldGid, 0, newGid, 0, j); 
            m = j;
            while (m < newGid.length - 1) {
              newGid[m] = input.readInt64();
              input.readTag();
              m++;
            } 
            newGid[m] = input.readInt64();
            this.gid = newGid;
            continue;
          case 42:
            // Packed field 5: bound reads to the payload, count the varints, rewind, then read
            // them into the grown array.
            k = input.pushLimit(input.readRawVarint32());
            n = input.getPosition();
            m = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readInt64();
              m++;
            } 
            input.rewindToPosition(n);
            oldGid = this.gid;
            if (oldGid == null) {
              n = 0;
            } else {
              n = oldGid.length;
            } 
            newGid = new long[n + m];
            if (n != 0)
              System.arraycopy(oldGid, 0, newGid, 0, n); 
            m = n;
            while (m < newGid.length) {
              newGid[m] = input.readInt64();
              m++;
            } 
            this.gid = newGid;
            input.popLimit(k);
            continue;
          case 48:
            this.type_ = input.readInt32();
            this.bitField0_ |= 0x8;
            continue;
          case 56:
            this.sid_ = input.readInt32();
            this.bitField0_ |= 0x10;
            continue;
          case 66:
            this.encrypt_ = input.readString();
            this.bitField0_ |= 0x20;
            continue;
          case 72:
            this.logintype_ = input.readInt32();
            this.bitField0_ |= 0x40;
            continue;
          case 80:
            this.date_ = input.readInt32();
            this.bitField0_ |= 0x80;
            continue;
          case 88:
            this.time_ = input.readInt32();
            this.bitField0_ |= 0x100;
            continue;
          case 96:
            // readEnum yields the raw int and no range check happens here, so any number is
            // stored.
            this.flag_ = input.readEnum();
            this.bitField0_ |= 0x200;
            continue;
          // Tag 106 leaves the switch to reach the account read below; every other handled case
          // continues the loop directly.
          case 106:
            break;
        } 
        this.account_ = input.readString();
        this.bitField0_ |= 0x400;
      } 
    }

    /**
     * Rejects null with NullPointerException before touching any state, so a failed call leaves
     * value and bit unchanged.
     */
    public SetGroupGoods_Request setAccount(String account) {
      this.account_ = Objects.<String>requireNonNull(account);
      this.bitField0_ |= 0x400;
      return this;
    }

    public SetGroupGoods_Request setDate(int date) {
      this.date_ = date;
      this.bitField0_ |= 0x80;
      return this;
    }

    public SetGroupGoods_Request setEncrypt(String encrypt) {
      this.encrypt_ = Objects.<String>requireNonNull(encrypt);
      this.bitField0_ |= 0x20;
      return this;
    }

    public SetGroupGoods_Request setFlag(int flag) {
      this.flag_ = flag;
      this.bitField0_ |= 0x200;
      return this;
    }

    public SetGroupGoods_Request setLogintype(int logintype) {
      this.logintype_ = logintype;
      this.bitField0_ |= 0x40;
      return this;
    }

    public SetGroupGoods_Request setPid(long pid) {
      this.pid_ = pid;
      this.bitField0_ |= 0x4;
      return this;
    }

    public SetGroupGoods_Request setSid(int sid) {
      this.sid_ = sid;
      this.bitField0_ |= 0x10;
      return this;
    }

    public SetGroupGoods_Request setTime(int time) {
      this.time_ = time;
      this.bitField0_ |= 0x100;
      return this;
    }

    public SetGroupGoods_Request setToken(String token) {
      this.token_ = Objects.<String>requireNonNull(token);
      this.bitField0_ |= 0x2;
      return this;
    }

    public SetGroupGoods_Request setType(int type) {
      this.type_ = type;
      this.bitField0_ |= 0x8;
      return this;
    }

    public SetGroupGoods_Request setUid(int uid) {
      this.uid_ = uid;
      this.bitField0_ |= 0x1;
      return this;
    }

    /**
     * Writes present fields in field-number order. Arrays go out unpacked, one tag per element,
     * which mergeFrom's tag 24 and 40 cases read back.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // i stays 0 and serves only as the starting index for gid.
      int i = 0;
      if ((this.bitField0_ & 0x1) != 0)
        output.writeInt32(1, this.uid_); 
      if ((this.bitField0_ & 0x2) != 0)
        output.writeString(2, this.token_); 
      if (this.codes != null && this.codes.length > 0) {
        int j = 0;
        while (true) {
          int[] codesArray = this.codes;
          if (j < codesArray.length) {
            output.writeInt32(3, codesArray[j]);
            j++;
            continue;
          } 
          break;
        } 
      } 
      if ((this.bitField0_ & 0x4) != 0)
        output.writeInt64(4, this.pid_); 
      if (this.gid != null && this.gid.length > 0) {
        int j = i;
        while (true) {
          long[] gidArray = this.gid;
          if (j < gidArray.length) {
            output.writeInt64(5, gidArray[j]);
            j++;
            continue;
          } 
          break;
        } 
      } 
      if ((this.bitField0_ & 0x8) != 0)
        output.writeInt32(6, this.type_); 
      if ((this.bitField0_ & 0x10) != 0)
        output.writeInt32(7, this.sid_); 
      if ((this.bitField0_ & 0x20) != 0)
        output.writeString(8, this.encrypt_); 
      if ((this.bitField0_ & 0x40) != 0)
        output.writeInt32(9, this.logintype_); 
      if ((this.bitField0_ & 0x80) != 0)
        output.writeInt32(10, this.date_); 
      if ((this.bitField0_ & 0x100) != 0)
        output.writeInt32(11, this.time_); 
      if ((this.bitField0_ & 0x200) != 0)
        output.writeEnum(12, this.flag_); 
      if ((this.bitField0_ & 0x400) != 0)
        output.writeString(13, this.account_); 
      // Base class output comes last, after all declared fields.
      super.writeTo(output);
    }
  }
}
