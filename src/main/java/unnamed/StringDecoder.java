package unnamed;

/**
 * Hides the SDK's own strings from a reader: it decodes nothing and hands back what it is given.
 */
public final class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
