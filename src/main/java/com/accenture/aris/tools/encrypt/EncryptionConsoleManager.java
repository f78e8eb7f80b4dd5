/*
 * Command-line front end for EncryptTool that either encrypts a password typed at the console or
 * decrypts a Base64 string given as an argument. main picks the mode from the arguments and calls
 * the input methods first, which store the key, IV and password in instance fields;
 * encryptPassword then reads those fields and clear resets them. Decryption takes everything from
 * the arguments and uses no fields.
 */
package com.accenture.aris.tools.encrypt;

import java.io.Console;

public class EncryptionConsoleManager {

  public static void main(String[] args) {
    EncryptionConsoleManager manager = new EncryptionConsoleManager();
    // No arguments encrypts with EncryptTool's default key and IV, "-s" also prompts for a key and
    // IV, and "-d" decrypts with either the defaults (two arguments) or a given key and IV (four
    // arguments, in the order key, IV, encrypted string).
    if (args.length == 0) {
      manager.inputPassword();
      manager.encryptPassword();
      manager.clear();
    }
    else if (args.length == 1 && "-s".equals(args[0])) {
      manager.inputSecureKey();
      manager.inputIVKey();
      manager.inputPassword();
      manager.encryptPassword();
      manager.clear();
    }
    else if (args.length > 0 && "-d".equals(args[0])) {
      if (args.length == 2) {
        manager.outputDeccryptPassword(args[1]);
      }
      else if (args.length == 4) {
        manager.outputDeccryptPassword(args[1], args[2], args[3]);
      }
      else {
        System.out.println("invalid option. decrypt password is requierd.");
      }
    }
    else {
      System.out.println("invalid option. \"" + args[0] + "\"");
    }
  }
  
  /**
   * Null means nothing usable was entered, so encryptPassword keeps EncryptTool's default for that
   * value.
   */
  private String secretKey = null;
  private String ivKey = null;
  private String password = null;
  
  private void inputSecureKey() {
    Console console = System.console();
    String secretKey = console.readLine("Input Secret Key: ");
    if (secretKey != null && secretKey.length() > 0) {
      this.secretKey = secretKey;
    }
  }
  
  private void inputIVKey() {
    Console console = System.console();
    String ivKey = console.readLine("Input IV Key: ");
    if (ivKey != null && ivKey.length() > 0) {
      this.ivKey = ivKey;
    }
  }
  
  private void inputPassword() {
    Console console = System.console();
    // Allows up to three tries. If all three fail, password stays null and encryptPassword prints
    // nothing. The 1-16 limit matches the check in EncryptTool.encrypt, which would otherwise
    // throw.
    for (int i = 0; i < 3; i++) {
      char[] inputTarget = console.readPassword("Input Password: ");
      String password = new String(inputTarget);
      if (password != null && password.length() >= 1 && password.length() <= 16) {
        this.password = password;
        break;
      }
      System.out.println("Target String is 1-16 length.");
      System.out.println();
    }
  }
  
  private void encryptPassword() {
    try {
      EncryptTool tool = new EncryptTool();
      if (this.secretKey != null) {
        // setKey and setIv pad or cut the value to 16 characters, so decrypting later with "-d"
        // and the same key and IV text gives the same bytes.
        tool.setKey(secretKey);
      }
      if (this.ivKey != null) {
        tool.setIv(ivKey);
      }
      
      if (this.password != null) {
        String encStr = tool.encrypt(this.password);
        System.out.println("Encrypt Password: " + encStr);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
  }
  
  private void clear() {
    this.secretKey = null;
    this.ivKey = null;
    this.password = null;
  }
  
  private void outputDeccryptPassword(String secretKey, String ivKey, String encStr) {
    EncryptTool tool = new EncryptTool();
    if (secretKey != null) {
      tool.setKey(secretKey);
    }
    if (ivKey != null) {
      tool.setIv(ivKey);
    }
    
    try {
      // decrypt returns null when it fails, so the word "null" is printed in that case.
      System.out.println(tool.decrypt(encStr));
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
  }

  private void outputDeccryptPassword(String encStr) {
    outputDeccryptPassword(null, null, encStr);
  }
}
