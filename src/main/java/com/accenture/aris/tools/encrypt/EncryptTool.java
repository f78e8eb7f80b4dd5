package com.accenture.aris.tools.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Encrypt/Decrypt Tool
 * <p>
 * This is AES Encrypt/Decrypt Tool.
 * </p>
 * <code>
 * <pre>
 * import com.accenture.aris.tools.encrypt.EncryptTool
 * 
 * EncryptTool tool = new EncryptTool();
 * 
 * String encStr = tool.encrypt("password");
 * 
 * System.out.println(encStr);
 * 
 * String decStr = tool.decrypt(encStr);
 * 
 * System.out.println(decStr);
 * 
 * //This out put like this
 * //password
 * </pre>
 * </code>
 */
public class EncryptTool {
  
  /** デフォルト暗号化キー(16Byte) */
  private static final String DEFAULT_ENCRYPTION_KEY = EncryptTool.class.getName().substring(0, 16);

  /** デフォルトの初期化ベクトル(16Byte) */
  private static final String DEFAULT_IV = EncryptTool.class.getName().substring(0, 16);

  /** デフォルトエンコーディング(UTF-8) */
  private static final String DEFAULT_ENCDING = "UTF-8";

  /** 暗号化キー */
  private String key = DEFAULT_ENCRYPTION_KEY;

  /** 初期化ベクトル */
  private String iv = DEFAULT_IV;

  /** エンコーディング */
  private String encoding = DEFAULT_ENCDING;

  /**
   * 暗号化キーを取得します。
   * 
   * @return 暗号化キー
   */
  public String getKey() {
    return key;
  }

  /**
   * 暗号化キーを設定します。
   * <p>
   * 暗号化キーの文字長は16文字に調整されます。
   * <ul>
   * <li>16文字未満の場合は「AaBbCcDdEeFfGgHh」を結合します。</li>
   * <li>16文字超の場合は超えた部分は取り除かれます。</li>
   * </ul>
   * </p>
   * 
   * @param key 暗号化キー
   */
  public void setKey(String key) {
    if (key == null) {
      throw new IllegalArgumentException("key is null.");
    }
    // Short keys are filled from the tail of the fixed string, e.g. "abc" gets its last 13
    // characters, so equal inputs always give the same 16 characters.
    if (key.length() < 16) {
      String dammy = "AaBbCcDdEeFfGgHh".substring(key.length());
      key = key + dammy;
    }
    if (key.length() > 16) {
      key = key.substring(0, 16);
    }

    this.key = key;
  }

  /**
   * 初期化ベクトルを取得します。
   * 
   * @return 初期化ベクトル
   */
  public String getIv() {
    return iv;
  }

  /**
   * 初期化ベクトルを設定します。
   * <p>
   * 初期化ベクトルの文字長は16文字に調整されます。
   * <ul>
   * <li>16文字未満の場合は「AaBbCcDdEeFfGgHh」を結合します。</li>
   * <li>16文字超の場合は超えた部分は取り除かれます。</li>
   * </ul>
   * </p>
   * 
   * @param iv 初期化ベクトル
   */
  public void setIv(String iv) {
    if (iv == null) {
      throw new IllegalArgumentException("iv is null.");
    }
    // Same 16-character fitting as the key; AES in CBC mode needs exactly 16 IV bytes.
    if (iv.length() < 16) {
      String dammy = "AaBbCcDdEeFfGgHh".substring(iv.length());
      iv = iv + dammy;
    }
    if (iv.length() > 16) {
      iv = iv.substring(0, 16);
    }
    this.iv = iv;
  }

  /**
   * エンコーディングを取得します。
   * 
   * @return エンコーディング
   */
  public String getEncoding() {
    return encoding;
  }

  /**
   * エンコーディングを設定します。
   * 
   * @param encoding エンコーディング
   */
  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }


  /**
   * 対象文字列を暗号化します。
   * <p>
   * AES 128bit でCBCモードでPKCS5Paddingです。
   * </p>
   * <p>
   * 暗号化文字列は<code>Base64</code>でEncodeされています。
   * </p>
   * <p>
   * 暗号化失敗時には<code>null</code>を返します。
   * </p>
   * 
   * @param targetStr 暗号化対象文字列 (1-16文字)
   * @return 暗号化文字列(BASE64 Encoded)
   */
  public String encrypt(String targetStr) {
    // Checked before the try, so bad input throws instead of returning null.
    if (targetStr == null || targetStr.length() < 1 || targetStr.length() > 16) {
      throw new IllegalArgumentException("Target String is 1-16 length.");
    }
    try {
      // Key and IV byte lengths depend on the encoding; an AES key must be 16, 24 or 32 bytes and
      // the IV 16, or init throws and null is returned.
      SecretKeySpec privateKey = new SecretKeySpec(key.getBytes(encoding), "AES");

      IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(encoding));

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, privateKey, ivSpec);
      // PKCS5 padding always adds 1-16 bytes: 8 ASCII characters give 16 bytes and 24 Base64
      // characters, 16 give 32 bytes and 44.
      byte[] buff = cipher.doFinal(targetStr.getBytes(encoding));
      targetStr = null;
      byte[] base64buff = Base64.encodeBase64(buff);
      
      return new String(base64buff, encoding);
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
    return null;
  }

  /**
   * 暗号化文字列を復号します。
   * 
   * @param encStr 暗号化文字列(BASE64 Encoded)
   * @return 復号された文字列
   */
  public String decrypt(String encStr) {
    
    try {
      // Key, IV and encoding must match those used to encrypt; any failure, including a null
      // encStr, is printed and null returned.
      byte[] base64buff = Base64.decodeBase64(encStr.getBytes(encoding));
      SecretKeySpec sksSpec = new SecretKeySpec(key.getBytes(encoding), "AES");
      IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(encoding));

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, sksSpec, ivSpec);

      return new String(cipher.doFinal(base64buff), encoding);
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
    return null;
  }
}
