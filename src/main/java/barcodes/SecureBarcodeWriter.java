/*
 * Combines two separate jobs: static TLS helpers that trim an SSLSocket's enabled cipher suites or
 * protocols by Android API level, and an abstract ZXing Writer for one-row barcodes. Encoding runs
 * from encode into the subclass's encodeRuns, which yields one boolean per module. encode then
 * scales that pattern across a BitMatrix, centring it with a quiet zone. The cipher and protocol
 * helpers share only the two static name arrays and hold no per-socket state.
 */
package barcodes;

import android.os.Build;

import co.sytalia.windylite.forecast.WeatherCondition;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import matrix.BitMatrix;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import kotlin.jvm.functions.Function1;

import app.util2.PathBuilder;

import retrofit2.k0_2;
import retrofit2.x_2;

public abstract class SecureBarcodeWriter implements Writer {

    public static Boolean hasStrongCipher;
    public static WeatherCondition weatherCondition;
    public static final String[] strongCipherSuites;
    public static final String[] weakCipherSuites;

    static {
        strongCipherSuites = new String[]{
          "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
          "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
          "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
          "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
          "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
          "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
          "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
          "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384"
        };
        // Entries are fragments rather than full names, because disableCipherSuites drops any
        // enabled suite whose upper-cased name contains one of them as a substring.
        weakCipherSuites = new String[]{
          "TLS_RSA",
          "CBC",
          "TEA",
          "SHA0",
          "MD2",
          "MD4",
          "RIPEMD",
          "NULL",
          "RC4",
          "DES",
          "DESX",
          "DES40",
          "RC2",
          "MD5",
          "ANON",
          "TLS_EMPTY_RENEGOTIATION_INFO_SCSV"
        };
    }

    public SecureBarcodeWriter() {}

    public SecureBarcodeWriter(int variant) {}

    /** Writes alternating runs of the given widths and returns their total width. */
    public static int fillRuns(boolean[] outBuffer, int offset, int[] widths, boolean checkedValue) {
        int k = 0;
        int i = widths.length;
        int j = 0;

        while (j < i) {
            int runLength = widths[j];

            int run;
            // For example, widths {2,1} with checkedValue true at offset 0 sets indexes 0 and 1 to
            // true and index 2 to false, then returns 3.
            for (run = 0; run < runLength; ++run) {
                outBuffer[offset + run] = checkedValue;
            }

            k += runLength;
            offset += run;
            checkedValue = !checkedValue;
            ++j;
        }

        return k;
    }

    /**
     * Matching ignores case on both sides and uses substring tests. For example,
     * "TLS_RSA_WITH_AES_128_CBC_SHA" is removed by both "TLS_RSA" and "CBC".
     */
    public static boolean disableCipherSuites(SSLSocket socket, String[] filtered) {
        if (socket == null) {
            return false;
        }
        String[] enabledCipherSuites = socket.getEnabledCipherSuites();
        ArrayList<String> newCipherSuites = new ArrayList<>();
        int enabledCSLength = enabledCipherSuites.length;
        int filteredLength = filtered.length;
        String enabledCS;

        for (int i = 0; i < enabledCSLength; ++i) {
            enabledCS = enabledCipherSuites[i];
            String enabledCSU = enabledCS.toUpperCase(Locale.ENGLISH);
            boolean filter = false;

            for (int j = 0; j < filteredLength; ++j) {
                if (enabledCSU.contains(filtered[j].toUpperCase(Locale.ENGLISH))) {
                    filter = true;
                    break;
                }
            }

            if (!filter) {
                newCipherSuites.add(enabledCS);
            }
        }

        // If every enabled suite matched, the socket is left as it was and false is returned, so
        // the socket never ends up with an empty suite list.
        if (!newCipherSuites.isEmpty()) {
            enabledCipherSuites = newCipherSuites.toArray(new String[0]);
            socket.setEnabledCipherSuites(enabledCipherSuites);
            return true;
        }
        return false;
    }

