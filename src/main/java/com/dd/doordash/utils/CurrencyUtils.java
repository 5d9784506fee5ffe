/*
 * Turns integer amounts in a currency's smallest unit into display strings and BigDecimal values.
 * The public formatters choose the fraction digits and the zero case, then hand off to
 * formatLocalizedCurrencyString. That method uses getDisplayAmount and either a fixed SGD prefix
 * or a locale NumberFormat.
 */
package com.dd.doordash.utils;

import com.dd.doordash.base.models.MonetaryFields;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class CurrencyUtils {

    public static String formatCurrencyAmountToString(int price, Currency currency, String alternateZeroString, Locale locale) {
        // A zero price is replaced only when the alternate string is non-empty; otherwise it is
        // formatted like any other amount, so USD in a US locale turns 1500 into $15.00.
        if(price == 0 && StringUtils.isNotEmpty(alternateZeroString)) {
            return alternateZeroString;
        }
        return formatLocalizedCurrencyString(price, currency, locale, currency.getDefaultFractionDigits());
    }

    /**
     * @deprecated use {@link #formatCurrencyAmountToString} instead
     */
    @Deprecated
    public static String roundPayIfPossibleAndConvertToString(int price, Currency currency, Locale locale) {
        // In currencies with two default digits, multiples of 100 drop the fraction, so 1500
        // shows as 15. Other amounts keep the currency's default digits.
        if(currency.getDefaultFractionDigits() == 2 && price % 100 == 0) {
            return formatLocalizedCurrencyString(price / 100, currency, locale, 0);
        } else {
            return formatLocalizedCurrencyString(price, currency, locale, currency.getDefaultFractionDigits());
        }
    }

    private static String formatLocalizedCurrencyString(int unitAmount, Currency currency, Locale locale, int fractionalDigits) {
        BigDecimal displayAmount = getDisplayAmount(unitAmount, fractionalDigits);

        // SGD skips the locale formatter and prints the code and the plain decimal, so 1234 with
        // two digits gives SGD 12.34.
        if("SGD".equals(currency.getCurrencyCode())) {
            return "SGD " + displayAmount.toString();
        }

        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(currency);
        // Caps the shown digits; with 0 from the rounded path, 15 shows with no fraction.
        format.setMaximumFractionDigits(fractionalDigits);
        return format.format(displayAmount);
    }

    public static BigDecimal getDisplayAmount(int unitAmount, int fractionalDigits) {
        // Scales the minor-unit integer down by 10 to the power of fractionalDigits at that scale,
        // so 1234 with 2 digits gives 12.34 and with 0 digits stays 1234.
        return BigDecimal.valueOf(unitAmount).divide(BigDecimal.valueOf(Math.pow(10, fractionalDigits)), fractionalDigits, RoundingMode.HALF_DOWN);
    }

    public static String getDisplayStringWithCustomZeroString(MonetaryFields price, String zeroString) {
        // Only amounts above zero use the field's own display string; zero and negative amounts
        // both give zeroString.
        return price.getUnitAmount() > 0 ? price.getDisplayString() : zeroString;
    }
}
