/*
 * Holds one entry of five numeric fields (code bits, code length, data type, data length and data
 * bias), set together by a constructor or left at zero by the no-argument one, and printed by
 * toString.
 */
package cn.galvizo.BitEncode;

public class BitCode {
   short m_wCodeBits;
   byte m_cCodeLen;
   byte m_cDataType;
   byte m_cDataLen;
   int m_dwDataBias;

   public BitCode() {
      this.m_wCodeBits = 0;
      this.m_cCodeLen = 0;
      this.m_cDataType = 0;
      this.m_cDataLen = 0;
      this.m_dwDataBias = 0;
   }

   public BitCode(short codeBits, byte codeLen, byte dataType, byte dataLen, int dataBias) {
      this.m_wCodeBits = codeBits;
      this.m_cCodeLen = codeLen;
      this.m_cDataType = dataType;
      this.m_cDataLen = dataLen;
      this.m_dwDataBias = dataBias;
   }

   /**
    * Takes wider int and char arguments and narrows each with a cast, so a value beyond the short
    * or byte range keeps only its low 16 or 8 bits; the bias stays a full int.
    */
   public BitCode(int codeBits, int codeLen, char dataType, int dataLen, int dataBias) {
      this.m_wCodeBits = (short)codeBits;
      this.m_cCodeLen = (byte)codeLen;
      this.m_cDataType = (byte)dataType;
      this.m_cDataLen = (byte)dataLen;
      this.m_dwDataBias = dataBias;
   }

   public String toString() {
      return "m_wCodeBits" + this.m_wCodeBits + "  m_cCodeLen " + this.m_cCodeLen + " 数据类型 " + this.m_cDataType + "  数据长度 " + this.m_cDataLen + " m_dwDataBias " + this.m_dwDataBias;
   }
}
