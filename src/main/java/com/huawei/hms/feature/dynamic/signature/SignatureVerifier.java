/*
 * Decides whether an APK file on disk may be accepted by checking, in order, its path, that it
 * opens as a zip archive, and a signature stored in its manifest metadata. verifyApkFile is the
 * only public entry and calls isZipArchive, then checkSignatureMeta. That method reads the
 * archive's package info, hashes its first signing certificate through getSignatureDigest and
 * sha256, and passes the signed text to verifyCertAndSignature. The last step parses a certificate
 * chain from metadata, checks it against a root from CertChainVerifier, checks the leaf's subject
 * fields and verifies the signature. Every failure is logged and becomes false, and no state is
 * shared between calls.
 */
package com.huawei.hms.feature.dynamic.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.common.util.Logger;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Signature Verifier
 */
public class SignatureVerifier {
    private static final String TAG = "SignVerifier";
    private static final String FINGERPRINT_SIGNATURE_KEY = "com.huawei.hms.fingerprint_signature";
    private static final String CERT_CHAIN_KEY = "com.huawei.hms.sign_certchain";
    private static final String PARENT_DIR = "..";

    /**
     * Returns true only when every check passes. A null context, an empty path or a path
     * containing the decoded marker is refused before any file is opened, so the later steps can
     * rely on a usable path.
     */
    public static boolean verifyApkFile(Context context, String apkFilePath) {
        String tag = StringDecoder.decode("}{zu~");
        String message;
        if (context == null || TextUtils.isEmpty(apkFilePath)
                || apkFilePath.contains(StringDecoder.decode("{}p"))) {
            message = StringDecoder.decode("}{{~z");
        } else if (!isZipArchive(apkFilePath)) {
            message = StringDecoder.decode("}{{}r");
        } else if (checkSignatureMeta(context, apkFilePath)) {
            return true;
        } else {
            message = StringDecoder.decode("}{{~{");
        }
        Logger.e(tag, message);
        return false;
    }

    /**
     * Opening and at once closing a ZipFile is enough to show the file parses as an archive. A
     * ZipException and any other IOException are logged with different messages, but both yield
     * false.
     */
    private static boolean isZipArchive(String zipFilePath) {
        String tag = StringDecoder.decode("}{zu~");
        try {
            new ZipFile(zipFilePath).close();
            return true;
        } catch (ZipException e) {
            Logger.w(tag, StringDecoder.decode("}{{|r"));
            return false;
        } catch (IOException e) {
            Logger.w(tag, StringDecoder.decode("}{{|s"));
            return false;
        }
    }

    private static boolean checkSignatureMeta(Context context, String apkFilePath) {
        // Metadata and signatures are requested in one call because both the stored signature and
        // the certificate digest are needed below; the archive is parsed without being installed.
        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
        String tag = StringDecoder.decode("}{zu~");
        String message;
        // A null result means the package manager could not parse the archive.
        if (packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null) {
            Logger.e(tag, StringDecoder.decode("}{{||"));
            return false;
        }
        String packageName = packageArchiveInfo.packageName;
        Bundle metaData = packageArchiveInfo.applicationInfo.metaData;
        String messagePrefix = StringDecoder.decode("}{zu|");
        // A missing metadata bundle, signature key or certificate-chain key each produces a
        // message that includes the package name, so the log shows which archive failed.
        if (metaData == null) {
            message = new StringBuilder(messagePrefix).append(packageName).append(StringDecoder.decode("}{zus")).toString();
        } else {
            String signatureKey = StringDecoder.decode("}{zur");
            if (!metaData.containsKey(signatureKey)) {
                message = new StringBuilder(messagePrefix).append(packageName).append(StringDecoder.decode("}{{|{")).toString();
            } else {
                String certChainKey = StringDecoder.decode("}{{|z");
                if (metaData.containsKey(certChainKey)) {
                    String signatureDigest = getSignatureDigest(packageArchiveInfo);
                    if (TextUtils.isEmpty(signatureDigest)) {
                        message = StringDecoder.decode("}{{|x");
                    } else {
                        // The signed text joins the package name, a decoded separator and the hex
                        // digest of the signing certificate, so a signature made for another
                        // package or certificate does not verify here.
                        String signedData = packageName + StringDecoder.decode("}{{|\u007f") + signatureDigest;
                        String signature = metaData.getString(signatureKey);
                        String certChain = metaData.getString(certChainKey);
                        if (verifyCertAndSignature(signature, certChain, signedData)) {
                            Logger.i(tag, StringDecoder.decode("}{{|}"));
                            return true;
                        }
                        message = StringDecoder.decode("}{{|~");
                    }
                } else {
                    message = new StringBuilder(messagePrefix).append(packageName).append(StringDecoder.decode("}{{|y")).toString();
                }
            }
        }
        Logger.e(tag, message);
        return false;
    }

