// Stand-in for the Kotlin compiler's constructor marker: an empty class.
package unnamed;

public final class n82 {
}
