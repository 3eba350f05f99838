/*
 * Contract that maps a fully qualified package name to a list of package part names. The nested
 * singleton always answers with an empty list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface PackagePartProvider {
	@NotNull
	List<String> findPackageParts(@NotNull String packageFqName);

	public static final class EmptyPackagePartProvider implements PackagePartProvider {
		@NotNull
		public static final PackagePartProvider.EmptyPackagePartProvider INSTANCE;

		@Override
		@NotNull
		public List<String> findPackageParts(@NotNull String packageFqName) {
			// A null name throws, which keeps the @NotNull contract even though the result does
			// not depend on the name.
			Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
			return CollectionsKt.emptyList();
		}

		static {
			INSTANCE = new PackagePartProvider.EmptyPackagePartProvider();
		}
	}
}
