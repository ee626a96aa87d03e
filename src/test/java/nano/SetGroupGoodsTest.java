/*
 * Checks that the nano protobuf watch-list messages survive MessageNano.toByteArray followed by
 * parseFrom. The request test sets scalars through chained setters and fills the repeated codes
 * and gid arrays directly. It compares the parsed copy field by field, confirms never-set fields
 * report absent, and hand-builds a packed encoding of codes to show the parser accepts it. The
 * response test nests a request and error entries and checks their order and presence flags.
 */
package nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import org.junit.Test;

public class SetGroupGoodsTest {

    /** The watch-list update request survives encoding and parsing; unset fields stay absent. */
    @Test
    public void requestRoundTrip() throws Exception {
        SetGroupGoodsRequest.SetGroupGoods_Request req = new SetGroupGoodsRequest.SetGroupGoods_Request()
                .setUid(1234).setToken("tok-\u4e2d").setPid(9876543210L).setType(2)
                .setFlag(1).setAccount("acct");
        // -5 is negative, so as an int32 it is written as a ten-byte varint; the round trip shows
        // the sign survives.
        req.codes = new int[] {600000, 1, -5};
        // 1L << 40 does not fit in an int, so this checks that gid keeps all 64 bits, as pid above
        // does with a value past the int range.
        req.gid = new long[] {7L, 1L << 40};

        SetGroupGoodsRequest.SetGroupGoods_Request back =
                SetGroupGoodsRequest.SetGroupGoods_Request.parseFrom(MessageNano.toByteArray(req));
        assertEquals(1234, back.getUid());
        assertEquals("tok-\u4e2d", back.getToken());
        assertEquals(9876543210L, back.getPid());
        assertEquals(2, back.getType());
        assertEquals(1, back.getFlag());
        assertEquals("acct", back.getAccount());
        assertArrayEquals(req.codes, back.codes);
        assertArrayEquals(req.gid, back.gid);
        assertFalse(back.hasSid());
        assertFalse(back.hasEncrypt());

        // codes written packed (as newer encoders do) are read too
        byte[] packed = new byte[32];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(packed);
        // 3 fits in one varint byte and 300 needs two, so the packed payload length written next
        // is 3.
        int size = CodedOutputByteBufferNano.computeInt32SizeNoTag(3)
                + CodedOutputByteBufferNano.computeInt32SizeNoTag(300);
        out.writeRawVarint32(3 << 3 | 2);  // field 3, length-delimited
        out.writeRawVarint32(size);
        out.writeInt32NoTag(3);
        out.writeInt32NoTag(300);
        // Keeps only the bytes written: tag, length and payload make 5, which is 32 minus the 27
        // left unused.
        byte[] data = java.util.Arrays.copyOf(packed, packed.length - out.spaceLeft());
        assertArrayEquals(new int[] {3, 300},
                SetGroupGoodsRequest.SetGroupGoods_Request.parseFrom(data).codes);
    }

    /** The answer carries the echoed request and one error entry per refused goods, in order. */
    @Test
    public void responseRoundTrip() throws Exception {
        SetGroupGoodsResponse.SetGroupGoods_Response resp = new SetGroupGoodsResponse.SetGroupGoods_Response();
        resp.input = new SetGroupGoodsRequest.SetGroupGoods_Request().setUid(42);
        resp.output = new SetGroupGoodsResponse.SetGroupGoods_Response.SetResult();
        resp.output.information = new SetGroupGoodsResponse.SetGroupGoods_Response.SetResult.ErrMsg[] {
                new SetGroupGoodsResponse.SetGroupGoods_Response.SetResult.ErrMsg().setGid(11).setCode(3).setError("\u5df2\u5b58\u5728"),
                new SetGroupGoodsResponse.SetGroupGoods_Response.SetResult.ErrMsg().setGid(12),
        };

        SetGroupGoodsResponse.SetGroupGoods_Response back =
                SetGroupGoodsResponse.SetGroupGoods_Response.parseFrom(MessageNano.toByteArray(resp));
        assertEquals(42, back.input.getUid());
        assertEquals(2, back.output.information.length);
        assertEquals(11, back.output.information[0].getGid());
        assertEquals(3, back.output.information[0].getCode());
        assertEquals("\u5df2\u5b58\u5728", back.output.information[0].getError());
        assertEquals(12, back.output.information[1].getGid());
        // setGid(12) alone marks gid present, while error was never set on this entry, so hasError
        // stays false.
        assertTrue(back.output.information[1].hasGid());
        assertFalse(back.output.information[1].hasError());
    }
}