    /**
     * Checks run in a fixed order: inputs present, chain parsed, chain validated against the root,
     * leaf subject fields, then the signature itself. The first failure decides the logged
     * message.
     */
    private static boolean verifyCertAndSignature(String signature, String certChain, String data) {
        String tag = StringDecoder.decode("}{zu~");
        String message;
        if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(certChain)) {
            Logger.e(tag, StringDecoder.decode("}{{}s"));
            return false;
        }
        List<X509Certificate> certificates = CertChainVerifier.parseCertChain(certChain);
        if (certificates.size() == 0) {
            message = StringDecoder.decode("}{{}{");
        } else if (!CertChainVerifier.verifyCertChain(CertChainVerifier.getRootCertificate(), certificates)) {
            message = StringDecoder.decode("}{{}z");
        } else {
            // The first certificate of the parsed chain is taken as the signing leaf, and its
            // common name and organization unit must match decoded expected values.
            X509Certificate certificate = certificates.get(0);
            if (!CertChainVerifier.verifyCommonName(certificate, StringDecoder.decode("}{{}y"))) {
                message = StringDecoder.decode("}{{}x");
            } else if (!CertChainVerifier.verifyOrganizationUnit(certificate, StringDecoder.decode("}{{}\u007f"))) {
                message = StringDecoder.decode("}{{}~");
            } else {
                // If encoding fails, dataBytes stays null and is still passed to verifySignature.
                byte[] dataBytes = null;
                try {
                    dataBytes = data.getBytes(StringDecoder.decode("\u007f}v"));
                } catch (UnsupportedEncodingException e) {
                    Logger.e(tag, StringDecoder.decode("}{{}}"), e);
                }
                // The metadata signature is stored as Base64 text and decoded to bytes before
                // verification.
                if (CertChainVerifier.verifySignature(certificate, dataBytes, Base64Utils.decode(signature))) {
                    return true;
                }
                message = StringDecoder.decode("}{{}|");
            }
        }
        Logger.e(tag, message);
        return false;
    }

    /**
     * Only the first signing certificate is hashed. An absent or empty signature array, or an
     * empty certificate byte array, gives null, which the caller treats as a failure.
     */
    private static String getSignatureDigest(PackageInfo packageInfo) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length == 0) {
            Logger.e(StringDecoder.decode("}{zu~"), StringDecoder.decode("}{zu}"));
            return null;
        }
        byte[] signatureBytes = signatures[0].toByteArray();
        if (signatureBytes == null || signatureBytes.length == 0) {
            return null;
        }
        // The hex string produced here becomes the final part of the signed text built by
        // checkSignatureMeta.
        return HexUtils.toHexString(sha256(signatureBytes), true);
    }

    /**
     * When the algorithm is unavailable, an empty array is returned instead of throwing, so the
     * error is logged here and the caller continues with a digest of no bytes.
     */
    private static byte[] sha256(byte[] input) {
        try {
            return MessageDigest.getInstance(StringDecoder.decode("\u007fxst")).digest(input);
        } catch (NoSuchAlgorithmException e) {
            String message = StringDecoder.decode("\u007fxpx") + e.getMessage();
            Logger.e(StringDecoder.decode("}{zu~"), message);
            return new byte[0];
        }
    }
}
