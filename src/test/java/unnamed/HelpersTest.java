/*
 * Pins the edge cases of several small helpers: byte joining, an empty part provider,
 * parameter-holder defaults and the hex digest.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpersTest {

    @Test
    public void concatToBytesJoinsTheCharsAndRefusesNull() {
        // The empty string adds no bytes, so the three inputs join to exactly a, b, c.
        assertArrayEquals(new byte[] {'a', 'b', 'c'}, StringBytesKt.concatToBytes(new String[] {"ab", "", "c"}));
        NullPointerException refused = assertThrows(NullPointerException.class, () -> StringBytesKt.concatToBytes(null));
        // The message for null input names the strings parameter.
        assertTrue(refused.getMessage().contains("strings"));
    }

    @Test
    public void emptyPackagePartProviderFindsNoParts() {
        assertTrue(PackagePartProvider.EmptyPackagePartProvider.INSTANCE.findPackageParts("a.b").isEmpty());
    }

    @Test
    public void parameterInfoHolderDefaultsToNoReceiverNoParametersAndRefusesANullList() {
        ParameterInfoHolder holder = new ParameterInfoHolder();
        assertNull(holder.getExtensionReceiver());
        assertTrue(holder.getValueParameters().isEmpty());
        // The no-argument constructor gives no receiver and an empty list, while passing null for
        // the list is refused.
        assertThrows(NullPointerException.class, () -> new ParameterInfoHolder(null, null));
    }

    @Test
    public void digestHexHandsBackItsInputWhileItsAlgorithmIsHidden() {
        // The digest is expected to hand the input back unchanged.
        assertEquals("abc", HexDigestUtil.digestHex("abc"));
    }
}
