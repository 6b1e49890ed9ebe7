/*
 * Encrypts and decrypts byte arrays with Bouncy Castle's SEED engine, wrapped in CBC mode and a
 * padded buffered cipher. Both public methods call one helper that differs only in the direction
 * flag.
 */
package com.zenvatia.effi.user.namecheck;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SEED (128-bit key) in CBC mode with PKCS#7 padding and a zero IV, the cipher of the real-name
 * check messages.
 */
public class SymmetricCipher {

	public static byte[] SEED_CBC_ENCRYPT(byte[] data, byte[] key) throws Exception {
		return seed(true, data, key);
	}

	public static byte[] SEED_CBC_DECRYPT(byte[] data, byte[] key) throws Exception {
		return seed(false, data, key);
	}

	/**
	 * getOutputSize gives only an upper bound, and on decryption the padding is removed, so the
	 * bytes written by processBytes plus doFinal are copied into an array of exactly that length.
	 * For example, 20 bytes of plaintext encrypt to 32. When decrypting, doFinal throws on bad
	 * padding.
	 */
	private static byte[] seed(boolean encrypt, byte[] data, byte[] key) throws Exception {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()));
		cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), new byte[16]));
		byte[] out = new byte[cipher.getOutputSize(data.length)];
		int len = cipher.processBytes(data, 0, data.length, out, 0);
		len += cipher.doFinal(out, len);
		byte[] result = new byte[len];
		System.arraycopy(out, 0, result, 0, len);
		return result;
	}
}
