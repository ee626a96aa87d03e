/*
 * Computes the Adler-32 checksum incrementally: update takes the running value and a byte range
 * and returns the new value. The low 16 bits hold s1, the running byte sum, and the high 16 bits
 * hold s2, the sum of the s1 values, both kept modulo BASE.
 */
package app.checksum;

final class Adler32 {

	// largest prime smaller than 65536
	private static final int BASE = 65521;
	/**
	 * The modulo is taken once per chunk of at most NMAX bytes instead of after every byte.
	 */
	private static final int NMAX = 5552;

	long update(long adler, byte[] buf, int pos, int len) {
		if (buf == null) {
			return 1;
		}

		long s1 = adler & 0xffff;
		long s2 = (adler >> 16) & 0xffff;

		while (len > 0) {
			int k = len < NMAX ? len : NMAX;
			len -= k;
			while (k >= 16) {
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				s1 += (buf[pos++] & 0xff);
				s2 += s1;
				k -= 16;
			}
			if (k != 0) {
				do {
					s1 += (buf[pos++] & 0xff);
					s2 += s1;
				} while (--k != 0);
			}
			s1 %= BASE;
			s2 %= BASE;
		}
		// Example: from adler 1 and the single byte 97, s1 becomes 98 and s2 becomes 98, giving
		// (98 << 16) | 98.
		return (s2 << 16) | s1;
	}

}
