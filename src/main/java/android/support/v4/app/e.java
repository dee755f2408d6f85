package android.support.v4.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * The app's key: the hash of its signing certificate.
 */
public final class e {

    // Base64 of the SHA of the first signing certificate, or null when the app has none.
    public static String f(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0)
                return null;
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signatures[0].toByteArray());
            return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    // A key is usable as a password when it is not empty.
    public static boolean n(String key) {
        return key != null && !key.isEmpty();
    }
}
