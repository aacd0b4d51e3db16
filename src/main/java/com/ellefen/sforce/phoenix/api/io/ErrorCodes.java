/*
 * Collects the numeric error codes used in this package in one interface that extends both
 * ErrorAPI and the SQL layer's ErrorCodes, so one type gives access to all of them. Most codes lie
 * in the 9000 range. The named constants are the ones ErrorFactory passes to the exception
 * factories together with message arguments.
 */
package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.portal.api.ErrorAPI;

public interface ErrorCodes extends ErrorAPI, com.ellefen.sforce.phoenix.sql.error.ErrorCodes
{
  
  int ERROR_9024 = 9024;
  int ERROR_9027 = 9027;
  int ERROR_9037 = 9037;
  int ERROR_9038 = 9038;
  int ERROR_9046 = 9046;
  int ERROR_9054 = 9054;
  int ERROR_9055 = 9055;
  int ERROR_9073 = 9073;
  int ERROR_9077 = 9077;
  int ERROR_9082 = 9082;
  int ERROR_9083 = 9083;
  int ERROR_9084 = 9084;
  int ERROR_9086 = 9086;
  int ERROR_9087 = 9087;
  /**
   * Raised by CallGovernor when the call count goes past its limit.
   */
  int CALL_LIMIT_EXCEEDED = 9088;
  int ERROR_9089 = 9089;
  int ERROR_9091 = 9091;
  int ERROR_9092 = 9092;
  int ERROR_9093 = 9093;
  int ERROR_9094 = 9094;
  int ERROR_9108 = 9108;
  int ERROR_9109 = 9109;
  int ERROR_9110 = 9110;
  int ERROR_9111 = 9111;
  int ERROR_9112 = 9112;
  int ERROR_9127 = 9127;
  int ERROR_9128 = 9128;
  int ERROR_9130 = 9130;
  int ERROR_9132 = 9132;
  int ERROR_9134 = 9134;
  int ERROR_9140 = 9140;
  int ERROR_9141 = 9141;
  int ERROR_9151 = 9151;
  int ERROR_9178 = 9178;
  int ERROR_9179 = 9179;
  int ERROR_9224 = 9224;
  int ERROR_9258 = 9258;
  int ERROR_9259 = 9259;
  int ERROR_9260 = 9260;
  int ERROR_9261 = 9261;
  int ERROR_9262 = 9262;
  int ERROR_9263 = 9263;
  int ERROR_9264 = 9264;
  int ERROR_9265 = 9265;
  int ERROR_9266 = 9266;
  int ERROR_9267 = 9267;
  int ERROR_9268 = 9268;
  int ERROR_9269 = 9269;  
  /**
   * Used by both unsupportedCommand and unsupportedTableCommand in ErrorFactory.
   */
  int UNSUPPORTED_COMMAND = 9270;
  int ERROR_9271 = 9271;
  int ERROR_9272 = 9272;
  int ERROR_9273 = 9273;
  int ERROR_9274 = 9274;
  int ERROR_9275 = 9275;
  int ERROR_9276 = 9276;
  int ERROR_9277 = 9277;
  int ERROR_9278 = 9278;
  int ERROR_9279 = 9279;
  int ERROR_9280 = 9280;
  int ERROR_9281 = 9281;
  int ERROR_9282 = 9282;
  int ERROR_9283 = 9283;
  int ERROR_9504 = 9504;
  int ERROR_9505 = 9505;
  int ERROR_9506 = 9506;
  int ERROR_9507 = 9507;
  int ERROR_9508 = 9508;
  /**
   * Each named code from here through OPTION_IGNORED has a matching method in ErrorFactory.
   */
  int TIMEOUT_RETRY_WARNING = 9509;
  int BULK_JOB_TIMEOUT = 9510;
  int INVALID_PARAMETER_CHOICE = 9511;
  int ERROR_9512 = 9512;
  int VALUE_ACCESS_FAILED = 9513;
  int CONNECT_OPTION_OUT_OF_RANGE = 9514;
  int ERROR_9515 = 9515;
  int ERROR_9516 = 9516;
  int XML_STREAM_ERROR = 9517;
  int REPORT_SYNTAX_ERROR = 9518;
  int ERROR_9519 = 9519;
  int ERROR_9520 = 9520;
  int ERROR_9521 = 9521;
  int ERROR_9522 = 9522;
  int BAD_MODIFIER_FOR_TYPE = 9523;
  int BAD_TYPE_FOR_STANDARD_COLUMN = 9524;
  int BAD_FILE_VERSION_NUMBER = 9525;
  int NUMBER_OUT_OF_RANGE_ERROR = 9526;
  /**
   * Paired with NUMBER_OUT_OF_RANGE_ERROR: the warning takes the original and the adjusted value,
   * the error only the value.
   */
  int NUMBER_OUT_OF_RANGE_WARNING = 9527;
  int ERROR_9528 = 9528;
  int ERROR_9529 = 9529;
  int ERROR_9530 = 9530;
  int ERROR_9531 = 9531;
  int COLUMN_LIMIT_EXCEEDED = 9532;
  int ERROR_9533 = 9533;
  int QUERY_TOO_LONG = 9534;
  int ERROR_9535 = 9535;
  int ID_RESTRICTED_TYPE = 9536;
  int MISSING_RELATIONSHIP_IN_NATIVE = 9537;
  int ERROR_9538 = 9538;
  int ERROR_9539 = 9539;
  int MISSING_REQUIRED_FILE_VALUE = 9540;
  int UNSUPPORTED_DATABASE_VERSION = 9541;
  int ERROR_9542 = 9542;
  int ERROR_9543 = 9543;
  int ERROR_9544 = 9544;
  int PROTOCOL_VERSION_MISMATCH = 9545;
  int ERROR_9546 = 9546;
  int ERROR_9547 = 9547;
  int ERROR_9548 = 9548;
  int ERROR_9549 = 9549;
  int ERROR_9550 = 9550;
  /**
   * 9551 has no constant here; ErrorFactory passes it as a literal, as it does 9501, 9502 and
   * 9503.
   */
  int STREAMING_NOT_ALLOWED = 9552;
  int ERROR_9553 = 9553;
  int OPTION_IGNORED = 9554;
  int ERROR_9555 = 9555;
  int ERROR_9564 = 9564;
  int ERROR_9565 = 9565;
  int ERROR_9600 = 9600;
  
  /**
   * These codes lie outside the 9000 range.
   */
  int ERROR_5581 = 5581;
  int ERROR_5592 = 5592;
  int ERROR_5599 = 5599;
  int ERROR_5564 = 5564;
  int ERROR_6620 = 6620;
  int ERROR_423 = 423;

  int ERROR_9561 = 9561;

}
