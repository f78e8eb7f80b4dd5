/*
 * Tests EncryptTool: encrypt and decrypt round-trip, the key and IV must match to decrypt,
 * plaintext length is bounded, and the key and IV are fitted to 16 characters.
 */
package com.accenture.aris.tools.encrypt;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class EncryptToolTest {

  @Test
  public void roundTripWithDefaultKeyAndIv() {
    String encStr = new EncryptTool().encrypt("password");
    assertNotEquals("password", encStr);
    assertEquals("password", new EncryptTool().decrypt(encStr));
  }

  @Test
  public void roundTripWithSetKeyAndIv() {
    EncryptTool tool = new EncryptTool();
    tool.setKey("secret");
    tool.setIv("vector");
    String encStr = tool.encrypt("password");
    // Comparing with a fresh default instance shows that the set key and IV change the ciphertext
    // for the same input.
    assertNotEquals(new EncryptTool().encrypt("password"), encStr);

    EncryptTool other = new EncryptTool();
    other.setKey("secret");
    other.setIv("vector");
    assertEquals("password", other.decrypt(encStr));
  }

  @Test
  public void decryptWithWrongKeyReturnsNull() {
    EncryptTool tool = new EncryptTool();
    tool.setKey("secret");
    String encStr = tool.encrypt("password");
    // Changing the key after encrypting makes decrypt fail, which it reports as null rather than
    // as an exception.
    tool.setKey("wrong");
    assertNull(tool.decrypt(encStr));
  }

  @Test
  public void encryptRefusesOutOfRangeLength() {
    EncryptTool tool = new EncryptTool();
    assertThrows(IllegalArgumentException.class, () -> tool.encrypt(null));
    assertThrows(IllegalArgumentException.class, () -> tool.encrypt(""));
    // 17 characters is rejected and 16 is accepted, so together with the null and empty cases the
    // allowed length is 1 to 16.
    assertThrows(IllegalArgumentException.class, () -> tool.encrypt("12345678901234567"));
    assertNotNull(tool.encrypt("1234567890123456"));
  }

  @Test
  public void keyAndIvAreAdjustedTo16() {
    EncryptTool tool = new EncryptTool();
    // A 3-character value is padded to 16 and a 19-character one is cut to its first 16, for key
    // and IV alike.
    tool.setKey("abc");
    tool.setIv("0123456789abcdefXYZ");
    assertEquals("abcbCcDdEeFfGgHh", tool.getKey());
    assertEquals("0123456789abcdef", tool.getIv());
    tool.setKey("0123456789abcdefXYZ");
    tool.setIv("abc");
    assertEquals("0123456789abcdef", tool.getKey());
    assertEquals("abcbCcDdEeFfGgHh", tool.getIv());
    assertThrows(IllegalArgumentException.class, () -> tool.setKey(null));
    assertThrows(IllegalArgumentException.class, () -> tool.setIv(null));
  }
}
