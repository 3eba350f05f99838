// Stand-in for the Kotlin standard library's empty list, under the name this code calls it by.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class v42 {

    public static <T> List<T> OO00o0() {
        return Collections.emptyList();
    }
}
