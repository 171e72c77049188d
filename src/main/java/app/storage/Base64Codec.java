/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back, with the same
 * standard alphabet in both directions. decode collects the output of decodeTo in memory, and
 * DesCipher uses the pair to carry ciphertext as text.
 */
package app.storage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 编解码工具类
 */
public class Base64Codec {

    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Base64 编码
     *
     * @param data 原始字节数组
     * @return Base64 编码后的字符串
     */
    public static String encode(byte[] data) {
        int start = 0;
        final int size = data.length;
        StringBuffer buff = new StringBuffer(size * 3 / 2);

        // The loop handles full 3-byte groups only. end is the last index where a whole group
        // still starts, so for 7 bytes the groups start at 0 and 3 and index 6 is left over.
        int end = size - 3;
        int i = start;
        while (i <= end) {
            // Three bytes are packed big-endian into 24 bits and cut into four 6-bit indices. For
            // "Man" (0x4D 0x61 0x6E), d is 0x4D616E, which gives "TWFu".
            int d = ((data[i] & 0x0ff) << 16)
                    | ((data[i + 1] & 0x0ff) << 8)
                    | (data[i + 2] & 0x0ff);

            buff.append(ALPHABET[(d >> 18) & 63]);
            buff.append(ALPHABET[(d >> 12) & 63]);
            buff.append(ALPHABET[(d >> 6) & 63]);
            buff.append(ALPHABET[d & 63]);

            i += 3;
        }

        // Two leftover bytes give three characters plus "=", and one leftover byte gives two
        // characters plus "==". For empty input neither branch matches and the result is "".
        if (i == start + size - 2) {
            int d = ((data[i] & 0x0ff) << 16)
                    | ((data[i + 1] & 255) << 8);

            buff.append(ALPHABET[(d >> 18) & 63]);
            buff.append(ALPHABET[(d >> 12) & 63]);
            buff.append(ALPHABET[(d >> 6) & 63]);
            buff.append("=");
        } else if (i == start + size - 1) {
            int d = (data[i] & 0x0ff) << 16;

            buff.append(ALPHABET[(d >> 18) & 63]);
            buff.append(ALPHABET[(d >> 12) & 63]);
            buff.append("==");
        }

        return buff.toString();
    }

    /**
     * Maps one Base64 character to its 6-bit value. '=' maps to 0 so padding adds no bits, and any
     * other character throws a RuntimeException.
     */
    public static int decodeSextet(char c) {
        if (c >= 'A' && c <= 'Z') { // A-Z
            return c - 'A';
        } else if (c >= 'a' && c <= 'z') { // a-z
            return 26 + c - 'a';
        } else if (c >= '0' && c <= '9') {
            return 2 * 26 + c - '0';
        } else
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
    }

    /**
     * Base64 解码
     * Decodes the given Base64 encoded String to a new byte array. The byte
     * array holding the decoded data is returned.
     */
    public static byte[] decode(String text) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeTo(text, bos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    public static void decodeTo(String base64, OutputStream os)
            throws IOException {
        int len = base64.length();
        int i = 0;
        // 每 4 个字符（4 x 6 位）解码为 3 个字节（3 x 8 位）
        while (true) {
            // Whitespace and control characters (code up to space) are skipped only before each
            // 4-character group, not inside one. The text after them must hold full groups, or
            // charAt throws.
            while (i < len && base64.charAt(i) <= ' ')
                i++;

            if (i == len)
                break;
            // 一个字节为8位,0-0xFF;
            int tri = decodeSextet(base64.charAt(i)) << 18
                    | decodeSextet(base64.charAt(i + 1)) << 12
                    | decodeSextet(base64.charAt(i + 2)) << 6
                    | decodeSextet(base64.charAt(i + 3));

            // The first byte is always written. A '=' in the third position ends the data after
            // one byte and a '=' in the fourth after two, so "TQ==" yields only 0x4D.
            os.write((tri >> 16) & 255);
            if (base64.charAt(i + 2) == '=')
                break;
            os.write((tri >> 8) & 255);
            if (base64.charAt(i + 3) == '=')
                break;
            os.write(tri & 255);

            i += 4;
        }
    }

}
