/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 and returns the ciphertext as
 * Base64, decoding the key and building a new cipher on each call with no state kept between
 * calls.
 */
package com.miribex.lisquare.rate;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 使用Base64编码的公钥进行RSA加密
 */

public class RsaEncryptor {
    //rsa加密
    public static String rsaEncrypt(String content, String base64PublicKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //base64编码的公钥
        byte[] decoded = Base64.decode(base64PublicKey, Base64.DEFAULT);
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure; other formats throw
        // InvalidKeySpecException.
        RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        // PKCS#1 v1.5 padding uses 11 bytes, so input fits in key size minus 11, e.g. 245 bytes
        // for 2048 bits; random padding makes each ciphertext differ.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // Base64.DEFAULT breaks the output into 76-character lines and appends a newline.
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.DEFAULT);
    }
}
