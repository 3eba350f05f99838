// Stand-in for the Kotlin standard library's parameter check, under the name this code calls it by.
package unnamed;

public final class q82 {

    public static void OO00o0(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
