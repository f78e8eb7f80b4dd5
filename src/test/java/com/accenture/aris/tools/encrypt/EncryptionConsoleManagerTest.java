/*
 * Tests EncryptionConsoleManager.main by capturing what it prints for the -d decrypt option, with
 * and without key and IV arguments, and for invalid options.
 */
package com.accenture.aris.tools.encrypt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class EncryptionConsoleManagerTest {

  /** mainを実行し標準出力を返します。 */
  private static String run(String... args) {
    PrintStream out = System.out;
    ByteArrayOutputStream buff = new ByteArrayOutputStream();
    // Standard output is swapped for a buffer and restored in finally, so a failing main does not
    // leave later tests writing into the buffer.
    System.setOut(new PrintStream(buff, true));
    try {
      EncryptionConsoleManager.main(args);
    }
    finally {
      System.setOut(out);
    }
    return buff.toString().trim();
  }

  @Test
  public void decryptsWithDefaultKeyAndIv() {
    String encStr = new EncryptTool().encrypt("password");
    assertEquals("password", run("-d", encStr));
  }

  @Test
  public void decryptsWithGivenKeyAndIv() {
    EncryptTool tool = new EncryptTool();
    tool.setKey("secret");
    tool.setIv("vector");
    // After -d the arguments come in the order key, IV, ciphertext.
    assertEquals("password", run("-d", "secret", "vector", tool.encrypt("password")));
  }

  @Test
  public void invalidOptions() {
    assertEquals("invalid option. decrypt password is requierd.", run("-d"));
    assertEquals("invalid option. \"-x\"", run("-x"));
  }
}
