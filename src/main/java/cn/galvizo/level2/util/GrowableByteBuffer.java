/*
 * A byte buffer that grows on every append: ensureCapacity reallocates to the old length plus the
 * request and copies the old bytes over, and append writes the new bytes into that added tail, so
 * size always ends at the array length.
 */
package cn.galvizo.level2.util;

public class GrowableByteBuffer
{
  public byte[] buffer;
  public int start = 0;

  public int size;
  public boolean grow = true;

  public int ensureCapacity(int l)
  {
    if (l > 0) {
      if (this.buffer == null)
      {
        this.buffer = new byte[l];
      }
      else
      {
        // A buffer assigned directly with size still 0 is treated as full.
        if (this.size == 0) {
          this.size = this.buffer.length;
        }
        byte[] data = new byte[this.size];
        ByteArrayUtils.copyBytes(data, 0, this.buffer, 0, this.size);

        this.buffer = new byte[this.size + l];
        ByteArrayUtils.copyBytes(this.buffer, 0, data, 0, this.size);
      }
      this.size += l;
    }
    return l;
  }

  public int append(byte[] data, int size)
  {
    if (size > 0) {
      ensureCapacity(size);
      ByteArrayUtils.copyBytes(this.buffer, this.size - size, data, 0, size);
    }
    return size;
  }
}
