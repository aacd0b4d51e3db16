/*
 * Holds the integer codes that ErrorFactory turns into SqlException instances. A code is turned
 * into a fixed-width key and looked up in a message bundle. Every value here is below
 * ErrorFactory's 9000 cutoff, so all of them are read from sql-state-messages, and the first five
 * characters of the entry become the SQLState. ErrorFactory.getCode also reads these fields back
 * by reflection to map a SQLState to a code, so every field must stay an int constant. Values need
 * not be sorted or consecutive; the value alone selects the bundle entry.
 */
package com.ellefen.sforce.phoenix.sql.error;

/**
 * Error codes; each selects a message from the message resource bundles.
 */
public interface ErrorCodes {

   /**
    * Codes 1 to 3, like 8 and 10 further down, are below ErrorFactory.codeThreshold (11). When one
    * is passed as a subErrorCode, its text is appended but the main code is still the one
    * reported.
    */
   public static final int errorCode1 = 1;
   public static final int errorCode2 = 2;
   public static final int errorCode3 = 3;
   /**
    * errorCode24 is the one code ErrorFactory names directly: both parseError methods append its
    * bundle entry and then the line number whenever lineNumber is above 1.
    */
   public static final int errorCode21 = 21;
   public static final int errorCode22 = 22;
   public static final int errorCode23 = 23;
   public static final int errorCode24 = 24;
   public static final int errorCode25 = 25;
   public static final int errorCode26 = 26;
   public static final int errorCode27 = 27;
   public static final int errorCode28 = 28;
   public static final int errorCode41 = 41;
   public static final int errorCode42 = 42;
   public static final int errorCode43 = 43;
   public static final int errorCode44 = 44;
   /**
    * Each code used through error or parseError needs a bundle entry of at least six characters,
    * since the text is cut from index 6 and substring throws StringIndexOutOfBoundsException on a
    * shorter string.
    */
   public static final int errorCode51 = 51;
   public static final int errorCode52 = 52;
   public static final int errorCode53 = 53;
   public static final int errorCode61 = 61;
   public static final int errorCode62 = 62;
   public static final int errorCode63 = 63;
   public static final int errorCode64 = 64;
   public static final int errorCode65 = 65;
   public static final int errorCode70 = 70;
   public static final int errorCode71 = 71;
   public static final int errorCode72 = 72;
   /**
    * Every code below 1000, through errorCode488 here, is never reported by
    * ErrorFactory.error(String, String), which replaces any getCode result under 1000 with 5800.
    */
   public static final int errorCode81 = 81;
   public static final int errorCode201 = 201;
   public static final int errorCode301 = 301;
   public static final int errorCode302 = 302;
   public static final int errorCode303 = 303;
   public static final int errorCode320 = 320;
   public static final int errorCode321 = 321;
   public static final int errorCode331 = 331;
   public static final int errorCode391 = 391;
   /**
    * The code is negated when it reaches the SqlException through the error or parseError
    * overloads, so errorCode401 is reported as -401; only error(String, String) keeps the value
    * positive.
    */
   public static final int errorCode401 = 401;
   public static final int errorCode402 = 402;
   public static final int errorCode403 = 403;
   public static final int errorCode404 = 404;
   public static final int errorCode407 = 407;
   public static final int errorCode421 = 421;
   public static final int errorCode423 = 423;
   public static final int errorCode451 = 451;
   public static final int errorCode452 = 452;
   public static final int errorCode453 = 453;
   public static final int errorCode455 = 455;
   public static final int errorCode456 = 456;
   public static final int errorCode457 = 457;
   public static final int errorCode458 = 458;
   public static final int errorCode459 = 459;
   public static final int errorCode460 = 460;
   public static final int errorCode461 = 461;
   public static final int errorCode462 = 462;
   public static final int errorCode463 = 463;
   public static final int errorCode465 = 465;
   public static final int errorCode466 = 466;
   public static final int errorCode467 = 467;
   public static final int errorCode468 = 468;
   public static final int errorCode469 = 469;
   public static final int errorCode470 = 470;
   public static final int errorCode471 = 471;
   /**
    * Codes of 11 and above replace the main code when used as a subErrorCode. For example,
    * error(null, 5501, 481, null) reports -481 while its message still begins with the 5501 entry
    * and takes that entry's SQLState.
    */
   public static final int errorCode481 = 481;
   public static final int errorCode482 = 482;
   public static final int errorCode483 = 483;
   public static final int errorCode484 = 484;
   public static final int errorCode485 = 485;
   public static final int errorCode486 = 486;
   public static final int errorCode488 = 488;
   /**
    * From errorCode1000 upward, a code that getCode finds for a SQLState is kept unchanged by
    * error(String, String).
    */
   public static final int errorCode1000 = 1000;
   public static final int errorCode1001 = 1001;
   public static final int errorCode1002 = 1002;
   public static final int errorCode1003 = 1003;
   public static final int errorCode1004 = 1004;
   public static final int errorCode1006 = 1006;
   public static final int errorCode1007 = 1007;
   public static final int errorCode1100 = 1100;
   public static final int errorCode1200 = 1200;
   public static final int errorCode1202 = 1202;
   public static final int errorCode1205 = 1205;
   public static final int errorCode1206 = 1206;
   public static final int errorCode1208 = 1208;
   public static final int errorCode1209 = 1209;
   public static final int errorCode1252 = 1252;
   public static final int errorCode1253 = 1253;
   public static final int errorCode1300 = 1300;
   public static final int errorCode1301 = 1301;
   public static final int errorCode1302 = 1302;
   public static final int errorCode1303 = 1303;
   public static final int errorCode1304 = 1304;
   public static final int errorCode1305 = 1305;
   public static final int errorCode1306 = 1306;
   public static final int errorCode1351 = 1351;
   public static final int errorCode1353 = 1353;
   public static final int errorCode1500 = 1500;
   public static final int errorCode1551 = 1551;
   /**
    * errorCode3474 and errorCode3475 sit out of numeric order. getCode scans fields through
    * Class.getDeclaredFields, whose order the Java API does not guarantee, so placement here sets
    * no precedence when two entries share a SQLState.
    */
   public static final int errorCode3474 = 3474;
   public static final int errorCode3475 = 3475;
   public static final int errorCode2000 = 2000;
   public static final int errorCode2051 = 2051;
   public static final int errorCode2200 = 2200;
   public static final int errorCode2251 = 2251;
   public static final int errorCode2253 = 2253;
   public static final int errorCode2400 = 2400;
   public static final int errorCode2500 = 2500;
   public static final int errorCode3201 = 3201;
   public static final int errorCode3401 = 3401;
   public static final int errorCode3402 = 3402;
   public static final int errorCode3403 = 3403;
   public static final int errorCode3404 = 3404;
   public static final int errorCode3406 = 3406;
   public static final int errorCode3407 = 3407;
   public static final int errorCode3408 = 3408;
   public static final int errorCode3409 = 3409;
   public static final int errorCode3412 = 3412;
   public static final int errorCode3413 = 3413;
   public static final int errorCode3416 = 3416;
   public static final int errorCode3426 = 3426;
   public static final int errorCode3431 = 3431;
   public static final int errorCode3432 = 3432;
   public static final int errorCode3435 = 3435;
   public static final int errorCode3438 = 3438;
   public static final int errorCode3439 = 3439;
   public static final int errorCode3444 = 3444;
   public static final int errorCode3445 = 3445;
   public static final int errorCode3446 = 3446;
   public static final int errorCode3452 = 3452;
   public static final int errorCode3453 = 3453;
   public static final int errorCode3458 = 3458;
   public static final int errorCode3459 = 3459;
   public static final int errorCode3460 = 3460;
   public static final int errorCode3471 = 3471;
   public static final int errorCode3472 = 3472;
   public static final int errorCode3473 = 3473;
   public static final int errorCode3490 = 3490;
   public static final int errorCode3491 = 3491;
   public static final int errorCode3500 = 3500;
   public static final int errorCode3501 = 3501;
   /**
    * errorCode10, errorCode177, errorCode8, errorCode104 and errorCode157 are declared after the
    * 3000s. As with every code, only the value picks the bundle entry, and 8 and 10 are also below
    * codeThreshold.
    */
   public static final int errorCode10 = 10;
   public static final int errorCode177 = 177;
   public static final int errorCode8 = 8;
   public static final int errorCode104 = 104;
   public static final int errorCode157 = 157;
   public static final int errorCode3600 = 3600;
   public static final int errorCode3601 = 3601;
   public static final int errorCode3621 = 3621;
   public static final int errorCode3700 = 3700;
   public static final int errorCode3701 = 3701;
   public static final int errorCode3706 = 3706;
   public static final int errorCode3900 = 3900;
   public static final int errorCode4000 = 4000;
   public static final int errorCode4001 = 4001;
   public static final int errorCode4002 = 4002;
   public static final int errorCode4003 = 4003;
   public static final int errorCode4100 = 4100;
   public static final int errorCode4200 = 4200;
   public static final int errorCode4500 = 4500;
   public static final int errorCode4605 = 4605;
   public static final int errorCode4650 = 4650;
   public static final int errorCode4680 = 4680;
   public static final int errorCode4711 = 4711;
   public static final int errorCode4712 = 4712;
   public static final int errorCode4713 = 4713;
   public static final int errorCode4811 = 4811;
   public static final int errorCode4821 = 4821;
   public static final int errorCode4830 = 4830;
   public static final int errorCode4840 = 4840;
   public static final int errorCode4850 = 4850;
   public static final int errorCode4860 = 4860;
   public static final int errorCode4861 = 4861;
   public static final int errorCode4863 = 4863;
   public static final int errorCode4871 = 4871;
   public static final int errorCode4872 = 4872;
   /**
    * When codes are concatenated as errorCode plus subErrorCode, any $$ placeholders in both
    * entries are filled from one parameter array, in order, main entry first.
    */
   public static final int errorCode5000 = 5000;
   public static final int errorCode5501 = 5501;
   public static final int errorCode5502 = 5502;
   public static final int errorCode5503 = 5503;
   public static final int errorCode5504 = 5504;
   public static final int errorCode5505 = 5505;
   public static final int errorCode5506 = 5506;
   public static final int errorCode5507 = 5507;
   public static final int errorCode5508 = 5508;
   public static final int errorCode5509 = 5509;
   public static final int errorCode5510 = 5510;
   public static final int errorCode5512 = 5512;
   public static final int errorCode5513 = 5513;
   /**
    * Two fields with the same value would share one bundle entry, and getCode's choice between
    * them would then depend on the reflection order of the fields.
    */
   public static final int errorCode5520 = 5520;
   public static final int errorCode5521 = 5521;
   public static final int errorCode5522 = 5522;
   public static final int errorCode5523 = 5523;
   public static final int errorCode5524 = 5524;
   public static final int errorCode5525 = 5525;
   public static final int errorCode5526 = 5526;
   public static final int errorCode5527 = 5527;
   public static final int errorCode5528 = 5528;
   public static final int errorCode5529 = 5529;
   public static final int errorCode5530 = 5530;
   public static final int errorCode5531 = 5531;
   public static final int errorCode5532 = 5532;
   public static final int errorCode5533 = 5533;
   public static final int errorCode5534 = 5534;
   public static final int errorCode5535 = 5535;
   public static final int errorCode5536 = 5536;
   public static final int errorCode5537 = 5537;
   public static final int errorCode5538 = 5538;
   public static final int errorCode5539 = 5539;
   public static final int errorCode5541 = 5541;
   public static final int errorCode5543 = 5543;
   public static final int errorCode5544 = 5544;
   public static final int errorCode5545 = 5545;
   public static final int errorCode5546 = 5546;
   public static final int errorCode5547 = 5547;
   public static final int errorCode5548 = 5548;
   public static final int errorCode5549 = 5549;
   public static final int errorCode5551 = 5551;
   public static final int errorCode5555 = 5555;
   public static final int errorCode5556 = 5556;
   public static final int errorCode5557 = 5557;
   public static final int errorCode5558 = 5558;
   public static final int errorCode5559 = 5559;
   public static final int errorCode5560 = 5560;
   public static final int errorCode5561 = 5561;
   public static final int errorCode5562 = 5562;
   public static final int errorCode5563 = 5563;
   public static final int errorCode5564 = 5564;
   public static final int errorCode5565 = 5565;
   public static final int errorCode5566 = 5566;
   public static final int errorCode5567 = 5567;
   public static final int errorCode5568 = 5568;
   public static final int errorCode5569 = 5569;
   public static final int errorCode5570 = 5570;
   /**
    * Adding a field that Field.getInt cannot read, such as a String constant, would make getCode
    * throw IllegalArgumentException, which it does not catch.
    */
   public static final int errorCode5571 = 5571;
   public static final int errorCode5572 = 5572;
   public static final int errorCode5573 = 5573;
   public static final int errorCode5574 = 5574;
   public static final int errorCode5575 = 5575;
   public static final int errorCode5576 = 5576;
   public static final int errorCode5577 = 5577;
   public static final int errorCode5578 = 5578;
   public static final int errorCode5579 = 5579;
   public static final int errorCode5580 = 5580;
   public static final int errorCode5581 = 5581;
   public static final int errorCode5582 = 5582;
   public static final int errorCode5583 = 5583;
   public static final int errorCode5584 = 5584;
   public static final int errorCode5585 = 5585;
   public static final int errorCode5586 = 5586;
   public static final int errorCode5587 = 5587;
   public static final int errorCode5588 = 5588;
   public static final int errorCode5589 = 5589;
   public static final int errorCode5590 = 5590;
   public static final int errorCode5591 = 5591;
   public static final int errorCode5592 = 5592;
   public static final int errorCode5593 = 5593;
   public static final int errorCode5594 = 5594;
   public static final int errorCode5595 = 5595;
   public static final int errorCode5597 = 5597;
   public static final int errorCode5598 = 5598;
   public static final int errorCode5599 = 5599;
   public static final int errorCode5601 = 5601;
   public static final int errorCode5602 = 5602;
   public static final int errorCode5603 = 5603;
   public static final int errorCode5604 = 5604;
   public static final int errorCode5605 = 5605;
   public static final int errorCode5606 = 5606;
   public static final int errorCode5607 = 5607;
   public static final int errorCode5608 = 5608;
   public static final int errorCode5609 = 5609;
   public static final int errorCode5610 = 5610;
   public static final int errorCode5700 = 5700;
   /**
    * ErrorFactory.error(String, String) falls back to 5800 when getCode returns -1 or a code under
    * 1000; with a null message, this code's whole bundle entry becomes the message text.
    */
   public static final int errorCode5800 = 5800;
   public static final int errorCode6000 = 6000;
   public static final int errorCode6012 = 6012;
   public static final int errorCode6013 = 6013;
   public static final int errorCode6021 = 6021;
   public static final int errorCode6603 = 6603;
   /**
    * 6620 is the highest value here; a new code of 9000 or more would be read from
    * cloud-error-messages instead of sql-state-messages.
    */
   public static final int errorCode6620 = 6620;
}
