package crmservice;

/**
 * Stand-in for the CRM web service, for tests and tries: a failure of a whole call, as the
 * service reports it (an exception code and message; the SOAP fault element that carries it).
 */
final class CrmFault extends Exception {
  private static final long serialVersionUID = 1L;

  /** The service's exception code, e.g. INVALID_FIELD. */
  final String code;
  /** The fault element of the partner API that carries it, e.g. InvalidFieldFault. */
  final String fault;

  CrmFault(String fault, String code, String message) {
    super(message);
    this.fault = fault;
    this.code = code;
  }

  static CrmFault malformed(String message) {
    return new CrmFault("MalformedQueryFault", "MALFORMED_QUERY", message);
  }

  static CrmFault invalidField(String message) {
    return new CrmFault("InvalidFieldFault", "INVALID_FIELD", message);
  }

  static CrmFault invalidType(String message) {
    return new CrmFault("InvalidSObjectFault", "INVALID_TYPE", message);
  }

  static CrmFault invalidSession() {
    return new CrmFault("UnexpectedErrorFault", "INVALID_SESSION_ID", "Invalid Session ID found in SessionHeader: Illegal Session");
  }
}
