/*
 * Each character is XORed with the key masked to 95, which is (128 - 1) ^ 32, and the key rises by
 * one per character. The result is interned.
 */
package net.sourceforge.mibevo;

public class StringDecryptor {
  /** XORs each character with a running key. */
  public static String valueOf(int key32, String encoded) {
    int shift = 4 << 5;
    int xorMask = (shift - 1) ^ 32;
    char[] encodedArray = encoded.toCharArray();
    int encodedLength = encodedArray.length;
    for (int i = 0; i != encodedLength; ++i) {
      encodedArray[i] ^= key32 & xorMask;
      ++key32;
    }
    return String.valueOf(encodedArray, 0, encodedLength).intern();
  }
}
