/*
 * Collects a device record of twenty-five string fields, writes each as a length byte plus its
 * bytes, packs the result with bq.b and RSA-encrypts its head with the key from bq.d(). a(Context)
 * builds the record with b(context, false), serializes and encrypts it through b(Context, a), and
 * encodes the bytes with bl.b; the deprecated a(Context, boolean) returns the encrypted bytes
 * instead. Separately it makes flagged timestamps and a signature over package name, timestamp and
 * salt. Most public methods report failures to bz.a with a short tag and return null, or the raw
 * timestamp.
 */
package com.amap.api.services.a;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class bi {
    /**
     * Fields are written in declaration order a through y, so this order is the serialized layout.
     * u and v are never assigned by b(Context, boolean), so they stay null and serialize as a zero
     * length byte.
     */
    private static class a {
        String a;
        String b;
        String c;
        String d;
        String e;
        String f;
        String g;
        String h;
        String i;
        String j;
        String k;
        String l;
        String m;
        String n;
        String o;
        String p;
        String q;
        String r;
        String s;
        String t;
        String u;
        String v;
        String w;
        String x;
        String y;

        a() {
        }
    }

    /**
     * Takes epoch milliseconds as text and swaps the second-to-last digit for the bg.a() flag; for
     * example 1700000000123 with the flag set becomes 1700000000113, and with it clear
     * 1700000000103.
     */
    public static String a() {
        String timestamp = null;
        try {
            String fixedTime;
            long current = System.currentTimeMillis();
            timestamp = String.valueOf(current);
            int last = timestamp.length();
            if (bg.a()) {
                fixedTime = "1";
            } else {
                fixedTime = "0";
            }
            // the second-to-last digit is replaced by a flag digit
            return timestamp.substring(0, last - 2) + fixedTime + timestamp.substring(last - 1);
        } catch (Throwable e) {
            // A failure after the string is built returns the unflagged timestamp; a failure
            // before that returns null.
            bz.a(e, "CI", "TS");
            return timestamp;
        }
    }

    // search 6.9.2 calls this on bi (ServiceSettings.setApiKey): sets the app key
    public static void a(String key) {
        bg.a(key);
    }

    public static String a(Context context) {
        try {
            return a(context, b(context, false));
        } catch (Throwable e) {
            bz.a(e, "CI", "gCX");
            return null;
        }
    }

    private static String a(Context context, a deviceInfo) {
        return bl.b(b(context, deviceInfo));
    }

    /**
     * The signed text drops the last three timestamp characters, so for timestamp 1700000000123
     * and salt s it is pkg:1700000000:s. A null timestamp or one shorter than three characters
     * throws inside the try and yields null.
     */
    public static String a(Context context, String timestamp, String salt) {
        try {
            String packageName = bg.e(context);
            String signString = packageName + ":" + timestamp.substring(0, timestamp.length() - 3) + ":" + salt;
            return bn.b(signString);
        } catch (Throwable e) {
            bz.a(e, "CI", "Sco");
            return null;
        }
    }

    // writes a length byte followed by the value; lengths over 255 are marked with -1
    public static void a(ByteArrayOutputStream out, String value) {
        byte len;
        if (!TextUtils.isEmpty(value)) {
            // (byte)255 is also -1, so every value of 255 bytes or more writes the same length
            // byte.
            if (value.getBytes().length > 255) {
                len = -1;
            } else {
                len = (byte) value.getBytes().length;
            }
            bq.a(out, len, bq.a(value));
            return;
        }
        // Null and empty values still write a zero length byte, so every field takes a slot and
        // later fields keep their positions.
        bq.a(out, (byte) 0, new byte[0]);
    }

    /**
     * The whole serialized record is packed by bq.b first, and only then does b(Context, byte[])
     * encrypt the packed bytes.
     */
    private static byte[] a(Context context, ByteArrayOutputStream out) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        byte[] packed = bq.b(out.toByteArray());
        return b(context, packed);
    }

    @Deprecated
    public static byte[] a(Context context, boolean calcParams) {
        try {
            return b(context, b(context, calcParams));
        } catch (Throwable e) {
            bz.a(e, "CI", "gz");
            return null;
        }
    }

    public static byte[] a(Context context, byte[] bytesReq) throws CertificateException, InvalidKeySpecException, NoSuchAlgorithmException, NullPointerException, IOException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        return bl.a(bytesReq);
    }

    @Deprecated
    private static a b(Context context, boolean calcParams) {
        a deviceInfo = new a();
        deviceInfo.a = bk.v(context);
        deviceInfo.b = bk.m(context);
        String androidId = bk.h(context);
        // A missing android id is stored as an empty string, which serializes the same way as
        // null.
        if (androidId == null) {
            androidId = "";
        }
        deviceInfo.c = androidId;
        deviceInfo.d = bg.c(context);
        deviceInfo.e = Build.MODEL;
        deviceInfo.f = Build.MANUFACTURER;
        deviceInfo.g = Build.DEVICE;
        deviceInfo.h = bg.b(context);
        deviceInfo.i = bg.d(context);
        deviceInfo.j = String.valueOf(Build.VERSION.SDK_INT);
        deviceInfo.k = bk.x(context);
        deviceInfo.l = bk.u(context);
        deviceInfo.m = bk.r(context) + "";
        deviceInfo.n = bk.q(context) + "";
        deviceInfo.o = bk.z(context);
        deviceInfo.p = bk.p(context);
        if (calcParams) {
            deviceInfo.q = "";
        } else {
            deviceInfo.q = bk.l(context);
        }
        if (calcParams) {
            deviceInfo.r = "";
        } else {
            deviceInfo.r = bk.k(context);
        }
        if (calcParams) {
            deviceInfo.s = "";
            deviceInfo.t = "";
        } else {
            // bk.n must return at least two elements; a shorter array throws here, and both
            // callers catch it and return null.
            String[] parts = bk.n(context);
            deviceInfo.s = parts[0];
            deviceInfo.t = parts[1];
        }
        deviceInfo.w = bk.a();
        String adiuID = bk.b(context);
        if (TextUtils.isEmpty(adiuID)) {
            deviceInfo.x = "";
        } else {
            deviceInfo.x = adiuID;
        }
        // y joins two prefixed values with a pipe, and adiuExtras is appended below only when it
        // is non-empty.
        deviceInfo.y = new String(bx.a(11)) + bk.j(context) + "|" + new String(bx.a(12)) + bk.d();
        String adiuExtras = bk.a(context);
        if (!TextUtils.isEmpty(adiuExtras)) {
            deviceInfo.y += "|adiuExtras=" + adiuExtras;
        }
        return deviceInfo;
    }

    /**
     * Any exception while serializing or encrypting is reported under tag gzx and turns the whole
     * result into null.
     */
    private static byte[] b(Context context, a deviceInfo) {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            a(out, deviceInfo.a);
            a(out, deviceInfo.b);
            a(out, deviceInfo.c);
            a(out, deviceInfo.d);
            a(out, deviceInfo.e);
            a(out, deviceInfo.f);
            a(out, deviceInfo.g);
            a(out, deviceInfo.h);
            a(out, deviceInfo.i);
            a(out, deviceInfo.j);
            a(out, deviceInfo.k);
            a(out, deviceInfo.l);
            a(out, deviceInfo.m);
            a(out, deviceInfo.n);
            a(out, deviceInfo.o);
            a(out, deviceInfo.p);
            a(out, deviceInfo.q);
            a(out, deviceInfo.r);
            a(out, deviceInfo.s);
            a(out, deviceInfo.t);
            a(out, deviceInfo.u);
            a(out, deviceInfo.v);
            a(out, deviceInfo.w);
            a(out, deviceInfo.x);
            a(out, deviceInfo.y);
            return a(context, out);
        } catch (Throwable e) {
            bz.a(e, "CI", "gzx");
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    // only the first 117 bytes are RSA-encrypted (into 128 bytes); the rest is appended as is
    public static byte[] b(Context context, byte[] bytes) throws CertificateException, InvalidKeySpecException, NoSuchAlgorithmException, NullPointerException, IOException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        byte[] fixbytes;
        PublicKey publicKey = bq.d();
        // For a 300-byte input, bytes 0 to 116 are encrypted into 128 bytes and bytes 117 to 299
        // follow unchanged, so the output is 300 + 128 - 117 = 311 bytes.
        if (bytes.length > 117) {
            fixbytes = new byte[117];
            System.arraycopy(bytes, 0, fixbytes, 0, fixbytes.length);
            fixbytes = bl.a(fixbytes, publicKey);
            byte[] encryptBytes = new byte[((bytes.length + 128) - 117)];
            System.arraycopy(fixbytes, 0, encryptBytes, 0, 128);
            System.arraycopy(bytes, 117, encryptBytes, 128, bytes.length - 117);
            return encryptBytes;
        }
        // Inputs of 117 bytes or fewer are encrypted whole in a single call.
        fixbytes = bl.a(bytes, publicKey);
        return fixbytes;
    }
}
