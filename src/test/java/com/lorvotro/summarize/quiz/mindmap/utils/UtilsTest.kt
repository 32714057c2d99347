/*
 * Plain JUnit tests, without Robolectric, of the price and PDF text helpers in utils.
 */
package com.lorvotro.summarize.quiz.mindmap.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {

    /** The premium screen's price a month, in the store's own number and currency format. */
    @Test
    fun pricePerMonthKeepsTheStoreFormat() {
        // 29.99 ÷ 12 = 2.499…, shown as 2.5, keeping the store's decimal mark and the side its
        // symbol is on; text with no number gives N/A.
        assertEquals("$2.5", Utils.calcWeeklyPrice("$29.99"))
        assertEquals("2,5€", Utils.calcWeeklyPrice("29,99 €"))
        assertEquals("99.916₫", Utils.calcWeeklyPrice("1.199.000 ₫"))
        assertEquals("N/A", Utils.calcWeeklyPrice("free"))
    }

    /** The exported PDF's summary, one sentence a line, with numbers and addresses kept whole. */
    @Test
    fun pdfTextStartsALineAtEachSentenceOnly() {
        // The dots in 80.5 and example.com end no sentence, so only the one after water starts a
        // new line.
        assertEquals(
            "Nectar is 80.5 percent water.\nRead more at example.com.",
            PDFFormat.formatContentWithNewLines("Nectar is 80.5 percent water. Read more at example.com.")
        )
    }
}
