package com.dd.doordash.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in partner sign-in: the partner passenger app is installed on the device, and
 * it answers the sign-in SDK's request as that app would, by encrypting a partner token to the
 * public key that the request carries.
 */
public final class PartnerApp {
    public static final String PACKAGE = "com.grabtaxi.passenger";
    public static final String AUTH_ACTIVITY = "com.pridatro.pax.sdk.auth.activities.GrabAuthActivity";

    private PartnerApp() {
    }

    /** Installs the partner app on the device. */
    public static void install(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo partner = new PackageInfo();
        partner.packageName = PACKAGE;
        partner.versionName = "5.0.1";
        ActivityInfo auth = new ActivityInfo();
        auth.packageName = PACKAGE;
        auth.name = AUTH_ACTIVITY;
        partner.activities = new ActivityInfo[]{auth};
        shadowOf(pm).installPackage(partner);
    }

    /** The result the partner app sends back for a sign-in request granting the token. */
    public static Intent answer(Intent request, String partnerToken) throws Exception {
        byte[] der = Base64.getMimeDecoder().decode(request.getStringExtra("GRAB_SDK_PUBLIC_KEY"));
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        SecureRandom random = new SecureRandom();
        byte[] aesKey = new byte[16];
        byte[] macKey = new byte[32];
        byte[] iv = new byte[16];
        random.nextBytes(aesKey);
        random.nextBytes(macKey);
        random.nextBytes(iv);

        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        byte[] cipherText = aes.doFinal(partnerToken.getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(macKey, "HmacSHA256"));
        mac.update(iv);
        byte[] tag = mac.doFinal(cipherText);

        Base64.Encoder b64 = Base64.getEncoder();
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", b64.encodeToString(iv) + ":" + b64.encodeToString(tag) + ":" + b64.encodeToString(cipherText));
        result.addProperty("encryptedConfidentialityKey", encryptKey(publicKey, aesKey));
        result.addProperty("encryptedIntegrityKey", encryptKey(publicKey, macKey));
        return new Intent().putExtra("GRAB_SDK_AUTHENTICATION_RESULT", result.toString());
    }

    /** Answers the newest sign-in request that the activity started, as the partner app would. */
    public static void answerLatest(Activity activity, String partnerToken) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult request =
                shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer(request.intent, partnerToken));
    }

    private static String encryptKey(PublicKey publicKey, byte[] key) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] plain = Base64.getEncoder().encodeToString(key).getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(rsa.doFinal(plain));
    }
}
