package app.checksum;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflate engine of a ZlibStream, on java.util.zip.Inflater: each inflate call takes the
 * stream's pending input and fills its output window, moving the positions, counts and totals
 * as zlib does. Return codes are zlib's: 0 ok, 1 stream end, 2 needs a dictionary, -2 stream
 * error, -3 data error, -5 no progress possible.
 */
final class InflateEngine {

	private static final int Z_OK = 0;
	private static final int Z_STREAM_END = 1;
	private static final int Z_NEED_DICT = 2;
	private static final int Z_STREAM_ERROR = -2;
	private static final int Z_DATA_ERROR = -3;
	private static final int Z_BUF_ERROR = -5;

	private Inflater inflater;

	/** w is the window size in bits; negative means raw deflate data without the zlib wrapper. */
	int init(ZlibStream z, int w) {
		int bits = Math.abs(w);
		if (bits < 8 || bits > 15) {
			return Z_STREAM_ERROR;
		}
		inflater = new Inflater(w < 0);
		z.message = null;
		z.totalIn = 0;
		z.totalOut = 0;
		z.adler = 1;
		return Z_OK;
	}

	int inflate(ZlibStream z, int flush) {
		if (inflater == null || z.outputBytes == null) {
			return Z_STREAM_ERROR;
		}
		if (inflater.finished()) {
			return Z_STREAM_END;
		}
		// The stream's pending input is exactly what the inflater has not read yet, so handing it
		// over again on every call keeps both in step even when the caller swaps buffers.
		if (z.inputAvail > 0) {
			inflater.setInput(z.inputBytes, z.inputPos, z.inputAvail);
		}
		long inBefore = inflater.getBytesRead();
		int produced;
		try {
			produced = inflater.inflate(z.outputBytes, z.outputPos, z.outputAvail);
		} catch (DataFormatException e) {
			z.message = e.getMessage();
			return Z_DATA_ERROR;
		}
		int consumed = (int) (inflater.getBytesRead() - inBefore);
		z.inputPos += consumed;
		z.inputAvail -= consumed;
		z.totalIn += consumed;
		z.adler = z.checksum.update(z.adler, z.outputBytes, z.outputPos, produced);
		z.outputPos += produced;
		z.outputAvail -= produced;
		z.totalOut += produced;
		if (inflater.finished()) {
			return Z_STREAM_END;
		}
		if (inflater.needsDictionary()) {
			return Z_NEED_DICT;
		}
		return consumed == 0 && produced == 0 ? Z_BUF_ERROR : Z_OK;
	}
}
