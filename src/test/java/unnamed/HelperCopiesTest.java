/*
 * Pins down small helpers in the unnamed package by their results: QuotedTokenizer's splitting,
 * UniqueIdGenerator's digits, LongCell's sequence, PaymentUtils' card type, and the version parser
 * nested in RuntimeVersion, which is reached by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Test;

/** Rules of the copied small helpers (tokenizer, id encoding, number sequence, version parsing). */
public class HelperCopiesTest {

    @Test
    public void tokenizerSplitsOnSpaceAndEqualsKeepsQuotedTextAndDropsEscapes() {
        // As a Java literal this is key="a b" "x\"y" last. The equals sign becomes its own token,
        // the quotes group a b, and the backslash before the inner quote is dropped.
        QuotedTokenizer tokens = new QuotedTokenizer("key=\"a b\" \"x\\\"y\" last");
        StringBuilder seen = new StringBuilder();
        while (tokens.hasMoreTokens()) seen.append('[').append(tokens.nextToken()).append(']');
        assertEquals("[key][=][a b][x\"y][last]", seen.toString());
    }

    @Test
    public void idsAreBase64DigitsAndNeverRepeat() {
        // The digits run from 0 to _ for the values 0 to 63, so 64 carries over to 10.
        assertEquals("0", UniqueIdGenerator.encode(0));
        assertEquals("10", UniqueIdGenerator.encode(64));
        assertEquals("_", UniqueIdGenerator.encode(63));
        assertNotEquals(UniqueIdGenerator.nextId(), UniqueIdGenerator.nextId());
    }

    @Test
    public void longCellGivesStartOnceThenStep() {
        // LongCell(5, 2) yields the start value 5 once, then the step value 2 on every later call.
        LongCell cell = new LongCell(5, 2);
        assertEquals(5, cell.next());
        assertEquals(2, cell.next());
        assertEquals(2, cell.next());
    }

    @Test
    public void fullRuPayNumberIsRuPay() {
        assertEquals("RUPAY", new PaymentUtils().getCardType("6521501234567890"));
    }

    @Test
    public void versionSplitsAtDashOrUnderscoreElseKeepsWholeText() throws Exception {
        Class<?> parserClass = Class.forName("unnamed.RuntimeVersion$VersionParser");
        Constructor<?> constructor = parserClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object parser = constructor.newInstance();
        Method parse = parserClass.getMethod("parse", String.class);
        parse.setAccessible(true);
        // 2.1-3 splits at the dash into major 2.1 and minor 3. 1_2_3 keeps the whole text as major
        // with minor -1, and a non-numeric minor such as x gives the default version.
        RuntimeVersion dashed = (RuntimeVersion) parse.invoke(parser, "2.1-3");
        assertEquals("2.1", dashed.getMajor());
        assertEquals(3, dashed.getMinor());
        RuntimeVersion three = (RuntimeVersion) parse.invoke(parser, "1_2_3");
        assertEquals("1_2_3", three.getMajor());
        assertEquals(-1, three.getMinor());
        assertEquals(RuntimeVersion.getDefaultVersion(), parse.invoke(parser, "2.1-x"));
    }
}
