package com.huawei.hms.feature.dynamic.signature;

import android.net.http.SslCertificate;

import com.huawei.hms.common.util.Logger;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Checks on a module's signing certificate chain. The chain is a JSON array of Base64 DER
 * certificates, the signer first. The maker's root certificate does not ship with this build, so
 * getRootCertificate gives null and no chain verifies.
 */
public class CertChainVerifier {
    private static final String TAG = "CertChainVerifier";

    /** Never null: a chain that does not parse gives an empty list. */
    public static List<X509Certificate> parseCertChain(String certChain) {
        List<X509Certificate> certificates = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(certChain);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < array.length(); i++) {
                byte[] der = Base64Utils.decode(array.getString(i));
                certificates.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der)));
            }
            return certificates;
        } catch (JSONException | GeneralSecurityException e) {
            Logger.e(TAG, "cert chain does not parse", e);
            return new ArrayList<>();
        }
    }

    public static X509Certificate getRootCertificate() {
        return null;
    }

    /** Each certificate must be valid now and signed by the next one; the last by the root. */
    public static boolean verifyCertChain(X509Certificate root, List<X509Certificate> chain) {
        if (root == null || chain == null || chain.isEmpty()) {
            return false;
        }
        try {
            for (int i = 0; i < chain.size(); i++) {
                X509Certificate issuer = i + 1 < chain.size() ? chain.get(i + 1) : root;
                chain.get(i).checkValidity();
                chain.get(i).verify(issuer.getPublicKey());
            }
            return true;
        } catch (GeneralSecurityException e) {
            Logger.e(TAG, "cert chain does not verify", e);
            return false;
        }
    }

    public static boolean verifyCommonName(X509Certificate certificate, String commonName) {
        return commonName != null && commonName.equals(new SslCertificate(certificate).getIssuedTo().getCName());
    }

    public static boolean verifyOrganizationUnit(X509Certificate certificate, String organizationUnit) {
        return organizationUnit != null && organizationUnit.equals(new SslCertificate(certificate).getIssuedTo().getUName());
    }

    public static boolean verifySignature(X509Certificate certificate, byte[] data, byte[] signature) {
        if (certificate == null || data == null || signature == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(certificate.getPublicKey());
            verifier.update(data);
            return verifier.verify(signature);
        } catch (GeneralSecurityException e) {
            Logger.e(TAG, "signature does not verify", e);
            return false;
        }
    }
}
