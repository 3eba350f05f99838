/*
 * Produces a hex string digest of a string. digestHex hashes the string's default-charset bytes
 * with a MessageDigest algorithm named by a decoded constant. toHexString then maps each byte to
 * two entries of a sixteen-entry table.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import java.security.MessageDigest;

public class HexDigestUtil {

  public static final String[] HEX_DIGITS = {
      decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode("")};


  public static String toHexString(byte[] b) {
    StringBuffer resultSb = new StringBuffer();
    for (int i = 0; i < b.length; i++) {
      resultSb.append(byteToHex(b[i]));
    }
    return resultSb.toString();
  }


  public static String byteToHex(byte b) {
    int n = b;
    // Bytes are signed, so negative values are shifted into 0..255. For example, -1 becomes 255,
    // which gives indexes 15 and 15.
    if (n < 0)
      n = 256 + n;
    int d1 = n / 16;
    int d2 = n % 16;
    return HEX_DIGITS[d1] + HEX_DIGITS[d2];
  }


  public static String digestHex(String origin) {
    String resultString = null;
    try {
      resultString = new String(origin);
      MessageDigest md = MessageDigest.getInstance(decode(""));
      resultString = toHexString(md.digest(resultString.getBytes()));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return resultString;
  }
}
