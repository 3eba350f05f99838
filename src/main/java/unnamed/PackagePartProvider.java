package unnamed;

import java.util.List;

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
			q82.OO00o0(packageFqName, "packageFqName");
			return v42.OO00o0();
		}

		static {
			PackagePartProvider.EmptyPackagePartProvider instance = new PackagePartProvider.EmptyPackagePartProvider();
			INSTANCE = instance;
		}
	}
}
