-- DB2 functions the offline stores' SQL calls and H2 lacks, created in each DB2 store stand-in.
-- HEX(date or timestamp): the digits of the value, as DB2 gives them for a date (YYYYMMDD) or a
-- timestamp (YYYYMMDDHHMMSS and the six-digit fraction). Only dates and timestamps are taken.
CREATE ALIAS IF NOT EXISTS HEX AS $$
String hex(String value) {
    if (value == null) return null;
    String digits = value.replaceAll("[^0-9]", "");
    // a timestamp carries six fraction digits in DB2; H2's text drops the trailing zeros
    return digits.length() > 8 ? (digits + "000000").substring(0, 20) : digits;
}
$$;
-- INTEGER(number): the whole part of the number.
CREATE ALIAS IF NOT EXISTS INTEGER AS $$
Integer integer(java.math.BigDecimal value) {
    return value == null ? null : Integer.valueOf(value.intValue());
}
$$;
