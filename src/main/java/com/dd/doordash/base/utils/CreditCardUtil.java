package com.dd.doordash.base.utils;

import com.dd.doordash.base.models.User;

import java.util.Calendar;

/**
 * Checks and formats what the consumer types into the card form. Numbers may contain the spaces
 * formatForViewing puts in; they are ignored. Years are two digits, e.g. "27" for 2027.
 */
public class CreditCardUtil {

    public enum CardType {
        VISA, MASTERCARD, AMEX, DISCOVER, INVALID
    }

    private static final String ZIP_US = "\\d{5}";
    private static final String ZIP_CANADA = "[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d";

    private static String digitsOf(String number) {
        return number == null ? "" : number.replaceAll("\\s", "");
    }

    /**
     * Decided by the number's prefix: 4 Visa; 51-55 and 2221-2720 Mastercard; 34 and 37 Amex;
     * 6011, 644-649 and 65 Discover. Anything else, or a non-digit, is INVALID.
     */
    public static CardType findCardType(String number) {
        String digits = digitsOf(number);
        if (!digits.matches("\\d+")) {
            return CardType.INVALID;
        }
        if (digits.startsWith("4")) {
            return CardType.VISA;
        }
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return CardType.AMEX;
        }
        if (digits.startsWith("6011") || digits.startsWith("65") || prefixBetween(digits, 3, 644, 649)) {
            return CardType.DISCOVER;
        }
        if (prefixBetween(digits, 2, 51, 55) || prefixBetween(digits, 4, 2221, 2720)) {
            return CardType.MASTERCARD;
        }
        return CardType.INVALID;
    }

    private static boolean prefixBetween(String digits, int length, int low, int high) {
        if (digits.length() < length) {
            return false;
        }
        int prefix = Integer.parseInt(digits.substring(0, length));
        return prefix >= low && prefix <= high;
    }

    /**
     * Groups the digits as on the card: 4-6-5 for Amex, 4-4-4-4 otherwise. Digits past the
     * type's length are kept in the last group.
     */
    public static String formatForViewing(String number, CardType cardType) {
        String digits = digitsOf(number);
        int[] groups = cardType == CardType.AMEX ? new int[] {4, 6, 5} : new int[] {4, 4, 4, 4};
        StringBuilder builder = new StringBuilder();
        int start = 0;
        for (int i = 0; i < groups.length && start < digits.length(); i++) {
            int end = i == groups.length - 1 ? digits.length() : Math.min(start + groups[i], digits.length());
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(digits, start, end);
            start = end;
        }
        return builder.toString();
    }

    /**
     * Length of a full number with its spaces: 17 for Amex (15 digits), 19 otherwise (16 digits).
     */
    public static int lengthOfFormattedStringForType(CardType cardType) {
        return cardType == CardType.AMEX ? 17 : 19;
    }

    /**
     * A known card type, the type's length (15 for Amex, 16 otherwise, 13 to 19 for Visa) and the
     * Luhn checksum.
     */
    public static boolean isValidNumber(String number) {
        String digits = digitsOf(number);
        CardType cardType = findCardType(digits);
        if (cardType == CardType.INVALID) {
            return false;
        }
        int length = digits.length();
        boolean lengthOk = cardType == CardType.AMEX ? length == 15
                : cardType == CardType.VISA ? length == 13 || length == 16 || length == 19
                : length == 16;
        return lengthOk && passesLuhn(digits);
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * Two digits from 01 to 12.
     */
    public static boolean isMonthValid(String month) {
        if (month == null || !month.matches("\\d{2}")) {
            return false;
        }
        int value = Integer.parseInt(month);
        return value >= 1 && value <= 12;
    }

    /**
     * Two digits, not before the current year.
     */
    public static boolean isYearValid(String year) {
        if (year == null || !year.matches("\\d{2}")) {
            return false;
        }
        return Integer.parseInt(year) >= Calendar.getInstance().get(Calendar.YEAR) % 100;
    }

    /**
     * 4 digits for Amex, 3 otherwise.
     */
    public static int getSecurityCodeLength(CardType cardType) {
        return cardType == CardType.AMEX ? 4 : 3;
    }

    public static boolean isSecurityCodeValid(String securityCode, CardType cardType) {
        return securityCode != null && securityCode.matches("\\d{" + getSecurityCodeLength(cardType) + "}");
    }

    /**
     * A US zip (5 digits) or a Canadian postal code ("K1A 0B1"). When the user's country is known
     * as US or CA, only that country's form passes.
     */
    public static boolean isZipCodeValid(String zipCode, User user) {
        if (zipCode == null) {
            return false;
        }
        String country = user != null ? user.defaultCountry : null;
        if ("US".equalsIgnoreCase(country)) {
            return zipCode.matches(ZIP_US);
        }
        if ("CA".equalsIgnoreCase(country)) {
            return zipCode.matches(ZIP_CANADA);
        }
        return zipCode.matches(ZIP_US) || zipCode.matches(ZIP_CANADA);
    }
}