    public static void enableModernTls(SSLSocket socket) {
        if (socket == null) {
            return;
        }
        // The two checks exclude each other. API 29 and above get TLSv1.3 plus TLSv1.2, and older
        // levels get TLSv1.2 alone.
        if (Build.VERSION.SDK_INT >= 29) {
            socket.setEnabledProtocols(new String[]{"TLSv1.3", "TLSv1.2"});
        }
        if (Build.VERSION.SDK_INT < 29) {
            socket.setEnabledProtocols(new String[]{"TLSv1.2"});
        }
    }



    public static SSLContext createTlsContext() throws NoSuchAlgorithmException {
        // Uses the same API 29 threshold as enableModernTls, so the context protocol and the
        // socket protocols agree on any one device.
        return Build.VERSION.SDK_INT >= 29 ? SSLContext.getInstance("TLSv1.3") : SSLContext.getInstance("TLSv1.2");
    }


    public static boolean retainCipherSuites(SSLSocket socket, String[] retained) {
        if (socket == null) {
            return false;
        }
        String[] enabledCipherSuites = socket.getEnabledCipherSuites();
        ArrayList<String> newCipherSuites = new ArrayList<>();
        List<String> retainedSuites = Arrays.asList(retained);

        // Only the enabled name is upper-cased and the test is exact, so retained entries must
        // already be upper case to match anything.
        for (String enabledCS : enabledCipherSuites) {
            String enabledCSU = enabledCS.toUpperCase(Locale.ENGLISH);
            if (retainedSuites.contains(enabledCSU)) {
                newCipherSuites.add(enabledCS);
            }
        }
        // An empty intersection leaves the socket unchanged and returns false.
        if (!newCipherSuites.isEmpty()) {
            socket.setEnabledCipherSuites(newCipherSuites.toArray(new String[0]));
            return true;
        }
        return false;
    }


    public int getQuietZone() {
        return 10;
    }

    public x_2 createCallAdapter() {
        return new x_2(this, 1);
    }

    public abstract boolean isSupported(char d);

    /**
     * Each true entry becomes a dark bar that is multiple pixels wide in encode, so the array
     * length sets the minimum barcode width.
     */
    public abstract boolean[] encodeRuns(String contents);

    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public x_2 createFutureAdapter() {
        return new x_2(this, 0);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (width >= 0 && height >= 0) {
            // The default margin of 10 is replaced by a MARGIN hint parsed from its toString, and
            // a non-integer hint throws NumberFormatException.
            int margin = this.getQuietZone();
            if (hints != null) {
                EncodeHintType hint = EncodeHintType.MARGIN;
                if (hints.containsKey(hint)) {
                    Object obj = hints.get(hint);
                    margin = Integer.parseInt(obj.toString());
                }
            }

            boolean[] code = this.encodeRuns(contents);
            int inputWidth = code.length;
            int fullWidth = inputWidth + margin;
            // For example, 50 modules with margin 10 and width 200 give fullWidth 60, multiple 3
            // and leftPadding (200-150)/2=25. If width is below fullWidth, multiple becomes 1 and
            // padding is half the margin.
            int outputWidth = Math.max(width, fullWidth);
            // A height of 0 still yields one row.
            int outputHeight = Math.max(1, height);
            int multiple = outputWidth / fullWidth;
            int leftPadding = (outputWidth - inputWidth * multiple) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);

            // leftPadding advances by multiple for every module, light ones included, so dark bars
            // keep their positions.
            for (int inputX = 0; inputX < inputWidth; leftPadding += multiple) {
                if (code[inputX]) {
                    output.setRegion(leftPadding, 0, multiple, outputHeight);
                }
                inputX++;
            }

            return output;
        } else {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        }
    }

    public abstract void bindResponse(k0_2 callback, Object response);

    public abstract void drawPath(float margin, float y, PathBuilder path);

    public abstract void applyTransform(Function1 builder);
}
