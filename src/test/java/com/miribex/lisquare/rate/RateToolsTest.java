/*
 * Unit checks for small helpers: BitmapScaler's cover-scaling and cropping, RsaEncryptor against a
 * freshly generated key pair, and ZipExtractor's handling of nested entries and a missing archive.
 * Each test builds its own inputs, and the plain Application in the config keeps the app's own
 * application class from starting.
 */
package com.miribex.lisquare.rate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RateToolsTest {

    @Test
    public void splashPictureIsScaledToCoverThenCropped() {
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // Cover scaling takes the larger of 100/400 and 100/200, which is 0.5. That gives 200×100,
        // so both sides at least cover the 100×100 target.
        Bitmap scaled = BitmapScaler.scaleToFit(wide, 100, 100);
        assertEquals(200, scaled.getWidth());
        assertEquals(100, scaled.getHeight());
        // Cropping trims the 200 width down to 100.
        Bitmap cropped = BitmapScaler.cropToSize(scaled, 100, 100);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());

        Bitmap tall = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
        tall.setPixel(0, 0, Color.RED);
        // From a 100×300 bitmap the crop keeps the top rows, so the red pixel at (0,0) survives.
        Bitmap top = BitmapScaler.cropToSize(tall, 100, 100);
        assertEquals(100, top.getHeight());
        assertEquals(Color.RED, top.getPixel(0, 0));
    }

    @Test
    public void scalerRefusesEmptyTargetsAndLeavesOddSizes() {
        assertNull(BitmapScaler.scaleToFit(null, 10, 10));
        // A target size of zero gives null.
        assertNull(BitmapScaler.scaleToFit(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0, 10));
        Bitmap small = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // A bitmap already smaller than the target comes back as the same object, uncropped.
        assertSame(small, BitmapScaler.cropToSize(small, 100, 100));
    }

    @Test
    public void rsaEncryptionOpensWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key keeps key generation quick.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        // The public key is passed as Base64 of its X.509 encoding. Decrypting the result with
        // PKCS#1 v1.5 padding and the private key proves that the encryptor uses a matching
        // format.
        String secret = RsaEncryptor.rsaEncrypt("photo-key", publicKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("photo-key", new String(cipher.doFinal(Base64.decode(secret, Base64.DEFAULT)), "UTF-8"));
    }

    @Test
    public void zipExtractsTopLevelEntriesOnly() throws Exception {
        File dir = Files.createTempDirectory("zip").toFile();
        File zip = new File(dir, "effect.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("main_bg.png"));
            out.write(new byte[] {1, 2, 3});
            // An entry inside a folder must not be extracted to the top level.
            out.putNextEntry(new ZipEntry("nested/main_fg.png"));
            out.write(new byte[] {4});
        }
        File dst = new File(dir, "out");
        dst.mkdirs();
        // The destination is passed with a trailing slash.
        assertTrue(ZipExtractor.unzip(zip.getPath(), dst.getPath() + "/"));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(dst, "main_bg.png").toPath()));
        assertFalse(new File(dst, "main_fg.png").exists());
        // A missing archive makes unzip return false instead of throwing.
        assertFalse(ZipExtractor.unzip(new File(dir, "missing.zip").getPath(), dst.getPath() + "/"));
    }
}
