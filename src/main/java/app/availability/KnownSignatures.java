/*
 * Lists two signatures; index 0 alone applies when test keys are refused.
 */
package app.availability;

/**
 * Contains allowed signatures.
 */
public final class KnownSignatures
{
	public static final SignatureBytes[] allowed = { SignatureSets.primarySignature, SignatureSets.secondarySignature };
}
