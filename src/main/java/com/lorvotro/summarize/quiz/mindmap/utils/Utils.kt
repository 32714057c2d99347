/*
 * Turns price strings such as "$59.99" or "1.199,00 ₫" into numbers, divides them into smaller
 * amounts and formats them back with their currency text, and names languages in English. The
 * object holds no state: separators and currency come from each input, and extractPrice's Pair
 * fits formatPrice's parameters.
 */
package com.lorvotro.summarize.quiz.mindmap.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object Utils {

    private fun parsePrice(priceStr: String): BigDecimal? {
        val normalized = priceStr.filter { it.isDigit() || it == '.' || it == ',' }
        if (normalized.isEmpty()) return null

        // When both separators appear, the later one marks the decimals and the last two digits
        // become the fraction, so "1,234.56" gives 1234.56; with one kind only, every separator is
        // removed.
        val cleanedString = when {
            normalized.contains(",") && normalized.contains(".") -> {
                val decimalIsDot = normalized.lastIndexOf('.') > normalized.lastIndexOf(',')
                val decimalSeparator = if (decimalIsDot) '.' else ','
                val digits = normalized.replace(Regex("[,.]"), "")
                digits.dropLast(2) + decimalSeparator + digits.takeLast(2)
            }
            else -> normalized.replace(",", "").replace(".", "")
        }

        return try { BigDecimal(cleanedString) } catch (e: Exception) { null }
    }

    fun calcWeeklyPrice(priceStr: String): String {
        // Everything except digits, dots and commas, trimmed, is the currency text, so "US$ 5"
        // gives "US$".
        val currencySymbol = priceStr.filterNot { it.isDigit() || it == '.' || it == ',' }.trim()

        val normalized = priceStr.filter { it.isDigit() || it == '.' || it == ',' }

        val lastDotIndex = normalized.lastIndexOf('.')
        val lastCommaIndex = normalized.lastIndexOf(',')
        val separatorIndex = maxOf(lastDotIndex, lastCommaIndex)

        val cleanedNumberStr = if (separatorIndex != -1) {
            val decimalSep = normalized[separatorIndex]
            val decimalPart = normalized.substring(separatorIndex + 1)
            // Two trailing digits after a separator used only once are treated as decimals
            if (decimalPart.length == 2 && normalized.indexOf(decimalSep) == separatorIndex) {
                val digits = normalized.replace(Regex("[,]"), "")
                    .replace(".", "")
                digits.dropLast(2) + "." + digits.takeLast(2)
            } else {
                // Otherwise each separator counts as grouping, so "1.234" reads as 1234 and "12.5"
                // as 125.
                normalized.replace(Regex("[,\\.]"), "")
            }
        } else {
            normalized
        }

        val bigValue = cleanedNumberStr.toBigDecimalOrNull() ?: return "N/A"
        // "$59.99" gives 59.99 / 12 = 4.9991…, rounded to 5.00, which "#.##" prints as "5", so the
        // result is "$5".
        val weeklyValue = bigValue.divide(BigDecimal(12), 2, RoundingMode.HALF_UP)

        // From 1000 up the fraction is cut off and digits are grouped in threes.
        val formattedNumber = if (weeklyValue >= BigDecimal(1000)) {
            val rounded = weeklyValue.setScale(0, RoundingMode.DOWN)
            DecimalFormat("#,###").apply {
                decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US).apply {
                    groupingSeparator = if (lastDotIndex != -1) '.' else ','
                    decimalSeparator = if (lastDotIndex == -1) ',' else '.'
                }
            }.format(rounded)
        } else {
            DecimalFormat("#.##").apply {
                decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.FRANCE).apply {
                    groupingSeparator = if (lastDotIndex != -1) '.' else ','
                    decimalSeparator = if (lastDotIndex == -1) ',' else '.'
                }
            }.format(weeklyValue)
        }

        // An empty currency matches any start, so the bare number is returned.
        return if (priceStr.trim().startsWith(currencySymbol)) {
            "$currencySymbol$formattedNumber"
        } else {
            "$formattedNumber$currencySymbol"
        }
    }

    fun extractPrice(formattedPrice: String): Pair<Double, String> {
        val currencyUnit = formattedPrice.replace(Regex("[0-9,. ]"), "")
        // Dots are dropped and a comma becomes the decimal point, so "12,99 €" gives 12.99 / 52 ≈
        // 0.25 with unit "€"; text with two commas does not parse and yields 0.0.
        val priceStr = formattedPrice.replace(Regex("[^0-9,]"), "").replace(",", ".")
        val price = priceStr.toDoubleOrNull() ?: 0.0
        val weeklyPrice = price / 52
        return weeklyPrice to currencyUnit
    }

    fun formatPrice(price: Double, currencyUnit: String): String {
        // Whole values print without decimals, others with two, both grouped by the default
        // locale.
        return if (price % 1 == 0.0) {
            "${String.format(Locale.getDefault(), "%,.0f", price)}$currencyUnit"
        } else {
            "${String.format(Locale.getDefault(), "%,.2f", price)}$currencyUnit"
        }
    }

    fun getLanguageName(languageCode: String): String {
        // For example "fr" gives "French".
        return Locale(languageCode).getDisplayLanguage(Locale.ENGLISH)
    }
}
