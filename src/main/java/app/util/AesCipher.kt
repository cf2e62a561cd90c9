/*
 * Turns text into Base64 AES ciphertext and back with a key string. decrypt undoes encrypt's steps
 * in reverse order, and each call builds its own Cipher, so no state is shared between calls.
 */
package app.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

object AesCipher {
    //decryption function

    fun decrypt(secretKey: String, data: String): String {

        val dataEncryptByte = Base64.decode(data, Base64.NO_WRAP)

        // The key string's UTF-8 bytes are used directly as the AES key, so there must be 16, 24
        // or 32 of them or init throws InvalidKeyException.
        val key = secretKey.toByteArray()

        val skeySpec = SecretKeySpec(key, "AES")

        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

        cipher.init(Cipher.DECRYPT_MODE, skeySpec)

        val result = cipher.doFinal(dataEncryptByte)

        return String(result)
    }



    //encryption function

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(secretKey: String, data: String): String {

        val key = secretKey.toByteArray()

        val skeySpec = SecretKeySpec(key, "AES")

        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec)

        // PKCS5 padding always adds 1 to 16 bytes: 5 input bytes give 16 bytes of ciphertext (24
        // Base64 characters), and 16 input bytes give 32.
        val encryptByte = cipher.doFinal(data.toByteArray())

        val dataEncrypt = Base64.encodeToString(encryptByte, Base64.NO_WRAP)

        return dataEncrypt
    }

}
