package app.oblanex.protocol;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/** Certificate wrapper that reports the given bytes as its encoded form. */
public final class EncodedCertificate extends AccessMarker {
  public final byte[] encoded;

  public EncodedCertificate(X509Certificate certificate, byte[] encoded) {
    super(certificate);
    this.encoded = encoded;
  }

  /**
   * Returns the stored array itself, so changes by a caller show up here.
   */
  @Override
  public byte[] getEncoded() throws CertificateEncodingException {
    return encoded;
  }
}
