/*
 * Computes MD5 digests of strings as hex text in two forms. getMD5Str returns a shortened,
 * uppercase form. encryption returns the full lowercase 32-character digest.
 */
package com.elrelor.education.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encrypt {

    /**
     * Hashes the UTF-8 bytes of str, which must not be null. Each byte becomes two lowercase hex
     * digits, padded with "0"; for example, 0x0A gives "0a". The 32-character result is then cut
     * to characters 8 through 23, which are the hex of digest bytes 4 to 11, and uppercased into
     * 16 characters. If MD5 is unavailable, the whole process exits.
     */
    public static String getMD5Str(String str) {

        MessageDigest messageDigest = null;

        try {

            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));

        } catch(NoSuchAlgorithmException e) {

            System.out.println("NoSuchAlgorithmException caught!");

            System.exit(-1);

        } catch(UnsupportedEncodingException e) {

            e.printStackTrace();

        }

        byte[] byteArray = messageDigest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        for(int i = 0; i < byteArray.length; i++) {

            if(Integer.toHexString(0xFF & byteArray[i]).length() == 1) {

                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {

                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));

            }   

        }

            return md5StrBuff.substring(8,24).toUpperCase();


    }
	
	/**
	 * Instance method that hashes the platform default encoding of plainText, so non-ASCII input
	 * can differ from getMD5Str's UTF-8. Adding 256 maps a negative signed byte into 0 to 255; for
	 * example, -1 becomes 255 and then "ff". Values below 16 get a leading "0". If MD5 is
	 * unavailable, the method returns an empty string.
	 */
	public String encryption(String plainText) {
		String re_md5 = new String();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte b[] = md.digest();

			int i;

			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}

			re_md5 = buf.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return re_md5;
	}
	
	
}
